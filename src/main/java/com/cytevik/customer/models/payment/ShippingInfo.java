/*
 * Write-only Parcelable wrapper for one Address string; while it stays null, Gson's default
 * settings leave the key out of the JSON.
 */
package com.cytevik.customer.models.payment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingInfo extends ParcelableModel {

    public static final Creator<ShippingInfo> CREATOR = creator(ShippingInfo.class);

    @SerializedName("Address")
    @Expose
    private String address;

    public void setAddress(String address) {
        this.address = address;
    }
}
