/*
 * Response carrying a list of Packages entries and an Error, each null when its key is missing.
 */
package com.cytevik.customer.models.packages;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PackagesResponse {

    @SerializedName("Packages")
    @Expose
    private List<Packages> packages;
    @SerializedName("Error")
    @Expose
    private Error error;

    public List<Packages> getPackages() {
        return packages;
    }

    public Error getError() {
        return error;
    }
}
