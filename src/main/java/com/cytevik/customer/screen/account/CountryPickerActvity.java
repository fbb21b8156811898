/*
 * Lets the user pick a country from the list held by CountryCache and returns it to the caller.
 * The full list sits in one RecyclerView. Typing filters country names by case-insensitive
 * substring into a second RecyclerView, which replaces the first until the query is blank again.
 * Both lists use CountryAdapter with this activity as listener, and a tap ends the activity with
 * RESULT_OK and the chosen country's id, name and code as extras.
 */
package com.cytevik.customer.screen.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.models.appointment.Country;
import com.cytevik.customer.utils.CountryCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;

public class CountryPickerActvity extends BaseActivity
        implements SearchView.OnQueryTextListener, CountryAdapter.OnCountrySelectedListener {

    private CountryAdapter countryAdapter;

    @BindView(R.id.toolbar_searchbar)
    SearchView searchView;

    @BindView(R.id.country_recyclerview)
    RecyclerView rvCountry;

    @BindView(R.id.country_search_results)
    RecyclerView countrySearchResults;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.country_recycler_view);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shows the search field expanded rather than as an icon.
        searchView.setIconified(false);

        if (null != rvCountry) {
            countryAdapter = new CountryAdapter(this, CountryCache.getCountries(), this, false);
            rvCountry.setAdapter(countryAdapter);
        }
        LinearLayoutManager llManager = new LinearLayoutManager(CountryPickerActvity.this);
        rvCountry.setLayoutManager(llManager);
        rvCountry.setHasFixedSize(true);

        LinearLayoutManager llSearchResults = new LinearLayoutManager(this);
        countrySearchResults.setHasFixedSize(true);
        countrySearchResults.setLayoutManager(llSearchResults);

        searchView.setQueryHint("Enter your country");
        searchView.setOnQueryTextListener(this);
        // Removes focus from the now expanded field, so it is not focused when the screen opens.
        searchView.clearFocus();

        // Returning true tells SearchView the close was handled, so its default clearing and
        // collapsing of the field do not run.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Hides the soft keyboard tied to the search field before going back.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCountrySelected(String country, Integer id, String dial, int position, boolean searchMode) {
        Intent in = new Intent();
        in.putExtra("country_id", id);
        in.putExtra("country_name", dial);
        in.putExtra("country_code", country);
        setResult(Activity.RESULT_OK, in);
        finish();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query.trim().length() > 0) {
            query = query.toLowerCase();
            // Only the starting capacity; the list grows if more names match.
            ArrayList<Country> qCountries = new ArrayList<Country>(237);
            // Each match builds a new adapter over the same growing list, so the last one shown
            // holds every match. If two names contain "ind", two adapters are installed and the
            // second lists both.
            for (int i = 0; i < CountryCache.getCountries().size(); ++i) {
                if (CountryCache.getCountries().get(i).getName().toLowerCase().contains(query)) {
                    qCountries.add(CountryCache.getCountryAt(i));
                    countryAdapter = new CountryAdapter(CountryPickerActvity.this, qCountries, CountryPickerActvity.this, true);
                    countrySearchResults.setAdapter(countryAdapter);
                    countrySearchResults.setVisibility(View.VISIBLE);
                    rvCountry.setVisibility(View.GONE);
                }
            }

            // With no match, the results list is emptied and a toast is shown, but visibility is
            // not touched. The full list stays visible if no search had shown results yet;
            // otherwise the empty results list stays in its place.
            if (qCountries.isEmpty()) {
                countrySearchResults.setAdapter(null);
                Toast.makeText(this, "No countries found for the given search", Toast.LENGTH_LONG).show();
            }

        } else {
            // Returning false for a blank query lets SearchView perform its default submit action.
            countryAdapter = null;
            searchView.clearFocus();
            return false;
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Runs on every edit, so the same filtering as onQueryTextSubmit, including the no-match
        // toast, repeats per keystroke.
        if (newText.trim().length() > 0) {
            newText = newText.toLowerCase();
            ArrayList<Country> qCountries = new ArrayList<Country>(237);
            for (int i = 0; i < CountryCache.getCountries().size(); ++i) {
                if (CountryCache.getCountries().get(i).getName().toLowerCase().contains(newText)) {
                    qCountries.add(CountryCache.getCountryAt(i));
                    countryAdapter = new CountryAdapter(CountryPickerActvity.this, qCountries, CountryPickerActvity.this, true);
                    countrySearchResults.setAdapter(countryAdapter);
                    countrySearchResults.setVisibility(View.VISIBLE);
                    rvCountry.setVisibility(View.GONE);
                }
            }

            if (qCountries.isEmpty()) {
                countrySearchResults.setAdapter(null);
                Toast.makeText(this, "No countries found for the given search", Toast.LENGTH_LONG).show();
            }
            return true;
        } else if (newText.trim().length() == 0) {
            // Blank text swaps back to the full list. Setting countryAdapter to null does not
            // affect rvCountry, which still holds its own adapter.
            countrySearchResults.setVisibility(View.GONE);
            rvCountry.setVisibility(View.VISIBLE);
            countryAdapter = null;
            return true;
        }

        return false;
    }
}
