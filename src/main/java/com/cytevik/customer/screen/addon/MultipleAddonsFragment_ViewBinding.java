/*
 * Binds the container that receives the add-on checkboxes and throws if it is missing. unbind
 * clears it and may be called only once.
 */
package com.cytevik.customer.screen.addon;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class MultipleAddonsFragment_ViewBinding implements Unbinder {
  private MultipleAddonsFragment target;

  public MultipleAddonsFragment_ViewBinding(MultipleAddonsFragment target, View source) {
    this.target = target;

    target.addonItemsLyt = Utils.findRequiredViewAsType(source, R.id.addon_items_lyt, "field 'addonItemsLyt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MultipleAddonsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addonItemsLyt = null;
  }
}
