/*
 * Booking confirmation reply. IsConfirmed is a Boolean, so a reply without that key gives null,
 * not false.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmBookingResponse {

    @SerializedName("IsConfirmed")
    @Expose
    private Boolean isConfirmed;

    public Boolean getIsConfirmed() {
        return isConfirmed;
    }
}
