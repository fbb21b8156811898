/*
 * Drives the payment step of a gift card purchase from the shared SessionCache cart, using
 * GiftCardViewModel's LiveData for each answer. Control runs from Pay to createInvoice, then the
 * invoice observer, then PaymentActivity started for a result, then sendMail, and finally the mail
 * observer, which replaces this screen with the confirmation. The checkoutModel and paid fields
 * carry state between these steps and decide what back does. The view model is set up in
 * onViewCreated, before Pay can reach it. The host must implement LoadingListener2.
 */
package com.cytevik.customer.screen.giftcard;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.CheckoutResponseModel;
import com.cytevik.customer.models.giftcard.GiftCardCartModel;
import com.cytevik.customer.models.giftcard.GiftCardInvoiceRequest;
import com.cytevik.customer.models.giftcard.GiftCardSendMailResponse;
import com.cytevik.customer.screen.payment.PaymentActivity;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the gift card cart and its total. Pay creates the gift card invoice and opens the payment
 * screen; once paid, the cards are mailed and the confirmation is shown. Leaving before payment
 * cancels the invoice and takes the last card back out of the cart.
 */
public class GiftCardPreviewSummaryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * This request code ties the PaymentActivity result back to this fragment in onActivityResult.
     */
    private static final int PAYMENT_REQUEST = 139;

    @BindView(R.id.gc_preview_parent)
    LinearLayout parent;
    @BindView(R.id.tv_gc_preview_summary)
    TextView tvSummary;
    @BindView(R.id.tv_gc_preview_total)
    TextView tvTotal;
    @BindView(R.id.btn_gc_pay)
    Button btnPay;

    private String centerId;
    private GiftCardNavigator navigator;
    private LoadingListener2 loadingListener;
    private GiftCardViewModel viewModel;
    /**
     * The invoice made for this cart, kept so a second Pay reuses it; null until created.
     */
    private CheckoutResponseModel checkoutModel;
    /**
     * Set only when payment returns RESULT_OK. From then on, back neither cancels the invoice nor
     * removes a card from the cart.
     */
    private boolean paid;

    public static GiftCardPreviewSummaryFragment newInstance(String centerId, String centerName) {
        Bundle bundle = new Bundle();
        bundle.putString("center_id", centerId);
        bundle.putString("center_name", centerName);
        GiftCardPreviewSummaryFragment fragment = new GiftCardPreviewSummaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Lets the creating screen pass its navigator. onAttach looks at the host only when none was
     * set this way.
     */
    public void setNavigator(GiftCardNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement LoadingListener2; otherwise this cast throws ClassCastException
        // when the fragment attaches.
        loadingListener = (LoadingListener2) context;
        if (navigator == null && context instanceof GiftCardNavigator) {
            navigator = (GiftCardNavigator) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gc_preview, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            centerId = getArguments().getString("center_id");
        }
        // The navigator is still null here when the host is not a GiftCardNavigator and none was
        // passed in; the title is then skipped.
        if (navigator != null) {
            navigator.setTitle(getString(R.string.gc_preview_title));
        }
        // The cart is drawn once, when the view is created. Later changes to the session cart show
        // only after the view is built again.
        showCart();
        btnPay.setOnClickListener(this);
        AnalyticsLogger.logEvent("giftcard-preview-view", new HashMap<>());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProviders.of(this) scopes the model to this fragment, so it is not shared with
        // the other gift card screens and it outlives configuration changes.
        viewModel = ViewModelProviders.of(this).get(GiftCardViewModel.class);
        viewModel.getLoading().observe(this, loading -> {
            if (loading != null) loadingListener.setLoading(loading);
        });
        viewModel.getError().observe(this, error -> {
            // The error value is a Boolean: null before any request and false after a success, so
            // only true shows the message.
            if (error != null && error) AppUtils.showSnackbar(parent, getString(R.string.something_wrong));
        });
        // LiveData hands its last value to a newly added observer, so a rebuilt view receives the
        // old invoice again. onInvoiceCreated ignores that repeat.
        viewModel.getInvoice().observe(this, this::onInvoiceCreated);
        viewModel.getSendMailResponse().observe(this, this::onMailSent);
    }

    private void showCart() {
        StringBuilder summary = new StringBuilder();
        double total = 0;
        for (GiftCardCartModel card : SessionCache.peekInstance().getGiftCardCart()) {
            // A card with no amount, or an amount with a null value, counts as 0 but still gets an
            // entry. Example: cards of 50 and null give a total of 50 with two entries.
            double value = card.getAmount() != null && card.getAmount().getAmount() != null ? card.getAmount().getAmount() : 0;
            total += value;
            // The blank-line separator goes before every entry except the first.
            if (summary.length() > 0) summary.append("\n\n");
            summary.append(getString(R.string.gc_preview_line, AppUtils.formatPrice(value), card.getRecipientName(),
                    card.getRecipientEmail(), card.getSenderName()));
            // The occasion and message lines are added only when non-empty, and the message is
            // wrapped in double quotes.
            if (!TextUtils.isEmpty(card.getOccasion())) summary.append("\n").append(card.getOccasion());
            if (!TextUtils.isEmpty(card.getMessage())) summary.append("\n\"").append(card.getMessage()).append("\"");
        }
        tvSummary.setText(summary.toString());
        tvTotal.setText(AppUtils.formatPrice(total));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.btn_gc_pay) return;
        // An invoice already made for this cart is reused. A second Pay after leaving payment
        // opens PaymentActivity again without creating another invoice.
        if (checkoutModel != null) {
            openPayment();
            return;
        }
        // The guest id comes from the signed-in guest in the session. Otherwise it comes from the
        // stored user_id preference, which defaults to an empty string.
        String guestId = SessionCache.peekInstance().getGuestEmployee() != null
                ? SessionCache.peekInstance().getGuestEmployee().getId() : PreferenceUtils.getString("user_id", "");
        // With no id at all, no request is sent and the user is told to sign in.
        if (TextUtils.isEmpty(guestId)) {
            AppUtils.showSnackbar(parent, getString(R.string.gc_sign_in_required));
            return;
        }
        GiftCardInvoiceRequest request = new GiftCardInvoiceRequest();
        request.setCenterId(centerId);
        request.setGuestId(guestId);
        // The cart is copied into a new list, so later adds to or removes from the session cart do
        // not change this request's list.
        request.setGiftCards(new ArrayList<>(SessionCache.peekInstance().getGiftCardCart()));
        // The answer comes back through getInvoice() into onInvoiceCreated. Meanwhile the view
        // model posts loading and error.
        viewModel.createInvoice(request);
    }

    private void onInvoiceCreated(CheckoutResponseModel response) {
        // Skips null and skips the response already kept, which LiveData redelivers when the
        // observer is attached anew. This stops one invoice from opening PaymentActivity twice.
        if (response == null || checkoutModel == response) return;
        // A response without an invoice counts as a failure and is not kept, so the next Pay asks
        // for a new invoice.
        if (response.getInvoice() == null) {
            AppUtils.showSnackbar(parent, getString(R.string.something_wrong));
            return;
        }
        checkoutModel = response;
        openPayment();
    }

    /**
     * Needs checkoutModel and its invoice to be non-null. Both callers reach here only after
     * checkoutModel is set, and it is set only when its invoice is present.
     */
    private void openPayment() {
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("invoice_id", checkoutModel.getInvoice().getId());
        intent.putExtra("checkout_model", checkoutModel);
        intent.putExtra("invoice_number", checkoutModel.getInvoice().getInvoiceNumber());
        intent.putExtra("tips", 0.0);
        intent.putExtra("center_name", checkoutModel.getInvoice().getCenterId());
        intent.putExtra("from_gift_card", true);
        // Because the activity is started from the fragment, the result comes back to this
        // fragment's onActivityResult with PAYMENT_REQUEST.
        startActivityForResult(intent, PAYMENT_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled payment leaves paid false, so back will still cancel the invoice.
        if (requestCode == PAYMENT_REQUEST && resultCode == Activity.RESULT_OK && checkoutModel != null) {
            paid = true;
            // The e-mail is requested only after payment succeeded; its answer arrives in
            // onMailSent.
            viewModel.sendMail(checkoutModel.getInvoice().getId());
        }
    }

    private void onMailSent(GiftCardSendMailResponse response) {
        if (response == null) return;
        // An error inside a delivered response shows its message and keeps this screen open. Since
        // paid is already true, back then does not cancel the invoice.
        if (response.getError() != null) {
            AppUtils.showSnackbar(parent, response.getError().getMessage());
            return;
        }
        List<String> recipients = new ArrayList<>();
        // Recipients are read from the session cart, which is still full here; the cart is emptied
        // only when Done is tapped on the confirmation screen.
        for (GiftCardCartModel card : SessionCache.peekInstance().getGiftCardCart()) {
            recipients.add(card.getRecipientEmail());
        }
        AnalyticsLogger.logEvent("giftcard-purchased", new HashMap<>());
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
        // Recipient e-mails are joined with ", " into the single string the confirmation screen
        // expects.
        transaction.replace(R.id.gc_container, GiftCardConfirmationFragment.newInstance(TextUtils.join(", ", recipients)),
                "fragment_gift_card_confirmation");
        transaction.addToBackStack("fragment_gift_card_confirmation");
        // commitAllowingStateLoss lets the switch run even if the host has already saved its
        // state, for example when the answer arrives while the app is in the background. In that
        // case the change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Called by the host on back: an unpaid invoice is cancelled, the card this preview showed last
     * leaves the cart, and the selection screen comes back.
     */
    public void handleBackPressed() {
        // Only an invoice that was created and not paid is cancelled. The cancel is sent without
        // waiting for its answer.
        if (checkoutModel != null && !paid) {
            viewModel.cancelInvoice(checkoutModel.getInvoice().getId());
        }
        List<GiftCardCartModel> cart = SessionCache.peekInstance().getGiftCardCart();
        // The last cart entry is treated as the card added by the selection screen just before
        // this preview opened. An empty cart is left alone.
        if (!paid && !cart.isEmpty()) {
            cart.remove(cart.size() - 1);
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // Pops the latest back stack entry. When the selection screen opened this preview,
            // that entry is the preview's own, so the selection screen returns.
            fragmentManager.popBackStack();
        }
    }
}
