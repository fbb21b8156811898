/*
 * Result of removing a payment. The primitive PaymentRemoved flag reads as false when its key is
 * absent, and Error stays null.
 */
package com.cytevik.customer.models.membership;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemovePaymentResponse {

    @SerializedName("PaymentRemoved")
    @Expose
    private boolean paymentRemoved;
    @SerializedName("Error")
    @Expose
    private Error error;

    public boolean isPaymentRemoved() {
        return paymentRemoved;
    }

    public Error getError() {
        return error;
    }
}
