/*
 * Shows the user's location and a set of centers on a map, and draws a route when a center marker
 * is tapped. Three asynchronous results arrive in any order: the map from getMapAsync, the last
 * location fix after the API client connects in onStart, and the center list the presenter fetches
 * from onViewCreated. Each handler stores its result and draws only what the others have already
 * supplied, so onMapReady replays a stored location and center list. Tapping a center sends origin
 * and destination to the presenter, whose reply comes back through showDirections.
 */
package com.cytevik.customer.screen.queue.map;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.tasks.OnSuccessListener;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.models.appointment.Center;
import com.cytevik.customer.models.appointment.CenterResponse;
import com.cytevik.customer.models.queue.direction.Direction;
import com.cytevik.customer.models.queue.direction.Leg;
import com.cytevik.customer.models.queue.direction.Route;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.RouteUtils;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

public class CenterPickerMapFragment extends BaseFragment implements ConnectionCallbacks,
        OnConnectionFailedListener, OnMarkerClickListener, OnMapReadyCallback, MapContract.View2 {

    private GoogleMap map;
    private GoogleApiClient apiClient;
    private FusedLocationProviderClient locationClient;
    private Location lastLocation;
    private List<Center> centers;
    private MapContract.Presenter presenter;
    private Polyline routePolyline;

    public static CenterPickerMapFragment newInstance( ) {
        return new CenterPickerMapFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is only built here; connecting waits for onStart and disconnecting happens in
        // onStop.
        apiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks((ConnectionCallbacks) this)
                .addOnConnectionFailedListener((OnConnectionFailedListener) this)
                .addApi(LocationServices.API)
                .build();
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.queue_center_picker_map_fragment, container, false);
        // On first creation map is null, so the map is requested from the SupportMapFragment
        // inside the inflated layout; the answer arrives in onMapReady.
        if (null == map) {
            SupportMapFragment mf = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map);
            mf.getMapAsync(this);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is kept only in this field, because setPresenter, which the presenter's
        // constructor calls, does nothing here. A new presenter and a new center fetch are made
        // every time the view is created.
        presenter = new CenterPickerPresenter(this);
        presenter.fetchCenters(AppUtils.getCenterIds());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (apiClient != null) {
            // A successful connection calls onConnected, where the location is read.
            apiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }


    @Override
    @SuppressLint("MissingPermission")
    public void onConnected(Bundle bundle) {
        // The lint suppression is there because the permission check is done in AppUtils rather
        // than inline.
        if (AppUtils.hasLocationPermission(getActivity())) {
            locationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // getLastLocation can succeed with null when no fix is known; then the stored
                    // location and the camera stay as they were.
                    if (location != null) {
                        lastLocation = location;
                        // If the map is not ready yet this returns at once, and onMapReady moves
                        // the camera later.
                        moveCameraToUser();
                    }
                }
            });
        } else {
            // The answer arrives in onRequestPermissionsResult, which reruns onConnected when the
            // permission is granted.
            checkLocationPermission(getActivity());
        }
    }

    private void checkLocationPermission(Activity activity) {
        // Both branches request the permission; no rationale is shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, ACCESS_FINE_LOCATION)) {
            requestLocationPermission();
        } else {
            requestLocationPermission();
        }
    }

    private void requestLocationPermission() {
        // 105 is the request code that onRequestPermissionsResult matches.
        requestPermissions(new String[]{ACCESS_FINE_LOCATION}, 105);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since one permission is requested. onConnected is
        // rerun only while the client is connected; otherwise the next connect from onStart calls
        // it. onConnected does not read the null bundle.
        if (requestCode == 105 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && apiClient != null && apiClient.isConnected()) {
            onConnected(null);
        }
    }

    /**
     * Suspension and failure are not handled, so no location is read until a later connection
     * succeeds.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only center markers carry a Center tag. The user marker has none, so tapping it sends no
        // request, and neither does tapping a center before a location is known.
        Center center = (Center) marker.getTag();
        if (null != center && lastLocation != null) {
            LatLng origin = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            LatLng destination = new LatLng(center.getGeoLatitude(), center.getGeoLongitude());
            presenter.fetchDirections(origin, destination, getString(R.string.google_map_api_key));
        }
        // Returning false keeps the map's default click behaviour of showing the info window and
        // centering on the marker.
        return false;
    }

    private void moveCameraToUser() {
        if (map == null) {
            return;
        }
        // Centers the camera on the fix at zoom 13, facing north with no tilt.
        CameraPosition cameraPosition = CameraPosition.builder().target(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())).zoom(13.0F).bearing(0.0F).tilt(0.0F).build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), null);
        map.setMapType(1);
    }

    /**
     * The user marker is drawn only if a fix exists when the markers are drawn. Each center marker
     * stores its Center as the tag that onMarkerClick reads back. An empty or null list adds no
     * center markers.
     */
    private void drawMarkers() {
        if (map == null) {
            return;
        }
        if (lastLocation != null) {
            map.addMarker(new MarkerOptions().icon(AppUtils.getMarkerIcon(getActivity(), R.drawable.ic_marker_user)).position(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())));
        }
        if (centers != null && centers.size() > 0) {
            for (int i = 0; i < centers.size(); i++) {
                map
                        .addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(AppUtils.getCenterMarker(getActivity()))).position(new LatLng(centers.get(i).getGeoLatitude(), centers.get(i).getGeoLongitude())))
                        .setTag(centers.get(i));
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Any location or centers that arrived earlier are drawn now, because their own handlers
        // returned early while map was null.
        map = googleMap;
        this.map.setOnMarkerClickListener(this);
        if (lastLocation != null) {
            moveCameraToUser();
        }
        if (centers != null) {
            drawMarkers();
        }
    }

    @Override
    public void showCenters(CenterResponse response) {
        // Replaces the stored list. drawMarkers skips a null list and returns early if the map is
        // not ready, leaving onMapReady to draw it.
        centers = response.getCenters();
        drawMarkers();
    }

    @Override
    public void showDirections(Direction direction) {
        if (direction.isOK()) {
            // Only the first route and its first leg are drawn.
            Route route = direction.getRoutes().get(0);
            Leg leg = route.getLegs().get(0);
            ArrayList<LatLng> lines = leg.getDirectionPoint();
            // Removing the previous polyline keeps a single route on screen when another center is
            // tapped.
            removePolyline(routePolyline);
            // RouteUtils builds a blue polyline of width 5 from the leg's points.
            routePolyline = map.addPolyline(RouteUtils.buildPolyline(getActivity(), lines, 5, Color.BLUE));
            zoomToRoute(route);
        } else {
            // Shows the status reported by the directions response instead of a route.
            Toast.makeText(getActivity(), "Failure with status : " + direction.getStatus(), Toast.LENGTH_SHORT).show();
        }
    }

    private void removePolyline(Polyline routePolyline) {
        if (routePolyline != null) {
            routePolyline.remove();
        }
    }

    private void zoomToRoute(Route route) {
        LatLng southwest = route.getBounds().getSouthwest().getCoordination();
        LatLng northeast = route.getBounds().getNortheast().getCoordination();
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        // Fits the route's southwest-to-northeast box in view with 100 pixels of padding on each
        // side.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }


    /**
     * The loading state has no visible effect on this screen.
     */
    @Override
    public void setLoading(boolean b) {

    }

    /**
     * Empty because onViewCreated assigns the presenter field directly.
     */
    @Override
    public void setPresenter(MapContract.Presenter presenter) {

    }
}
