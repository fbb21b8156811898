/*
 * Payment amounts that callers fill through setters and Gson writes out; with no getters, the
 * values leave only as JSON.
 */
package com.cytevik.customer.models.payment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetails extends ParcelableModel {

    public static final Creator<PaymentDetails> CREATOR = creator(PaymentDetails.class);

    /**
     * Both amounts are primitive, so an unset amount still serializes as 0.0 and Gson's default
     * skipping of nulls never applies.
     */
    @SerializedName("TransactionAmount")
    @Expose
    private double transactionAmount;
    @SerializedName("TipAmount")
    @Expose
    private double tipAmount;
    @SerializedName("UseInvoiceValues")
    @Expose
    private boolean useInvoiceValues;

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTipAmount(double tipAmount) {
        this.tipAmount = tipAmount;
    }

    public void setUseInvoiceValues(boolean useInvoiceValues) {
        this.useInvoiceValues = useInvoiceValues;
    }
}
