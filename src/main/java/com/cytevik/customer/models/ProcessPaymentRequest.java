/*
 * Request body that completes a payment, carrying a token id, a gateway token, the amount and the
 * tip amount, all set through setters.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessPaymentRequest {

    /**
     * The key is TokenID with a capital D, unlike GatewayToken; the JSON name must match exactly.
     */
    @SerializedName("TokenID")
    @Expose
    private String tokenID;
    @SerializedName("GatewayToken")
    @Expose
    private String gatewayToken;
    @SerializedName("Amount")
    @Expose
    private double amount;
    @SerializedName("TipAmount")
    @Expose
    private double tipAmount;

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public void setGatewayToken(String gatewayToken) {
        this.gatewayToken = gatewayToken;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setTipAmount(double tipAmount) {
        this.tipAmount = tipAmount;
    }
}
