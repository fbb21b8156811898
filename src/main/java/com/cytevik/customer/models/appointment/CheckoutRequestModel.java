/*
 * Write-only checkout body. The caller sets the appointment group id and the invoice id, and Gson
 * sends them as AppointmentGroupId and InvoiceId. An id left unset stays null, and by default Gson
 * leaves it out.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckoutRequestModel {

    @SerializedName("AppointmentGroupId")
    @Expose
    private String appointmentGroupId;
    @SerializedName("InvoiceId")
    @Expose
    private String invoiceId;

    public void setAppointmentGroupId(String appointmentGroupId) {
        this.appointmentGroupId = appointmentGroupId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
