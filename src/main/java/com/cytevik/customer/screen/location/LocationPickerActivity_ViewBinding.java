/*
 * Binds the toolbar, container and search view of LocationPickerActivity from the given root view.
 * Each lookup fails if its id is absent or has another type. unbind clears the three fields and
 * the stored target.
 */
package com.cytevik.customer.screen.location;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class LocationPickerActivity_ViewBinding implements Unbinder {
  private LocationPickerActivity target;

  public LocationPickerActivity_ViewBinding(LocationPickerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.toolbarSearchbar = Utils.findRequiredViewAsType(source, R.id.toolbar_searchbar, "field 'toolbarSearchbar'", SearchView.class);
  }

  @Override
  public void unbind() {
    LocationPickerActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.container = null;
    target.toolbarSearchbar = null;
  }
}
