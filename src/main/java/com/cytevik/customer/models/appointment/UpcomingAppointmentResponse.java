/*
 * Holds the Appointments list from a reply. The list is null when the key is missing, and
 * setAppointments replaces the whole list reference.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UpcomingAppointmentResponse {

    @SerializedName("Appointments")
    @Expose
    private List<Appointment> appointments;

    public List<Appointment> getAppointments() {
        return appointments;
    }

    public void setAppointments(List<Appointment> appointments) {
        this.appointments = appointments;
    }
}
