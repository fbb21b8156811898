/*
 * Assigns GcDetailsFragment's eleven view fields from its layout and clears them on unbind. The
 * constructor resolves each field by resource id within source. unbind nulls the same fields and
 * may be called only once.
 */
package com.cytevik.customer.screen.account.giftcards;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class GcDetailsFragment_ViewBinding implements Unbinder {
  private GcDetailsFragment target;

  public GcDetailsFragment_ViewBinding(GcDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or belongs to a different view class,
    // naming the quoted field in the message, so the layout must contain all eleven ids.
    target.gcDetailsFullLyt = Utils.findRequiredViewAsType(source, R.id.gc_details_full_lyt, "field 'gcDetailsFullLyt'", RelativeLayout.class);
    target.gcHeader = Utils.findRequiredViewAsType(source, R.id.tv_gc_header, "field 'gcHeader'", TextView.class);
    target.reSendTv = Utils.findRequiredViewAsType(source, R.id.resend_tv, "field 'reSendTv'", TextView.class);
    target.totalValue = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'totalValue'", TextView.class);
    target.balanceValue = Utils.findRequiredViewAsType(source, R.id.balance_value, "field 'balanceValue'", TextView.class);
    target.expiryDate = Utils.findRequiredViewAsType(source, R.id.expiry_date, "field 'expiryDate'", TextView.class);
    target.uniqueId = Utils.findRequiredViewAsType(source, R.id.gc_unique_id, "field 'uniqueId'", TextView.class);
    target.invoiceId = Utils.findRequiredViewAsType(source, R.id.gc_invoice_id, "field 'invoiceId'", TextView.class);
    target.creditType = Utils.findRequiredViewAsType(source, R.id.gc_credit_type, "field 'creditType'", TextView.class);
    target.purchasedDate = Utils.findRequiredViewAsType(source, R.id.purchased_date, "field 'purchasedDate'", TextView.class);
    target.gcType = Utils.findRequiredViewAsType(source, R.id.gc_type, "field 'gcType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GcDetailsFragment target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind fails on this check
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the old layout's views.
    target.gcDetailsFullLyt = null;
    target.gcHeader = null;
    target.reSendTv = null;
    target.totalValue = null;
    target.balanceValue = null;
    target.expiryDate = null;
    target.uniqueId = null;
    target.invoiceId = null;
    target.creditType = null;
    target.purchasedDate = null;
    target.gcType = null;
  }
}
