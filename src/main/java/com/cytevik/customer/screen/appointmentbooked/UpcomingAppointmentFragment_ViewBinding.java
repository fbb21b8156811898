/*
 * Connects the upcoming-appointments fragment's eight view fields to views in its inflated layout
 * and disconnects them on unbind. The fields are the list, coordinator container, no-data text,
 * progress bar, book-now button, self check-in text and card, and swipe-refresh layout. Lookups
 * use findRequiredViewAsType, so a missing id or a wrong view type throws during binding. unbind
 * may run only once, and the cleared target reference makes a second call throw
 * IllegalStateException.
 */
package com.cytevik.customer.screen.appointmentbooked;

import android.support.annotation.CallSuper;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class UpcomingAppointmentFragment_ViewBinding implements Unbinder {
    private UpcomingAppointmentFragment target;

    /**
     * Each assigned field must be declared on UpcomingAppointmentFragment with a type compatible
     * with the class passed to its lookup.
     */
    public UpcomingAppointmentFragment_ViewBinding(UpcomingAppointmentFragment target, View source) {
        this.target = target;
        target.upcomingAapointmentRecyclerview = Utils.findRequiredViewAsType(source, R.id.upcoming_aapointment_recyclerview, "field 'upcomingAapointmentRecyclerview'", RecyclerView.class);
        target.frgamnetUpcomingFull = Utils.findRequiredViewAsType(source, R.id.frgamnet_upcoming_full, "field 'frgamnetUpcomingFull'", CoordinatorLayout.class);
        target.noTextData = Utils.findRequiredViewAsType(source, R.id.noTextData, "field 'noTextData'", TextView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.upcomingAapointmentBooknow = Utils.findRequiredViewAsType(source, R.id.upcoming_aapointment_booknow, "field 'upcomingAapointmentBooknow'", Button.class);
        target.selfCheckinText = Utils.findRequiredViewAsType(source, R.id.selfCheckinText, "field 'selfCheckinText'", TextView.class);
        target.selfCheckinView = Utils.findRequiredViewAsType(source, R.id.selfCheckinView, "field 'selfCheckinView'", CardView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    public void unbind() {
        UpcomingAppointmentFragment target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared first so a repeat call fails the null check above, and the
        // fields are then nulled so the fragment keeps no views from the unbound layout.
        this.target = null;
        target2.upcomingAapointmentRecyclerview = null;
        target2.frgamnetUpcomingFull = null;
        target2.noTextData = null;
        target2.progressbar = null;
        target2.upcomingAapointmentBooknow = null;
        target2.selfCheckinText = null;
        target2.selfCheckinView = null;
        target2.refreshLayout = null;
    }
}
