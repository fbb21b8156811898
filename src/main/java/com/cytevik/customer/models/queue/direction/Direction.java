/*
 * Top of a directions response: the status string and the routes list, which is null when absent.
 */
package com.cytevik.customer.models.queue.direction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Direction {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("routes")
    @Expose
    private List<Route> routes;

    /**
     * The literal comes first, so a missing status gives false instead of a NullPointerException.
     */
    public boolean isOK() {
        return "OK".equals(status);
    }

    public String getStatus() {
        return status;
    }

    public List<Route> getRoutes() {
        return routes;
    }
}
