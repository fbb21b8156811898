/*
 * Connects the preview fragment's four view fields to the views of its layout: the root layout
 * used for snackbars, the summary and total texts, and the Pay button. Unbind sets them back to
 * null.
 */
package com.cytevik.customer.screen.giftcard;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class GiftCardPreviewSummaryFragment_ViewBinding implements Unbinder {
  private GiftCardPreviewSummaryFragment target;

  public GiftCardPreviewSummaryFragment_ViewBinding(GiftCardPreviewSummaryFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated view or belongs to a view of
    // another type. The quoted field name appears in that error.
    target.parent = Utils.findRequiredViewAsType(source, R.id.gc_preview_parent, "field 'parent'", LinearLayout.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_gc_preview_summary, "field 'tvSummary'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_gc_preview_total, "field 'tvTotal'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_gc_pay, "field 'btnPay'", Button.class);
  }

  @Override
  public void unbind() {
    GiftCardPreviewSummaryFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.tvSummary = null;
    target.tvTotal = null;
    target.btnPay = null;
  }
}
