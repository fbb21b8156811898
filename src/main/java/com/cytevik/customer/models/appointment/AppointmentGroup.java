/*
 * Read-only view of an appointment group: ids, the guest, the center, a group-level price and its
 * service lines, with getters only.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Unlike Appointment it does not extend ParcelableModel, so it is neither parcelled nor copied
 * through that class's JSON round trip.
 */
public class AppointmentGroup {

    @SerializedName("AppointmentGroupId")
    @Expose
    private String appointmentGroupId;
    @SerializedName("InvoiceId")
    @Expose
    private String invoiceId;
    @SerializedName("Guest")
    @Expose
    private Guest guest;
    @SerializedName("Center")
    @Expose
    private Center center;
    /**
     * Group price, separate from each service line's own Price.
     */
    @SerializedName("Price")
    @Expose
    private Price price;
    @SerializedName("AppointmentServices")
    @Expose
    private List<AppointmentService> appointmentServices;

    public String getAppointmentGroupId() {
        return appointmentGroupId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public Guest getGuest() {
        return guest;
    }

    public Center getCenter() {
        return center;
    }

    public Price getPrice() {
        return price;
    }

    public List<AppointmentService> getAppointmentServices() {
        return appointmentServices;
    }
}
