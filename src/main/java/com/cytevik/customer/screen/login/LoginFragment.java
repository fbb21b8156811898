/*
 * Runs the sign-in screen. It reads the identifier and password fields, builds a login request and
 * hands it to a LoginPresenter, which answers through showLogin, showForgotPassword, showAutoPay
 * and showError. A successful login is written to preferences and SessionCache and reported to
 * analytics. It then fires two independent loads: guest details, which lead on to an auto-pay
 * fetch, and organization settings, which may start GCM registration. showAutoPay is the last step
 * and either finishes the host activity with RESULT_OK or opens HomeActivity. The host activity
 * must implement LoadingListener2, and the FragmentTransaction begun in onCreateView is kept for
 * the forgot-password screen.
 */
package com.cytevik.customer.screen.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.newrelic.agent.android.NewRelic;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.common.gcm.RegistrationIntentService;
import com.cytevik.customer.addon.AddOnItem;
import com.cytevik.customer.models.ForgetPasswordReqModel;
import com.cytevik.customer.models.ForgetPasswordResponseModel;
import com.cytevik.customer.models.OrganizationCatalogSettingsResponse;
import com.cytevik.customer.models.appointment.GuestDetailsResponse;
import com.cytevik.customer.models.login.LoginReqModel;
import com.cytevik.customer.models.login.LoginResponseModel;
import com.cytevik.customer.models.payment.AutoPayGetResponse;
import com.cytevik.customer.screen.home.HomeActivity;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.CmaApplication;
import com.cytevik.customer.utils.CustomerApiCalls;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.TimeZoneMapper;
import com.cytevik.serenityspa.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * showing the signin Fragment
 */

