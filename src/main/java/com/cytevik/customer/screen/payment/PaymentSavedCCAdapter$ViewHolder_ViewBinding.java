/*
 * Fills a saved-card row's three view fields from its item view when a ViewHolder is built, and
 * clears them in unbind, which may run once.
 */
package com.cytevik.customer.screen.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

/**
 * Binds the logo, text and selection mark of one saved-card row.
 */
public class PaymentSavedCCAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentSavedCCAdapter.ViewHolder target;

  public PaymentSavedCCAdapter$ViewHolder_ViewBinding(PaymentSavedCCAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, when the row is created.
    target.cardLogoIv = Utils.findRequiredViewAsType(source, R.id.card_logo_iv, "field 'cardLogoIv'", ImageView.class);
    target.cardDetailsTv = Utils.findRequiredViewAsType(source, R.id.card_details_tv, "field 'cardDetailsTv'", TextView.class);
    target.cardSelectedIv = Utils.findRequiredViewAsType(source, R.id.card_selected_iv, "field 'cardSelectedIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaymentSavedCCAdapter.ViewHolder target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be released even if the holder is still referenced.
    target.cardLogoIv = null;
    target.cardDetailsTv = null;
    target.cardSelectedIv = null;
  }
}
