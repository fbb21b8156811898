/*
 * Handles the one-time-code step before sign-up. It needs a centre id and an identifier. The
 * centre id comes from the "default_center_id" preference or, failing that, from the organisation
 * catalog the presenter fetches, and once both values are known an OTP send request goes out. The
 * send response supplies a verification id. The verify button or the GO key sends the typed code
 * with the centre and verification ids. A verified result replaces the screen with
 * SignUpPageFragment and adds it to the back stack. The host activity must implement
 * LoadingListener2.
 */
package com.cytevik.customer.screen.login;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.Phone;
import com.cytevik.customer.models.enums.GuestUniqness;
import com.cytevik.customer.models.orgcatalog.OrganisationCatalogResModel;
import com.cytevik.customer.models.otp.SendOtpReq;
import com.cytevik.customer.models.otp.SendOtpResponse;
import com.cytevik.customer.models.otp.VerifyOtpRequest;
import com.cytevik.customer.models.otp.VerifyOtpResponse;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import com.cytevik.customer.utils.Logger;

public class LoginOtpFragment extends BaseFragment implements View.OnClickListener,
        TextView.OnEditorActionListener,
        OtpContract.OtpContractView {

    private String otp;
    /**
     * Set by showSendOtp; until a send succeeds it stays null, and verifyOtp sends whatever it
     * holds.
     */
    String verificationId;
    @BindView(R.id.otpscreen_email_id_label)
    TextInputLayout otpscreenEmailIdLabel;
    @BindView(R.id.otpscreen_password_label)
    TextInputLayout otpscreenPasswordLabel;
    @BindView(R.id.login_otp_verify)
    Button loginOtpVerify;
    @BindView(R.id.login_rl_full)
    LinearLayout loginRlFull;
    @BindView(R.id.login_otp_icon_top)
    ImageView loginOtpIconTop;
    @BindView(R.id.login_otp_txt_top)
    TextView loginOtpTxtTop;
    @BindView(R.id.login_otp_email_id)
    EditText loginOtpEmailId;
    @BindView(R.id.login_otp_txt)
    TextView loginOtpTxt;
    @BindView(R.id.login_otp_edit_txt)
    EditText loginOtpEditTxt;
    private String email;
    private FragmentTransaction fragmentTransaction;
    private OtpContract.OtpContractPresenter presenter;
    private LoadingListener2 listener;
    /**
     * Empty until read from preferences or filled from the organisation catalog.
     */
    String centerId = "";

    public LoginOtpFragment() {
    }

    public static LoginOtpFragment newInstance() {
        Bundle args = new Bundle();
        LoginOtpFragment fragment = new LoginOtpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (LoadingListener2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        View root = inflater.inflate(R.layout.fragment_login_otp, container, false);
        ButterKnife.bind(this, root);
        presenter = new OtpPresenter(this);
        fragmentTransaction = getFragmentManager().beginTransaction();
        if (PreferenceUtils.getString("default_center_id", "") != null) {
            centerId = PreferenceUtils.getString("default_center_id", "");
        }
        // An empty centre id triggers a catalog fetch, and showOrganisationCatalog then sends the
        // OTP.
        if (centerId != null && TextUtils.isEmpty(centerId)) {
            presenter.fetchOrganisationCatalog();
        }
        otpscreenEmailIdLabel.setHint(LabelUtils.getGuestIdentifierLabel());
        email = PreferenceUtils.getString("email_id", "");
        loginOtpEmailId.setText(email);
        loginOtpVerify.setOnClickListener(this);
        loginOtpEditTxt.setOnEditorActionListener(this);
        // The OTP is sent here only when both the identifier and the centre id are known;
        // otherwise it is sent only from the catalog callback.
        if (!TextUtils.isEmpty(email) && (centerId != null && !TextUtils.isEmpty(centerId))) {
            sendOtpRequest();
        }
        return root;
    }

    private void sendOtpRequest() {
        SendOtpReq sendOtpReq = new SendOtpReq();
        // The identifier goes out as an email only when a cached catalog says guest uniqueness is
        // EMAIL; with no cached catalog or any other mode it is sent as a phone number.
        if (SessionCache.peekInstance().getOrganisationCatalog() != null && SessionCache.peekInstance().getOrganisationCatalog().getOrganization().getGuestUniqueness() == GuestUniqness.EMAIL.getValue()) {
            sendOtpReq.setEmail(email);
        } else {
            Phone phone = new Phone();
            phone.setNumber(email);
            sendOtpReq.setPhone(phone);
        }
        sendOtpReq.setCenterId(centerId);
        presenter.sendOtp(sendOtpReq);
    }

    @Override
    public void showSendOtp(SendOtpResponse sendOtpResponse) {
        // On success the verification id is kept for verifyOtp; on error the server message is
        // shown.
        if (sendOtpResponse.getError() == null) {
            verificationId = sendOtpResponse.getVerificationId();
            Logger.log("ver id  " + verificationId);
        } else if (sendOtpResponse.getError() != null) {
            String error = sendOtpResponse.getError().getMessage();
            AppUtils.showSnackbar(loginRlFull, error);
        }
    }

    @Override
    public void showVerifyOtp(VerifyOtpResponse verifyOtpResponse) {

        if (verifyOtpResponse.getVerified()) {
            SignUpPageFragment signUpPageFragment;
            signUpPageFragment = SignUpPageFragment.newInstance(centerId, verificationId, otp);
            // A new transaction is begun here rather than reusing the one from onCreateView. The
            // back-stack entry lets Back return to this screen.
            fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
            fragmentTransaction.replace(R.id.container, signUpPageFragment);
            fragmentTransaction.addToBackStack("signup_page_fragment");
            fragmentTransaction.commitAllowingStateLoss();



        } else if (verifyOtpResponse.getError() != null) {
            // When the code is not verified, the server message is shown if there is one,
            // otherwise a generic failure text.
            AppUtils.showSnackbar(loginRlFull, verifyOtpResponse.getError().getMessage());
        } else {
            AppUtils.showSnackbar(loginRlFull, getString(R.string.otp_failure_message));
        }

    }

    @Override
    public void showOrganisationCatalog(OrganisationCatalogResModel organisationCatalogResModel) {
        // Only a non-null, non-empty default centre id from the catalog replaces centerId and
        // triggers the send.
        if (organisationCatalogResModel != null && organisationCatalogResModel.getOrganization() != null
                && organisationCatalogResModel.getOrganization().getDefaultCenterId() != null) {
            centerId = organisationCatalogResModel.getOrganization().getDefaultCenterId();
            if (centerId != null && !TextUtils.isEmpty(centerId)) {
                sendOtpRequest();
            }
        }
    }

    @Override
    public void setLoading(boolean active) {
        listener.setLoading(active);
    }

    @Override
    public void showOtpError() {
        // Fixed text shown when no usable response came back.
        AppUtils.showSnackbar(loginRlFull, getString(R.string.unable_toget_response));
    }

    /**
     * Left empty; the presenter is built in onCreateView instead.
     */
    @Override
    public void setPresenter(OtpContract.OtpContractPresenter presenter) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_otp_verify:
                verifyOtp();
                break;
        }
    }

    private void verifyOtp() {
        AppUtils.hideKeyboard(getActivity());
        // Kept in a field so showVerifyOtp can pass the same code to SignUpPageFragment; an empty
        // code is silently ignored.
        otp = loginOtpEditTxt.getText().toString();
        if (!TextUtils.isEmpty(otp)) {
            VerifyOtpRequest verifyOtpRequest = new VerifyOtpRequest();
            verifyOtpRequest.setOTP(otp);
            verifyOtpRequest.setCenterId(centerId);
            Logger.log("ver id  " + verificationId);
            verifyOtpRequest.setVerificationId(verificationId);
            presenter.verifyOtp(verifyOtpRequest);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the GO action on the code field triggers verification and consumes the event.
        if (v.getId() == R.id.login_otp_edit_txt) {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                verifyOtp();
                return true;
            }
        }
        return false;
    }
}
