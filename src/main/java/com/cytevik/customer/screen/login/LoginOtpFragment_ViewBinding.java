/*
 * Connects LoginOtpFragment to its layout. The constructor finds each view by id in the inflated
 * layout and stores it in the matching fragment field, and unbind sets every one of those fields
 * back to null. ButterKnife.bind in the fragment's onCreateView is where this binding is applied.
 */
package com.cytevik.customer.screen.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class LoginOtpFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between binding and unbind; null means the bindings are already cleared.
     */
    private LoginOtpFragment target;

    public LoginOtpFragment_ViewBinding(LoginOtpFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or has another view type, and the message
        // names the field, so all nine ids must stay in the layout.
        target.loginOtpIconTop = Utils.findRequiredViewAsType(source, R.id.login_otp_icon_top, "field 'loginOtpIconTop'", ImageView.class);
        target.loginOtpTxtTop = Utils.findRequiredViewAsType(source, R.id.login_otp_txt_top, "field 'loginOtpTxtTop'", TextView.class);
        target.loginOtpEmailId = Utils.findRequiredViewAsType(source, R.id.login_otp_email_id, "field 'loginOtpEmailId'", EditText.class);
        target.otpscreenEmailIdLabel = Utils.findRequiredViewAsType(source, R.id.otpscreen_email_id_label, "field 'otpscreenEmailIdLabel'", TextInputLayout.class);
        target.loginOtpTxt = Utils.findRequiredViewAsType(source, R.id.login_otp_txt, "field 'loginOtpTxt'", TextView.class);
        target.loginOtpEditTxt = Utils.findRequiredViewAsType(source, R.id.login_otp_edit_txt, "field 'loginOtpEditTxt'", EditText.class);
        target.otpscreenPasswordLabel = Utils.findRequiredViewAsType(source, R.id.otpscreen_password_label, "field 'otpscreenPasswordLabel'", TextInputLayout.class);
        target.loginOtpVerify = Utils.findRequiredViewAsType(source, R.id.login_otp_verify, "field 'loginOtpVerify'", Button.class);
        target.loginRlFull = Utils.findRequiredViewAsType(source, R.id.login_rl_full, "field 'loginRlFull'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LoginOtpFragment target = this.target;
        // A repeated unbind throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind call fails the check above.
        this.target = null;

        target.loginOtpIconTop = null;
        target.loginOtpTxtTop = null;
        target.loginOtpEmailId = null;
        target.otpscreenEmailIdLabel = null;
        target.loginOtpTxt = null;
        target.loginOtpEditTxt = null;
        target.otpscreenPasswordLabel = null;
        target.loginOtpVerify = null;
        target.loginRlFull = null;
    }
}
