/*
 * Connects a DayStatusHolder to its row view: the constructor finds txtDayTime in the row and
 * stores it on the holder, and unbind clears it again.
 */
package com.cytevik.customer.screen.timeslot;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class TimeSlotTimeAdapter$DayStatusHolder_ViewBinding implements Unbinder {
  private TimeSlotTimeAdapter.DayStatusHolder target;

  public TimeSlotTimeAdapter$DayStatusHolder_ViewBinding(TimeSlotTimeAdapter.DayStatusHolder target,
      View source) {
    this.target = target;

    // Fails at once if the row lacks a txtDayTime TextView.
    target.txtDayTime = Utils.findRequiredViewAsType(source, R.id.txtDayTime, "field 'txtDayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeSlotTimeAdapter.DayStatusHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDayTime = null;
  }
}
