/*
 * Invoice service line that pairs the AppointmentService with an AppliedMembership. Each is null
 * when its key is absent from the JSON.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceService {

    @SerializedName("AppointmentService")
    @Expose
    private AppointmentService appointmentService;
    @SerializedName("AppliedMembership")
    @Expose
    private AppliedMembership appliedMembership;

    public AppointmentService getAppointmentService() {
        return appointmentService;
    }

    public AppliedMembership getAppliedMembership() {
        return appliedMembership;
    }
}
