/*
 * Connects LocationSearchFragment's three annotated fields to views in its inflated layout and
 * clears them again on unbind. Each lookup throws if the id is missing or the view has another
 * type, and the quoted field name appears in that error.
 */
package com.cytevik.customer.screen.location;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class LocationSearchFragment_ViewBinding implements Unbinder {
    private LocationSearchFragment target;

    public LocationSearchFragment_ViewBinding(LocationSearchFragment target, View source) {
        this.target = target;

        target.sv_location_Search = Utils.findRequiredViewAsType(source, R.id.sv_location_search, "field 'sv_location_Search'", SearchView.class);
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_location_search_header, "field 'tv_header'", TextView.class);
        target.centerResultContainer = Utils.findRequiredViewAsType(source, R.id.center_result_container, "field 'centerResultContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LocationSearchFragment target = this.target;
        // A second unbind fails fast; target is cleared before the fields so the binding holds no
        // reference afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_location_Search = null;
        target.tv_header = null;
        target.centerResultContainer = null;
    }
}
