/*
 * Holds two text settings read from JSON under cancellation_policy and about_us; either getter
 * returns null when its key is absent.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppSettings {

    @SerializedName("cancellation_policy")
    @Expose
    private String cancellation_policy;
    @SerializedName("about_us")
    @Expose
    private String about_us;

    public String getCancellationPolicy() {
        return cancellation_policy;
    }

    public String getAboutUs() {
        return about_us;
    }
}
