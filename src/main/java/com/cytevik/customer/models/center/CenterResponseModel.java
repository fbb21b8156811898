/*
 * Reply holding the Centers list of CenterNew records; the list is null when the key is missing.
 */
package com.cytevik.customer.models.center;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CenterResponseModel {

    @SerializedName("Centers")
    @Expose
    private List<CenterNew> centers;

    public List<CenterNew> getCenters() {
        return centers;
    }
}