public class LoginFragment extends BaseFragment implements View.OnClickListener,
        TextView.OnEditorActionListener,
        LoadingListener2,
        LoginContract.LoginContractView {


    /**
     * Identifier used by the latest login or reset request; showForgotPasswordScreen passes it on,
     * so requestPasswordReset must set it before the reset response arrives.
     */
    private String email;
    private String password;
    /**
     * Begun once in onCreateView and committed only in showForgotPasswordScreen.
     */
    private FragmentTransaction fragmentTransaction;
    private LoginContract.LoginContractPresenter presenter;

    /**
     * The host activity, set in onAttach; every setLoading call forwards to it, so it must be
     * attached before any progress change.
     */
    private LoadingListener2 listener;
    @BindView(R.id.landing_topimage)
    ImageView landingTopimage;
    @BindView(R.id.login_top_text)
    TextView loginTopText;
    @BindView(R.id.signin_emailid)
    EditText signinEmailid;
    @BindView(R.id.signin_emailid_lable)
    TextInputLayout signinEmailidLable;
    @BindView(R.id.signin_account_password)
    EditText signinAccountPassword;
    @BindView(R.id.forget_passwd_txt)
    TextView forgetPasswdTxt;
    @BindView(R.id.login_forgot_passwd_txt)
    TextView loginForgotPasswdTxt;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.login_parent_rl)
    RelativeLayout loginParentRl;
    @BindView(R.id.signin_layout_password_lable)
    TextInputLayout signinLayoutPasswordLable;

    /**
     * Kept empty and public so the framework can recreate the fragment; settings travel in the
     * arguments bundle instead.
     */
    public LoginFragment() {
    }

    /**
     * to show the fragment when activity loads
     *
     * @param isAutoLogin boolean value
     */
    public static LoginFragment newInstance(boolean isAutoLogin) {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        // The key must match the one read in onCreateView. prefillCredentials also reads a
        // "password" key from these arguments, which falls back to an empty string when no caller
        // has added it.
        args.putBoolean("is auto login signup", isAutoLogin);
        fragment.setArguments(args);
        return fragment;
    }

    //init listener to activity
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement LoadingListener2.
        listener = (LoadingListener2) context;
    }

    /**
     * Views creates here
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        View root = inflater.inflate(R.layout.fragment_signin, container, false);
        ButterKnife.bind(this, root);
        // Begun here so showForgotPasswordScreen can commit it later; a reset response must
        // therefore arrive after the view is created.
        fragmentTransaction = getFragmentManager().beginTransaction();
        presenter = new LoginPresenter(this);
        loginBtn.setOnClickListener(this);
        loginForgotPasswdTxt.setOnClickListener(this);
        loginForgotPasswdTxt.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        signinEmailidLable.setHint(String.format(getString(R.string.email_mobile), LabelUtils.getGuestIdentifierLabel()));
        // The hint text is built from the guest identifier label but then hidden by disabling the
        // floating hint.
        signinEmailidLable.setHintEnabled(false);
        signinAccountPassword.setOnEditorActionListener(this);
        // Prefills the identifier with the last stored "email_id", or empty when none is stored.
        email = PreferenceUtils.getString("email_id", "");
        signinEmailid.setText(email);
        boolean is_autoLogin = getArguments().getBoolean("is auto login signup");
        loginParentRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppUtils.hideKeyboard(getActivity());
                // Returning false lets the touch go on to other handlers after the keyboard is
                // hidden.
                return false;
            }
        });
        // With auto login the request is sent straight away during view creation, before the user
        // touches anything.
        if (is_autoLogin) {
            prefillCredentials();
        }
        return root;
    }

    //username and password will be prefilled if signup is successfull; the password is handed over in the arguments, never saved
    private void prefillCredentials() {
        email = PreferenceUtils.getString("email_id", "");
        // attemptLogin reads both fields back, so putting the text into them is what actually
        // feeds the request.
        signinEmailid.setText(email);
        password = getArguments().getString("password", "");
        signinAccountPassword.setText(password);
        attemptLogin();
    }


    /**
     * detach the presenter when the view is destroyed
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }


    /**
     * we get the login response from backend and stored in cache
     *
     * @param response LoginResponseModel object
     */
    @Override
    public void showLogin(final LoginResponseModel response) {
        // A null error object means success; otherwise the error message is passed to showError.
        if (response.getError() == null) {
            setProgressVisible(false);
            PreferenceUtils.putString("login_time", AppUtils.getCurrentTime() + "");
            Gson gson = new Gson();
            String data = gson.toJson(response);
            PreferenceUtils.putString("login_response", data);
            // Authorization value is the token type, a space, then the access token; for type
            // "Bearer" and token "abc" it is "Bearer abc".
            AppConstants.authToken = response.getTokenType() + " " + response.getAccessToken();
            PreferenceUtils.putString("access_token", response.getAccessToken());
            PreferenceUtils.putString("user_id", response.getUserId());
            // The numeric time zone id is mapped to a zone id string and stored before
            // DateTimeUtils.init is called.
            PreferenceUtils.putString("time_zone", TimeZoneMapper.getZoneId(Integer.valueOf(response.getTimeZoneId())));
            DateTimeUtils.init();
            AppConstants.setAuthToken(AppConstants.authToken);
            SessionCache.peekInstance().setGuestBrowsing(false);
            SessionCache.peekInstance().setLoginResponse(response);
            SessionCache.peekInstance().setUserId(response.getUserId());
            PreferenceUtils.putInt("network_call_retry", 1);
            PreferenceUtils.putBoolean("is_loggedin", true);
            // Runs after "is_loggedin" has been set to true, so the logged_in attribute it reads
            // is true.
            reportUserToAnalytics(response);

            // The two requests below do not depend on each other; only the guest-details callback
            // carries the login on, through onGuestDetailsLoaded, fetchAutoPay and finally
            // showAutoPay.
            CustomerApiCalls.loadGuestDetails(new CustomerApiCalls.GuestDetailsCallback() {
                @Override
                public void onGuestDetailsCall(GuestDetailsResponse guestDetailsResponse) {
                    onGuestDetailsLoaded(response, guestDetailsResponse);
                }
            });

            CustomerApiCalls.loadOrganizationSettings(-1, new CustomerApiCalls.SettingCallback() {
                @Override
                public void onGettingSettingCall(OrganizationCatalogSettingsResponse organizationCatalogSettingsResponse) {
                    // GCM registration starts only when settings and their general section exist,
                    // self pay is enabled and Play services are available; checkPlayServices may
                    // show a dialog or finish the activity instead.
                    if (organizationCatalogSettingsResponse != null && organizationCatalogSettingsResponse.getGeneral() != null) {
                        if (organizationCatalogSettingsResponse.getGeneral().getEnableSelfPay()) {
                            if (checkPlayServices()) {
                                // Start IntentService to register this application with GCM.
                                Intent intent = new Intent(getActivity(), RegistrationIntentService.class);
                                getActivity().startService(intent);
                            }
                        }
                    }
                }
            });


            PreferenceUtils.putBoolean("is_loggedin", true);

        } else {
            showError(response.getError().getMessage());
        }

    }

    // once guest details are loaded, cache the guest and load the auto pay details
    private void onGuestDetailsLoaded(LoginResponseModel loginResponseModel, GuestDetailsResponse guestDetailsResponse) {
        // The guest is cached before auto pay is fetched, so it is already in SessionCache when
        // showAutoPay runs.
        SessionCache.peekInstance().setGuestEmployee(guestDetailsResponse.getGuest());
        presenter.fetchAutoPay(loginResponseModel.getUserId());

    }

    /**
     * Copies centre, user and account fields into NewRelic attributes and the application's
     * analytics tracker. Every step is inside one try block, so an analytics failure is printed
     * and the login carries on.
     */
    private static void reportUserToAnalytics(LoginResponseModel response) {
        // report user info in analytics
        try {
            final Map<String, Object> attributes = new HashMap<String, Object>();

            final String centerId = response.getCenterId();
            NewRelic.setAttribute("center_id", centerId);
            final String userId = response.getUserId();
            NewRelic.setAttribute("user_id", userId);
            final String userName = response.getUserName();
            NewRelic.setAttribute("user_name", userName);
            final String accountName = response.getAccountName();
            NewRelic.setAttribute("account_name", accountName);

            final boolean isLoggedIn = PreferenceUtils.getBoolean("is_loggedin", false);
            NewRelic.setAttribute("logged_in", isLoggedIn);

            final Tracker tracker = CmaApplication.getInstance().getTracker();
            tracker.set("account_name", accountName);
            tracker.set("user_name", userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // check whether the device supports Google Play services
    private boolean checkPlayServices() {
        // Returns true only on SUCCESS. For a user-resolvable error it shows Google's error
        // dialog; otherwise it logs and finishes the host activity. Both failure paths return
        // false.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(getActivity());
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(getActivity(), result, 112).show();
            } else {
                Log.i("Gcm", "This device is not supported.");
                getActivity().finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void showForgotPassword(ForgetPasswordResponseModel response) {
        // A null response is ignored. On success the returned user id is stored and the
        // forgot-password screen is shown; on failure the server message appears in a snackbar.
        if (response == null) {
            return;
        }
        if (response.getSuccess()) {
            PreferenceUtils.putString("user_id", response.getUserId());
            showForgotPasswordScreen();
        } else {
            AppUtils.showSnackbar(loginParentRl, response.getError().getMessage());
        }
    }

    @Override
    public void showAutoPay(AutoPayGetResponse response) {
        // The response is cached first and then replaced with null when it has no preferred
        // payment account; for example, a preferred account of "" leaves null in the cache.
        SessionCache.peekInstance().setAutoPayResponse(response);
        // no preferred payment account means there is no usable auto pay
        if (response == null || response.getPreferedPaymentAccount() == null
                || TextUtils.isEmpty(response.getPreferedPaymentAccount())) {
            SessionCache.peekInstance().setAutoPayResponse((AutoPayGetResponse) null);
        }
        // When a slot is already selected or "independent_login_call" is set, the host returns
        // RESULT_OK to its caller; otherwise an AddOnItem event is posted and the home screen
        // opens.
        if (SessionCache.peekInstance().getSelectedSlot() != null ||
                PreferenceUtils.getBoolean("independent_login_call", false)) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            EventBus.getDefault().post(new AddOnItem());
            navigateToHome();
        }
    }

    //navigate to home page after successful login
    private void navigateToHome() {
        // Logs a fixed login event, starts HomeActivity and finishes the host so that Back does
        // not return to the login screen.
        HashMap map = new HashMap<>();
        map.put("Source", "Customer Mobile App");
        map.put("Type", "Facebook");
        map.put("Guest Type", "Member");
        AnalyticsLogger.logEvent("newcma-login", map);
        startActivity(new Intent(getActivity(), HomeActivity.class));
        getActivity().finish();


    }


    /**
     * visibilty of progressbar
     *
     * @param isLoading boolean value
     */
    public void setProgressVisible(boolean isLoading) {
        setLoading(isLoading);
    }

    @Override
    public void showError(String errorMessage) {
        // Shows the fixed incorrect-password string whatever message is passed in.
        AppUtils.showSnackbar(loginParentRl, getString(R.string.login_incorrect_password));
    }

    /**
     * handles the login and forgot password clicks
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // The value stored here is replaced inside attemptLogin, which reads the field
                // again.
                email = PreferenceUtils.getString("email_id",
                        signinEmailid.getText().toString().trim());
                attemptLogin();

                break;
            case R.id.login_forgot_passwd_txt:
                // A reset needs a non-empty identifier; the password field is cleared before the
                // request goes out.
                if (!TextUtils.isEmpty(signinEmailid.getText().toString().trim())) {
                    AnalyticsLogger.logEvent("newcma-click-forgetpassword", new HashMap());
                    signinAccountPassword.setText("");
                    requestPasswordReset();
                } else {
                    signinEmailidLable.setError(String.format(getString(R.string.enter_your_email_id), LabelUtils.getGuestIdentifierLabel()));
                }
                break;
        }
    }


    /**
     * request to reset the password
     */
    private void requestPasswordReset() {
        ForgetPasswordReqModel forgetPasswordReqModel = new ForgetPasswordReqModel();
        // Stored in the field so showForgotPasswordScreen can pass the same identifier on.
        email = signinEmailid.getText().toString().trim();
        forgetPasswordReqModel.setUserName(email);
        presenter.forgotPassword(forgetPasswordReqModel);
    }

    /**
     * once the password reset success then this make us to forgotpassword screen
     */
    private void showForgotPasswordScreen() {
        // Uses the transaction begun in onCreateView; a FragmentTransaction can be committed only
        // once, so this path can run once per created view. commitAllowingStateLoss still commits
        // after state has been saved.
        ForgotPasswordFragment forgotPasswordFragment = ForgotPasswordFragment.newInstance(true, email);
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        fragmentTransaction.replace(R.id.container, forgotPasswordFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Left empty; the presenter is built in onCreateView instead.
     */
    @Override
    public void setPresenter(LoginContract.LoginContractPresenter presenter) {

    }

    public void setInteractionEnabled(boolean enabled) {

    }


    @Override
    public void setLoading(boolean active) {
        // Forwards to the host activity set in onAttach.
        listener.setLoading(active);
    }

    /**
     * called when user will login from signin fragment
     * from the go action button of keypad also works
     *
     * @param v        TextView
     * @param actionId integer value
     * @param event    KeyEvent
     * @return boolean value
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the GO action on the password field starts a login and consumes the event; anything
        // else returns false so default handling runs.
        switch (v.getId()) {
            case R.id.signin_account_password:
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    attemptLogin();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }


    /**
     * Check if all credentials are valid and make the call to server
     */
    private void attemptLogin() {
        AppUtils.hideKeyboard(getActivity());
        // The username placed in the request is the stored "username_login" value; the typed
        // identifier only decides whether the request is sent.
        String emailid1 = PreferenceUtils.getString("username_login", "");
        LoginReqModel loginReqModel = new LoginReqModel();
        loginReqModel.setGrantType(AppConstants.GRANT_TYPE);
        loginReqModel.setClientId(AppConstants.CLIENT_ID);
        loginReqModel.setAppId(AppConstants.APP_ID);
        loginReqModel.setAppSecret(AppConstants.APP_SECRET);
        email = signinEmailid.getText().toString().trim();
        password = signinAccountPassword.getText().toString();

        // Each empty field gets its own error, so both can show at once. For example, an empty
        // identifier with password "x" shows only the identifier error and sends no request.
        if (TextUtils.isEmpty(email)) {
            signinEmailidLable.setError(String.format(getString(R.string.enter_your_email_id), LabelUtils.getGuestIdentifierLabel()));
        } else {
            loginReqModel.setUsername(emailid1);
        }
        if (TextUtils.isEmpty(password)) {
            signinLayoutPasswordLable.setError(getString(R.string.enter_your_password));
        } else {
            loginReqModel.setPassword(password);
        }
        if (!TextUtils.isEmpty(email)
                && !TextUtils.isEmpty(password)) {
            // The stored username becomes the next prefilled "email_id". Progress is switched on
            // here and turned off by showLogin on success.
            PreferenceUtils.putString("email_id", emailid1);
            setProgressVisible(true);
            presenter.login(loginReqModel);
        }
    }


}
