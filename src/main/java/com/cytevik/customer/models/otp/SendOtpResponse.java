/*
 * Response holding a VerificationId string and an Error. VerifyOtpRequest has a field under the
 * same VerificationId key.
 */
package com.cytevik.customer.models.otp;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOtpResponse {

    @SerializedName("VerificationId")
    @Expose
    private String verificationId;
    @SerializedName("Error")
    @Expose
    private Error error;

    public String getVerificationId() {
        return verificationId;
    }

    public Error getError() {
        return error;
    }
}
