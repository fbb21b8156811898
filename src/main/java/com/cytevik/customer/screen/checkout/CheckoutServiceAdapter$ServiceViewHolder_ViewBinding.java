/*
 * Binds the eleven views of a checkout service row into CheckoutServiceAdapter.ServiceViewHolder
 * when its constructor calls ButterKnife.bind, and releases them on unbind. The row covers the
 * service line, an applied-membership label, an add-on line and the container that hosts the
 * add-ons fragment.
 */
package com.cytevik.customer.screen.checkout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CheckoutServiceAdapter$ServiceViewHolder_ViewBinding implements Unbinder {
  private CheckoutServiceAdapter.ServiceViewHolder target;

  /**
   * Every lookup is required, so the item_checkout_services layout the adapter inflates for this
   * holder must contain all eleven ids, or creating the holder fails.
   */
  public CheckoutServiceAdapter$ServiceViewHolder_ViewBinding(
      CheckoutServiceAdapter.ServiceViewHolder target, View source) {
    this.target = target;

    // These first ids match the ones HeaderViewHolder binds, so the header and service layouts use
    // the same ids for the name text and the service layout.
    target.itemCheckoutServiceName = Utils.findRequiredViewAsType(source, R.id.item_checkout_service_name, "field 'itemCheckoutServiceName'", TextView.class);
    target.itemCheckoutServicePrice = Utils.findRequiredViewAsType(source, R.id.item_checkout_service_price, "field 'itemCheckoutServicePrice'", TextView.class);
    target.itemCheckoutServiceFinalprice = Utils.findRequiredViewAsType(source, R.id.item_checkout_service_finalprice, "field 'itemCheckoutServiceFinalprice'", TextView.class);
    target.lytService = Utils.findRequiredViewAsType(source, R.id.lyt_service, "field 'lytService'", LinearLayout.class);
    target.itemCheckoutMembership = Utils.findRequiredViewAsType(source, R.id.item_checkout_membership, "field 'itemCheckoutMembership'", TextView.class);
    target.itemCheckoutAddonName = Utils.findRequiredViewAsType(source, R.id.item_checkout_addon_name, "field 'itemCheckoutAddonName'", TextView.class);
    target.itemCheckoutAddonPrice = Utils.findRequiredViewAsType(source, R.id.item_checkout_addon_price, "field 'itemCheckoutAddonPrice'", TextView.class);
    target.itemCheckoutAddonFinalprice = Utils.findRequiredViewAsType(source, R.id.item_checkout_addon_finalprice, "field 'itemCheckoutAddonFinalprice'", TextView.class);
    target.lytAddons = Utils.findRequiredViewAsType(source, R.id.lyt_addons, "field 'lytAddons'", LinearLayout.class);
    target.itemCheckoutFull = Utils.findRequiredViewAsType(source, R.id.item_checkout_full, "field 'itemCheckoutFull'", RelativeLayout.class);
    // The adapter later gives this container a fresh id at bind time; the field still points at
    // the same view, since the lookup happens only once, here.
    target.rlMultiAddonContainer = Utils.findRequiredViewAsType(source, R.id.multiple_addon_checkout_container, "field 'rlMultiAddonContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CheckoutServiceAdapter.ServiceViewHolder target = this.target;
    // Throws on a repeated unbind because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCheckoutServiceName = null;
    target.itemCheckoutServicePrice = null;
    target.itemCheckoutServiceFinalprice = null;
    target.lytService = null;
    target.itemCheckoutMembership = null;
    target.itemCheckoutAddonName = null;
    target.itemCheckoutAddonPrice = null;
    target.itemCheckoutAddonFinalprice = null;
    target.lytAddons = null;
    target.itemCheckoutFull = null;
    target.rlMultiAddonContainer = null;
  }
}
