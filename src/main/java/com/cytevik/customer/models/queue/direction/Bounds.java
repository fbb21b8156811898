/*
 * Box around a route, given as two Coordinate corners, northeast and southwest, read by Gson from
 * the bounds object; each corner is null if absent.
 */
package com.cytevik.customer.models.queue.direction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bounds {

    @SerializedName("northeast")
    @Expose
    private Coordinate northeast;
    @SerializedName("southwest")
    @Expose
    private Coordinate southwest;

    public Coordinate getNortheast() {
        return northeast;
    }

    public Coordinate getSouthwest() {
        return southwest;
    }
}
