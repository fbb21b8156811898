/*
 * Read-only pair of a boxed AutoPayDue amount and an invoice id, either of which can be null.
 */
package com.cytevik.customer.models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Authorization {

    @SerializedName("AutoPayDue")
    @Expose
    private Double autoPayDue;
    @SerializedName("InvoiceId")
    @Expose
    private String invoiceId;

    public Double getAutoPayDue() {
        return autoPayDue;
    }

    public String getInvoiceId() {
        return invoiceId;
    }
}
