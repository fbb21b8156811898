/*
 * Cancellation reply with a numeric Status and an Error. Status reads 0 when the JSON omits it,
 * while a missing Error stays null.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelAppointmentResponse {

    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("Error")
    @Expose
    private Error error;

    public int getStatus() {
        return status;
    }

    public Error getError() {
        return error;
    }
}
