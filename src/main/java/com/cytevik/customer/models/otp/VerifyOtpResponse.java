/*
 * Holds the result of an OTP verification call as Gson maps it from JSON: a Verified flag and an
 * Error object. Each is read from the key named in its annotation and stays null when the reply
 * leaves that key out.
 */
package com.cytevik.customer.models.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cytevik.customer.models.appointment.Error;

/**
 * The model to hold VerifyOtpResponse data
 */

public class VerifyOtpResponse {
    /**
     * A boxed Boolean, so callers must null-check it before unboxing it into a plain condition.
     */
    @SerializedName("Verified")
    @Expose
    private Boolean verified;
    @SerializedName("Error")
    @Expose
    private Error error;

    public Boolean getVerified() {
        return verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "VerifyOtpResponse{" +
                "verified=" + verified +
                ", error=" + error +
                '}';
    }
}
