/*
 * Shows the details of one gift card and lets the user open the resend screen for it. The card
 * travels as a Parcelable under the key gift_card: newInstance stores it in the arguments, and
 * onCreateView reads it back. showDetails then fills the bound text views from it. The host
 * activity sets the toolbar title and must implement both callback interfaces cast in onAttach.
 * With no card, only an error snackbar is shown.
 */
package com.cytevik.customer.screen.account.giftcards;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.enums.GcCreditType;
import com.cytevik.customer.models.giftcard.GiftCard;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.serenityspa.R;

import java.util.HashMap;

public class GcDetailsFragment extends BaseFragment {

    private LoadingListener2 host;
    private HomeFragment.HostCallbacks.TitleCallback navigator;


    @BindView(R.id.gc_details_full_lyt)
    RelativeLayout gcDetailsFullLyt;
    @BindView(R.id.tv_gc_header)
    TextView gcHeader;
    @BindView(R.id.resend_tv)
    TextView reSendTv;
    @BindView(R.id.total_value)
    TextView totalValue;
    @BindView(R.id.balance_value)
    TextView balanceValue;
    @BindView(R.id.expiry_date)
    TextView expiryDate;

    @BindView(R.id.gc_unique_id)
    TextView uniqueId;

    @BindView(R.id.gc_invoice_id)
    TextView invoiceId;
    @BindView(R.id.gc_credit_type)
    TextView creditType;
    @BindView(R.id.purchased_date)
    TextView purchasedDate;
    @BindView(R.id.gc_type)
    TextView gcType;

    /**
     * Set from the arguments in onCreateView; it stays null if the fragment was created without
     * them.
     */
    private GiftCard giftCard;

    public GcDetailsFragment() {
    }

    /**
     * Use this instead of the empty constructor, so the card survives the fragment being recreated
     * from its arguments.
     */
    public static GcDetailsFragment newInstance(GiftCard giftCard) {
        GcDetailsFragment gcDetailsFragment = new GcDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("gift_card", giftCard);
        gcDetailsFragment.setArguments(args);
        return gcDetailsFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host context does not implement the
        // interface, so the hosting activity must implement both.
        navigator = (HomeFragment.HostCallbacks.TitleCallback) context;
        host = (LoadingListener2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gc_details, container, false);
        // Views must be bound before showDetails runs, since it writes to them directly.
        ButterKnife.bind(this, view);
        navigator.setOrganisationName(getString(R.string.gc_details_toolbar_text));
        Bundle bundle = getArguments();
        if (bundle != null) {
            giftCard = bundle.getParcelable("gift_card");
        }
        showDetails();
        AnalyticsLogger.logEvent("view-giftcard-details", new HashMap<>());
        return view;
    }

    public void showDetails() {
        if(giftCard != null) {
            // The value is turned into text, parsed as a double and formatted by
            // AppUtils.formatAmount; the same value fills both the header and the total.
            gcHeader.setText(AppUtils.formatAmount(Double.parseDouble(giftCard.getGiftCardValue().toString())));

            // The resend link is made visible and clickable only when the card allows resending.
            if (giftCard.getResendGiftCard()) {
                reSendTv.setVisibility(View.VISIBLE);
                reSendTv.setTextColor(getActivity().getResources().getColor(R.color.link_color));

                reSendTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        GcResendFragment gcResendFragment = GcResendFragment.newInstance(giftCard);
                        FragmentManager fragmentManager = getFragmentManager();
                        if (fragmentManager != null) {
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
                            // Replaces whatever fragment is in R.id.container and adds the change
                            // to the back stack, so Back returns to these details.
                            transaction.replace(R.id.container, gcResendFragment, "fragment_gc_resend");
                            transaction.addToBackStack("fragment_gc_resend");
                            // commitAllowingStateLoss does not throw if the activity has already
                            // saved its state, but the transaction may then be lost on restore.
                            transaction.commitAllowingStateLoss();
                        }
                    }
                });
            }

            totalValue.setText(AppUtils.formatAmount(Double.parseDouble(giftCard.getGiftCardValue().toString())));
            balanceValue.setText(AppUtils.formatAmount(Double.parseDouble(giftCard.getCardBalance().toString())));
            // Expiry and purchase dates arrive as yyyy-MM-dd'T'HH:mm:ss and are shown as
            // abbreviated month, two-digit day and four-digit year.
            expiryDate.setText(DateTimeUtils.reformatDate(giftCard.getExpirationDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd yyyy"));
            uniqueId.setText(giftCard.getGiftCardCode());
            invoiceId.setText(giftCard.getInvoiceNumber());

            // Only the first item's type decides the label. Each GcCreditType whose value equals
            // that type sets the text to its name; if none matches, the text is left as it was. A
            // card with no items is labelled with the amount text.
            if (giftCard.getItems().size() != 0) {
                for (GcCreditType gcCreditType : GcCreditType.values()) {
                    if (gcCreditType.getValue() == giftCard.getItems().get(0).getType()) {
                        creditType.setText(gcCreditType.toString());
                    }
                }
            } else {
                creditType.setText(R.string.amount_text);
            }
            purchasedDate.setText(DateTimeUtils.reformatDate(giftCard.getPurchaseDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd yyyy"));
            gcType.setText(giftCard.getGiftCardModeType());
        } else {
            showError();
        }
    }



    /**
     * Shows a generic error in a snackbar anchored on the root layout.
     */
    public void showError() {
        AppUtils.showSnackbar(gcDetailsFullLyt, getString(R.string.something_wrong));
    }
}
