/*
 * Builds one gift card cart entry from the amount chosen earlier and the form fields, then hands
 * control to the preview screen. The amount comes from newInstance, or from the last entry of the
 * session's amount list when that is missing. The sender name is prefilled from the signed-in
 * guest. Occasions load through GiftCardViewModel and refill the spinner, whose first item means
 * none. A contact returned by ContactDisplayActivity fills the recipient fields in
 * onActivityResult.
 */
package com.cytevik.customer.screen.giftcard;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.giftcard.Amount;
import com.cytevik.customer.models.giftcard.GiftCardCartModel;
import com.cytevik.customer.models.login.GuestEmployee;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Collects the recipient, sender, message and occasion of one gift card of the chosen amount. The
 * recipient can be picked from the phone's contacts. Continue adds the card to the session's gift
 * card cart and opens the preview.
 */
public class GiftCardSelectionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * This request code matches the contact picker's result in onActivityResult.
     */
    private static final int PICK_CONTACT_REQUEST = 140;

    @BindView(R.id.gc_selection_parent)
    LinearLayout parent;
    @BindView(R.id.tv_gc_selected_amount)
    TextView tvAmount;
    @BindView(R.id.et_gc_recipient_name)
    EditText etRecipientName;
    @BindView(R.id.et_gc_recipient_email)
    EditText etRecipientEmail;
    @BindView(R.id.tv_gc_pick_contact)
    TextView tvPickContact;
    @BindView(R.id.et_gc_sender_name)
    EditText etSenderName;
    @BindView(R.id.et_gc_message)
    EditText etMessage;
    @BindView(R.id.spinner_gc_occasion)
    Spinner spinnerOccasion;
    @BindView(R.id.btn_gc_continue)
    Button btnContinue;

    private String centerId;
    private String centerName;
    /**
     * Can stay null when the session amount list is empty. The card is then added with a null
     * amount, which the preview counts as 0.
     */
    private Amount amount;
    private GiftCardNavigator navigator;
    private LoadingListener2 loadingListener;
    private GiftCardViewModel viewModel;

    /**
     * The amount is not parcelable, so it is kept in a field; a recreated fragment takes the last
     * amount cached in the session.
     */
    public static GiftCardSelectionFragment newInstance(String centerId, Amount amount, String centerName) {
        Bundle bundle = new Bundle();
        bundle.putString("center_id", centerId);
        bundle.putString("center_name", centerName);
        GiftCardSelectionFragment fragment = new GiftCardSelectionFragment();
        fragment.setArguments(bundle);
        fragment.amount = amount;
        return fragment;
    }

    public void setNavigator(GiftCardNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement LoadingListener2; otherwise this cast throws ClassCastException
        // on attach.
        loadingListener = (LoadingListener2) context;
        if (navigator == null && context instanceof GiftCardNavigator) {
            navigator = (GiftCardNavigator) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gc_selection, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            centerId = getArguments().getString("center_id");
            centerName = getArguments().getString("center_name");
        }
        List<Amount> amounts = SessionCache.peekInstance().getGiftCardAmounts();
        // The amount passed in takes precedence. Only when it is missing does the newest entry of
        // the session amount list take its place.
        if (amount == null && !amounts.isEmpty()) {
            amount = amounts.get(amounts.size() - 1);
        }
        // Without an amount or an amount value, the label keeps the text from the layout.
        if (amount != null && amount.getAmount() != null) {
            tvAmount.setText(AppUtils.formatPrice(amount.getAmount()));
        }
        GuestEmployee guest = SessionCache.peekInstance().getGuestEmployee();
        if (guest != null && guest.getGuestFName() != null) {
            // The last name is appended after a space only when present. A guest without a first
            // name gets no prefill.
            etSenderName.setText(guest.getGuestFName() + (guest.getGuestLName() != null ? " " + guest.getGuestLName() : ""));
        }
        // The spinner gets the no-occasion entry right away, so it has a selection before the
        // occasions arrive.
        setOccasions(new ArrayList<String>());
        tvPickContact.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        if (navigator != null) {
            navigator.setTitle(getString(R.string.gc_selection_title));
        }
        AnalyticsLogger.logEvent("giftcard-details-view", new HashMap<>());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(GiftCardViewModel.class);
        // Observers are tied to the fragment, not its view. Removing them first stops a rebuilt
        // view from adding a second pair, which would call setOccasions and setLoading twice per
        // update.
        viewModel.getOccasions().removeObservers(this);
        viewModel.getLoading().removeObservers(this);
        viewModel.getOccasions().observe(this, occasions -> {
            if (occasions != null && occasions.getOccasions() != null) setOccasions(occasions.getOccasions());
        });
        viewModel.getLoading().observe(this, loading -> {
            if (loading != null) loadingListener.setLoading(loading);
        });
        // Each creation of the view asks the server again, and the answer replaces the spinner
        // adapter.
        viewModel.loadOccasions();
    }

    /**
     * The first entry stands for no occasion.
     */
    private void setOccasions(List<String> occasions) {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.gc_no_occasion));
        // Example: two occasions give three items, with the no-occasion label at position 0 and
        // the two occasions at positions 1 and 2.
        items.addAll(occasions);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOccasion.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gc_pick_contact:
                startActivityForResult(new Intent(getActivity(), ContactDisplayActivity.class), PICK_CONTACT_REQUEST);
                break;
            case R.id.btn_gc_continue:
                addToCart();
                break;
            default:
                break;
        }
    }

    private void addToCart() {
        String recipientName = etRecipientName.getText().toString().trim();
        String recipientEmail = etRecipientEmail.getText().toString().trim();
        String senderName = etSenderName.getText().toString().trim();
        // The recipient name and sender name are required after trimming; the message and occasion
        // are optional.
        if (TextUtils.isEmpty(recipientName) || TextUtils.isEmpty(senderName)) {
            AppUtils.showSnackbar(parent, getString(R.string.mandatoryFieldsMessage));
            return;
        }
        // The e-mail is checked only after the names, so a single snackbar reports the first rule
        // that fails.
        if (!AppUtils.isValidEmail(recipientEmail)) {
            AppUtils.showSnackbar(parent, getString(R.string.emailErrorMessage));
            return;
        }
        AppUtils.hideKeyboard(getActivity());
        GiftCardCartModel cartModel = new GiftCardCartModel();
        cartModel.setAmount(amount);
        cartModel.setRecipientName(recipientName);
        cartModel.setRecipientEmail(recipientEmail);
        cartModel.setSenderName(senderName);
        cartModel.setMessage(etMessage.getText().toString().trim());
        // Position 0, the no-occasion entry, is stored as an empty string; any other position
        // stores the occasion text.
        cartModel.setOccasion(spinnerOccasion.getSelectedItemPosition() > 0 ? (String) spinnerOccasion.getSelectedItem() : "");
        // The card goes straight into the shared session cart. If no payment follows, the
        // preview's back handler removes the last entry again.
        SessionCache.peekInstance().getGiftCardCart().add(cartModel);

        GiftCardPreviewSummaryFragment fragment = GiftCardPreviewSummaryFragment.newInstance(centerId, centerName);
        // The navigator is passed on because the preview, once attached, falls back to its host
        // only when none was set.
        fragment.setNavigator(navigator);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
        // Replacing in gc_container with a back stack entry lets the preview's back handler pop
        // back to this screen.
        transaction.replace(R.id.gc_container, fragment, "fragment_gift_card_preview");
        transaction.addToBackStack("fragment_gift_card_preview");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves both recipient fields as they were.
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            etRecipientName.setText(data.getStringExtra("contact_name"));
            etRecipientEmail.setText(data.getStringExtra("contact_email"));
        }
    }
}
