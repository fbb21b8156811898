/*
 * Invoice line wrapper whose only content is the AppointmentMembership under the same key. It is
 * null when the key is absent.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceMembership {

    @SerializedName("AppointmentMembership")
    @Expose
    private AppointmentMembership appointmentMembership;

    public AppointmentMembership getAppointmentMembership() {
        return appointmentMembership;
    }
}
