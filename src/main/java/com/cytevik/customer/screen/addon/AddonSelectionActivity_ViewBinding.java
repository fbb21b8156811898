/*
 * Looks up the add-on screen's toolbar, title, list and Done button by id and stores them in the
 * activity's fields, failing at bind time if any is absent or of another type. unbind nulls those
 * fields and the target reference, and a second unbind throws IllegalStateException.
 */
package com.cytevik.customer.screen.addon;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class AddonSelectionActivity_ViewBinding implements Unbinder {
  private AddonSelectionActivity target;

  public AddonSelectionActivity_ViewBinding(AddonSelectionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.addonList = Utils.findRequiredViewAsType(source, R.id.addon_list, "field 'addonList'", ListView.class);
    target.addonDone = Utils.findRequiredViewAsType(source, R.id.addon_done, "field 'addonDone'", Button.class);
  }

  @Override
  public void unbind() {
    AddonSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.addonList = null;
    target.addonDone = null;
  }
}
