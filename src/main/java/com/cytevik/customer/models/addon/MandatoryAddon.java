/*
 * Pairs a service id with the id of an add-on tied to it, read from ServiceId and AddOnId; both
 * are plain strings with setters.
 */
package com.cytevik.customer.models.addon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MandatoryAddon {

    @SerializedName("ServiceId")
    @Expose
    private String serviceId;
    @SerializedName("AddOnId")
    @Expose
    private String addOnId;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getAddOnId() {
        return addOnId;
    }

    public void setAddOnId(String addOnId) {
        this.addOnId = addOnId;
    }
}
