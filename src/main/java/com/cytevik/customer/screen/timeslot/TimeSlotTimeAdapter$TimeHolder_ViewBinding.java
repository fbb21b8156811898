/*
 * Connects a TimeHolder to its row view, storing the row's txtTime on the holder and clearing it
 * again in unbind.
 */
package com.cytevik.customer.screen.timeslot;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class TimeSlotTimeAdapter$TimeHolder_ViewBinding implements Unbinder {
  private TimeSlotTimeAdapter.TimeHolder target;

  public TimeSlotTimeAdapter$TimeHolder_ViewBinding(TimeSlotTimeAdapter.TimeHolder target,
      View source) {
    this.target = target;

    // Fails at once if the row lacks a txtTime TextView.
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeSlotTimeAdapter.TimeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind call throw.
    this.target = null;

    target.txtTime = null;
  }
}
