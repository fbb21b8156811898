/*
 * One lat/lng pair from the directions JSON; getCoordination builds a fresh LatLng on each call,
 * with 0.0 for any missing value.
 */
package com.cytevik.customer.models.queue.direction;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coordinate {

    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;

    public LatLng getCoordination() {
        return new LatLng(lat, lng);
    }
}
