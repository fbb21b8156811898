/*
 * One leg of a route, holding its steps; getDirectionPoint hands that list, null when the JSON
 * lacks steps, to RouteUtils.extractRoutePoints.
 */
package com.cytevik.customer.models.queue.direction;

import com.cytevik.customer.utils.RouteUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class Leg {

    @SerializedName("steps")
    @Expose
    private List<Step> steps;

    public ArrayList<LatLng> getDirectionPoint() {
        return RouteUtils.extractRoutePoints(steps);
    }
}
