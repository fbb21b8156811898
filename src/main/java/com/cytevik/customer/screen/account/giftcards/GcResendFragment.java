/*
 * Shows a gift card's recipient email and lets the user ask the server to resend the card,
 * optionally with a copy to an address typed into a field that a switch reveals. The card comes
 * from the fragment arguments written by newInstance, and it must be present before setupViews
 * reads it in onCreateView. Clicks call GiftCardsViewModel.resendGiftCard. The model's resend,
 * error and loading LiveData come back through three observers, which are created and registered
 * in onViewCreated and removed in onDestroyView. On success a message is shown whose action pops
 * this screen, and the host activity supplies the toolbar title and the loading indicator.
 */
package com.cytevik.customer.screen.account.giftcards;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.giftcard.GiftCard;
import com.cytevik.customer.models.giftcard.GiftCardResendResponse;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.utils.ActionCallback;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.serenityspa.R;

import java.util.HashMap;

public class GcResendFragment extends BaseFragment {

    /**
     * Both hosts are the attached activity, cast in onAttach. The toolbar one is used once in
     * onCreateView, and the loading one each time the loading LiveData changes.
     */
    private HomeFragment.HostCallbacks.TitleCallback toolbarHost;
    private LoadingListener2 host;

    private GiftCard giftCard;

    @BindView(R.id.recipient_email)
    TextView recipientEmail;
    @BindView(R.id.switch_gc_send_copy)
    Switch gcSendCopy;
    @BindView(R.id.send_copy_lyt)
    RelativeLayout send_copy_lyt;
    @BindView(R.id.send_copy_email)
    EditText sendCopyEmail;
    @BindView(R.id.resend_button)
    Button resendButton;
    @BindView(R.id.gc_resend_full_lyt)
    LinearLayout gcResendFullLyt;

    /**
     * Mirrors the copy switch and decides, at click time, whether the copy address is validated
     * and sent. It stays false until the switch is first turned on.
     */
    private boolean sendCopyEnabled = false;

    private GiftCardsViewModel viewModel;

    private Observer<GiftCardResendResponse> resendObserver;

    private Observer<Boolean> loadingObserver;

    private Observer<Boolean> errorObserver;

    /**
     * Puts the card in the arguments under the key that onCreateView reads back, so the framework
     * restores it when the fragment is recreated. A fragment created any other way leaves giftCard
     * null, and setupViews then fails on it.
     */
    public static GcResendFragment newInstance(GiftCard giftCard) {
        GcResendFragment fragment = new GcResendFragment();
        Bundle args = new Bundle();
        args.putParcelable("gift_card", giftCard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException unless the host activity implements both callback interfaces.
        toolbarHost = (HomeFragment.HostCallbacks.TitleCallback) context;
        host = (LoadingListener2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gc_resend, container, false);

        ButterKnife.bind(this, view);

        toolbarHost.setOrganisationName(getString(R.string.resend_gc_toolbar_text));
        Bundle arguments = getArguments();
        if (arguments != null) {
            giftCard = arguments.getParcelable("gift_card");
        }

        setupViews();

        AnalyticsLogger.logEvent("giftcard-resend-email-view", new HashMap<String, String>());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init view model
        viewModel = ViewModelProviders.of(this).get(GiftCardsViewModel.class);

        // Init observers
        initObservers();

        // Observe view model for data updates
        observeViewModel();
    }

    /**
     * Uses the fragment itself as lifecycle owner, so updates reach the observers only while it is
     * started. initObservers must run first so that real observer instances, not nulls, are
     * registered.
     */
    private void observeViewModel() {
        viewModel.getResendData().observe(this, resendObserver);
        viewModel.getErrorLiveData().observe(this, errorObserver);
        viewModel.getLoadingLiveData().observe(this, loadingObserver);
    }

    private void initObservers() {

        // Kept in fields so that removeObservers can detach these same instances later.
        resendObserver = response -> handleResendResponse(response);

        errorObserver = error -> handleFailure(error);

        loadingObserver = state -> handleLoading(state);
    }

    /**
     * A null response is ignored, and a response carrying an error shows its message. Otherwise
     * the success message is shown, and its action pops this screen off the back stack.
     */
    private void handleResendResponse(GiftCardResendResponse response) {
        if (response != null) {
            if (response.getError() != null) {
                showError(response.getError().getMessage());
            } else {
                AnalyticsLogger.logEvent("giftcard-resent-email", new HashMap<String, String>());
                AppUtils.hideKeyboard(getActivity());

                // Fetched before the message is shown and captured by the action, so tapping it
                // pops this fragment's own back stack. If the fragment is no longer attached, no
                // success message is shown at all.
                final FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    AppUtils.showMessageWithAction(gcResendFullLyt, getString(R.string.email_sent_success_text), getString(R.string.ok_lable), new ActionCallback() {
                        @Override
                        public void execute() {
                            fragmentManager.popBackStack();
                        }
                    });
                }
            }
        }
    }

    private void handleFailure(Boolean isFailed) {
        // The model sets false after every successful call, so only true shows the generic error,
        // and null is ignored.
        if (isFailed != null && isFailed) {
            showGenericError();
        }
    }

    private void handleLoading(Boolean state) {
        if (state != null) {
            setLoading(state);
        }
    }

    /**
     * Runs from onDestroyView and detaches the instances created in initObservers. This stops
     * updates from touching views that have been torn down while the fragment itself lives on.
     */
    private void removeObservers() {
        viewModel.getResendData().removeObserver(resendObserver);
        viewModel.getLoadingLiveData().removeObserver(loadingObserver);
        viewModel.getErrorLiveData().removeObserver(errorObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        removeObservers();
    }

    public void showGenericError() {
        AppUtils.showSnackbar(gcResendFullLyt, getString(R.string.something_wrong));
    }

    public void showError(String error) {
        AppUtils.showSnackbar(gcResendFullLyt, error);
    }

    public void setLoading(boolean isLoading) {
        host.setLoading(isLoading);
    }

    public void setupViews() {

        // Precondition: giftCard was set from the arguments, and a missing card throws here.
        recipientEmail.setText(giftCard.getRecipientEmail());

        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the copy switch on, the typed address must be non-empty and pass
                // AppUtils.isValidEmail after trimming; otherwise no request is made and an error
                // snackbar appears. A valid address with surrounding spaces is sent trimmed. With
                // the switch off, the request carries false and an empty copy address.
                if (sendCopyEnabled) {
                    // validations
                    String copyEmail = sendCopyEmail.getText().toString();
                    if (!TextUtils.isEmpty(copyEmail) && AppUtils.isValidEmail(copyEmail.trim())) {
                        // api call
                        viewModel.resendGiftCard(giftCard.getGiftCardCode(), giftCard.getRecipientEmail(), true, copyEmail.trim());
                    } else {
                        AppUtils.hideKeyboard(getActivity());
                        AppUtils.showSnackbar(gcResendFullLyt, getString(R.string.emailErrorMessage));
                    }
                } else {
                    // api call
                    viewModel.resendGiftCard(giftCard.getGiftCardCode(), giftCard.getRecipientEmail(), false, "");
                }
            }
        });

        // Turning the switch on shows the copy field and sets sendCopyEnabled, and turning it off
        // hides the field and clears the flag, so the click handler follows the switch from its
        // first change onward.
        gcSendCopy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    send_copy_lyt.setVisibility(View.VISIBLE);
                    sendCopyEnabled = true;
                } else {
                    send_copy_lyt.setVisibility(View.GONE);
                    sendCopyEnabled = false;
                }
            }
        });


    }
}
