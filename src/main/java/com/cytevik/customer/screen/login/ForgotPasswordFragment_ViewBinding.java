/*
 * Attaches ForgotPasswordFragment's eight annotated views from its layout and routes taps on the
 * proceed button to the fragment's onClick, then undoes both on unbind. Each required lookup
 * throws when the id is missing or the view has another type, naming the field in the message. The
 * button view is kept in its own field so unbind can remove the listener after the fragment's
 * fields are cleared.
 */
package com.cytevik.customer.screen.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
    private ForgotPasswordFragment target;

    private View btnProceedView;

    public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
        this.target = target;

        View view;
        target.llParent = Utils.findRequiredViewAsType(source, R.id.forgotpwd_ll_parent, "field 'llParent'", LinearLayout.class);
        target.tvForgotTextMessage = Utils.findRequiredViewAsType(source, R.id.forgot_txt_message, "field 'tvForgotTextMessage'", TextView.class);
        // The button is found as a plain View first so the same object can be cast for the field
        // and also given the click listener.
        view = Utils.findRequiredView(source, R.id.forgotpwd_btn_proceed, "field 'btnProceed' and method 'onClick'");
        target.btnProceed = Utils.castView(view, R.id.forgotpwd_btn_proceed, "field 'btnProceed'", Button.class);
        btnProceedView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
        // tap normally reaches onClick once and sends one request.
        btnProceedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view passed on is the button itself, so onClick's switch on its id reaches
                // the proceed case.
                target.onClick(p0);
            }
        });
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.forgotpwd_verification_code, "field 'etVerificationCode'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.forgotpwd_new_password, "field 'etNewPassword'", EditText.class);
        target.tInVerificationCode = Utils.findRequiredViewAsType(source, R.id.forgotpwd_tin_verification_code, "field 'tInVerificationCode'", TextInputLayout.class);
        target.tInNewPassword = Utils.findRequiredViewAsType(source, R.id.forgotpwd_tin_new_password, "field 'tInNewPassword'", TextInputLayout.class);
        target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.forgotscreen_txt_top, "field 'tvScreenTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ForgotPasswordFragment target = this.target;
        // Calling unbind twice fails with this exception instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llParent = null;
        target.tvForgotTextMessage = null;
        target.btnProceed = null;
        target.etVerificationCode = null;
        target.etNewPassword = null;
        target.tInVerificationCode = null;
        target.tInNewPassword = null;
        target.tvScreenTitle = null;

        // Removing the listener stops a late tap from calling onClick on a fragment whose view
        // fields are now null.
        btnProceedView.setOnClickListener(null);
        btnProceedView = null;
    }
}
