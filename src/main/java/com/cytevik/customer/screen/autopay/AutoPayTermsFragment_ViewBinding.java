/*
 * Looks up the terms text and the accept button in the inflated terms layout and assigns them to
 * the fragment. unbind nulls both, and it may run only once.
 */
package com.cytevik.customer.screen.autopay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

/**
 * Binds the terms text and the accept button of the autopay terms screen.
 */
public class AutoPayTermsFragment_ViewBinding implements Unbinder {
  private AutoPayTermsFragment target;

  public AutoPayTermsFragment_ViewBinding(AutoPayTermsFragment target, View source) {
    this.target = target;

    target.tvAutopayTerms = Utils.findRequiredViewAsType(source, R.id.tv_autopay_terms, "field 'tvAutopayTerms'", TextView.class);
    target.btnAcceptTerms = Utils.findRequiredViewAsType(source, R.id.btn_accept_terms, "field 'btnAcceptTerms'", Button.class);
  }

  @Override
  public void unbind() {
    AutoPayTermsFragment target = this.target;
    // A repeated unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAutopayTerms = null;
    target.btnAcceptTerms = null;
  }
}
