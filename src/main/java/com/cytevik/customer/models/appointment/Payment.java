/*
 * Payment details parsed by Gson from the TransactionId, AmountPaid, sSGAmount, FeeAmount and
 * PaymentOption keys. The class has getters only, so its values come from parsed JSON. The amounts
 * are boxed Doubles, so a key missing from the reply leaves its getter returning null.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName("TransactionId")
    @Expose
    private String transactionId;
    @SerializedName("AmountPaid")
    @Expose
    private Double amountPaid;
    @SerializedName("sSGAmount")
    @Expose
    private Double sSGAmount;
    @SerializedName("FeeAmount")
    @Expose
    private Double feeAmount;
    @SerializedName("PaymentOption")
    @Expose
    private PaymentOption paymentOption;

    public String getTransactionId() {
        return transactionId;
    }

    public Double getAmountPaid() {
        return amountPaid;
    }

    public Double getsSGAmount() {
        return sSGAmount;
    }

    public Double getFeeAmount() {
        return feeAmount;
    }

    public PaymentOption getPaymentOption() {
        return paymentOption;
    }
}
