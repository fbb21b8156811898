/*
 * Holds the one flag that a server reply carries under IsAppointmentStatusSet. Gson fills it, and
 * the getter reads it.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentStatusResponse {

    @SerializedName("IsAppointmentStatusSet")
    @Expose
    private Boolean isAppointmentStatusSet;

    public Boolean getIsAppointmentStatusSet() {
        return isAppointmentStatusSet;
    }
}
