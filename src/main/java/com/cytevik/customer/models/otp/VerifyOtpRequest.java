/*
 * Request body, set through setters only, that pairs an entered code with a center id and a
 * verification id.
 */
package com.cytevik.customer.models.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyOtpRequest {

    /**
     * The Java name is oTP, so its setter reads setOTP, and the JSON key stays OTP.
     */
    @SerializedName("OTP")
    @Expose
    private String oTP;
    @SerializedName("CenterId")
    @Expose
    private String centerId;
    @SerializedName("VerificationId")
    @Expose
    private String verificationId;

    public void setOTP(String oTP) {
        this.oTP = oTP;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public void setVerificationId(String verificationId) {
        this.verificationId = verificationId;
    }
}
