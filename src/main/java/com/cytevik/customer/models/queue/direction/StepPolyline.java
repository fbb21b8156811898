/*
 * Decodes the step's points string into one LatLng per lat/lng pair, each stored as a delta from
 * the previous point.
 */
package com.cytevik.customer.models.queue.direction;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Encoded polyline of a route step (Google's polyline algorithm).
 */
public class StepPolyline {

    @SerializedName("points")
    @Expose
    private String points;

    public List<LatLng> getPointList() {
        List<LatLng> list = new ArrayList<>();
        // A null string gives an empty list, and so does an empty one, because the loop never
        // runs.
        if (points == null) {
            return list;
        }
        int index = 0, lat = 0, lng = 0;
        while (index < points.length()) {
            int[] delta = new int[2];
            for (int k = 0; k < 2; k++) {
                int b, shift = 0, result = 0;
                do {
                    b = points.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // A set low bit means negative: 'A' gives b=2, so delta 1; '@' gives b=1, so ~0 =
                // -1.
                delta[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            // The running sums are in units of 1e-5 degrees, so a delta of 1 moves 0.00001.
            list.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return list;
    }
}
