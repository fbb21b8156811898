/*
 * Reply to CatalogAddOnServiceRequest: separate added and removed flags plus an Error object.
 */
package com.cytevik.customer.models.addon;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CatalogAddOnServiceResponse {

    /**
     * Both flags are primitives, so one absent from the reply reads as false; read the flag that
     * matches the request's Remove value.
     */
    @SerializedName("IsAddOnServiceAdded")
    @Expose
    private boolean isAddOnServiceAdded;
    @SerializedName("IsAddOnServiceRemoved")
    @Expose
    private boolean isAddOnServiceRemoved;
    @SerializedName("Error")
    @Expose
    private Error error;

    public boolean getIsAddOnServiceAdded() {
        return isAddOnServiceAdded;
    }

    public boolean getIsAddOnServiceRemoved() {
        return isAddOnServiceRemoved;
    }

    public Error getError() {
        return error;
    }
}
