/*
 * Request body that starts a payment for an invoice: invoice id, amount, tip amount and guest id,
 * filled only through setters.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitiatePaymentRequest {

    @SerializedName("InvoiceId")
    @Expose
    private String invoiceId;
    /**
     * Amount and tip are separate doubles; an unset one is sent as 0.0, not left out.
     */
    @SerializedName("Amount")
    @Expose
    private double amount;
    @SerializedName("TipAmount")
    @Expose
    private double tipAmount;
    @SerializedName("GuestId")
    @Expose
    private String guestId;

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setTipAmount(double tipAmount) {
        this.tipAmount = tipAmount;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }
}
