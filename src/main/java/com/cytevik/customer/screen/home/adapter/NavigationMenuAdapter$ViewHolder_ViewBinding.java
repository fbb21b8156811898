/*
 * Fills the icon, label and row layout fields of a NavigationMenuAdapter holder from its row view,
 * and sets all three back to null in unbind.
 */
package com.cytevik.customer.screen.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class NavigationMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NavigationMenuAdapter.ViewHolder target;

  public NavigationMenuAdapter$ViewHolder_ViewBinding(NavigationMenuAdapter.ViewHolder target, View source) {
    this.target = target;
    target.navItemIcon = Utils.findRequiredViewAsType(source, R.id.nav_item_icon, "field 'navItemIcon'", ImageView.class);
    target.navItemName = Utils.findRequiredViewAsType(source, R.id.nav_item_name, "field 'navItemName'", TextView.class);
    // All three lookups are required, so a row layout without any one of these ids or with another
    // view type fails when the holder is built.
    target.navItemLyt = Utils.findRequiredViewAsType(source, R.id.nav_item_lyt, "field 'navItemLyt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NavigationMenuAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.navItemIcon = null;
    target.navItemName = null;
    target.navItemLyt = null;
  }
}
