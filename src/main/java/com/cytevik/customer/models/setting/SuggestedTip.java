/*
 * One tip suggestion. Amount and IsPercent are boxed, so both getters can return null and need a
 * check before unboxing.
 */
package com.cytevik.customer.models.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuggestedTip {

    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("IsPercent")
    @Expose
    private Boolean isPercent;

    public Double getAmount() {
        return amount;
    }

    public Boolean getIsPercent() {
        return isPercent;
    }
}
