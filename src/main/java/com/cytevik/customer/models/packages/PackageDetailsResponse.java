/*
 * Response carrying a list of PackageDetail entries and an Error; each is null when its key is
 * absent.
 */
package com.cytevik.customer.models.packages;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PackageDetailsResponse {

    @SerializedName("PackageDetails")
    @Expose
    private List<PackageDetail> packageDetails;
    @SerializedName("Error")
    @Expose
    private Error error;

    public List<PackageDetail> getPackageDetails() {
        return packageDetails;
    }

    public Error getError() {
        return error;
    }
}
