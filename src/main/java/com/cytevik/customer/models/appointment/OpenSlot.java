/*
 * One open time from a slot lookup. The time comes from the JSON, while viewType has no Gson
 * annotation and is set in code.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OpenSlot {

    @SerializedName("Time")
    @Expose
    private String time;
    private int viewType;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
