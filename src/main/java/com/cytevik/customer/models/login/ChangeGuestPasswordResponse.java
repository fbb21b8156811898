/*
 * Response to a password change. The primitive success flag reads as false when the key is absent,
 * and Username and Error stay null in that case.
 */
package com.cytevik.customer.models.login;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeGuestPasswordResponse {

    @SerializedName("Success")
    @Expose
    private boolean success;
    @SerializedName("Username")
    @Expose
    private String username;
    @SerializedName("Error")
    @Expose
    private Error error;

    public boolean isSuccess() {
        return success;
    }

    public String getUsername() {
        return username;
    }

    public Error getError() {
        return error;
    }
}
