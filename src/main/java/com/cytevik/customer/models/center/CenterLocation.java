/*
 * Coordinates read from the Lattitude and Longitude keys; the field and getter keep the key's
 * spelling. Both are primitive doubles and read 0.0 when absent.
 */
package com.cytevik.customer.models.center;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CenterLocation {

    @SerializedName("Lattitude")
    @Expose
    private double lattitude;
    @SerializedName("Longitude")
    @Expose
    private double longitude;

    public double getLattitude() {
        return lattitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
