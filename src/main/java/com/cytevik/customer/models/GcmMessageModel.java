/*
 * Message payload decoded from JSON: a type code, its text, and invoice, appointment group and
 * center ids with coordinates.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GcmMessageModel {

    /**
     * An int, so a payload without MessageType reads as type 0.
     */
    @SerializedName("MessageType")
    @Expose
    private int messageType;
    @SerializedName("MessageText")
    @Expose
    private String messageText;
    @SerializedName("InvoiceId")
    @Expose
    private String invoiceId;
    @SerializedName("AppointmentGroupId")
    @Expose
    private String appointmentGroupId;
    @SerializedName("CenterId")
    @Expose
    private String centerId;
    /**
     * Latitude and longitude arrive as strings; they must be parsed before any numeric use, and
     * may be null.
     */
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;

    public int getMessageType() {
        return messageType;
    }

    public String getMessageText() {
        return messageText;
    }

    /**
     * This is the only setter, so the text can be replaced after parsing while the other fields
     * stay as received.
     */
    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getAppointmentGroupId() {
        return appointmentGroupId;
    }

    public String getCenterId() {
        return centerId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
