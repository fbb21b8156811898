/*
 * Collects a guest identifier on the first login screen, asks the ForgotPasswordPresenter whether
 * it matches an account, and routes the user by the reply. attemptLogin saves the trimmed input
 * and calls checkUserName. The presenter answers through showCheckUserName: a single match with a
 * stored username opens login, a single match with an empty username sends a forgot-password
 * request, and no match opens OTP or sign-up depending on FeatureFlags.otpEnabled. Each
 * destination replaces the host's container view and is pushed on the back stack. Loading state
 * goes to the host activity, which must implement LoadingListener2 and ConfigListener.
 */
package com.cytevik.customer.screen.login;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.ConfigListener;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.ConfigurationModel;
import com.cytevik.customer.models.ForgetPasswordReqModel;
import com.cytevik.customer.models.ForgetPasswordResponseModel;
import com.cytevik.customer.models.login.CheckUserNameResponse;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.serenityspa.BuildConfig;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LandingFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener, TextView.OnEditorActionListener, LoadingListener2, ForgotPasswordContract.ForgotPasswordContractView {

    /**
     * These views are filled by ButterKnife.bind in onCreateView and nulled by the binding's
     * unbind, so they can be used only while the fragment's view exists.
     */
    @BindView(R.id.landing_top_text)
    TextView landingTopText;

    @BindView(R.id.landing_btn_start)
    Button landingBtnStart;

    @BindView(R.id.landing_account_name)
    EditText landingAccountName;

    @BindView(R.id.landing_layout_account_name)
    TextInputLayout landingLayoutAccountName;

    @BindView(R.id.landing_skip)
    TextView landingSkipText;

    @BindView(R.id.landing_lyt_full)
    RelativeLayout landingLytFull;

    @BindView(R.id.signin_layout_password_topimage)
    ImageView signinLayoutPasswordTopimage;

    /**
     * Each navigate method replaces these, because a FragmentTransaction can be committed only
     * once.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction   fragmentTransaction;
    private LoadingListener2 listener;
    /**
     * Holds the trimmed input from the latest attempt. The username-check and forgot-password
     * replies read it later, so attemptLogin must set it before those replies arrive.
     */
    private String accountEmail;
    /**
     * Filled from the "default_center_id" preference just before sign-up opens, with the empty
     * string as the default.
     */
    private String centerId;
    private ForgotPasswordContract.ForgotPasswordContractPresenter presenter;
    private List<ConfigurationModel> configs = new ArrayList<>();
    private ConfigListener configListener;

    public static LandingFragment newInstance() {
        Bundle args = new Bundle();
        LandingFragment fragment = new LandingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement both interfaces, or these casts throw ClassCastException when
        // the fragment attaches. LoginActivity implements both.
        listener = (LoadingListener2) context;
        configListener = (ConfigListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_landing, container, false);
        ButterKnife.bind(this, rootView);

        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // A new presenter is made each time the view is created. onDestroy detaches it.
        presenter = new ForgotPasswordPresenter(this);

        landingAccountName.setOnEditorActionListener(this);

        // getActivity can return null once the fragment is detached, so the tag-line check runs
        // only while a host exists.
        if (getActivity() != null) {
            // Hide the tag line when none is configured
            if (getActivity().getString(R.string.tag_line).trim().equalsIgnoreCase("")) {
                landingTopText.setVisibility(View.GONE);
            } else {
                landingTopText.setVisibility(View.VISIBLE);
            }
        }
        // The hint uses the same guest-identifier label that later shapes the empty-input error
        // and the invalid-username message.
        landingLayoutAccountName.setHint(LabelUtils.getGuestIdentifierLabel());

        // Any exception here is only printed, so the view is still returned, just without the
        // long-press hook. That hook is registered only when the application id contains
        // AppConstants.appKey.
        try {
            // A long press on the top image opens the configuration picker
            if (BuildConfig.APPLICATION_ID.contains(AppConstants.appKey)) {
                signinLayoutPasswordTopimage.setOnLongClickListener(this);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clicks arrive through the binding's debounced listeners. Skip defers to the activity's back
     * handling, which finishes LoginActivity when this landing entry is the only one on the back
     * stack.
     */
    @OnClick({R.id.landing_btn_start, R.id.landing_skip})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.landing_btn_start:
                attemptLogin();
                break;
            case R.id.landing_skip:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }

            default:
                break;
        }
    }

    private void attemptLogin() {
        accountEmail = landingAccountName.getText().toString().trim();
        // The value is saved before the emptiness check, so an empty string is also stored under
        // "email_id".
        PreferenceUtils.save("email_id", accountEmail);
        if (!TextUtils.isEmpty(accountEmail)) {
            presenter.checkUserName(accountEmail);
        } else  {
            // For empty input, no request is sent. The layout shows an error built by inserting
            // the guest-identifier label into the enter_your_email_id format string.
            String emailAddressLabel = String.format(getString(R.string.enter_your_email_id), LabelUtils.getGuestIdentifierLabel());
            landingLayoutAccountName.setError(emailAddressLabel);
        }
    }

    /**
     * The OTP screen goes on the back stack as "signup_page" but has no fragment tag, so
     * LoginActivity's tag lookup for sign-up does not find it.
     */
    private void navigateToOtp(){
       LoginOtpFragment fragment = LoginOtpFragment.newInstance();
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack("signup_page");
        fragmentTransaction.commitAllowingStateLoss();
    }


    private void navigateToSignUp() {
        HashMap<String, Object> props = new HashMap<>();
        props.put("to", "signup");
        AnalyticsLogger.logEvent("newcma-check-user", props);
        if (PreferenceUtils.getString("default_center_id", "") != null) {
            centerId = PreferenceUtils.getString("default_center_id", "");
        }

        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Opens sign-up with the saved default center id and two empty strings.
        SignUpPageFragment fragment = SignUpPageFragment.newInstance(centerId, "", "");
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        // LoginActivity.onBackPressed looks up the tag "signup_page_fragment" to ask for
        // confirmation before leaving sign-up.
        fragmentTransaction.replace(R.id.container, fragment, "signup_page_fragment");
        fragmentTransaction.addToBackStack("signup_page_fragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void navigateToLogin() {
        HashMap<String, Object> props = new HashMap<>();
        props.put("to", "login");
        AnalyticsLogger.logEvent("newcma-check-user", props);

        // Opens the login screen with false as its only argument.
        LoginFragment fragment = LoginFragment.newInstance(false);
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        fragmentTransaction.replace(R.id.container, fragment, "fragment_login");
        fragmentTransaction.addToBackStack("fragment_login");
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void navigateToChangePassword() {
        // Opens the password screen with the flag true and the identifier the user typed.
        ForgotPasswordFragment fragment = ForgotPasswordFragment.newInstance(true, accountEmail);
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        fragmentTransaction.replace(R.id.container, fragment, "fragment_change_password");
        fragmentTransaction.addToBackStack("fragment_change_password");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showCheckUserName(CheckUserNameResponse checkUserNameResponse) {
        if (checkUserNameResponse.getSuccess()) {
            AnalyticsLogger.logEvent("newcma-check-user", new HashMap<String, Object>());
        }

        // The reply is routed in this order: success with exactly one match, then success with
        // zero matches, then any other case.
        if (checkUserNameResponse.getSuccess() && checkUserNameResponse.getNumOfMatches() == 1) {
            handleUsernameFound(checkUserNameResponse);
        } else if (checkUserNameResponse.getSuccess() && checkUserNameResponse.getNumOfMatches() == 0) {
            // With no match, only an identifier that AppUtils.isValidUsername accepts moves on.
            // Otherwise a snackbar asks for a valid email id when the guest label equals the email
            // string, and for a mobile number in all other cases.
            if(AppUtils.isValidUsername(accountEmail)) {
                if(FeatureFlags.otpEnabled) {
                    navigateToOtp();
                } else {
                    navigateToSignUp();
                }
            }else {
                AnalyticsLogger.logEvent("newcma-no-username", new HashMap<String, Object>());
                String emailAddressText;
                if (LabelUtils.getGuestIdentifierLabel().equalsIgnoreCase(getString(R.string.email))) {
                    emailAddressText = getString(R.string.email_id);
                } else {
                    emailAddressText = getString(R.string.mobile_number);
                }
                AppUtils.showSnackbar(landingLytFull, String.format(getString(R.string.enter_valid_username), emailAddressText));
            }
        } else {
            // Reached on an unsuccessful reply or on two or more matches. Both show the
            // multiple-account message with the center label inserted.
            String text = String.format(getString(R.string.multiple_account_alert_lable), LabelUtils.getCenterLabel2());
            AppUtils.showSnackbar(landingLytFull, text);
        }
    }

    @Override
    public void showForgotPassword(ForgetPasswordResponseModel response) {
        // The reply can arrive after the fragment is detached. getString and fragment transactions
        // need an attached fragment, so nothing happens then.
        if (this.isAdded()) {
            // A null reply shows nothing. A failed reply shows its error message.
            if (response != null && response.getSuccess()) {
                // The stored username and user id are saved before the password screen opens, so
                // they are already there when that screen reads preferences.
                PreferenceUtils.save("username_login", response.getActualUserName());
                PreferenceUtils.save("user_id", response.getUserId());
                navigateToChangePassword();
            } else if (response != null) {
                AppUtils.showSnackbar(landingLytFull, response.getError().getMessage());
            }
        }
    }

    private void handleUsernameFound(CheckUserNameResponse checkUserNameResponse) {
        // The flag is set true at once and set back to false only when the account has no stored
        // username.
        PreferenceUtils.save("is_username_present", true);
        // The account exists but has no username, so a forgot-password request is sent for the
        // typed identifier. The reply arrives in showForgotPassword.
        if (checkUserNameResponse.getActualUserName() == null || TextUtils.isEmpty(checkUserNameResponse.getActualUserName()) ) {
            ForgetPasswordReqModel forgetPasswordReqModel = new ForgetPasswordReqModel();
            forgetPasswordReqModel.setUserName(accountEmail);
            presenter.forgotPassword(forgetPasswordReqModel);
            PreferenceUtils.save("is_username_present", false);
        } else {
            // The commit is not run at once, so saving the username right after navigateToLogin
            // still happens before the login fragment's view is created.
            navigateToLogin();
            PreferenceUtils.save("username_login", checkUserNameResponse.getActualUserName());
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Presenter loading calls go to the host activity's progress display through showLoading.
        showLoading(isLoading);
    }

    @Override
    public void showError(String error) {
        AppUtils.showSnackbar(landingLytFull, error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached when the fragment is destroyed, not when its view is
        // destroyed, so it outlives view recreation.
        presenter.detach();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_GO on the account field starts a login attempt. Every editor action
        // returns true, so the keyboard's default handling never runs.
        switch (v.getId()) {
            case R.id.landing_account_name:
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    attemptLogin();
                }
        }

        return true;
    }

    public void showLoading(boolean isLoading) {
        listener.setLoading(isLoading);
    }

    @Override
    public void setPresenter(ForgotPasswordContract.ForgotPasswordContractPresenter presenter) {

    }

    public void showBlockingLoading(boolean isLoading) {

    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true, so the long press is consumed and no click follows it.
        switch (v.getId()) {
            case R.id.signin_layout_password_topimage:
                configListener.openConfigDialog();
                break;
        }
        return true;
    }

}
