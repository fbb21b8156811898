/*
 * Holds a parsed center-settings reply: Gson maps the JSON keys Settings, PaymentGateway and Error
 * onto three fields, each with a plain getter and setter.
 */
package com.cytevik.customer.models.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cytevik.customer.models.appointment.Error;

public class GetCenterSettingResponse {

    @SerializedName("Settings")
    @Expose
    private Settings settings;

    @SerializedName("PaymentGateway")
    @Expose
    private PaymentGateway paymentGateway;

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public PaymentGateway getPaymentGateway() {
        return paymentGateway;
    }

    public void setPaymentGateway(PaymentGateway paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    /**
     * Gson leaves this null when the reply has no Error key, just as Settings and PaymentGateway
     * stay null when their keys are missing.
     */
    @SerializedName("Error")
    @Expose
    private Error error;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
