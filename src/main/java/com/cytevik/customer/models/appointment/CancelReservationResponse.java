/*
 * Reservation-cancel reply whose only mapped field is Error, which stays null when the JSON has
 * none.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelReservationResponse {

    @SerializedName("Error")
    @Expose
    private Error error;

    public Error getError() {
        return error;
    }
}
