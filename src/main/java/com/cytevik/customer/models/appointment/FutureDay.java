/*
 * One later day from a slot lookup, with its day text and a Boolean availability. The availability
 * is null, not false, when the key is missing.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FutureDay {

    @SerializedName("Day")
    @Expose
    private String day;
    @SerializedName("Available")
    @Expose
    private Boolean available;

    public String getDay() {
        return day;
    }

    public Boolean getAvailable() {
        return available;
    }
}
