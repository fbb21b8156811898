/*
 * Read-only package line with a name and two counts. Quantity and Balance are boxed Integers and
 * are null when missing, so unboxing them needs a check first.
 */
package com.cytevik.customer.models.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageDetail {

    @SerializedName("BenefitName")
    @Expose
    private String benefitName;
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;
    @SerializedName("Balance")
    @Expose
    private Integer balance;

    public String getBenefitName() {
        return benefitName;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Integer getBalance() {
        return balance;
    }
}
