/*
 * Cancellation body carrying only a free-text comment under the key Comments.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentCancelRequest {

    @SerializedName("Comments")
    @Expose
    private String comments;

    public void setComments(String comments) {
        this.comments = comments;
    }
}
