/*
 * Invoice line wrapper whose only content is the AppointmentSeriesPackage under the same key. It
 * is null when the key is absent.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceSeriesPackage {

    @SerializedName("AppointmentSeriesPackage")
    @Expose
    private AppointmentSeriesPackage appointmentSeriesPackage;

    public AppointmentSeriesPackage getAppointmentSeriesPackage() {
        return appointmentSeriesPackage;
    }
}
