/*
 * Butter Knife binding for TimeslotFragmentNew: the constructor looks up each annotated view in
 * the inflated layout and assigns it to the fragment's field. It fails with an exception naming
 * the field when an id is missing or has the wrong type. Clicks on findavailDates are routed to
 * the fragment's onClick.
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

public class TimeslotFragmentNew_ViewBinding implements Unbinder {
    private TimeslotFragmentNew target;

    private View findavailDatesView;

    public TimeslotFragmentNew_ViewBinding(final TimeslotFragmentNew target, View source) {
        this.target = target;

        View view;
        target.timeslotRecyclerView = Utils.findRequiredViewAsType(source, R.id.timeslotRecyclerView, "field 'timeslotRecyclerView'", RecyclerView.class);
        target.noTextData = Utils.findRequiredViewAsType(source, R.id.noTextData, "field 'noTextData'", TextView.class);
        target.fragmentSlotRl = Utils.findRequiredViewAsType(source, R.id.fragment_slot_rl, "field 'fragmentSlotRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.findavailDates, "field 'findavailDates' and method 'onClick'");
        target.findavailDates =  Utils.castView(view, R.id.findavailDates, "field 'findavailDates'", TextView.class);
        findavailDatesView = view;
        // DebouncingOnClickListener ignores a repeat click until the previous one has been
        // handled, so a quick double tap starts a single fallback load.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.noTextDataRlLyt = Utils.findRequiredViewAsType(source, R.id.noTextData_rl_lyt, "field 'noTextDataRlLyt'", RelativeLayout.class);
        target.dateCaltv = Utils.findRequiredViewAsType(source, R.id.dateCaltv, "field 'dateCaltv'", TextView.class);

    }

    @Override
    public void unbind() {

    }
}
