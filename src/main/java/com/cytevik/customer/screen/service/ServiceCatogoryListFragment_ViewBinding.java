/*
 * Fills ServiceCatogoryListFragment's recycler view, no-data text and membership label fields from
 * the source view by id, checking each view's type. unbind clears those fields and the binding's
 * target, so the fragment no longer holds the views.
 */
package com.cytevik.customer.screen.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class ServiceCatogoryListFragment_ViewBinding implements Unbinder {
    private ServiceCatogoryListFragment target;

    public ServiceCatogoryListFragment_ViewBinding(ServiceCatogoryListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not the expected
        // class, and the quoted field name goes into the message.
        target.recyclerViewServiceCategory = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceCategory, "field 'recyclerViewServiceCategory'",
                RecyclerView.class);
        target.noDataText = Utils.findRequiredViewAsType(source, R.id.nodataText, "field 'noDataText'",
                TextView.class);
        target.membershipLabelMessage = Utils.findRequiredViewAsType(source, R.id.memvership_lable_message,
                "field 'membershipLabelMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceCatogoryListFragment target = this.target;
        // A second unbind fails here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.recyclerViewServiceCategory = null;
        target.noDataText = null;
        target.membershipLabelMessage = null;

    }
}
