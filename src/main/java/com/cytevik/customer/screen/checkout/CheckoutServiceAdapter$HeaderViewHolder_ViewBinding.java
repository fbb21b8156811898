/*
 * Wires the two views of a checkout header row into the fields of
 * CheckoutServiceAdapter.HeaderViewHolder, which ButterKnife.bind in that holder's constructor
 * finds by this class's name, and clears them again on unbind.
 */
package com.cytevik.customer.screen.checkout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CheckoutServiceAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CheckoutServiceAdapter.HeaderViewHolder target;

  public CheckoutServiceAdapter$HeaderViewHolder_ViewBinding(CheckoutServiceAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.itemCheckoutServiceName = Utils.findRequiredViewAsType(source, R.id.item_checkout_service_name, "field 'itemCheckoutServiceName'", TextView.class);
    target.lytService = Utils.findRequiredViewAsType(source, R.id.lyt_service, "field 'lytService'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckoutServiceAdapter.HeaderViewHolder target = this.target;
    // Unbinding twice fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCheckoutServiceName = null;
    target.lytService = null;
  }
}
