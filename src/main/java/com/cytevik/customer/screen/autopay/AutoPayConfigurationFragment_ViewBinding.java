/*
 * Wires seventeen views of the autopay configuration layout into the fragment's package-visible
 * fields, and clears them again. The constructor looks each view up in the inflated root by its id
 * and expected class, so it has to run after the layout exists. unbind drops every one of those
 * references. It can run only once, because it empties target and a later call finds nothing to
 * clear.
 */
package com.cytevik.customer.screen.autopay;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cytevik.customer.common.CircleviewtipsOnlyPercent;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

/**
 * Binds the fragment's views by the ids in its @BindView annotations.
 */
public class AutoPayConfigurationFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind clears the same fragment it bound. Null after unbind, which is how a
   * repeated unbind is detected.
   */
  private AutoPayConfigurationFragment target;

  /**
   * Each lookup is a required one. If a view is missing or has another type, ButterKnife throws,
   * and the quoted field name is part of its message. Views are looked up independently, so the
   * order of these assignments has no effect.
   */
  public AutoPayConfigurationFragment_ViewBinding(AutoPayConfigurationFragment target, View source) {
    this.target = target;

    target.rvCreditCard = Utils.findRequiredViewAsType(source, R.id.rv_credit_card, "field 'rvCreditCard'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.addPaymentBtn = Utils.findRequiredViewAsType(source, R.id.add_payment_btn, "field 'addPaymentBtn'", TextView.class);
    target.tvAutopayDoneBtn = Utils.findRequiredViewAsType(source, R.id.tv_autopay_done_btn, "field 'tvAutopayDoneBtn'", TextView.class);
    // The three tip circles are bound in the order one, three, two. Each goes to its own field, so
    // nothing depends on that order.
    target.customtipviewOne = Utils.findRequiredViewAsType(source, R.id.customtipview_one, "field 'customtipviewOne'", CircleviewtipsOnlyPercent.class);
    target.customtipviewThree = Utils.findRequiredViewAsType(source, R.id.customtipview_three, "field 'customtipviewThree'", CircleviewtipsOnlyPercent.class);
    target.customtipviewTwo = Utils.findRequiredViewAsType(source, R.id.customtipview_two, "field 'customtipviewTwo'", CircleviewtipsOnlyPercent.class);
    target.tvTipsCustomeLable = Utils.findRequiredViewAsType(source, R.id.tv_tips_custome_lable, "field 'tvTipsCustomeLable'", TextView.class);
    target.tvTipsPercentLable = Utils.findRequiredViewAsType(source, R.id.tv_tips_percent_lable, "field 'tvTipsPercentLable'", TextView.class);
    target.tvLableSelectPayment = Utils.findRequiredViewAsType(source, R.id.tv_lable_select_payment, "field 'tvLableSelectPayment'", TextView.class);
    target.rlAutopayconfigFull = Utils.findRequiredViewAsType(source, R.id.rl_autopayconfig_full, "field 'rlAutopayconfigFull'", RelativeLayout.class);
    target.switchAutopay = Utils.findRequiredViewAsType(source, R.id.switch_autopay, "field 'switchAutopay'", SwitchCompat.class);
    target.etCustomTipAmt = Utils.findRequiredViewAsType(source, R.id.et_custom_tip_amt, "field 'etCustomTipAmt'", EditText.class);
    target.cvCcHolder = Utils.findRequiredViewAsType(source, R.id.cv_cc_holder, "field 'cvCcHolder'", CardView.class);
    target.cvTipsPercent = Utils.findRequiredViewAsType(source, R.id.cv_tips_percent, "field 'cvTipsPercent'", CardView.class);
    target.selctedTipsCircle = Utils.findRequiredViewAsType(source, R.id.selcted_tips_circle, "field 'selctedTipsCircle'", LinearLayout.class);
    target.rlEnablePay = Utils.findRequiredViewAsType(source, R.id.rl_enable_pay, "field 'rlEnablePay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AutoPayConfigurationFragment target = this.target;
    // A second unbind fails loudly here, so it does not silently null fields that may already
    // belong to a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call even if
    // this one is interrupted.
    this.target = null;

    // Nulling every bound field releases the fragment's hold on the destroyed view hierarchy while
    // the fragment object itself may live on.
    target.rvCreditCard = null;
    target.progressbar = null;
    target.addPaymentBtn = null;
    target.tvAutopayDoneBtn = null;
    target.customtipviewOne = null;
    target.customtipviewThree = null;
    target.customtipviewTwo = null;
    target.tvTipsCustomeLable = null;
    target.tvTipsPercentLable = null;
    target.tvLableSelectPayment = null;
    target.rlAutopayconfigFull = null;
    target.switchAutopay = null;
    target.etCustomTipAmt = null;
    target.cvCcHolder = null;
    target.cvTipsPercent = null;
    target.selctedTipsCircle = null;
    target.rlEnablePay = null;
  }
}
