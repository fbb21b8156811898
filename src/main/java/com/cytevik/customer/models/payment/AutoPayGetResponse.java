/*
 * Auto-pay settings as read back. Unlike the primitives in AutoPayConfigRequest, its values are
 * boxed and can be null.
 */
package com.cytevik.customer.models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoPayGetResponse {

    /**
     * A boxed Boolean, so a missing key gives null rather than false, and checking it in a
     * condition unboxes it.
     */
    @SerializedName("IsAutopayEnabled")
    @Expose
    private Boolean isAutopayEnabled;
    @SerializedName("PreferedPaymentAccount")
    @Expose
    private String preferedPaymentAccount;
    @SerializedName("DefaultTipRatio")
    @Expose
    private Double defaultTipRatio;

    public Boolean getIsAutopayEnabled() {
        return isAutopayEnabled;
    }

    public String getPreferedPaymentAccount() {
        return preferedPaymentAccount;
    }

    /**
     * This is the only setter, so the preferred account can be replaced after parsing while the
     * other two values stay as read.
     */
    public void setPreferedPaymentAccount(String preferedPaymentAccount) {
        this.preferedPaymentAccount = preferedPaymentAccount;
    }

    public Double getDefaultTipRatio() {
        return defaultTipRatio;
    }
}
