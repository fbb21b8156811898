/*
 * Gson target for an open-slot lookup reply, holding a list of open times and a list of later days
 * with their availability. Either list stays null when its key is missing from the JSON.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AvailableTimeResponseModel {

    @SerializedName("OpenSlots")
    @Expose
    private List<OpenSlot> openSlots;
    @SerializedName("FutureDays")
    @Expose
    private List<FutureDay> futureDays;

    public List<OpenSlot> getOpenSlots() {
        return openSlots;
    }

    public List<FutureDay> getFutureDays() {
        return futureDays;
    }
}
