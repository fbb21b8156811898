/*
 * Binds the seven views of one package row into a PackagesListAdapter.ViewHolder by resource ID
 * when the holder is constructed, and clears those fields and the holder reference in unbind.
 */
package com.cytevik.customer.screen.account.packages;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class PackagesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackagesListAdapter.ViewHolder target;

  public PackagesListAdapter$ViewHolder_ViewBinding(PackagesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if an ID is absent or the view is not of the
    // stated class; two of the views are RelativeLayouts, one is an ImageView and four are
    // TextViews, and item_package must match.
    target.packageFullLyt = Utils.findRequiredViewAsType(source, R.id.package_full_lyt, "field 'packageFullLyt'", RelativeLayout.class);
    target.packageName = Utils.findRequiredViewAsType(source, R.id.account_package_name, "field 'packageName'", TextView.class);
    target.validityTV = Utils.findRequiredViewAsType(source, R.id.Validity_text_view, "field 'validityTV'", TextView.class);
    target.validityValue = Utils.findRequiredViewAsType(source, R.id.validity, "field 'validityValue'", TextView.class);
    target.viewDetails = Utils.findRequiredViewAsType(source, R.id.tv_view_package_details, "field 'viewDetails'", TextView.class);
    target.viewDetailsArrow = Utils.findRequiredViewAsType(source, R.id.iv_view_details_arrow, "field 'viewDetailsArrow'", ImageView.class);
    target.detailsLyt = Utils.findRequiredViewAsType(source, R.id.details_lyt, "field 'detailsLyt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PackagesListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageFullLyt = null;
    target.packageName = null;
    target.validityTV = null;
    target.validityValue = null;
    target.viewDetails = null;
    target.viewDetailsArrow = null;
    target.detailsLyt = null;
  }
}
