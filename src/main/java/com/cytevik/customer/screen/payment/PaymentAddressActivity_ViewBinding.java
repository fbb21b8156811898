/*
 * Connects PaymentAddressActivity's ten view fields to its layout. The constructor looks each one
 * up by id and type, and unbind nulls them all after detaching from the activity. The activity
 * calls ButterKnife.bind before it touches any of these fields, since it sets visibility and the
 * click listener right after binding.
 */
package com.cytevik.customer.screen.payment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

/**
 * Binds the toolbar, the address fields and the done button of the billing address form.
 */
public class PaymentAddressActivity_ViewBinding implements Unbinder {
  private PaymentAddressActivity target;

  public PaymentAddressActivity_ViewBinding(PaymentAddressActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, at bind time, not later when the field is
    // used.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'etState'", EditText.class);
    target.etZip = Utils.findRequiredViewAsType(source, R.id.et_zip, "field 'etZip'", EditText.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", EditText.class);
    // E-mail and phone are required in the layout even when the activity hides them, so they must
    // stay in it.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.btnAddressDone = Utils.findRequiredViewAsType(source, R.id.btn_address_done, "field 'btnAddressDone'", Button.class);
  }

  @Override
  public void unbind() {
    PaymentAddressActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity object lives
    // on.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.etAddress = null;
    target.etCity = null;
    target.etState = null;
    target.etZip = null;
    target.etCountry = null;
    target.etEmail = null;
    target.etPhone = null;
    target.btnAddressDone = null;
  }
}
