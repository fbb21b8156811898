/*
 * Butterknife Unbinder for ServiceSelectionActivity. The constructor finds the toolbar and its
 * title view by id in the given root and assigns them to the activity's fields. unbind clears both
 * fields and throws IllegalStateException if it is called a second time.
 */
package com.cytevik.customer.screen.service;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class ServiceSelectionActivity_ViewBinding implements Unbinder {
  private ServiceSelectionActivity target;

  public ServiceSelectionActivity_ViewBinding(ServiceSelectionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
