/*
 * Lets a user set a new password either after a forgotten-password request, using a verification
 * code, or from inside the app, using the old password; fromForgotPasswordPage picks the mode.
 * onCreateView reads the arguments and stored username and creates the presenter, setupViews
 * relabels the screen for the chosen mode, and the proceed button validates both fields before
 * sending a ChangeGuestPasswordRequest. The presenter answers through showChangePassword, which
 * logs analytics, stores the username, and either shows the login screen or goes back. The host
 * activity must implement LoadingListener2.
 */
package com.cytevik.customer.screen.login;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.login.ChangeGuestPasswordRequest;
import com.cytevik.customer.models.login.ChangeGuestPasswordResponse;
import com.cytevik.customer.utils.AlertDialogHelper;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.serenityspa.R;

import java.util.HashMap;

public class ForgotPasswordFragment extends BaseFragment
        implements ChangePasswordContract.ChangePasswordView {

    @BindView(R.id.forgotpwd_verification_code) EditText etVerificationCode;
    @BindView(R.id.forgotpwd_new_password) EditText etNewPassword;
    @BindView(R.id.forgotpwd_btn_proceed)
    Button btnProceed;
    @BindView(R.id.forgotpwd_ll_parent)
    LinearLayout llParent;
    @BindView(R.id.forgot_txt_message) TextView tvForgotTextMessage;
    @BindView(R.id.forgotscreen_txt_top) TextView tvScreenTitle;
    @BindView(R.id.forgotpwd_tin_verification_code) TextInputLayout tInVerificationCode;
    @BindView(R.id.forgotpwd_tin_new_password) TextInputLayout tInNewPassword;
    private ChangePasswordContract.ChangePasswordPresenter presenter;
    private LoadingListener2 loadingListener;
    private String username;
    private boolean fromForgotPasswordPage;

    /**
     * Both values travel as arguments so they survive re-creation; the username shown in the
     * message comes from here, while the request uses the stored login name.
     */
    public static ForgotPasswordFragment newInstance(boolean fromForgotPasswordPage, String username) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("from_forgot_password_page", fromForgotPasswordPage);
        bundle.putString("user_name", username);
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        loadingListener = (LoadingListener2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        ButterKnife.bind(this, view);
        presenter = new ChangeGuestPasswordPresenter(this);
        // Defaults to an empty string when no login name has been saved; this is the value sent in
        // the request.
        username = PreferenceUtils.get("username_login", "");
        // Defaults to false, the in-app change mode, when the flag was not supplied.
        fromForgotPasswordPage = getArguments().getBoolean("from_forgot_password_page", false);
        String userName = getArguments().getString("user_name");
        // Formatted in both modes, though in change mode setupViews hides this message.
        String formated_message = String.format(getString(R.string.forget_passwd_mesg), userName);

        /**
         * update the forgot password page message
         */
        tvForgotTextMessage.setText(formated_message);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * detach the presenter when the view is destroyed
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter made in onCreateView is detached here, pairing one presenter with each
        // view lifecycle.
        presenter.detach();
    }

    /**
     * setup the all the ui related  STUFF
     */
    private void setupViews() {

        // In change mode the title and message are hidden and the two fields and button are
        // relabelled for old and new passwords.
        if (!fromForgotPasswordPage) {
            tvScreenTitle.setVisibility(View.GONE);
            tvForgotTextMessage.setVisibility(View.GONE);
            tInVerificationCode.setHint(getString(R.string.old_password));
            tInNewPassword.setHint(getString(R.string.new_password));
            btnProceed.setText(getString(R.string.change_password));
        }

        // Without the saved username flag the title reads as creating a password;
        // showChangePassword sets this flag on success.
        if (!PreferenceUtils.get("is_username_present", false)) {
            tvScreenTitle.setText(getString(R.string.create_password));
        }
    }

    @OnClick(R.id.forgotpwd_btn_proceed)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgotpwd_btn_proceed:

                // Validation sees the raw text, while the request below sends trimmed values.
                if (validateInputs(etVerificationCode.getText().toString(), etNewPassword.getText().toString())) {
                    // The progress dialog appears only once the inputs pass, so a rejected form
                    // never blocks the screen.
                    AppUtils.showProgressDialog(getActivity());
                    ChangeGuestPasswordRequest changeGuestPasswordRequest = new ChangeGuestPasswordRequest();
                    // In forgot mode this field carries the verification code rather than an old
                    // password.
                    changeGuestPasswordRequest.setOldPassword(etVerificationCode.getText().toString().trim());
                    changeGuestPasswordRequest.setNewPassword(etNewPassword.getText().toString().trim());
                    changeGuestPasswordRequest.setUsername(username);
                    // The user id falls back to an empty string when none is stored.
                    changeGuestPasswordRequest.setUserId(PreferenceUtils.get("user_id", ""));
                    presenter.changePassword(changeGuestPasswordRequest);
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param oldPassword, new password
     * @return if the inputs are valid or not
     */
    private boolean validateInputs(String oldPassword, String newPassword) {
        // Clearing both errors first keeps a message from a previous attempt off a field that is
        // now valid.
        tInVerificationCode.setError(null);
        tInNewPassword.setError(null);
        // Checks run in order and stop at the first failure, so at most one field shows an error;
        // the label names the code or the old password depending on mode.
        if (TextUtils.isEmpty(oldPassword)) {
            tInVerificationCode.setError(String.format(getString(R.string.please_enter), getString(fromForgotPasswordPage ? R.string.verification_code : R.string.old_password)));
            return false;
        }
        if (TextUtils.isEmpty(newPassword)) {
            tInNewPassword.setError(String.format(getString(R.string.please_enter), getString(fromForgotPasswordPage ? R.string.password : R.string.new_password)));
            return false;
        }
        if (!AppUtils.isValidPassword(newPassword)) {
            tInNewPassword.setError(getString(R.string.enter_valid_password));
            return false;
        }

        // Outside LoginActivity an unchanged password is rejected, for example old "secret1" and
        // new "secret1"; inside LoginActivity the comparison is skipped and equal values pass.
        if (!(getActivity() instanceof LoginActivity) && oldPassword.equals(newPassword)) {
            tInNewPassword.setError(getString(R.string.new_password_should_different));
            return false;
        }

        return true;
    }

    @Override
    public void setPresenter(ChangePasswordContract.ChangePasswordPresenter presenter) {
    }

    @Override
    public void showError() {

    }

    @Override
    public void setLoading(boolean isLoading) {
        loadingListener.setLoading(isLoading);
    }

    @Override
    public void showChangePassword(ChangeGuestPasswordResponse response) {
        if (response == null) {
            showError();
            return;
        }
        if (response.isSuccess()) {
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("status", "success");
            // Logged for every success; the reset-password success event is added only in change
            // mode.
            AnalyticsLogger.logEvent("newcma-guest-change-password", eventMap);
            /**
             * if not from forgot password page, also log the reset password event
             */
            if (!fromForgotPasswordPage) {
                HashMap<String, String> resetPasswordtEventMap = new HashMap<>();
                resetPasswordtEventMap.put("status", "success");
                AnalyticsLogger.logEvent("newcma-reset-password", resetPasswordtEventMap);
            }


            // Keeps the stored login name when the response has none, so an empty username never
            // overwrites it.
            if (response != null && response.getUsername() != null && !TextUtils.isEmpty(response.getUsername())) {
                PreferenceUtils.put("username_login", response.getUsername());
            }
            // Marks the username as known so setupViews no longer shows the create-password title
            // next time.
            PreferenceUtils.put("is_username_present", true);
            AlertDialogHelper.showConfirmDialog(getActivity(), getString(R.string.pwd_changed), getString(R.string.ok_lable),
                    new AlertDialogHelper.DialogClickListener() {
                        @Override
                        public void onClickDialog(boolean isOkbtnClicked) {
                            /**
                             * if shown in the login screen, open the login page, else go back
                             *
                             */

                            if (getActivity() instanceof LoginActivity) {
                                navigateToLogin();
                            } else {
                                getActivity().onBackPressed();
                            }
                        }
                    });

        } else {
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("status", "failure");
            // Failures log the reset-password event with status failure in both modes, and the
            // server's error message goes into a snackbar on the root layout.
            AnalyticsLogger.logEvent("newcma-reset-password", eventMap);
            AppUtils.showSnackbar(llParent, response.getError().getMessage());
        }


    }

    /**
     * @desc open the login fragment in the container
     */
    private void navigateToLogin() {

        // Uses the fragment manager that holds this fragment, so LoginFragment lands in the
        // activity's container.
        FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
        LoginFragment fragment = LoginFragment.newInstance(false);
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        // add keeps this fragment underneath, and without a back stack entry the back button does
        // not undo the transaction.
        fragmentTransaction.add(R.id.container, fragment, "fragment_login");
        fragmentTransaction.commitAllowingStateLoss();
    }
}
