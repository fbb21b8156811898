/*
 * Links the amount row holder's single text field to its view when a row is created, and sets it
 * to null on unbind.
 */
package com.cytevik.customer.screen.giftcard.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class GiftCardAmountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftCardAmountAdapter.ViewHolder target;

  public GiftCardAmountAdapter$ViewHolder_ViewBinding(GiftCardAmountAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws at row creation if the row layout has no TextView with this id.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_gc_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftCardAmountAdapter.ViewHolder target = this.target;
    // Unbinding the same holder twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
  }
}
