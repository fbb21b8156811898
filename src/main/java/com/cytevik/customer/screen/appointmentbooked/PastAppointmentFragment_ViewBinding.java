/*
 * Binds the past-appointments screen's views to its fields: the appointment list, empty-state
 * text, progress bar, outer container and pull-to-refresh layout. Each view is found by required
 * id lookup and cast to its field's type, so a missing id or mismatched type fails in the
 * constructor. unbind sets the fields back to null. It clears the stored target first, so calling
 * unbind a second time throws.
 */
package com.cytevik.customer.screen.appointmentbooked;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class PastAppointmentFragment_ViewBinding implements Unbinder {
    private PastAppointmentFragment target;

    public PastAppointmentFragment_ViewBinding(PastAppointmentFragment target, View source) {
        this.target = target;
        target.pastAapointmentRecyclerview = Utils.findRequiredViewAsType(source, R.id.past_aapointment_recyclerview, "field 'pastAapointmentRecyclerview'", RecyclerView.class);
        target.noTextData = Utils.findRequiredViewAsType(source, R.id.noTextData, "field 'noTextData'", TextView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.pastAapointmentFullLl = Utils.findRequiredViewAsType(source, R.id.past_aapointment_full_ll, "field 'pastAapointmentFullLl'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy is kept so the fields can still be cleared once the stored reference is
        // gone.
        PastAppointmentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pastAapointmentRecyclerview = null;
        target.noTextData = null;
        target.progressbar = null;
        target.pastAapointmentFullLl = null;
        target.refreshLayout = null;
    }
}
