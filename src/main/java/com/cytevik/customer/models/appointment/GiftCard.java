/*
 * Gift card entry holding its code and a nested Price. Both are null when absent from the JSON.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCard {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Price")
    @Expose
    private Price price;

    public String getCode() {
        return code;
    }

    public Price getPrice() {
        return price;
    }
}
