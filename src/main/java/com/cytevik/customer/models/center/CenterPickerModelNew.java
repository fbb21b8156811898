/*
 * Wraps one CenterNew under the Center key; setCenter replaces the wrapped center.
 */
package com.cytevik.customer.models.center;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CenterPickerModelNew {

    @SerializedName("Center")
    @Expose
    private CenterNew center;

    public CenterNew getCenter() {
        return center;
    }

    public void setCenter(CenterNew center) {
        this.center = center;
    }
}
