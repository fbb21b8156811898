/*
 * Holds a guest registration reply as Gson decodes it, reading a Guest, a login token, two flags
 * and an Error from the keys in their @SerializedName, with getters and setters that only assign.
 */
package com.cytevik.customer.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cytevik.customer.models.appointment.Guest;

public class RegisterGuestResponse {
    @Expose
    @SerializedName(value = "Guest")
    private Guest guest;
    @Expose
    @SerializedName(value = "LoginToken")
    private String loginToken;
    /**
     * Both flags are boxed Booleans, so a key missing from the reply leaves null, and using the
     * value directly in an if test then throws NullPointerException; Boolean.TRUE.equals avoids
     * that.
     */
    @Expose
    @SerializedName(value = "Success")
    private Boolean success;
    @Expose
    @SerializedName(value = "IsNewGuest")
    private Boolean isNewGuest;
    /**
     * Fully qualified because a bare Error would resolve to java.lang.Error.
     */
    @Expose
    @SerializedName(value = "Error")
    private com.cytevik.customer.models.appointment.Error error;

    public Guest getGuest() {
        return guest;
    }

    public void setGuest(Guest guest) {
        this.guest = guest;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Boolean getIsNewGuest() {
        return isNewGuest;
    }

    public void setIsNewGuest(Boolean isNewGuest) {
        this.isNewGuest = isNewGuest;
    }

    public com.cytevik.customer.models.appointment.Error getError() {
        return error;
    }

    public void setError(com.cytevik.customer.models.appointment.Error error) {
        this.error = error;
    }

    @Override
    public String toString() {
        // The nested guest and error print through their own toString, and any null field prints
        // as null.
        return "RegisterGuestResponse{" +
                "guest=" + guest +
                ", loginToken='" + loginToken + '\'' +
                ", success=" + success +
                ", isNewGuest=" + isNewGuest +
                ", error=" + error +
                '}';
    }
}
