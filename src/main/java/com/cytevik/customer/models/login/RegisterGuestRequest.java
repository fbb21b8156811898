/*
 * Holds the body of a guest registration request: Gson writes or reads each private field under
 * the JSON key in its @SerializedName, and the getters and setters only assign values in and out
 * without checks.
 */
package com.cytevik.customer.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cytevik.customer.models.appointment.Guest;

public class RegisterGuestRequest {

    @Expose
    @SerializedName(value = "VerificationId")
    private String verificationId;
    @Expose
    @SerializedName(value = "OTP")
    private String oTP;
    @Expose
    @SerializedName(value = "CenterId")
    private String centerId;

    /**
     * Both flags are primitive booleans, so they default to false and always appear in serialized
     * output, whereas null String or Guest fields are left out by a default Gson instance.
     */
    @Expose
    @SerializedName(value = "IgnoreGuestSettings")
    private boolean ignoreGuestSetting;

    @Expose
    @SerializedName(value = "Guest")
    private Guest guest;

    /**
     * The key is spelled "ignoreOTP" with a lowercase first letter, unlike its neighbours, and
     * Gson matches names case-sensitively, so the spelling must stay exact.
     */
    @Expose
    @SerializedName(value = "ignoreOTP")
    private boolean ignoreOtp;

    public String getVerificationId() {
        return verificationId;
    }

    public void setVerificationId(String verificationId) {
        this.verificationId = verificationId;
    }

    public String getoTP() {
        return oTP;
    }

    public void setoTP(String oTP) {
        this.oTP = oTP;
    }

    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public Guest getGuest() {
        return guest;
    }

    public void setGuest(Guest guest) {
        this.guest = guest;
    }

    public boolean isIgnoreGuestSetting() {
        return ignoreGuestSetting;
    }

    public void setIgnoreGuestSetting(boolean ignoreGuestSetting) {
        this.ignoreGuestSetting = ignoreGuestSetting;
    }

    public boolean isIgnoreOtp() {
        return ignoreOtp;
    }

    public void setIgnoreOtp(boolean ignoreOtp) {
        this.ignoreOtp = ignoreOtp;
    }

    @Override
    public String toString() {
        // Omits both boolean flags, so two requests that differ only in those flags print the same
        // text.
        return "RegisterGuestRequest{" +
                "verificationId='" + verificationId + '\'' +
                ", oTP='" + oTP + '\'' +
                ", centerId='" + centerId + '\'' +
                ", guest=" + guest +
                '}';
    }
}
