/*
 * Binds the listing fragment's recycler view from its inflated layout and clears the field again
 * on unbind, which may run only once.
 */
package com.cytevik.customer.screen.webview.digitalforms;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class HtmlFormListingFragment_ViewBinding implements Unbinder {
  private HtmlFormListingFragment target;

  public HtmlFormListingFragment_ViewBinding(HtmlFormListingFragment target, View source) {
    this.target = target;

    // Fails at once if the layout has no view with this id or if that view is not a RecyclerView.
    target.digitalFormRv = Utils.findRequiredViewAsType(source, R.id.digitalFormRv, "field 'digitalFormRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HtmlFormListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.digitalFormRv = null;
  }
}
