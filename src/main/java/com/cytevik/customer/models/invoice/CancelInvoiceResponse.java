/*
 * Result of cancelling an invoice. Success is a boxed Boolean, so a missing key gives null, and
 * unboxing it would throw.
 */
package com.cytevik.customer.models.invoice;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelInvoiceResponse {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("Error")
    @Expose
    private Error error;

    public Boolean getSuccess() {
        return success;
    }

    public Error getError() {
        return error;
    }
}
