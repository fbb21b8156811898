/*
 * ButterKnife binding for LocationSearchActivity. The constructor fills the activity's toolbar and
 * permission container from the given root view, and unbind clears them again; unbind may run once
 * per binding.
 */
package com.cytevik.customer.screen.location;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  private LocationSearchActivity target;

  public LocationSearchActivity_ViewBinding(LocationSearchActivity target, View source) {
    this.target = target;

    // Fails at once if the layout lacks the id or holds another view type under it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.containerPermission = Utils.findRequiredViewAsType(source, R.id.container_permission, "field 'containerPermission'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LocationSearchActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.containerPermission = null;
  }
}
