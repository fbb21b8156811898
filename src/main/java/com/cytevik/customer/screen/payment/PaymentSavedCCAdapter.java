/*
 * Lists saved cards for a RecyclerView. onBindViewHolder fills each row from its PaymentAccount
 * and sets a click handler. The handler records the row in selectedPosition, redraws all rows so
 * that only that row shows the mark, then reports the account. The selection can also be set or
 * cleared from outside through setSelectedPosition.
 */
package com.cytevik.customer.screen.payment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.payment.PaymentAccount;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.serenityspa.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The guest's saved cards, one row each (brand logo, brand and last four digits). A tap selects
 * the row and tells the listener; one row at most is selected.
 */
public class PaymentSavedCCAdapter extends RecyclerView.Adapter<PaymentSavedCCAdapter.ViewHolder> {

    /**
     * Logo per card brand; a brand without its own logo gets the plain card.
     */
    public static final Map<Integer, Integer> cardBrandLogos = new HashMap<Integer, Integer>() {
        @Override
        public Integer get(Object cardBrand) {
            Integer logo = super.get(cardBrand);
            return logo != null ? logo : R.drawable.ic_card_generic;
        }
    };

    static {
        // Brands 1 and 2 get their own logo; brand 3 or 0, for example, returns the generic card.
        cardBrandLogos.put(1, R.drawable.ic_card_visa);
        cardBrandLogos.put(2, R.drawable.ic_card_mastercard);
    }

    private final List<PaymentAccount> paymentAccounts;
    private final OnCardSelectedListener listener;
    /**
     * -1 means no row is selected; no row position equals it.
     */
    private int selectedPosition = -1;

    public PaymentSavedCCAdapter(List<PaymentAccount> paymentAccounts, OnCardSelectedListener listener) {
        this.paymentAccounts = paymentAccounts;
        this.listener = listener;
    }

    /**
     * Marks the row at this position as selected; -1 clears the selection.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // The whole list is rebound, which is how the mark leaves the row that was selected
        // before.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_card, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The list is the caller's own, not a copy, so changes to it need a notify call from the
        // owner.
        final PaymentAccount account = paymentAccounts.get(position);
        // A null brand becomes 0, which has no logo entry and so shows the generic card.
        int brand = account.getCardBrand() != null ? account.getCardBrand() : 0;
        holder.cardLogoIv.setImageResource(cardBrandLogos.get(brand));
        holder.cardDetailsTv.setText(String.format(holder.itemView.getContext().getString(R.string.saved_card_label),
                AppUtils.getCardBrandName(brand), account.getLastFour()));
        // INVISIBLE keeps the mark's space, so rows stay aligned whether selected or not.
        holder.cardSelectedIv.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read at click time, since the position at bind time can
                // be stale after items move.
                setSelectedPosition(holder.getAdapterPosition());
                // The account captured at bind time is the one reported.
                listener.onCardSelected(account);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paymentAccounts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_logo_iv)
        ImageView cardLogoIv;
        @BindView(R.id.card_details_tv)
        TextView cardDetailsTv;
        @BindView(R.id.card_selected_iv)
        ImageView cardSelectedIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Told which saved card the guest picked.
     */
    public interface OnCardSelectedListener {
        void onCardSelected(PaymentAccount paymentAccount);
    }
}
