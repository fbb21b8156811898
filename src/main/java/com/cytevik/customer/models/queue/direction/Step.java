/*
 * One step of a leg: start and end Coordinate plus the StepPolyline whose encoded points trace the
 * path between them; each getter returns null when its key is missing.
 */
package com.cytevik.customer.models.queue.direction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Step {

    @SerializedName("start_location")
    @Expose
    private Coordinate startLocation;
    @SerializedName("end_location")
    @Expose
    private Coordinate endLocation;
    @SerializedName("polyline")
    @Expose
    private StepPolyline polyline;

    public Coordinate getStartLocation() {
        return startLocation;
    }

    public Coordinate getEndLocation() {
        return endLocation;
    }

    public StepPolyline getPolyline() {
        return polyline;
    }
}
