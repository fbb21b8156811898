/*
 * Binds the fragment's @BindView fields to views in the inflated layout and clears them again. The
 * constructor looks each id up as a required view of the given type, and unbind nulls every field
 * so the views can be released. The target reference doubles as the marker that binding is still
 * active.
 */
package com.cytevik.customer.screen.service;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class ServicePagerFragment_ViewBinding implements Unbinder {
  private ServicePagerFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type; the quoted
   * field name is used in that error message.
   */
  public ServicePagerFragment_ViewBinding(ServicePagerFragment target, View source) {
    this.target = target;

    target.serviceSelectionTablayout =
        Utils.findRequiredViewAsType(source, R.id.service_selection_tablayout, "field "
            + "'serviceSelectionTablayout'", TabLayout.class);
    target.serviceSelectionViewpager =
        Utils.findRequiredViewAsType(source, R.id.service_selection_viewpager, "field "
            + "'serviceSelectionViewpager'", ViewPager.class);
    target.cardItemBtn = Utils.findRequiredViewAsType(source, R.id.card_item_btn, "field 'cardItemBtn'",
        TextView.class);
    target.opencart = Utils.findRequiredViewAsType(source, R.id.opencart, "field 'opencart'", RelativeLayout.class);
    target.doneBtnLyt =
        Utils.findRequiredViewAsType(source, R.id.done_btn_lyt, "field 'doneBtnLyt'", LinearLayout.class);
    target.rlSingleCenter =
        Utils.findRequiredViewAsType(source, R.id.single_center_rl_lyt, "field 'rlSingleCenter'",
            RelativeLayout.class);
    target.tvSingleCenterName =
        Utils.findRequiredViewAsType(source, R.id.single_center_name, "field 'tvSingleCenterName'",
            TextView.class);
    target.tvSingleCenterAddress =
        Utils.findRequiredViewAsType(source, R.id.single_center_address, "field 'tvSingleCenterAddress'",
            TextView.class);
    target.iconCartDone =
        Utils.findRequiredViewAsType(source, R.id.icon_cart_done, "field 'iconCartDone'", TextView.class);
    target.doneBtnTxt = Utils.findRequiredViewAsType(source, R.id.doneBtnTxt, "field 'doneBtnTxt'",
        TextView.class);

  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException because target was nulled by the first.
    ServicePagerFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so a repeated unbind is detected.
    this.target = null;

    target.serviceSelectionTablayout = null;
    target.serviceSelectionViewpager = null;
    target.cardItemBtn = null;
    target.opencart = null;
    target.doneBtnLyt = null;
    target.rlSingleCenter = null;
    target.tvSingleCenterName = null;
    target.tvSingleCenterAddress = null;
    target.iconCartDone = null;
    target.doneBtnTxt = null;
  }
}
