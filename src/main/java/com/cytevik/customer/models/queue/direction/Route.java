/*
 * One route in a directions response: its Bounds and its legs, each left null by Gson when the
 * JSON omits it.
 */
package com.cytevik.customer.models.queue.direction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Route {

    @SerializedName("bounds")
    @Expose
    private Bounds bounds;
    @SerializedName("legs")
    @Expose
    private List<Leg> legs;

    public Bounds getBounds() {
        return bounds;
    }

    public List<Leg> getLegs() {
        return legs;
    }
}
