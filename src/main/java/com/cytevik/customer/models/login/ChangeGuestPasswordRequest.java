/*
 * Write-only request body for a password change. It has setters but no getters, so Gson reads the
 * private fields directly when it serializes them.
 */
package com.cytevik.customer.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeGuestPasswordRequest {

    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("Username")
    @Expose
    private String username;
    @SerializedName("OldPassword")
    @Expose
    private String oldPassword;
    /**
     * Gson sends the old and new passwords as plain string fields; this class does no hashing or
     * comparison.
     */
    @SerializedName("NewPassword")
    @Expose
    private String newPassword;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
