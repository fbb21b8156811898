/*
 * Invoice line wrapper that holds just the AppointmentProduct under the same key. It is null when
 * the key is missing.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceProduct {

    @SerializedName("AppointmentProduct")
    @Expose
    private AppointmentProduct appointmentProduct;

    public AppointmentProduct getAppointmentProduct() {
        return appointmentProduct;
    }
}
