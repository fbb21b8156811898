/*
 * Shows a horizontal list of credit-membership cards and reports the card the user taps. Each card
 * shows the membership name, available balance, expiry date and total credits. A tap records the
 * card's position, rebinds every card so only that one shows the check mark, and then passes the
 * membership to the MembershipSelectionListener. The selection lives only in this adapter
 * instance, so a new adapter starts with nothing selected.
 */
package com.cytevik.customer.screen.checkout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.appointment.Membership;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to display the list of credit memberships
 */
public class HorizontalRecyclerViewCreditMembershipAdapter extends RecyclerView.Adapter {

    private Context context;
    private MembershipSelectionListener listener;
    private List<Membership> memberships = new ArrayList<>();
    /**
     * -1 means no card is selected; it matches no position, so every check mark starts hidden.
     */
    private int selectedPosition = -1;

    HorizontalRecyclerViewCreditMembershipAdapter(Context context, List<Membership> memberships, MembershipSelectionListener listener) {
        this.context = context;
        this.memberships = memberships;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCardViewHolder((MyViewHolder) holder, position);
    }

    public MyViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.membership_card_list, parent, false);
        return new MyViewHolder(view);
    }

    public void bindCardViewHolder(MyViewHolder holder, final int position) {
        holder.tvCreditMembershipName.setText(memberships.get(position).getMembershipName());
        // Balance and total credits arrive as strings and are parsed with Float.parseFloat, which
        // throws on null or non-numeric text, so one bad membership stops its card from binding.
        holder.tvAvailableAmount.setText(AppUtils.formatAmount(Float.parseFloat(memberships.get(position).getMembershipBalance())));
        // The end date is read in yyyy-MM-dd HH:mm:ss form and shown in MMM dd, yyyy form inside
        // the expire string.
        holder.tvMembershipExpireDate.setText(context.getString(R.string.expire, DateTimeUtils.reformatDate(memberships.get(position).getMembershipEndD(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy")));
        holder.tvTotalAmount.setText(context.getString(R.string.total, AppUtils.formatAmount(Float.parseFloat(memberships.get(position).getMembershipTotalCredits()))));
        holder.ivSelected.setVisibility(selectedPosition ==position?View.VISIBLE:View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured when this card was bound.
                selectedPosition =position;
                // The whole list is rebound because the previously checked card must hide its mark
                // too.
                notifyDataSetChanged();
                listener.onMembershipSelected(memberships.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return memberships.size();
    }

    /**
     * Implemented by CheckoutServiceAdapter, which keeps the choice until its apply button is
     * pressed.
     */
    interface MembershipSelectionListener {
        void onMembershipSelected(Membership membership);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_credit_membership_name)
        TextView tvCreditMembershipName;
        @BindView(R.id.tv_available_amount)
        TextView tvAvailableAmount;
        @BindView(R.id.tv_membership_expire_date)
        TextView tvMembershipExpireDate;
        @BindView(R.id.tv_total_amount)
        TextView tvTotalAmount;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
