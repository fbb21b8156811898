/*
 * Write-only body that confirms a reserved booking. The caller sets the center, the reservation id
 * and two free-text note fields, and Gson writes each under its mapped key.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmBookingRequest {

    @SerializedName("CenterId")
    @Expose
    private String centerId;
    @SerializedName("ReservationId")
    @Expose
    private String reservationId;
    /**
     * ReservationNotes and Notes are separate keys. Each setter fills only its own field, and
     * either one may be left null.
     */
    @SerializedName("ReservationNotes")
    @Expose
    private String reservationNotes;
    @SerializedName("Notes")
    @Expose
    private String notes;

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public void setReservationNotes(String reservationNotes) {
        this.reservationNotes = reservationNotes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
