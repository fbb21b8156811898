/*
 * Butterknife Unbinder for ServiceCategoryListAdapter.ViewHolder. The constructor finds ten views
 * by id inside one inflated row and writes them into the holder's fields. unbind nulls the same
 * ten fields so the holder stops referencing that row's views. The two methods mirror each other
 * field for field, so a view added to or removed from the holder has to change both.
 */
package com.cytevik.customer.screen.service.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.customer.screen.customview.ExpandableTextView;
import com.cytevik.serenityspa.R;

public class ServiceCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceCategoryListAdapter.ViewHolder target;

  public ServiceCategoryListAdapter$ViewHolder_ViewBinding(ServiceCategoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts each view, and the quoted field text names the
    // field if that fails. A layout missing any of these ids therefore fails at bind time, not
    // later.
    target.itemServiceChevkImg = Utils.findRequiredViewAsType(source, R.id.item_service_chevk_img, "field 'itemServiceChevkImg'", ImageView.class);
    target.itemServiceCatTxtSel = Utils.findRequiredViewAsType(source, R.id.item_service_cat_txt_sel, "field 'itemServiceCatTxtSel'", TextView.class);
    target.serviceCatDetailPrice = Utils.findRequiredViewAsType(source, R.id.service_cat_detail_price, "field 'serviceCatDetailPrice'", TextView.class);
    // This field is filled from the id item_service_cat_head_check_rl, so renaming that id in the
    // layout has to be mirrored here.
    target.itemServiceCatHeadCheckCl = Utils.findRequiredViewAsType(source, R.id.item_service_cat_head_check_rl, "field 'itemServiceCatHeadCheckCl'", ConstraintLayout.class);
    target.itemServiceCatTxt = Utils.findRequiredViewAsType(source, R.id.item_service_cat_txt, "field 'itemServiceCatTxt'", TextView.class);
    target.serviceCatDetailDownArrow = Utils.findRequiredViewAsType(source, R.id.service_cat_detail_down_arrow, "field 'serviceCatDetailDownArrow'", ImageView.class);
    target.itemServiceCatRlHead = Utils.findRequiredViewAsType(source, R.id.item_service_cat_rl_head, "field 'itemServiceCatRlHead'", RelativeLayout.class);
    target.serviceCatDetailRv = Utils.findRequiredViewAsType(source, R.id.service_cat_detail_rv, "field 'serviceCatDetailRv'", RecyclerView.class);
    target.serviceDescMoreText = Utils.findRequiredViewAsType(source, R.id.service_cat_desc_more_text, "field 'serviceDescMoreText'", ExpandableTextView.class);
    target.serviceDuration = Utils.findRequiredViewAsType(source, R.id.service_duration, "field 'serviceDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceCategoryListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemServiceChevkImg = null;
    target.itemServiceCatTxtSel = null;
    target.serviceCatDetailPrice = null;
    target.itemServiceCatHeadCheckCl = null;
    target.itemServiceCatTxt = null;
    target.serviceCatDetailDownArrow = null;
    target.itemServiceCatRlHead = null;
    target.serviceCatDetailRv = null;
    target.serviceDescMoreText = null;
    target.serviceDuration = null;
  }
}
