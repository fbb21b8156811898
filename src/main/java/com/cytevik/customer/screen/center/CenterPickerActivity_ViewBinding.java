/*
 * Fills the picker activity's toolbar and title fields from the root view and nulls them on
 * unbind. Calling unbind twice throws.
 */
package com.cytevik.customer.screen.center;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CenterPickerActivity_ViewBinding implements Unbinder {
  private CenterPickerActivity target;

  public CenterPickerActivity_ViewBinding(CenterPickerActivity target, View source) {
    this.target = target;

    // Construction throws if either id is missing from the layout or points to a view of another
    // class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CenterPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
