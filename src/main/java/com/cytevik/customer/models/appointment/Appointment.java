/*
 * A booked appointment group as parcelled between screens: group and invoice ids, invoice status,
 * guest count, the guest, the center and its service lines.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Appointment extends ParcelableModel {

    /**
     * Rebuilds from the JSON string that writeToParcel wrote, so the nested guest, center and
     * service lists travel too.
     */
    public static final Creator<Appointment> CREATOR = creator(Appointment.class);

    @SerializedName("AppointmentGroupId")
    @Expose
    private String appointmentGroupId;
    @SerializedName("InvoiceId")
    @Expose
    private String invoiceId;
    /**
     * Invoice status and guest count are boxed and may be null; no codes are decoded here.
     */
    @SerializedName("InvoiceStatus")
    @Expose
    private Integer invoiceStatus;
    @SerializedName("NoOfGuests")
    @Expose
    private Integer noOfGuests;
    @SerializedName("Guest")
    @Expose
    private Guest guest;
    @SerializedName("Center")
    @Expose
    private Center center;
    /**
     * Each AppointmentService is one booked service; the list may be null when the key is absent.
     */
    @SerializedName("AppointmentServices")
    @Expose
    private List<AppointmentService> appointmentServices;

    public String getAppointmentGroupId() {
        return appointmentGroupId;
    }

    public void setAppointmentGroupId(String appointmentGroupId) {
        this.appointmentGroupId = appointmentGroupId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public Integer getInvoiceStatus() {
        return invoiceStatus;
    }

    public Integer getNoOfGuests() {
        return noOfGuests;
    }

    public Guest getGuest() {
        return guest;
    }

    public void setGuest(Guest guest) {
        this.guest = guest;
    }

    public Center getCenter() {
        return center;
    }

    public void setCenter(Center center) {
        this.center = center;
    }

    public List<AppointmentService> getAppointmentServices() {
        return appointmentServices;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show in this appointment
     * until it is parcelled or copied.
     */
    public void setAppointmentServices(List<AppointmentService> appointmentServices) {
        this.appointmentServices = appointmentServices;
    }
}
