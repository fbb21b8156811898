/*
 * Holds the server's answer to a slot reservation: Gson fills the fields from JSON keys, and the
 * Parcelable part lets the same object move between Android components. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, with matching read and
 * write calls, because a Parcel is read back by position with no field names. CREATOR is how
 * Android rebuilds the object from that stream.
 */
package com.cytevik.customer.models.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReserveSlotResponse implements Parcelable {

    /**
     * Android looks up this static field by name when unparcelling. createFromParcel hands the
     * stream to the protected constructor, and newArray sizes arrays for typed array reads.
     */
    public static final Creator<ReserveSlotResponse> CREATOR = new Creator<ReserveSlotResponse>() {
        @Override
        public ReserveSlotResponse createFromParcel(Parcel source) {
            return new ReserveSlotResponse(source);
        }

        @Override
        public ReserveSlotResponse[] newArray(int size) {
            return new ReserveSlotResponse[size];
        }
    };

    @SerializedName("CenterId")
    @Expose
    private String centerId;

    @SerializedName("CenterTime")
    @Expose
    private String centerTime;

    @SerializedName("IsReserved")
    @Expose
    private Boolean isReserved;

    @SerializedName("ReservationId")
    @Expose
    private String reservationId;

    @SerializedName("InvoiceId")
    @Expose
    private String invoiceId;

    @SerializedName("ExpiryTime")
    @Expose
    private String expiryTime;

    /**
     * Boxed so that a missing JSON value stays null; the parcel code uses writeValue and readValue
     * for this field so that the null survives the round trip.
     */
    @SerializedName("BlockingTime")
    @Expose
    private Integer blockingTime;

    @SerializedName("BookingId")
    @Expose
    private String bookingId;

    @SerializedName("SlotBookings")
    @Expose
    private List<SlotBooking> slotBookings = null;

    @SerializedName("Error")
    @Expose
    private Error error;

    /**
     * Used when the object is built from JSON or by hand; every field stays null until it is
     * filled.
     */
    public ReserveSlotResponse() {
    }


    /**
     * Reads back in the order writeToParcel writes: strings via readString, the nullable Boolean
     * and Integer via readValue (which records a type tag, so null survives), the list via
     * createTypedArrayList with SlotBooking's CREATOR, and the error via readParcelable. Adding a
     * field means inserting matching calls at the same position in both methods.
     */
    protected ReserveSlotResponse(Parcel in) {
        this.centerId = in.readString();
        this.centerTime = in.readString();
        this.isReserved = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.reservationId = in.readString();
        this.invoiceId = in.readString();
        this.expiryTime = in.readString();
        this.blockingTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bookingId = in.readString();
        // Pairs with writeTypedList; a null list written there comes back as null here.
        this.slotBookings = in.createTypedArrayList(SlotBooking.CREATOR);
        this.error = in.readParcelable(Error.class.getClassLoader());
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

    public Boolean getIsReserved() {
        return isReserved;
    }

    public void setIsReserved(Boolean isReserved) {
        this.isReserved = isReserved;
    }

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public Integer getBlockingTime() {
        return blockingTime;
    }

    public void setBlockingTime(Integer blockingTime) {
        this.blockingTime = blockingTime;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public List<SlotBooking> getSlotBookings() {
        return slotBookings;
    }

    public void setSlotBookings(List<SlotBooking> slotBookings) {
        this.slotBookings = slotBookings;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "ReserveSlotResponse{" +
                "centerId='" + centerId + '\'' +
                ", centerTime='" + centerTime + '\'' +
                ", isReserved=" + isReserved +
                ", reservationId='" + reservationId + '\'' +
                ", invoiceId='" + invoiceId + '\'' +
                ", expiryTime='" + expiryTime + '\'' +
                ", blockingTime=" + blockingTime +
                ", slotBookings=" + slotBookings +
                ", error=" + error +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.centerId);
        dest.writeString(this.centerTime);
        // writeValue is used instead of a primitive write so that a null isReserved stays distinct
        // from false.
        dest.writeValue(this.isReserved);
        dest.writeString(this.reservationId);
        dest.writeString(this.invoiceId);
        dest.writeString(this.expiryTime);
        dest.writeValue(this.blockingTime);
        dest.writeString(this.bookingId);
        dest.writeTypedList(this.slotBookings);
        dest.writeParcelable(this.error, flags);
    }
}
