/*
 * Connects TimeSlotActivity's annotated fields to views found under the given root and sends taps
 * on the sign-in button to the activity's onClick. Each lookup throws when the id is missing or
 * the view has the wrong type, so the layout must contain all five views. unbind clears the fields
 * and the click listener and may run only once.
 */
package com.cytevik.customer.screen.timeslot;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class TimeSlotActivity_ViewBinding implements Unbinder {
    private TimeSlotActivity target;

    private View signInView;

    public TimeSlotActivity_ViewBinding(final TimeSlotActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.timeSlotViewPager = Utils.findRequiredViewAsType(source, R.id.timeslot_selection_viewpager, "field 'timeSlotViewPager'", ViewPager.class);
        target.timeSlottab = Utils.findRequiredViewAsType(source, R.id.timeslot_selection_tablayout, "field 'timeSlottab'", TabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.timeslot_signin, "field 'signInBtn' and method 'onClick'");
        target.signInBtn = Utils.castView(view, R.id.timeslot_signin, "field 'signInBtn'", Button.class);
        signInView = view;
        // DebouncingOnClickListener ignores a second tap that arrives before the first has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TimeSlotActivity target = this.target;
        // target is nulled by the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.timeSlotViewPager = null;
        target.timeSlottab = null;
        target.signInBtn = null;

        signInView.setOnClickListener(null);
        signInView = null;
    }
}
