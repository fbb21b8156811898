/*
 * Holds one string read from the JSON key Action; its possible values are not constrained here.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppliedMembership {

    @SerializedName("Action")
    @Expose
    private String action;

    public String getAction() {
        return action;
    }
}
