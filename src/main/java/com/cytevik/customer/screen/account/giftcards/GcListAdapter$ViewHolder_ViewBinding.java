/*
 * Fills the view fields of a GcListAdapter.ViewHolder from one inflated gift card row and clears
 * them again. The constructor looks up each field's view by id inside source, the row's root view,
 * and casts it to the field's type. unbind nulls the target reference and then every field, and it
 * throws if it has already run.
 */
package com.cytevik.customer.screen.account.giftcards;

import android.support.annotation.CallSuper;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class GcListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GcListAdapter.ViewHolder target;

  public GcListAdapter$ViewHolder_ViewBinding(GcListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw, with the quoted
    // field name in the message, so the row layout must contain every id used here.
    target.gcLyt = Utils.findRequiredViewAsType(source, R.id.gc_lyt_full, "field 'gcLyt'", ConstraintLayout.class);
    target.gcHeader = Utils.findRequiredViewAsType(source, R.id.account_gc_header, "field 'gcHeader'", TextView.class);
    target.gcStatus = Utils.findRequiredViewAsType(source, R.id.account_gc_status, "field 'gcStatus'", TextView.class);
    target.expiryLabel = Utils.findRequiredViewAsType(source, R.id.exp_lable, "field 'expiryLabel'", TextView.class);
    target.gcExpiryTv = Utils.findRequiredViewAsType(source, R.id.exp_date_tv, "field 'gcExpiryTv'", TextView.class);
    target.recipientLabel = Utils.findRequiredViewAsType(source, R.id.recipient_label, "field 'recipientLabel'", TextView.class);
    target.recipientEmail = Utils.findRequiredViewAsType(source, R.id.recipient_email, "field 'recipientEmail'", TextView.class);
    target.availableCredits = Utils.findRequiredViewAsType(source, R.id.tv_available_credit, "field 'availableCredits'", TextView.class);
    target.gcCreditLabel = Utils.findRequiredViewAsType(source, R.id.tv_available_credit_lable, "field 'gcCreditLabel'", TextView.class);
    target.viewGcDetails = Utils.findRequiredViewAsType(source, R.id.tv_view_gc_details, "field 'viewGcDetails'", TextView.class);
    target.detailsArrow = Utils.findRequiredViewAsType(source, R.id.iv_view_details_arrow, "field 'detailsArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GcListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind for the same holder; the target is then nulled first, so this
    // check catches any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping the row's views reachable after unbinding.
    target.gcLyt = null;
    target.gcHeader = null;
    target.gcStatus = null;
    target.expiryLabel = null;
    target.gcExpiryTv = null;
    target.recipientLabel = null;
    target.recipientEmail = null;
    target.availableCredits = null;
    target.gcCreditLabel = null;
    target.viewGcDetails = null;
    target.detailsArrow = null;
  }
}
