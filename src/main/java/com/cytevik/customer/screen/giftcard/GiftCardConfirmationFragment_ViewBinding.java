/*
 * Attaches the confirmation fragment's message text and Done button to the views in its inflated
 * layout, and sets both back to null on unbind.
 */
package com.cytevik.customer.screen.giftcard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class GiftCardConfirmationFragment_ViewBinding implements Unbinder {
  private GiftCardConfirmationFragment target;

  public GiftCardConfirmationFragment_ViewBinding(GiftCardConfirmationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or belongs to a view of
    // another type. The quoted field name appears in that error.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_gc_confirmation_message, "field 'tvMessage'", TextView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_gc_done, "field 'btnDone'", Button.class);
  }

  @Override
  public void unbind() {
    GiftCardConfirmationFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.btnDone = null;
  }
}
