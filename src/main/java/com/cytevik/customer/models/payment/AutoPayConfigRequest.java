package com.cytevik.customer.models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for auto-pay settings whose values are fixed at construction; it has no getters or
 * setters. The PreferedPaymentAccount key keeps its spelling here and in AutoPayGetResponse.
 */
public class AutoPayConfigRequest {

    @SerializedName("PreferedPaymentAccount")
    @Expose
    private String preferedPaymentAccount;
    @SerializedName("DefaultTipRatio")
    @Expose
    private double defaultTipRatio;
    @SerializedName("IsAutopayEnabled")
    @Expose
    private boolean isAutopayEnabled;

    /**
     * This is the only constructor, so every instance is created with all three values. The two
     * primitives are always sent, even as 0.0 and false.
     */
    public AutoPayConfigRequest(String preferedPaymentAccount, double defaultTipRatio, boolean isAutopayEnabled) {
        this.preferedPaymentAccount = preferedPaymentAccount;
        this.defaultTipRatio = defaultTipRatio;
        this.isAutopayEnabled = isAutopayEnabled;
    }
}
