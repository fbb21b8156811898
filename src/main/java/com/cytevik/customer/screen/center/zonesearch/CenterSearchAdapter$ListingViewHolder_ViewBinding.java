/*
 * Fills the nine view fields of a CenterSearchAdapter.ListingViewHolder from a row's view tree and
 * releases them again. The constructor must run first, with the inflated row as source. unbind
 * drops the target reference before nulling each field, so a second unbind finds no target and
 * throws IllegalStateException.
 */
package com.cytevik.customer.screen.center.zonesearch;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CenterSearchAdapter$ListingViewHolder_ViewBinding implements Unbinder {
  private CenterSearchAdapter.ListingViewHolder target;

  public CenterSearchAdapter$ListingViewHolder_ViewBinding(CenterSearchAdapter.ListingViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field text when the id is absent under
    // source or the view is not of the stated class. The row layout must therefore contain all
    // nine ids with matching view classes.
    target.centerTagNameTxt = Utils.findRequiredViewAsType(source, R.id.center_tag_name_txt, "field 'centerTagNameTxt'", TextView.class);
    target.centerServiceName = Utils.findRequiredViewAsType(source, R.id.center_service_name, "field 'centerServiceName'", TextView.class);
    target.centerFav = Utils.findRequiredViewAsType(source, R.id.center_fav, "field 'centerFav'", ImageButton.class);
    target.llCenterFav = Utils.findRequiredViewAsType(source, R.id.ll_center_fav, "field 'llCenterFav'", LinearLayout.class);
    target.centerServiceNotAvailable = Utils.findRequiredViewAsType(source, R.id.center_service_not_available, "field 'centerServiceNotAvailable'", TextView.class);
    target.centerServoceAddress = Utils.findRequiredViewAsType(source, R.id.center_servoce_address, "field 'centerServoceAddress'", TextView.class);
    target.centerDistanceTxt = Utils.findRequiredViewAsType(source, R.id.center_distance_txt, "field 'centerDistanceTxt'", TextView.class);
    target.itemCenterpickerLyt = Utils.findRequiredViewAsType(source, R.id.item_centerpicker_lyt, "field 'itemCenterpickerLyt'", LinearLayout.class);
    // The id here is center_auto_pay_not_available while the field is tvCenterAutoPayUnavailable,
    // so renaming one does not rename the other.
    target.tvCenterAutoPayUnavailable = Utils.findRequiredViewAsType(source, R.id.center_auto_pay_not_available, "field 'tvCenterAutoPayUnavailable'", TextView.class);
  }

  @Override
  public void unbind() {
    CenterSearchAdapter.ListingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTagNameTxt = null;
    target.centerServiceName = null;
    target.centerFav = null;
    target.llCenterFav = null;
    target.centerServiceNotAvailable = null;
    target.centerServoceAddress = null;
    target.centerDistanceTxt = null;
    target.itemCenterpickerLyt = null;
    target.tvCenterAutoPayUnavailable = null;
  }
}
