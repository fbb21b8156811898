/*
 * Binds the toolbar, the title text and the fragment container of a GiftCardActivity to its
 * fields, and fails at lookup if any required view is missing or has another type. unbind nulls
 * those fields so the views are not held after teardown. A second unbind call throws, because the
 * first call clears the target reference.
 */
package com.cytevik.customer.screen.giftcard;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class GiftCardActivity_ViewBinding implements Unbinder {
  private GiftCardActivity target;

  public GiftCardActivity_ViewBinding(GiftCardActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.gcContainer = Utils.findRequiredViewAsType(source, R.id.gc_container, "field 'gcContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GiftCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.gcContainer = null;
  }
}
