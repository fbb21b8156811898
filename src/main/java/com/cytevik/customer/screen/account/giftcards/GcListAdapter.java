/*
 * Shows a list of gift cards in a RecyclerView and reports taps on a card's details link. Each row
 * is inflated from item_gc_list and bound through ButterKnife in ViewHolder, and bindGiftCard then
 * fills it from the card at that position. The list and the click listener both come from the
 * constructor, and a tap passes the row's card to GiftCardClickListener. The recipient text can
 * come from the guest that GuestProfilePresenter.loadProfile caches in SessionCache.
 */
package com.cytevik.customer.screen.account.giftcards;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.giftcard.GiftCard;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

public class GcListAdapter extends RecyclerView.Adapter<GcListAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list and keeps it by reference;
     * getItemCount and binding both read it directly.
     */
    List<GiftCard> cards = new ArrayList<>();
    Context context;
    private GiftCardClickListener listener;

    public GcListAdapter(List<GiftCard> cards, Context context, GiftCardClickListener giftCardClickListener) {
        this.cards = cards;
        this.listener = giftCardClickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * The view type is ignored and every row uses the same layout; passing false leaves attaching
     * the row to the RecyclerView.
     */
    public ViewHolder inflateViewHolder(ViewGroup viewGroup, int itemViewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gc_list, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindGiftCard(holder, position);
    }

    public void bindGiftCard(ViewHolder viewHolder, int position) {
        GiftCard giftCard = cards.get(position);
        // The value and the balance are each converted to text, parsed as a double and formatted
        // as an amount.
        viewHolder.gcHeader.setText(AppUtils.formatAmount(Double.parseDouble(giftCard.getGiftCardValue().toString())));
        viewHolder.gcStatus.setText(giftCard.getGiftCardModeType());
        // An expiration date containing the AppConstants.promoCode marker is shown as never
        // expiring. Any other date is reformatted from yyyy-MM-dd'T'HH:mm:ss to month, day and
        // year.
        viewHolder.gcExpiryTv.setText(giftCard.getExpirationDate().contains(AppConstants.promoCode) ? context.getString(R.string.never_expires) : DateTimeUtils.reformatDate(giftCard.getExpirationDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd yyyy"));
        viewHolder.availableCredits.setText(AppUtils.formatAmount(Double.parseDouble(giftCard.getCardBalance().toString())));

        // When the card's mode type is bonus, compared case-insensitively, and a cached guest has
        // a non-empty email, the guest's own email is shown. In every other case the card's
        // recipient email is shown. For example, mode BONUS with a cached email shows that email,
        // while BONUS with no cached guest falls back to the recipient.
        String emailId = !(giftCard.getGiftCardModeType() != null && giftCard.getGiftCardModeType()
                .equalsIgnoreCase("bonus")
                && SessionCache.peekInstance().getGuestEmployee() != null && !TextUtils
                .isEmpty(SessionCache.peekInstance().getGuestEmployee().getEmail())) ? giftCard.getRecipientEmail() : SessionCache
                .peekInstance()
                .getGuestEmployee()
                .getEmail();
        viewHolder.recipientEmail.setText(emailId);
        // The listener is set again on every bind, so a recycled holder always reports the card
        // now at its position.
        viewHolder.viewGcDetails.setOnClickListener(view -> onDetailsClick(giftCard, view));
    }

    private void onDetailsClick(GiftCard giftCard, View view) {
        listener.onGiftCardClick(giftCard);

    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Receives the card whose details link was tapped; it is supplied once through the
     * constructor.
     */
    interface GiftCardClickListener {
        void onGiftCardClick(GiftCard giftCard);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gc_lyt_full)
        ConstraintLayout gcLyt;
        @BindView(R.id.account_gc_header)
        TextView gcHeader;
        @BindView(R.id.account_gc_status)
        TextView gcStatus;
        @BindView(R.id.exp_lable)
        TextView expiryLabel;
        @BindView(R.id.exp_date_tv)
        TextView gcExpiryTv;
        @BindView(R.id.recipient_label)
        TextView recipientLabel;
        @BindView(R.id.recipient_email)
        TextView recipientEmail;
        @BindView(R.id.tv_available_credit)
        TextView availableCredits;
        @BindView(R.id.tv_available_credit_lable)
        TextView gcCreditLabel;
        @BindView(R.id.tv_view_gc_details)
        TextView viewGcDetails;
        @BindView(R.id.iv_view_details_arrow)
        ImageView detailsArrow;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every field is set before onBindViewHolder first
            // uses the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
