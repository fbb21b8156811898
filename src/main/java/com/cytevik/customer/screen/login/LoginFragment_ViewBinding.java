/*
 * Connects LoginFragment to its layout. The constructor looks up each view by id in the inflated
 * layout and assigns it to the matching fragment field, and unbind clears those fields again.
 * ButterKnife.bind in the fragment's onCreateView is where this binding takes effect.
 */
package com.cytevik.customer.screen.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which also marks the bindings as cleared.
     */
    private LoginFragment target;

    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, and the message
        // names the field; a layout change must keep all ten ids.
        target.landingTopimage = Utils.findRequiredViewAsType(source, R.id.landing_topimage, "field 'landingTopimage'", ImageView.class);
        target.loginTopText = Utils.findRequiredViewAsType(source, R.id.login_top_text, "field 'loginTopText'", TextView.class);
        target.signinEmailid = Utils.findRequiredViewAsType(source, R.id.signin_emailid, "field 'signinEmailid'", EditText.class);
        target.signinEmailidLable = Utils.findRequiredViewAsType(source, R.id.signin_emailid_lable, "field 'signinEmailidLable'", TextInputLayout.class);
        target.signinAccountPassword = Utils.findRequiredViewAsType(source, R.id.signin_account_password, "field 'signinAccountPassword'", EditText.class);
        target.loginForgotPasswdTxt = Utils.findRequiredViewAsType(source, R.id.login_forgot_passwd_txt, "field 'loginForgotPasswdTxt'", TextView.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
        target.loginParentRl = Utils.findRequiredViewAsType(source, R.id.login_parent_rl, "field 'loginParentRl'", RelativeLayout.class);
        target.signinLayoutPasswordLable = Utils.findRequiredViewAsType(source, R.id.signin_layout_password_lable, "field 'signinLayoutPasswordLable'", TextInputLayout.class);
        target.forgetPasswdTxt = Utils.findRequiredViewAsType(source, R.id.forget_passwd_txt, "field 'forgetPasswdTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind fails fast here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the check above.
        this.target = null;

        target.landingTopimage = null;
        target.loginTopText = null;
        target.signinEmailid = null;
        target.signinEmailidLable = null;
        target.signinAccountPassword = null;
        target.loginForgotPasswdTxt = null;
        target.loginBtn = null;
        target.loginParentRl = null;
        target.signinLayoutPasswordLable = null;
        target.forgetPasswdTxt = null;
    }
}
