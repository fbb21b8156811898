/*
 * Gson target for a reply listing Center records. The list is null when the Centers key is
 * missing.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CenterResponse {

    @SerializedName("Centers")
    @Expose
    private List<Center> centers;

    public List<Center> getCenters() {
        return centers;
    }
}
