package com.google.android.gms.maps.model;

/**
 * Stand-in for play-services-maps' LatLngBounds: a south-west and a north-east corner.
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (northeast.latitude < southwest.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        double lngSpan = northeast.longitude - southwest.longitude;
        if (lngSpan < 0) lngSpan += 360.0;
        return new LatLng((southwest.latitude + northeast.latitude) / 2.0, southwest.longitude + lngSpan / 2.0);
    }
}
