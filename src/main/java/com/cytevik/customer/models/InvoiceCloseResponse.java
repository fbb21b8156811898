/*
 * Reply to closing an invoice: whether it closed, and an Error object.
 */
package com.cytevik.customer.models;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceCloseResponse {

    /**
     * Boxed, so null when IsInvoiceClosed is absent; unboxing it then throws a
     * NullPointerException.
     */
    @SerializedName("IsInvoiceClosed")
    @Expose
    private Boolean isInvoiceClosed;
    @SerializedName("Error")
    @Expose
    private Error error;

    public Boolean getIsInvoiceClosed() {
        return isInvoiceClosed;
    }

    public Error getError() {
        return error;
    }
}
