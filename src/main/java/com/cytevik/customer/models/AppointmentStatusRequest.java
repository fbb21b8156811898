/*
 * Request body carrying one integer status under the JSON key Status.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentStatusRequest {

    @SerializedName("Status")
    @Expose
    private int status;

    /**
     * If this is never called, the int stays 0 and is still written.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
