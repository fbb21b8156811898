/*
 * Asks for fine location permission, gets a position and turns it into a saved place name, then
 * closes the host activity. Tapping turn on checks the permission and requests it with code 105 if
 * needed. On a grant it both checks location settings and reads the last known location. A null
 * last location starts periodic updates, and the first update retries the read. A found location
 * is saved as latitude and longitude and reverse-geocoded on a worker thread, then saveLocation
 * stores the name and finishes with RESULT_OK. Tapping not now instead opens the center search
 * listing, and onActivityResult handles its answer.
 */
package com.cytevik.customer.screen.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.screen.center.zonesearch.CenterSearchListingActivity;
import com.cytevik.customer.screen.giftcard.GiftCardActivity;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;
import com.cytevik.customer.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LocationPermissionFragment extends BaseFragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    private static String logTag = LocationPermissionFragment.class.getSimpleName();

    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.tv_not_now)
    TextView tv_not_now;
    @BindView(R.id.text_heading)
    TextView tv_heading;
    @BindView(R.id.location_heading_msg)
    TextView locationHeadingMsg;
    @BindView(R.id.btn_turn_on)
    Button btnTurnOn;
    private boolean fromGiftCard;

    Handler handler = new Handler();
    private GoogleApiClient googleApiClient;
    private FusedLocationProviderClient fusedLocationClient;
    private SettingsClient settingsClient;
    private LocationSettingsRequest settingsRequest;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * Set both by last-location reads and by every update delivered to locationCallback.
     */
    protected Location currentLocation;
    /**
     * True only between a getLastLocation call that returned null and the next update that reaches
     * locationCallback.
     */
    private boolean locationPending;

    static  String getLogTag() {
        return logTag;
    }

    /**
     * The flag travels in the arguments bundle so it survives the fragment being recreated;
     * onCreateView reads it back and defaults to false.
     */
    public static LocationPermissionFragment newInstance(boolean fromGiftCard) {
        Bundle args=new Bundle();
        args.putBoolean("from_gift_card",fromGiftCard);
        LocationPermissionFragment locationPermissionFragment=new LocationPermissionFragment();
        locationPermissionFragment.setArguments(args);
        return locationPermissionFragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // enableAutoManage ties the client's connection to the activity's lifecycle under
            // client id 0 and reports failures to onConnectionFailed. If any call here throws, the
            // trace is printed and the fields not yet set stay null. enableLocationSettings checks
            // googleApiClient for null before using it.
            googleApiClient = new GoogleApiClient.Builder(getActivity()).enableAutoManage(getActivity(), 0, this)
                    .addApi(LocationServices.API).addOnConnectionFailedListener(this).build();
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            settingsClient = LocationServices.getSettingsClient(getActivity());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_permission, container, false);
        ButterKnife.bind(this, view);
        // String.format fills the location_heading2 text with the center label from LabelUtils.
        String heading = String.format(getString(R.string.location_heading2), LabelUtils.getCenterLabel2());
        locationHeadingMsg.setText(heading);
        if(getArguments()!=null){
            fromGiftCard=getArguments().getBoolean("from_gift_card",false);
        }
        // Order matters here. createSettingsRequest adds locationRequest, so createLocationRequest
        // must run first. locationCallback must exist before checkLocationSettings can start
        // updates with it.
        configureViews();
        createLocationCallback();
        createLocationRequest();
        createSettingsRequest();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 119: center search listing, 137: center search listing for a gift card
        if (resultCode == Activity.RESULT_OK && requestCode == 119 && !intent.getBooleanExtra("OPEN_CENTER_PICKER_PAGE", false)) {
            // A 119 result with RESULT_OK and no true OPEN_CENTER_PICKER_PAGE flag closes this
            // screen with RESULT_OK.
            finishWithResult();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 137 && intent != null && getActivity()!=null) {
            // A 137 result opens GiftCardActivity with the center id and name returned by the
            // listing; this activity is left open.
            Intent giftCardIntent = new Intent(getActivity(), GiftCardActivity.class);
            giftCardIntent.putExtra("center_id", intent.getStringExtra("center_id"));
            giftCardIntent.putExtra("center_name", intent.getStringExtra("center_name"));
            startActivity(giftCardIntent);
        } else {
            // Every other case closes the host without setting a result: a cancel, an unknown
            // code, a 137 result with a null intent, or a 119 result whose OPEN_CENTER_PICKER_PAGE
            // flag is true.
            if(getActivity()!=null)
                getActivity().finish();
        }


    }

    private void configureViews() {
        // When hosted by LocationSearchActivity, the image, the not now link and the heading are
        // hidden; any other host shows all three.
        if (getActivity() instanceof LocationSearchActivity) {
            iv_location.setVisibility(View.GONE);
            tv_not_now.setVisibility(View.GONE);
            tv_heading.setVisibility(View.GONE);
        } else {
            iv_location.setVisibility(View.VISIBLE);
            tv_not_now.setVisibility(View.VISIBLE);
            tv_heading.setVisibility(View.VISIBLE);

        }
    }
    private void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                currentLocation = locationResult.getLastLocation();
                // Only the first update after a null last location reruns fetchLastLocation; later
                // updates just refresh currentLocation.
                if(locationPending){
                    fetchLastLocation();
                    locationPending=false;
                }
            }
        };
    }

    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Updates come every 10 s and never faster than every 5 s, at high accuracy. The settings
        // check in checkLocationSettings is built from this same request.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void createSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        settingsRequest = builder.build();
    }

    /**
     * Clicks reach this method through the listeners set in
     * LocationPermissionFragment_ViewBinding for the ids listed in the annotation.
     */
    @OnClick({R.id.btn_turn_on, R.id.tv_not_now})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_turn_on:
                checkLocationPermission();
                break;
            case R.id.tv_not_now:
                // The not now link is handled only when the host is LocationPermissionActivity; in
                // any other host the tap does nothing.
                if(getActivity()!=null && getActivity() instanceof LocationPermissionActivity){
                    HashMap<String,String> paramsMap=new HashMap<>();
                    paramsMap.put("status","skipped");
                    AnalyticsLogger.logEvent("newcma-center-location-permission",paramsMap);

                    // Both coordinates are saved as 0.0 before the listing opens. The request code
                    // is 137 in the gift card flow and 119 otherwise, and onActivityResult
                    // branches on that code.
                    PreferenceUtils.save("latitude", 0.0);
                    PreferenceUtils.save("longitude", 0.0);
                    Intent intent = new Intent(getActivity(), CenterSearchListingActivity.class);
                    intent.putExtra("from_gift_card",fromGiftCard);
                    startActivityForResult(intent, fromGiftCard ? 137 : 119);
                }
                break;
        }
    }

    /**
     * With permission already granted it goes straight to fetchLastLocation; otherwise the system
     * dialog is shown and onRequestPermissionsResult continues the flow.
     */
    public void checkLocationPermission() {
        boolean permissionState = isLocationPermissionGranted();
            if (permissionState) {
                fetchLastLocation();
            } else {
                requestPermissionWithRationale();
            }
    }

    private boolean isLocationPermissionGranted() {
        // Only ACCESS_FINE_LOCATION is checked, so a grant of coarse location alone counts as not
        // granted.
        return ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    private void requestLocationPermission() {
        // Calling the fragment's own requestPermissions routes the answer to this fragment's
        // onRequestPermissionsResult with code 105.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 105);
    }

    private void requestPermissionWithRationale() {
        // Both branches request the permission; the rationale flag only changes the log message.
        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (shouldProvideRationale) {
            Log.i(logTag, "Displaying permission rationale to provide additional context.");
            requestLocationPermission();
        } else {
            Log.i(logTag, "Requesting permission");
            requestLocationPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(logTag, "onRequestPermissionResult");
        if (requestCode == 105) {
            // An empty results array means the dialog closed without an answer; only a log line
            // follows and the screen stays open.
            if (grantResults.length <= 0) {
                Log.i(logTag, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                HashMap<String,String> paramsMap=new HashMap<>();
                paramsMap.put("status","allowed");
                AnalyticsLogger.logEvent("newcma-center-location-permission",paramsMap);

                // Both calls return at once. The settings check may start updates or open the
                // resolution dialog, while fetchLastLocation reads the cached fix.
                checkLocationSettings();
                fetchLastLocation();
            } else {
                HashMap<String,String> paramsMap=new HashMap<>();
                paramsMap.put("status","notallowed");
                AnalyticsLogger.logEvent("newcma-center-location-permission",paramsMap);
                // The snackbar stays until its settings action is tapped. That action opens the
                // system application-details screen for the package in the URI, in a new task.
                showSnackbar(R.string.permission_denied_explanation, R.string.settings,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", "com.example.wellnessapp", null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
            }
        }
    }

    private void checkLocationSettings() {
        if(getActivity()!=null) {
            // Success means device settings already satisfy locationRequest. Updates then start on
            // the looper of the thread running the listener, which is the main thread for
            // activity-scoped task listeners.
            settingsClient
                    .checkLocationSettings(settingsRequest)
                    .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            Log.i(logTag, "All location settings are satisfied.");
                            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback,
                                    Looper.myLooper());
                        }
                    })
                    .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // The failure is read as an ApiException and switched on its status code.
                        // Codes other than RESOLUTION_REQUIRED and SETTINGS_CHANGE_UNAVAILABLE are
                        // ignored.
                        int status = ((ApiException) e).getStatusCode();
                        switch (status) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i(logTag, "Location settings are not satisfied. Attempting to upgrade location settings ");
                                try {
                                    // Show the dialog that lets the user change the location settings.
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    // The resolution is started on the activity, so the dialog's
                                    // answer arrives in the activity's onActivityResult with code
                                    // 111.
                                    rae.startResolutionForResult(getActivity(), 111);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(logTag, "PendingIntent unable to execute request.");
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Log.e(logTag, errorMessage);
                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                });
        }
    }

    private void fetchLastLocation(){
        // The session note is cleared before each attempt, whether or not a location is then
        // found.
        SessionCache.peekInstance().setNote((String) null);
        // When location is off per AppUtils.isLocationEnabled, or the activity is gone,
        // enableLocationSettings runs instead of a read.
        if (getActivity()!=null && AppUtils.isLocationEnabled(getActivity())) {
            fusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // A null result means no fix is cached yet. checkLocationSettings then starts
                    // updates, and locationPending makes the first of them call this method again.
                    if (location != null) {
                        currentLocation = location;
                        // Coordinates are saved before geocoding, so they are stored even if no
                        // address is found.
                        PreferenceUtils.save("latitude", currentLocation.getLatitude());
                        PreferenceUtils.save("longitude", currentLocation.getLongitude());
                        resolveAddress(currentLocation);
                        Logger.info("location coordinates" + currentLocation.getLatitude()+" , "+currentLocation.getLongitude());
                    }else {
                        checkLocationSettings();
                        locationPending=true;
                        Logger.warn("location fetch error XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
                    }
                }
            });
        }
        else {
            Logger.warn("enable location");
            enableLocationSettings();
        }
    }
    public void resolveAddress(final Location loc) {
        // Geocoder.getFromLocation blocks while it looks up the address, so the lookup runs on a
        // new Thread instead of the calling thread.
        Runnable r = new Runnable() {

            public void run() {
                String placeName = null;
                List<Address> list = null;
                Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                try {
                    // At most one address is asked for. An IOException, or an
                    // IllegalArgumentException for out-of-range coordinates, is logged and leaves
                    // list null.
                    list = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
                } catch (IOException ex) {
                    Log.e(getLogTag(), "error", ex);
                } catch (IllegalArgumentException e) {
                    Log.e(getLogTag(), "error. Latitude = " + loc.getLatitude() + ", Longitude = " + loc.getLongitude(), e);
                }
                // With no address, placeName stays null and saveLocation still runs, so the screen
                // closes with RESULT_OK and is_location_added set.
                if (null != list && list.size() > 0) {
                    Address address = list.get(0);
                    ArrayList<String> addressFragments = new ArrayList<String>();
                    String zipCode = address.getCountryName();
                    // The locality, such as a city name, is saved as address_text and also passed
                    // to saveLocation as the place name.
                    placeName = address.getLocality();
                    PreferenceUtils.save("address_text", address.getLocality());
                    PreferenceUtils.save("latitude", loc.getLatitude());
                    PreferenceUtils.save("longitude", loc.getLongitude());

                    Location zipLocation = new Location("");
                    zipLocation.setLatitude(zipLocation.getLatitude());
                    zipLocation.setLongitude(zipLocation.getLongitude());

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                    // Collect the address lines.
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        addressFragments.add(address.getAddressLine(i));
                    }
                }
                // Runs whether or not geocoding succeeded; the current-location analytics event is
                // logged after it.
                saveLocation(placeName);
                HashMap<String, String> analyticInfoMap = new HashMap<>();
                analyticInfoMap.put("Location Type", "Current Location");
                AnalyticsLogger.logEvent("newcma-select-location",analyticInfoMap);
            }
        };
        Thread geocodeThread = new Thread(r);
        geocodeThread.start();
    }

    private void enableLocationSettings() {
        // Uses the GoogleApiClient settings API with its own request: a 30 s interval, 5 s
        // fastest, at high accuracy. This request is separate from locationRequest.
        if (googleApiClient != null) {
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000L);
            locationRequest.setFastestInterval(5 * 1000L);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    // Only RESOLUTION_REQUIRED is acted on, by opening the dialog with request
                    // code 110. Every other status, including success, is ignored.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                status.startResolutionForResult(getActivity(), 110);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                    }
                }
            });
        }
    }

    private void saveLocation(String placeName) {
        Logger.info("location from coordinate"+placeName);
        // For example, 'Springfield, IL' is cut to 'Springfield'. A null or empty name skips the
        // split and is saved as it is.
        if (!TextUtils.isEmpty(placeName) && placeName.contains(",")) {
            String[] split = placeName.split(",");
            placeName = split[0];
        }
        // The place name is also kept in SessionCache through setPlaceName.
        SessionCache.peekInstance().setPlaceName(placeName);
        PreferenceUtils.save("place_name", placeName);
        // The location is marked as added and the screen finishes even when placeName is null.
        PreferenceUtils.save("is_location_added", true);
        finishWithResult();
    }

    private void finishWithResult() {
        if(getActivity()!=null){
            Intent intent=new Intent();
            // The result intent carries no extras, so callers only learn that the result was
            // RESULT_OK.
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        }
    }

    private void showSnackbar(final int mainTextStringId, final int actionStringId, View.OnClickListener listener) {
        // LENGTH_INDEFINITE keeps the bar on the activity's content view until its action is
        // tapped or it is dismissed.
        Snackbar.make(getActivity().findViewById(android.R.id.content), getString(mainTextStringId), Snackbar.LENGTH_INDEFINITE).setAction(getString(actionStringId), listener).show();
    }
    /**
     * Connection failures from the auto-managed client arrive here and cause no action.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onDestroyView() {
        // Removing updates with the view stops locationCallback from rerunning fetchLastLocation
        // after the screen is gone.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroyView();
    }

}
