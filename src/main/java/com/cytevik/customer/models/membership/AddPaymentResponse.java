/*
 * Result of adding a payment. PaymentAdded is a primitive and reads as false when absent, while
 * EligibleAmount and Error stay null when missing.
 */
package com.cytevik.customer.models.membership;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddPaymentResponse {

    @SerializedName("PaymentAdded")
    @Expose
    private boolean paymentAdded;
    @SerializedName("EligibleAmount")
    @Expose
    private Double eligibleAmount;
    @SerializedName("Error")
    @Expose
    private Error error;

    public boolean isPaymentAdded() {
        return paymentAdded;
    }

    public Double getEligibleAmount() {
        return eligibleAmount;
    }

    public Error getError() {
        return error;
    }
}
