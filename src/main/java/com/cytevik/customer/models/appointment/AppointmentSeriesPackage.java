/*
 * Wraps one Package read from the lowercase key package.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentSeriesPackage {

    /**
     * Named pkg because package is a Java keyword.
     */
    @SerializedName("package")
    @Expose
    private Package pkg;

    public Package getpackage() {
        return pkg;
    }
}
