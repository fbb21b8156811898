/*
 * Price breakdown read by Gson from keys such as Sales, Discount, Final, Tax and Tip. Each amount
 * is a boxed Double, so any key the reply omits reads back as null and must be checked before
 * unboxing. It extends ParcelableModel so a Price can be passed between Android components.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Price extends ParcelableModel {

    /**
     * Android rebuilds Parcelable objects through a public static field named CREATOR; this one
     * comes from the inherited creator helper.
     */
    public static final Creator<Price> CREATOR = creator(Price.class);

    @SerializedName("Sales")
    @Expose
    private Double sales;
    @SerializedName("Discount")
    @Expose
    private Double discount;
    /**
     * Named finalValue because final is a Java keyword; getFinal returns it.
     */
    @SerializedName("Final")
    @Expose
    private Double finalValue;
    @SerializedName("Final1")
    @Expose
    private Double final1;
    @SerializedName("Tax")
    @Expose
    private Double tax;
    @SerializedName("sSG")
    @Expose
    private Double sSG;
    @SerializedName("Tip")
    @Expose
    private Double tip;
    @SerializedName("EnvironmentFee")
    @Expose
    private Double environmentFee;
    @SerializedName("RoundingCorrection")
    @Expose
    private Double roundingCorrection;

    public Double getSales() {
        return sales;
    }

    public Double getDiscount() {
        return discount;
    }

    public Double getFinal() {
        return finalValue;
    }

    public Double getFinal1() {
        return final1;
    }

    public Double getTax() {
        return tax;
    }

    public Double getsSG() {
        return sSG;
    }

    public Double getTip() {
        return tip;
    }

    public Double getEnvironmentFee() {
        return environmentFee;
    }

    public Double getRoundingCorrection() {
        return roundingCorrection;
    }
}
