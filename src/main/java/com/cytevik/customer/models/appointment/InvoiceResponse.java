/*
 * Parcelable reply that wraps one AppointmentGroup read from the AppointmentGroup key. The field
 * stays null when that key is missing.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceResponse extends ParcelableModel {

    public static final Creator<InvoiceResponse> CREATOR = creator(InvoiceResponse.class);

    @SerializedName("AppointmentGroup")
    @Expose
    private AppointmentGroup appointmentGroup;

    public AppointmentGroup getAppointmentGroup() {
        return appointmentGroup;
    }
}
