/*
 * Feeds a RecyclerView with one row per Amount in the list given to the constructor. The adapter
 * keeps a reference to that list rather than a copy, so changes to it show after the adapter is
 * notified.
 */
package com.cytevik.customer.screen.giftcard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.giftcard.Amount;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.serenityspa.R;

import java.util.List;

/**
 * Lists the gift card amounts of a center; the custom entry shows its label instead of a price.
 * A tap hands the amount to the listener.
 */
public class GiftCardAmountAdapter extends RecyclerView.Adapter<GiftCardAmountAdapter.ViewHolder> {

    private final List<Amount> amounts;
    private final Context context;
    private final OnAmountSelectedListener listener;

    public interface OnAmountSelectedListener {
        void onAmountSelected(Amount amount);
    }

    public GiftCardAmountAdapter(List<Amount> amounts, Context context, OnAmountSelectedListener listener) {
        this.amounts = amounts;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gc_amount, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The amount is captured as final, so a click sends the Amount bound at this position even
        // after the holder is reused.
        final Amount amount = amounts.get(position);
        // An amount with no value also gets the custom label, so null never reaches formatPrice.
        if (amount.isCustom() || amount.getAmount() == null) {
            holder.tvAmount.setText(context.getString(R.string.custom));
        } else {
            holder.tvAmount.setText(AppUtils.formatPrice(amount.getAmount()));
        }
        // Each bind sets a new listener, replacing the one left from the row's previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAmountSelected(amount);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size at the time of each call.
        return amounts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gc_amount)
        TextView tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
