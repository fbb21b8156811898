/*
 * Maps the JSON reply to a payment-initialization call through Gson: a processor id, a hosted
 * payment URL, a token reference, an integer mode and an Error object. Any key missing from the
 * reply leaves its field null.
 */
package com.cytevik.customer.models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cytevik.customer.models.appointment.Error;

public class InitializePaymentResponse {

    @SerializedName("ProcessorId")
    @Expose
    private String processorId;
    @SerializedName("HostedPaymentURL")
    @Expose
    private String hostedPaymentURL;
    @SerializedName("TokenFK")
    @Expose
    private String tokenFK;
    /**
     * A boxed Integer, so getMode may return null and must be checked before it is compared with
     * an int.
     */
    @SerializedName("Mode")
    @Expose
    private Integer mode;
    /**
     * Uses the same Error type as VerifyOtpResponse, so error handling code can read both replies
     * the same way.
     */
    @SerializedName("Error")
    @Expose
    private Error error;


    public String getProcessorId() {
        return processorId;
    }

    public void setProcessorId(String processorId) {
        this.processorId = processorId;
    }

    public String getTokenFK() {
        return tokenFK;
    }

    public void setTokenFK(String tokenFK) {
        this.tokenFK = tokenFK;
    }

    public String getHostedPaymentURL() {
        return hostedPaymentURL;
    }

    public void setHostedPaymentURL(String hostedPaymentURL) {
        this.hostedPaymentURL = hostedPaymentURL;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
