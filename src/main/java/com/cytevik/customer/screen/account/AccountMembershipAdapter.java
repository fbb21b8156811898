/*
 * Fills a RecyclerView with one card per MembershipBalanceResponse. The header shows the
 * membership name taken from the first Balance, and every Balance adds a nested row of benefit
 * name and balance text. onCreateViewHolder stores the parent's context, which onBindViewHolder
 * then uses to inflate nested rows and read string resources.
 */
package com.cytevik.customer.screen.account;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.membership.Balance;
import com.cytevik.customer.models.membership.MembershipBalanceResponse;
import com.cytevik.serenityspa.R;

import java.util.List;

public class AccountMembershipAdapter extends RecyclerView.Adapter<AccountMembershipAdapter.ViewHolder> {
    List<MembershipBalanceResponse> membershipBalances;
    private Context context;

    public AccountMembershipAdapter(List<MembershipBalanceResponse> membershipBalances) {
        this.membershipBalances = membershipBalances;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.account_membership_header)
        TextView accountMembershipHeader;
        @BindView(R.id.holder_balace)
        LinearLayout holderBalace;
        @BindView(R.id.membership_lyt_full)
        LinearLayout membershipLytFull;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);


        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which RecyclerView calls only after a holder has been
        // created.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_membership, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Reads element 0, so each response needs a non-empty balance list; an empty one throws
        // IndexOutOfBoundsException.
        holder.accountMembershipHeader.setText(membershipBalances.get(position).getBalance().get(0).getMembershipName());
        // Recycled holders still carry nested rows from their previous position. Without this
        // clear, a card that held three rows and is rebound to a response with two would show
        // five.
        holder.holderBalace.removeAllViews();
        for (Balance balance : membershipBalances.get(position).getBalance()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_balace_membership, holder.holderBalace, false);
            TextView membershipName = (TextView) view.findViewById(R.id.membership_ser_name);
            TextView membershipServiceBal = (TextView) view.findViewById(R.id.membership_ser_bal);

            membershipName.setText(balance.getBenefitName());
            // Both values are turned into strings before formatting, so the balance_txt pattern
            // receives them as text.
            membershipServiceBal.setText(String.format(context.getResources().getString(R.string.balance_txt),
                    "" + balance.getBalance(),
                    "" + balance.getQuantity()));
            holder.holderBalace.addView(view);

        }

    }

    @Override
    public int getItemCount() {
        return membershipBalances.size();
    }
}
