/*
 * Assigns the activity's title, toolbar layout, toolbar, progress bar and fragment container
 * fields by id, and clears them on unbind. The constructor must run after setContentView, as it
 * does through ButterKnife.bind in onCreate, and any missing id fails at once. unbind nulls the
 * target first, so a second call throws IllegalStateException.
 */
package com.cytevik.customer.screen.center.zonesearch;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CenterSearchListingActivity_ViewBinding implements Unbinder {
  private CenterSearchListingActivity target;

  public CenterSearchListingActivity_ViewBinding(CenterSearchListingActivity target,
      View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
    // The layout's toolbar must be the support Toolbar class, or the typed lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CenterSearchListingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarLl = null;
    target.toolbar = null;
    target.progressbar = null;
    target.container = null;
  }
}
