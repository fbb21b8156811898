package com.cytevik.customer.screen.cancel;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

/**
 * Assigns the toolbar and its title text from source. ButterKnife.bind in onCreate must run before
 * either field is used.
 */
public class CancelAppointmentActivity_ViewBinding implements Unbinder {
  private CancelAppointmentActivity target;

  public CancelAppointmentActivity_ViewBinding(CancelAppointmentActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelAppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
