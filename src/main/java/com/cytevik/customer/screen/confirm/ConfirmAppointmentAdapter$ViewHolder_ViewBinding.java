/*
 * Looks up the category, service and detail text views of one confirmation row and assigns them to
 * the view holder; unbind releases them.
 */
package com.cytevik.customer.screen.confirm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class ConfirmAppointmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmAppointmentAdapter.ViewHolder target;

  public ConfirmAppointmentAdapter$ViewHolder_ViewBinding(ConfirmAppointmentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row view lacks the id or the view found is not a TextView.
    target.categoryTxt = Utils.findRequiredViewAsType(source, R.id.item_confirm_category_txt, "field 'categoryTxt'", TextView.class);
    target.serviceTxt = Utils.findRequiredViewAsType(source, R.id.item_confirm_service_txt, "field 'serviceTxt'", TextView.class);
    target.detailTxt = Utils.findRequiredViewAsType(source, R.id.item_confirm_detail_txt, "field 'detailTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmAppointmentAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTxt = null;
    target.serviceTxt = null;
    target.detailTxt = null;
  }
}
