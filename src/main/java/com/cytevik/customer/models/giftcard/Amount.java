/*
 * Gift card amount entry mapped to JSON. amount has only a getter, while templateId and the
 * redemption-restriction flag have only setters. custom carries no Gson annotations and is kept in
 * the app through setCustom and isCustom.
 */
package com.cytevik.customer.models.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Amount {

    @SerializedName("TemplateId")
    @Expose
    private String templateId;
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("RestrictRedemptionToSaleCenter")
    @Expose
    private boolean restrictRedemptionToSaleCenter;
    private boolean custom;

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setRestrictRedemptionToSaleCenter(boolean restrictRedemptionToSaleCenter) {
        this.restrictRedemptionToSaleCenter = restrictRedemptionToSaleCenter;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }
}
