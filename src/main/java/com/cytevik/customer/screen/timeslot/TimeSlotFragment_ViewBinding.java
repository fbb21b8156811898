/*
 * Wires TimeSlotFragment's five annotated views from the inflated layout and sends taps on the
 * find-available link to the fragment's onClick. Every lookup throws when the id is missing or the
 * view has the wrong type, so the layout must hold all five views. unbind clears the fields and
 * the listener, and a second call throws because target is already null.
 */
package com.cytevik.customer.screen.timeslot;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class TimeSlotFragment_ViewBinding implements Unbinder {
  private TimeSlotFragment target;

  private View findAvailDatesView;

  public TimeSlotFragment_ViewBinding(final TimeSlotFragment target, View source) {
    this.target = target;

    target.timeslotRecyclerView = Utils.findRequiredViewAsType(source, R.id.timeslotRecyclerView, "field 'timeslotRecyclerView'", RecyclerView.class);
    target.noTextData = Utils.findRequiredViewAsType(source, R.id.noTextData, "field 'noTextData'", TextView.class);
    target.fragmentSlotRl = Utils.findRequiredViewAsType(source, R.id.fragment_slot_rl, "field 'fragmentSlotRl'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.findavailDates, "field 'findavailDates' and method 'onClick'");
    target.findavailDates = Utils.castView(view, R.id.findavailDates, "field 'findavailDates'", TextView.class);
    findAvailDatesView = view;
    // Debounced, so a quick repeat tap is dropped before it reaches onClick and starts another
    // findAvailableDates load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noTextDataRlLyt = Utils.findRequiredViewAsType(source, R.id.noTextData_rl_lyt, "field 'noTextDataRlLyt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TimeSlotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeslotRecyclerView = null;
    target.noTextData = null;
    target.fragmentSlotRl = null;
    target.findavailDates = null;
    target.noTextDataRlLyt = null;

    // Removing the listener stops the view from keeping a reference to the fragment through the
    // anonymous class.
    findAvailDatesView.setOnClickListener(null);
    findAvailDatesView = null;
  }
}
