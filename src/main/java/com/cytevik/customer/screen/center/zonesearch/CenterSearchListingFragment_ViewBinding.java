/*
 * Connects the listing fragment's annotated view fields to the inflated layout and releases them
 * again. The constructor looks up each required view by id in source, checks it against the
 * expected class and assigns it to the fragment's package-private field. unbind sets each of those
 * fields back to null and forgets the target. The quoted field names appear in the error raised
 * when a required view is missing or has the wrong type.
 */
package com.cytevik.customer.screen.center.zonesearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CenterSearchListingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  private CenterSearchListingFragment target;

  public CenterSearchListingFragment_ViewBinding(CenterSearchListingFragment target, View source) {
    this.target = target;

    target.centerRecyclerview = Utils.findRequiredViewAsType(source, R.id.center_recyclerview, "field 'centerRecyclerview'", RecyclerView.class);
    target.centerPickerFullLl = Utils.findRequiredViewAsType(source, R.id.center_picker_full_ll, "field 'centerPickerFullLl'", RelativeLayout.class);
    target.searchCenter = Utils.findRequiredViewAsType(source, R.id.searchcenter, "field 'searchCenter'", SearchView.class);
    target.locationHeadingMsg = Utils.findRequiredViewAsType(source, R.id.location_heading_msg, "field 'locationHeadingMsg'", TextView.class);
    target.btnTurnOn = Utils.findRequiredViewAsType(source, R.id.btn_turn_on, "field 'btnTurnOn'", TextView.class);
    target.locationRl = Utils.findRequiredViewAsType(source, R.id.location_rl, "field 'locationRl'", RelativeLayout.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodataTv'", TextView.class);
    target.containerPermission = Utils.findRequiredViewAsType(source, R.id.container_permission, "field 'containerPermission'", FrameLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvLocationSearchHeader = Utils.findRequiredViewAsType(source, R.id.tv_location_search_header, "field 'tvLocationSearchHeader'", TextView.class);
    target.customLocationPicker = Utils.findRequiredViewAsType(source, R.id.custom_location_picker, "field 'customLocationPicker'", TextView.class);
    target.noSearchLocationHeader = Utils.findRequiredViewAsType(source, R.id.no_search_location_header, "field 'noSearchLocationHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    CenterSearchListingFragment target = this.target;
    // Clearing target before the fields marks this binding as released, and then the fragment
    // stops holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerRecyclerview = null;
    target.centerPickerFullLl = null;
    target.searchCenter = null;
    target.locationHeadingMsg = null;
    target.btnTurnOn = null;
    target.locationRl = null;
    target.nodataTv = null;
    target.containerPermission = null;
    target.progressbar = null;
    target.tvLocationSearchHeader = null;
    target.customLocationPicker = null;
    target.noSearchLocationHeader = null;
  }
}
