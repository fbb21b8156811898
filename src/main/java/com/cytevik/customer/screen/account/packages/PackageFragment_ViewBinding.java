/*
 * Fills PackageFragment's three view fields from its inflated layout by resource ID, and on unbind
 * clears them along with the reference to the fragment.
 */
package com.cytevik.customer.screen.account.packages;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class PackageFragment_ViewBinding implements Unbinder {
  private PackageFragment target;

  public PackageFragment_ViewBinding(PackageFragment target, View source) {
    this.target = target;

    // A missing ID, or a view of a different class, throws an exception whose message names the
    // quoted field.
    target.packagesRl = Utils.findRequiredViewAsType(source, R.id.packages_list_rl, "field 'packagesRl'", LinearLayout.class);
    target.packagesRV = Utils.findRequiredViewAsType(source, R.id.packages_recyclerview, "field 'packagesRV'", RecyclerView.class);
    target.nodataText = Utils.findRequiredViewAsType(source, R.id.nodataText, "field 'nodataText'", TextView.class);
  }

  @Override
  public void unbind() {
    PackageFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packagesRl = null;
    target.packagesRV = null;
    target.nodataText = null;
  }
}
