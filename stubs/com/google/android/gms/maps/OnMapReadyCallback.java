package com.google.android.gms.maps;

/**
 * Stand-in for play-services-maps' map-ready callback.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
