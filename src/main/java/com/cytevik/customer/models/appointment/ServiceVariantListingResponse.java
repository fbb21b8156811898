/*
 * Wraps the JSON reply for a service's variant listing, which Gson fills from the "Service" and
 * "Error" keys. A key absent from the reply leaves its field null, so either getter can return
 * null.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceVariantListingResponse {

    @SerializedName("Service")
    @Expose
    private ServiceCatDetails service;

    @SerializedName("Error")
    @Expose
    private Error error;

    public ServiceCatDetails getService() {
        return service;
    }

    public void setService(ServiceCatDetails service) {
        this.service = service;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "ServiceVariantListingResponse{" +
                "service=" + service +
                ", error=" + error +
                '}';
    }
}
