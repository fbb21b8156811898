/*
 * Binds the three views of one benefit row into a PackageServicesListAdapter.ViewHolder by
 * resource ID; the holder's constructor triggers this through ButterKnife.bind, and unbind sets
 * the fields back to null.
 */
package com.cytevik.customer.screen.account.packages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class PackageServicesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackageServicesListAdapter.ViewHolder target;

  public PackageServicesListAdapter$ViewHolder_ViewBinding(PackageServicesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the ID or holds a view of a different class, so
    // package_services_item and these types must change together.
    target.serviceLyt = Utils.findRequiredViewAsType(source, R.id.package_service_lyt, "field 'serviceLyt'", LinearLayout.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'serviceName'", TextView.class);
    target.serviceCredits = Utils.findRequiredViewAsType(source, R.id.tv_service_credit, "field 'serviceCredits'", TextView.class);
  }

  @Override
  public void unbind() {
    PackageServicesListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceLyt = null;
    target.serviceName = null;
    target.serviceCredits = null;
  }
}
