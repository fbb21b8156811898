/*
 * Connects the sign-up fragment's fields to the views in its layout by id, and routes taps on five
 * of those views to the fragment's onClick. The constructor does all of this in one pass when
 * ButterKnife.bind runs from onCreateView. Utils.findRequiredView and findRequiredViewAsType throw
 * if an id is missing or its view has the wrong type, so the layout must contain every id bound
 * here. The five clickable views are also kept in fields of their own, so unbind can remove their
 * listeners and then clear every fragment field.
 */
package com.cytevik.customer.screen.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class SignUpPageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; it is set to null in unbind, which marks the binding as
     * cleared.
     */
    private SignUpPageFragment target;

    /**
     * The clickable views are held separately so unbind can detach their listeners after the
     * fragment's fields are cleared.
     */
    private View signupBtnStartView;

    private View countryCodeView;

    private View birthdayDateView;

    private View dobLayoutView;

    private View dobView;

    /**
     * Runs once per bind; each required lookup throws if the view is absent, so a layout without
     * one of these ids fails here and not later in the fragment.
     */
    public SignUpPageFragment_ViewBinding(final SignUpPageFragment target, View source) {
        this.target = target;

        View view;
        target.signupAccountFirstName = Utils.findRequiredViewAsType(source, R.id.signup_account_first_name, "field 'signupAccountFirstName'", EditText.class);
        target.signupInputLayoutAccountName = Utils.findRequiredViewAsType(source, R.id.signup_input_layout_account_name, "field 'signupInputLayoutAccountName'", TextInputLayout.class);
        target.signupAccountEmail = Utils.findRequiredViewAsType(source, R.id.signup_account_email, "field 'signupAccountEmail'", EditText.class);
        target.inputLayoutAccountEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_account_email, "field 'inputLayoutAccountEmail'", TextInputLayout.class);
        target.signupRlGenderChkbox = Utils.findRequiredViewAsType(source, R.id.signup_rl_gender_chkbox, "field 'signupRlGenderChkbox'", RelativeLayout.class);
        target.signupAccountPhonenumber = Utils.findRequiredViewAsType(source, R.id.signup_account_phonenumber, "field 'signupAccountPhonenumber'", EditText.class);
        target.inputLayoutAccountPhonenumber = Utils.findRequiredViewAsType(source, R.id.input_layout_account_phonenumber, "field 'inputLayoutAccountPhonenumber'", TextInputLayout.class);
        target.signupAccountPassword = Utils.findRequiredViewAsType(source, R.id.signup_account_password, "field 'signupAccountPassword'", EditText.class);
        target.inputLayoutAccountPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_account_password, "field 'inputLayoutAccountPassword'", TextInputLayout.class);
        // The start button is looked up as a plain View first so the same reference can be cast
        // into the field and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.signup_btn_start, "field 'signupBtnStart' and method 'onClick'");
        target.signupBtnStart = Utils.castView(view, R.id.signup_btn_start, "field 'signupBtnStart'", Button.class);
        signupBtnStartView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables
        // itself after the current one, so a fast double tap on start calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.signupAccountNameLast = Utils.findRequiredViewAsType(source, R.id.signup_account_name_last, "field 'signupAccountNameLast'", EditText.class);
        target.signupInputLayoutAccountNameLast = Utils.findRequiredViewAsType(source, R.id.signup_input_layout_account_name_last, "field 'signupInputLayoutAccountNameLast'", TextInputLayout.class);
        // The country code field is an EditText, but tapping it opens the country picker through
        // onClick.
        view = Utils.findRequiredView(source, R.id.signup_account_country_code, "field 'signupAccountCountryCode' and method 'onClick'");
        target.signupAccountCountryCode = Utils.castView(view, R.id.signup_account_country_code, "field 'signupAccountCountryCode'", EditText.class);
        countryCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.phoneLyt = Utils.findRequiredViewAsType(source, R.id.phone_lyt, "field 'phoneLyt'", LinearLayout.class);
        target.inputSignupAccountCountryCode = Utils.findRequiredViewAsType(source, R.id.input_signup_account_country_code, "field 'inputSignupAccountCountryCode'", TextInputLayout.class);
        target.signupFull = Utils.findRequiredViewAsType(source, R.id.signup_full, "field 'signupFull'", RelativeLayout.class);
        target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'spinnerGender'", Spinner.class);
        // The DOB layout, the DOB field and the birthday button each get their own listener, and
        // all three reach the same date picker case in onClick.
        view = Utils.findRequiredView(source, R.id.signup_Doblyt, "field 'signup_doblyt' and method 'onClick'");
        target.signup_doblyt = Utils.castView(view, R.id.signup_Doblyt, "field 'signup_doblyt'", TextInputLayout.class);
        dobLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.signup_dob, "field 'signupDob' and method 'onClick'");
        target.signupDob = Utils.castView(view, R.id.signup_dob, "field 'signupDob'", EditText.class);
        dobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday_date, "field 'birthday_date' and method 'onClick'");
        target.birthday_date = Utils.castView(view, R.id.birthday_date, "field 'birthday_date'", Button.class);
        birthdayDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views have no listeners and are only assigned to the fragment's fields.
        target.countryflag = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'countryflag'", ImageView.class);
        target.tvMarketingMobileText = Utils.findRequiredViewAsType(source, R.id.signup_tv_marketing_mobile, "field 'tvMarketingMobileText'", TextView.class);
        target.rlMarketingConcerns = Utils.findRequiredViewAsType(source, R.id.signup_rl_marketing_concerns, "field 'rlMarketingConcerns'", RelativeLayout.class);
        target.tvMarketingConcernsText = Utils.findRequiredViewAsType(source, R.id.signup_marketing_concerns_text, "field 'tvMarketingConcernsText'", TextView.class);
        target.marketingConcernsCheckbox = Utils.findRequiredViewAsType(source, R.id.signup_marketing_concerns_checkbox, "field 'marketingConcernsCheckbox'", CheckBox.class);
    }

    /**
     * Can be called only once; the target is taken and nulled first, so a second call finds null
     * and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        SignUpPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field the constructor set, so the fragment holds no views once unbind
        // has run.
        target.signupAccountFirstName = null;
        target.signupInputLayoutAccountName = null;
        target.signupAccountEmail = null;
        target.inputLayoutAccountEmail = null;
        target.signupRlGenderChkbox = null;
        target.signupAccountPhonenumber = null;
        target.inputLayoutAccountPhonenumber = null;
        target.signupAccountPassword = null;
        target.inputLayoutAccountPassword = null;
        target.signupBtnStart = null;
        target.signupAccountNameLast = null;
        target.signupInputLayoutAccountNameLast = null;
        target.signupAccountCountryCode = null;
        target.phoneLyt = null;
        target.inputSignupAccountCountryCode = null;
        target.signupFull = null;
        target.spinnerGender = null;
        target.signup_doblyt = null;
        target.signupDob = null;
        target.birthday_date = null;
        target.countryflag = null;
        target.tvMarketingMobileText = null;
        target.rlMarketingConcerns = null;
        target.tvMarketingConcernsText = null;
        target.marketingConcernsCheckbox = null;

        // Listeners are removed before the references are dropped, so no tap can reach the
        // fragment after unbind.
        signupBtnStartView.setOnClickListener(null);
        signupBtnStartView = null;
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;
        dobLayoutView.setOnClickListener(null);
        dobLayoutView = null;
        dobView.setOnClickListener(null);
        dobView = null;
        birthdayDateView.setOnClickListener(null);
        birthdayDateView = null;
    }
}
