/*
 * Request body for an open-slot lookup. The caller sets the center, the date, the appointment
 * group and the slot bookings, and Gson writes each field under its mapped key. The inherited
 * ParcelableModel support also lets it pass between Android components as a Parcelable.
 * RequiredSlotsCount and CheckFutureAvailiblity have setters only, so this class writes them out
 * but never reads them back.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AvailableTimeRequestModel extends ParcelableModel {

    /**
     * Android looks up this static CREATOR to rebuild the object from a Parcel; the
     * ParcelableModel helper builds it for this class.
     */
    public static final Creator<AvailableTimeRequestModel> CREATOR = creator(AvailableTimeRequestModel.class);

    @SerializedName("AppointmentGroupId")
    @Expose
    private String appointmentGroupId;
    @SerializedName("CenterId")
    @Expose
    private String centerId;
    @SerializedName("CenterDate")
    @Expose
    private String centerDate;
    /**
     * This is a boxed Integer, so leaving it unset gives null rather than 0. With its default
     * settings, Gson leaves null fields out of the JSON.
     */
    @SerializedName("RequiredSlotsCount")
    @Expose
    private Integer requiredSlotsCount;
    @SerializedName("CheckFutureAvailiblity")
    @Expose
    private boolean checkFutureAvailiblity;
    @SerializedName("SlotBookings")
    @Expose
    private List<SlotBooking> slotBookings;

    public String getAppointmentGroupId() {
        return appointmentGroupId;
    }

    public void setAppointmentGroupId(String appointmentGroupId) {
        this.appointmentGroupId = appointmentGroupId;
    }

    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public String getCenterDate() {
        return centerDate;
    }

    public void setCenterDate(String centerDate) {
        this.centerDate = centerDate;
    }

    public void setRequiredSlotsCount(Integer requiredSlotsCount) {
        this.requiredSlotsCount = requiredSlotsCount;
    }

    public void setCheckFutureAvailiblity(boolean checkFutureAvailiblity) {
        this.checkFutureAvailiblity = checkFutureAvailiblity;
    }

    public List<SlotBooking> getSlotBookings() {
        return slotBookings;
    }

    public void setSlotBookings(List<SlotBooking> slotBookings) {
        this.slotBookings = slotBookings;
    }
}
