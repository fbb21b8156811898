/*
 * Holds only the Name string from the JSON, null when absent, read through getName.
 */
package com.cytevik.customer.models.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnvironmentFeeSettings {

    @SerializedName("Name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
