/*
 * Lets the user search for a place by typing in the toolbar SearchView. Each change or submit
 * resets a 750 ms timer on a shared Handler. When the timer fires, the trimmed query goes to the
 * LocationPickerFragment found by the tag location_selection_fragment. The fragment reports a
 * chosen place through saveSelectedLocation, which stores the name and then opens
 * CenterPickerActivity or returns RESULT_OK, depending on the location_from_home extra. Permission
 * results, and the settings result with code 110, are forwarded to the same fragment by tag.
 */
package com.cytevik.customer.screen.location;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.screen.center.CenterPickerActivity;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.customer.utils.Logger;
import com.cytevik.serenityspa.R;

public class LocationPickerActivity extends BaseActivity implements LoadingListener2, LocationPickerFragment.LocationSelectionListener {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.container)
	FrameLayout container;
	@BindView(R.id.toolbar_searchbar)
	SearchView toolbarSearchbar;
	private FragmentTransaction fragmentTransaction;
	private boolean fromHome;
	LocationPickerFragment fragment;
	String searchText;

	/**
	 * Each new query removes the pending searchRunnable and posts it again. Typing 's', 'p', 'a'
	 * quickly therefore runs one search for 'spa', 750 ms after the last key.
	 */
	private long debounceDelayMs = 750;
	private Handler handler = new Handler();
	private String lastQuery;


	private Runnable searchRunnable = new Runnable() {
		public void run() {

			// lastQuery is read when the runnable fires, not when it was posted, so the newest
			// text is searched. Empty or null text runs no search.
			if (!TextUtils.isEmpty(lastQuery)) {
				LocationPickerFragment fragment = ((LocationPickerFragment) getSupportFragmentManager().findFragmentByTag("location_selection_fragment"));
				fragment.searchLocation(lastQuery.trim());
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		searchText = getIntent().getStringExtra("location_search_text");
		// A search text from the intent expands and fills the search view. The query listener is
		// attached further down, so the first search is scheduled here directly.
		if (searchText != null & !TextUtils.isEmpty(searchText) ) {
			toolbarSearchbar.setIconified(false);
			toolbarSearchbar.setQuery(searchText, false);
			lastQuery=searchText;
			handler.removeCallbacks(searchRunnable);
			handler.postDelayed(searchRunnable, debounceDelayMs);
		}
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fromHome = getIntent().getBooleanExtra("location_from_home", false);
		toolbarSearchbar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// fragment is assigned at the end of onCreate, new or restored. Until then,
				// query events are dropped.
				if ((fragment != null)) {
					lastQuery=query;
					handler.removeCallbacks(searchRunnable);
					handler.postDelayed(searchRunnable, debounceDelayMs);
				}
				return true;
			}

			@Override
			public boolean onQueryTextChange(String query) {
				if ((fragment != null)) {
					lastQuery = query;
					handler.removeCallbacks(searchRunnable);
					handler.postDelayed(searchRunnable, debounceDelayMs);
				}
				return true;
			}
		});
		if (savedInstanceState == null) {
			showLocationFragment();
		} else {
			fragment = (LocationPickerFragment) getSupportFragmentManager().findFragmentByTag("location_selection_fragment");
		}
	}

	private void showLocationFragment() {
		fragment =LocationPickerFragment.newInstance();
		fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
		fragmentTransaction.add(R.id.container, fragment, "location_selection_fragment");
		// Putting the first fragment on the back stack makes the entry count 1. onBackPressed pops
		// only above that count and finishes the activity at 1, so the container is never left
		// empty.
		fragmentTransaction.addToBackStack("location_selection_fragment");
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public void setLoading(boolean loading) {
		showProgress(loading);
	}

	public void setProgressVisible(boolean visible) {

	}

	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			getSupportFragmentManager().popBackStack();
		} else {
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 110: location settings resolution
		if (resultCode == RESULT_OK && requestCode == 110) {
			((LocationPickerFragment) getSupportFragmentManager().findFragmentByTag("location_selection_fragment")).onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void saveSelectedLocation(String placeName) {
		Logger.info("location from coordinate"+placeName);
		// For example, 'Austin, TX' is stored as 'Austin'; a null or empty name is saved
		// unchanged.
		if (!TextUtils.isEmpty(placeName) && placeName.contains(",")) {
			String[] split = placeName.split(",");
			placeName = split[0];
		}
		SessionCache.peekInstance().setPlaceName(placeName);
		PreferenceUtils.save("place_name", placeName);
		PreferenceUtils.save("is_location_added", true);
		proceedAfterLocation();
	}

	private void proceedAfterLocation() {
		// With location_from_home false (the default), the flow moves on to center picking and
		// this screen closes. With it true, RESULT_OK is returned to the caller.
		if (!fromHome) {
			startActivity(new Intent(this, CenterPickerActivity.class));
			finish();
		} else {
			setResult(RESULT_OK);
			finish();
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The fragment is looked up by tag on each call, so the instance restored after recreation
		// receives the result.
		LocationPickerFragment fragmentById = (LocationPickerFragment) getSupportFragmentManager().findFragmentByTag("location_selection_fragment");
		if (fragmentById != null) {
			fragmentById.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onDestroy() {
		// Removing the pending search keeps it from reaching the fragment manager after the
		// activity is destroyed.
		handler.removeCallbacks(searchRunnable);
		super.onDestroy();
	}
}
