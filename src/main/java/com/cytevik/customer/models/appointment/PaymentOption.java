/*
 * Payment method details nested under a payment's PaymentOption key. paymentMode is a primitive
 * int, so an absent key reads as 0 rather than null.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentOption {

    @SerializedName("PaymentMode")
    @Expose
    private int paymentMode;
    @SerializedName("CardNumber")
    @Expose
    private String cardNumber;

    public int getPaymentMode() {
        return paymentMode;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
