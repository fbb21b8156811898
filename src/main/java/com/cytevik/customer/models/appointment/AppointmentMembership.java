/*
 * Wraps one Membership object read from the key Membership; null when that key is missing.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentMembership {

    @SerializedName("Membership")
    @Expose
    private Membership membership;

    public Membership getMembership() {
        return membership;
    }
}
