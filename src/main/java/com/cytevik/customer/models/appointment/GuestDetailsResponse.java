/*
 * Guest lookup reply that pairs a GuestEmployee from the login package with an Error. Either one
 * is null when its key is missing from the JSON.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.login.GuestEmployee;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestDetailsResponse {

    @SerializedName("Guest")
    @Expose
    private GuestEmployee guest;
    @SerializedName("Error")
    @Expose
    private Error error;

    public GuestEmployee getGuest() {
        return guest;
    }

    public Error getError() {
        return error;
    }
}
