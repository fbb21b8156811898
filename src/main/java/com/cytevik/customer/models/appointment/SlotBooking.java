/*
 * Parcelable wrapper around the list of AppointmentService entries under the Services key. It lets
 * a booking's services be passed between Android components and read or replaced as one list.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SlotBooking extends ParcelableModel {

    public static final Creator<SlotBooking> CREATOR = creator(SlotBooking.class);

    @SerializedName("Services")
    @Expose
    private List<AppointmentService> services;

    public List<AppointmentService> getServices() {
        return services;
    }

    public void setServices(List<AppointmentService> services) {
        this.services = services;
    }
}
