/*
 * Copies the two header-row views into a CenterSearchAdapter.HeaderViewHolder by resource id, and
 * clears them again later. The constructor looks up each id under the source view and assigns the
 * result to the holder's field. unbind nulls those fields and the stored target, so calling unbind
 * a second time throws IllegalStateException.
 */
package com.cytevik.customer.screen.center.zonesearch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CenterSearchAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CenterSearchAdapter.HeaderViewHolder target;

  public CenterSearchAdapter$HeaderViewHolder_ViewBinding(CenterSearchAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.itemCheckoutServiceName = Utils.findRequiredViewAsType(source, R.id.item_checkout_service_name, "field 'itemCheckoutServiceName'", TextView.class);
    target.lytService = Utils.findRequiredViewAsType(source, R.id.lyt_service, "field 'lytService'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CenterSearchAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCheckoutServiceName = null;
    target.lytService = null;
  }
}
