/*
 * Connects LoyaltyFragment's view fields to the views of its inflated layout and releases them
 * again. The constructor looks up each required view by resource id inside the given root, casts
 * it to the field's type and stores it in the matching fragment field. unbind later clears the
 * same fields, and it may run only once per binding.
 */
package com.cytevik.customer.screen.account;

import android.support.annotation.CallSuper;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class LoyaltyFragment_ViewBinding implements Unbinder {
  private LoyaltyFragment target;

  public LoyaltyFragment_ViewBinding(LoyaltyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // class; the quoted field name is used in that error message, so the layout must contain every
    // id listed here.
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.balance_txt, "field 'balanceTxt'", TextView.class);
    target.balanceAmountTxt = Utils.findRequiredViewAsType(source, R.id.balance_amount_txt, "field 'balanceAmountTxt'", TextView.class);
    target.balLyt = Utils.findRequiredViewAsType(source, R.id.balLyt, "field 'balLyt'", RelativeLayout.class);
    target.tiernameTxt = Utils.findRequiredViewAsType(source, R.id.tiername_txt, "field 'tiernameTxt'", TextView.class);
    target.currTierLyt = Utils.findRequiredViewAsType(source, R.id.currTier_lyt, "field 'currTierLyt'", LinearLayout.class);
    target.enrolldateTxt = Utils.findRequiredViewAsType(source, R.id.enrolldate_txt, "field 'enrolldateTxt'", TextView.class);
    target.enrdateLyt = Utils.findRequiredViewAsType(source, R.id.enrdate_lyt, "field 'enrdateLyt'", LinearLayout.class);
    target.spendingsinceTxt = Utils.findRequiredViewAsType(source, R.id.spendingsince_txt, "field 'spendingsinceTxt'", TextView.class);
    target.spendsinceLyt = Utils.findRequiredViewAsType(source, R.id.spendsince_lyt, "field 'spendsinceLyt'", LinearLayout.class);
    target.noteTxt = Utils.findRequiredViewAsType(source, R.id.note_txt, "field 'noteTxt'", TextView.class);
    target.spendLyt = Utils.findRequiredViewAsType(source, R.id.spend_lyt, "field 'spendLyt'", LinearLayout.class);
    target.accountFullRl = Utils.findRequiredViewAsType(source, R.id.account_full_rl, "field 'accountFullRl'", ConstraintLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyaltyFragment target = this.target;
    // A second unbind finds target already null and throws, so the cleanup cannot silently run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views of the old layout.
    target.balanceTxt = null;
    target.balanceAmountTxt = null;
    target.balLyt = null;
    target.tiernameTxt = null;
    target.currTierLyt = null;
    target.enrolldateTxt = null;
    target.enrdateLyt = null;
    target.spendingsinceTxt = null;
    target.spendsinceLyt = null;
    target.noteTxt = null;
    target.spendLyt = null;
    target.accountFullRl = null;
    target.progressbar = null;
  }
}
