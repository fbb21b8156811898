/*
 * Connects PackageDetailsFragment's view fields to its inflated layout. The constructor looks up
 * each of the seven views by resource ID and stores it in the matching field, and unbind clears
 * them all. ButterKnife.bind(this, view) in the fragment creates this binding.
 */
package com.cytevik.customer.screen.account.packages;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class PackageDetailsFragment_ViewBinding implements Unbinder {
  private PackageDetailsFragment target;

  public PackageDetailsFragment_ViewBinding(PackageDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field in its message, if the ID is absent
    // from the layout or the view is not of the given class, so the layout and the field types
    // must change together.
    target.packageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'packageName'", TextView.class);
    target.packagePriceLyt = Utils.findRequiredViewAsType(source, R.id.package_price_lyt, "field 'packagePriceLyt'", LinearLayout.class);
    target.packagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'packagePrice'", TextView.class);
    target.validityLyt = Utils.findRequiredViewAsType(source, R.id.package_validity_lyt, "field 'validityLyt'", LinearLayout.class);
    target.packageValidity = Utils.findRequiredViewAsType(source, R.id.tv_package_validity, "field 'packageValidity'", TextView.class);
    target.benefitsLyt = Utils.findRequiredViewAsType(source, R.id.package_benefits_lyt, "field 'benefitsLyt'", LinearLayout.class);
    target.packageBenefitsRV = Utils.findRequiredViewAsType(source, R.id.rv_package_benefits, "field 'packageBenefitsRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PackageDetailsFragment target = this.target;
    // unbind works only once: target is cleared before the fields, so a second call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageName = null;
    target.packagePriceLyt = null;
    target.packagePrice = null;
    target.validityLyt = null;
    target.packageValidity = null;
    target.benefitsLyt = null;
    target.packageBenefitsRV = null;
  }
}
