/*
 * Constructing a binding assigns four fields from the root view. unbind nulls the same four and
 * drops its target, so a second unbind throws.
 */
package com.cytevik.customer.screen.checkout;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

/**
 * Binds the toolbar, its title and subtitle, and the fragment container of the checkout screen.
 */
public class CheckoutActivity_ViewBinding implements Unbinder {
  private CheckoutActivity target;

  public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
    this.target = target;

    // Each lookup throws at construction if the id is missing or its view has another class, so a
    // layout change fails at once instead of showing up later as a null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CheckoutActivity target = this.target;
    // The target is cleared before the fields, which lets unbind complete only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarSubtitle = null;
    target.container = null;
  }
}
