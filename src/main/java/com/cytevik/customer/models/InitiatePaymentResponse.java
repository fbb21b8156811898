/*
 * Gson model of a payment-initiation response. It carries a token id, a credit-card gateway name,
 * nested GatewaySettings and an error, each bound to a capitalised JSON key and left null when
 * that key is absent.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cytevik.customer.models.appointment.Error;

public class InitiatePaymentResponse {

    @SerializedName("TokenID")
    @Expose
    private String tokenID;
    @SerializedName("CreditCardGateway")
    @Expose
    private String creditCardGateway;
    /**
     * Gson parses GatewaySettings recursively through that class's own field annotations.
     */
    @SerializedName("GatewaySettings")
    @Expose
    private GatewaySettings gatewaySettings;
    /**
     * Error is the appointment package's Error, as in AppUpdateRespose, not java.lang.Error.
     */
    @SerializedName("Error")
    @Expose
    private Error error;

    /**
     * The token is returned exactly as it was received; nothing here checks it or supplies a
     * default.
     */
    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public String getCreditCardGateway() {
        return creditCardGateway;
    }

    public void setCreditCardGateway(String creditCardGateway) {
        this.creditCardGateway = creditCardGateway;
    }

    public GatewaySettings getGatewaySettings() {
        return gatewaySettings;
    }

    public void setGatewaySettings(GatewaySettings gatewaySettings) {
        this.gatewaySettings = gatewaySettings;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

}
