/*
 * Carries a slot-reservation request that Gson turns into JSON, using the @SerializedName keys
 * rather than the Java field names. Callers fill it through the setters before it is sent. Nothing
 * here checks the fields or ties them together, so whoever builds the request decides which
 * combination of values is needed.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReserveSlotRequest {

    /**
     * Boxed Boolean and Integer fields stay null until set, and Gson's default settings leave null
     * fields out of the JSON, so an unset flag is omitted rather than sent as false or zero.
     */
    @SerializedName("CreateInvoice")
    @Expose
    private Boolean createInvoice;

    @SerializedName("CenterId")
    @Expose
    private String centerId;

    @SerializedName("CenterTime")
    @Expose
    private String centerTime;

    @SerializedName("ReservationId")
    @Expose
    private String reservationId;

    @SerializedName("ReservationNotes")
    @Expose
    private String reservationNotes;

    /**
     * Holds one entry per booked slot. Left null, the key is omitted under Gson's default null
     * handling, while an empty list is sent as an empty array.
     */
    @SerializedName("SlotBookings")
    @Expose
    private List<SlotBooking> slotBookings = null;

    /**
     * This is a primitive int, so unlike the boxed fields it always appears in the JSON, as 0 when
     * no setter has been called.
     */
    @SerializedName("BookingSource")
    @Expose
    private int bookingSource;

    @SerializedName("ForceApplyAutomaticMembership")
    @Expose
    private Boolean forceApplyAutomaticMembership;

    @SerializedName("IsGenerateBookingId")
    @Expose
    private Boolean isGenerateBookingId;

    @SerializedName("AppointmentInterval")
    @Expose
    private Integer appointmentInterval;

    @SerializedName("Authorize")
    @Expose
    private Authorize authorize;

    public Boolean getForceApplyAutomaticMembership() {
        return forceApplyAutomaticMembership;
    }

    public void setForceApplyAutomaticMembership(Boolean forceApplyAutomaticMembership) {
        this.forceApplyAutomaticMembership = forceApplyAutomaticMembership;
    }

    public Boolean getCreateInvoice() {
        return createInvoice;
    }

    public void setCreateInvoice(Boolean createInvoice) {
        this.createInvoice = createInvoice;
    }

    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public String getCenterTime() {
        return centerTime;
    }

    public void setCenterTime(String centerTime) {
        this.centerTime = centerTime;
    }

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public String getReservationNotes() {
        return reservationNotes;
    }

    public void setReservationNotes(String reservationNotes) {
        this.reservationNotes = reservationNotes;
    }

    public List<SlotBooking> getSlotBookings() {
        return slotBookings;
    }

    public void setSlotBookings(List<SlotBooking> slotBookings) {
        this.slotBookings = slotBookings;
    }

    public int getBookingSource() {
        return bookingSource;
    }

    public void setBookingSource(int bookingSource) {
        this.bookingSource = bookingSource;
    }

    public Integer getAppointmentInterval() {
        return appointmentInterval;
    }

    public void setAppointmentInterval(Integer appointmentInterval) {
        this.appointmentInterval = appointmentInterval;
    }

    public Authorize getAuthorize() {
        return authorize;
    }

    public void setAuthorize(Authorize authorize) {
        this.authorize = authorize;
    }

    /**
     * Gson reads and writes the field directly, so the JSON key stays "IsGenerateBookingId"
     * whatever these accessors are named.
     */
    public Boolean getGenerateBookingId() {
        return isGenerateBookingId;
    }

    public void setGenerateBookingId(Boolean generateBookingId) {
        isGenerateBookingId = generateBookingId;
    }

    @Override
    public String toString() {
        // Builds a debug string in which list fields print through their own toString and null
        // values print as "null".
        return "ReserveSlotRequest{" +
                "createInvoice=" + createInvoice +
                ", centerId='" + centerId + '\'' +
                ", centerTime='" + centerTime + '\'' +
                ", reservationId='" + reservationId + '\'' +
                ", reservationNotes='" + reservationNotes + '\'' +
                ", slotBookings=" + slotBookings +
                ", bookingSource=" + bookingSource +
                ", appointmentInterval=" + appointmentInterval +
                ", authorize=" + authorize +
                '}';
    }
}
