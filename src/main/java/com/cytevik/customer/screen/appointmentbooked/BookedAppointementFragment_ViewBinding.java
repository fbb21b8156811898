/*
 * Resolves the tab layout and the pager by id into the fragment's fields, failing if either is
 * missing or of another type. unbind nulls both fields and the target, and throws
 * IllegalStateException when the bindings were already cleared.
 */
package com.cytevik.customer.screen.appointmentbooked;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

/**
 * Binds the tab strip and the pager of the appointments screen.
 */
public class BookedAppointementFragment_ViewBinding implements Unbinder {
  private BookedAppointementFragment target;

  public BookedAppointementFragment_ViewBinding(BookedAppointementFragment target, View source) {
    this.target = target;

    target.appointmentTablayout = Utils.findRequiredViewAsType(source, R.id.appointment_tablayout, "field 'appointmentTablayout'", TabLayout.class);
    target.appointmentViewpager = Utils.findRequiredViewAsType(source, R.id.appointment_viewpager, "field 'appointmentViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BookedAppointementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentTablayout = null;
    target.appointmentViewpager = null;
  }
}
