/*
 * Request body built through setters that names an invoice id and a transaction id; there are no
 * getters.
 */
package com.cytevik.customer.models.membership;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemovePaymentRequest {

    @SerializedName("InvoiceId")
    @Expose
    private String invoiceId;
    @SerializedName("TransactionId")
    @Expose
    private String transactionId;

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
