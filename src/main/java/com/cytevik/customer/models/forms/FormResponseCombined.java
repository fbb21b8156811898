/*
 * Reply that bundles two FormDetail lists so both arrive in one response: guest forms under
 * GuestFormDetails and service forms under ServiceFormDetails. Either list is null when its key is
 * missing.
 */
package com.cytevik.customer.models.forms;

import com.cytevik.customer.models.appointment.FormDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FormResponseCombined {

    @SerializedName("GuestFormDetails")
    @Expose
    private List<FormDetail> guestFormDetails;
    @SerializedName("ServiceFormDetails")
    @Expose
    private List<FormDetail> serviceFormDetails;

    public List<FormDetail> getGuestFormDetails() {
        return guestFormDetails;
    }

    public List<FormDetail> getServiceFormDetails() {
        return serviceFormDetails;
    }
}
