/*
 * Gives two ways to choose a location: a typed search, and the device's last known location.
 * searchLocation runs Geocoder on a new thread and posts the matches to the main thread through
 * handler; showAddresses then refills addresses, whose order matches the ListView rows. Both
 * selectAddress and onCurrentLocation store latitude, longitude and address_text in the
 * preferences first, and then hand a place name to the listener taken from the host in onAttach.
 * The current-location path asks for fine location permission under request code 105 and runs
 * again when it is granted.
 */
package com.cytevik.customer.screen.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.LocationServices;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.serenityspa.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Place search for LocationPickerActivity: places matching the typed text (Geocoder) and a "use my
 * current location" row. The chosen place's coordinates go to the preferences and its name to the
 * host's LocationSelectionListener.
 */
public class LocationPickerFragment extends BaseFragment {

    @BindView(R.id.location_current_txt)
    TextView locationCurrentTxt;
    @BindView(R.id.location_results)
    ListView locationResults;
    @BindView(R.id.location_empty_txt)
    TextView locationEmptyTxt;

    /**
     * Set in onAttach by casting the host, so a host that does not implement
     * LocationSelectionListener throws ClassCastException on attach.
     */
    private LocationSelectionListener listener;
    /**
     * Index n is the address shown in row n, so it is changed only together with the list adapter
     * in showAddresses.
     */
    private final List<Address> addresses = new ArrayList<>();
    /**
     * Bound to the main looper, so results from the search thread reach the views on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static LocationPickerFragment newInstance() {
        return new LocationPickerFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (LocationSelectionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_picker, container, false);
        ButterKnife.bind(this, view);
        locationCurrentTxt.setOnClickListener(v -> useCurrentLocation());
        // The row position indexes straight into addresses, which is why the two must stay in
        // step.
        locationResults.setOnItemClickListener((parent, row, position, id) -> selectAddress(addresses.get(position)));
        return view;
    }

    /**
     * Looks the query up off the main thread and lists what was found.
     */
    public void searchLocation(final String query) {
        // The context is read before the thread starts; when the fragment is not attached, the
        // search does nothing.
        final Context context = getActivity();
        if (context == null) {
            return;
        }
        new Thread(() -> {
            List<Address> found = new ArrayList<>();
            try {
                // At most 5 matches are requested.
                List<Address> result = new Geocoder(context, Locale.getDefault()).getFromLocationName(query, 5);
                if (result != null) {
                    found.addAll(result);
                }
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Posted even after a failure, so the empty message still appears.
            handler.post(() -> showAddresses(found));
        }).start();
    }

    private void showAddresses(List<Address> found) {
        // The search may finish after the fragment is detached or its views are unbound; nothing
        // is shown then.
        if (!isAdded() || locationResults == null) {
            return;
        }
        // The same list is refilled rather than replaced, so the row-click lambda keeps reading
        // the current results.
        addresses.clear();
        addresses.addAll(found);
        List<String> names = new ArrayList<>();
        for (Address address : found) {
            names.add(describe(address));
        }
        locationResults.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        locationEmptyTxt.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private String describe(Address address) {
        // Order: first address line, then locality, then feature name, which may be null. Example:
        // with no address lines (max index -1) and locality "Pune", the result is "Pune".
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        return address.getLocality() != null ? address.getLocality() : address.getFeatureName();
    }

    private void selectAddress(Address address) {
        PreferenceUtils.save("latitude", address.getLatitude());
        PreferenceUtils.save("longitude", address.getLongitude());
        PreferenceUtils.save("address_text", describe(address));
        // The listener gets the locality when there is one, otherwise the same text that was saved
        // as address_text.
        listener.saveSelectedLocation(address.getLocality() != null ? address.getLocality() : describe(address));
    }

    @SuppressLint("MissingPermission")
    private void useCurrentLocation() {
        if (getActivity() == null) {
            return;
        }
        // Without permission the method stops after asking; onRequestPermissionsResult calls it
        // again once permission is granted.
        if (!AppUtils.hasLocationPermission(getActivity())) {
            // 105 must match the code checked in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 105);
            return;
        }
        // The listener is tied to the activity, so it is dropped when that activity stops.
        // getLastLocation can succeed with a null location, which onCurrentLocation handles.
        LocationServices.getFusedLocationProviderClient(getActivity()).getLastLocation()
                .addOnSuccessListener(getActivity(), this::onCurrentLocation);
    }

    private void onCurrentLocation(Location location) {
        // A null location means the device has no last known fix; the user gets a snackbar and
        // nothing is saved.
        if (location == null || getActivity() == null) {
            AppUtils.showSnackbar(locationResults, getString(R.string.location_unavailable));
            return;
        }
        PreferenceUtils.save("latitude", location.getLatitude());
        PreferenceUtils.save("longitude", location.getLongitude());
        String placeName = AppUtils.getAddressFromLocation(location, getActivity());
        PreferenceUtils.save("address_text", placeName);
        listener.saveSelectedLocation(placeName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked; a denial or an empty result does nothing.
        if (requestCode == 105 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            useCurrentLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110: the location settings were turned on, so the current location can be read now.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            useCurrentLocation();
        }
    }

    /**
     * Implemented by LocationPickerActivity.
     */
    public interface LocationSelectionListener {
        void saveSelectedLocation(String placeName);
    }
}
