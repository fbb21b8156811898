/*
 * Result of applying a code, which reports Success and IsApplied as separate values. Success is a
 * boxed Boolean and can be null, while IsApplied is a primitive and reads as false when absent.
 */
package com.cytevik.customer.models.membership;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyCampaignResponse {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("IsApplied")
    @Expose
    private boolean isApplied;
    @SerializedName("Error")
    @Expose
    private Error error;

    public Boolean getSuccess() {
        return success;
    }

    public boolean isApplied() {
        return isApplied;
    }

    public Error getError() {
        return error;
    }
}
