/*
 * Binds the cancel fragment's note box, outer layout and policy button from the inflated view. The
 * button's clicks go through a debouncing listener to the fragment's onClick. The button view is
 * also kept here so unbind can drop that listener after clearing the fragment's fields, and unbind
 * throws if called twice.
 */
package com.cytevik.customer.screen.cancel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CancelAppointmentFragment_ViewBinding implements Unbinder {
  private CancelAppointmentFragment target;

  /**
   * Kept separately because target.cancellationPolicy is nulled before the listener is removed.
   */
  private View viewCancellationPolicy;

  public CancelAppointmentFragment_ViewBinding(final CancelAppointmentFragment target,
      View source) {
    this.target = target;

    View view;
    target.addcancelEdttxt = Utils.findRequiredViewAsType(source, R.id.addcancel_edttxt, "field 'addcancelEdttxt'", EditText.class);
    target.cancelLytFull = Utils.findRequiredViewAsType(source, R.id.cancel_lyt_full, "field 'cancelLytFull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addcancel_cancellation_policy, "field 'cancellationPolicy' and method 'onClick'");
    target.cancellationPolicy = Utils.castView(view, R.id.addcancel_cancellation_policy, "field 'cancellationPolicy'", Button.class);
    viewCancellationPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAppointmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addcancelEdttxt = null;
    target.cancelLytFull = null;
    target.cancellationPolicy = null;

    // Removing the listener stops the button from holding the anonymous listener, which refers
    // back to the fragment.
    viewCancellationPolicy.setOnClickListener(null);
    viewCancellationPolicy = null;
  }
}
