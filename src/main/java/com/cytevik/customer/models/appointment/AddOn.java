/*
 * An add-on for a service, parcelled as JSON through ParcelableModel: id, name, price, duration in
 * the JSON's units, a mandatory flag, and an appointment id set on the client.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddOn extends ParcelableModel {

    /**
     * Built by ParcelableModel.creator, which rebuilds the add-on from the JSON string written by
     * writeToParcel.
     */
    public static final Creator<AddOn> CREATOR = creator(AddOn.class);

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Price")
    @Expose
    private Price price;
    @SerializedName("Duration")
    @Expose
    private Integer duration;
    /**
     * Primitive: an absent Mandatory key reads as false.
     */
    @SerializedName("Mandatory")
    @Expose
    private boolean mandatory;
    /**
     * Has no SerializedName, so Gson maps it to the key appointmentId; ParcelableModel's plain
     * Gson still writes it, so it survives parcelling and copy().
     */
    private String appointmentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public boolean getMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }
}
