/*
 * Wires the toolbar, search view and both country lists of CountryPickerActvity to views under a
 * root and nulls them in unbind; ButterKnife.bind in onCreate creates it.
 */
package com.cytevik.customer.screen.account;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CountryPickerActvity_ViewBinding implements Unbinder {
    private CountryPickerActvity target;

    public CountryPickerActvity_ViewBinding(CountryPickerActvity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of the wrong type throws, naming the
        // field, so the activity's fields are non-null once binding succeeds.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.toolbar_searchbar, "field 'searchView'", SearchView.class);
        target.rvCountry = Utils.findRequiredViewAsType(source, R.id.country_recyclerview, "field 'rvCountry'", RecyclerView.class);
        target.countrySearchResults = Utils.findRequiredViewAsType(source, R.id.country_search_results, "field 'countrySearchResults'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CountryPickerActvity target = this.target;
        // A second unbind throws, since the first already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.searchView = null;
        target.rvCountry = null;
        target.countrySearchResults = null;
    }
}
