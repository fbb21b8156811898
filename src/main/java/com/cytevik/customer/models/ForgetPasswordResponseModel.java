/*
 * Reply to a forgotten-password request: a success flag, the user id, the account's actual user
 * name and an Error object.
 */
package com.cytevik.customer.models;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgetPasswordResponseModel {

    /**
     * Boxed Boolean: null when Success is missing, so unboxing it directly can throw a
     * NullPointerException.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("ActualUserName")
    @Expose
    private String actualUserName;
    @SerializedName("Error")
    @Expose
    private Error error;

    public Boolean getSuccess() {
        return success;
    }

    public String getUserId() {
        return userId;
    }

    public String getActualUserName() {
        return actualUserName;
    }

    public Error getError() {
        return error;
    }
}
