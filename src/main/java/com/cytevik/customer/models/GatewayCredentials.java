/*
 * Holds the payment gateway's publishable key string, read from the JSON key named like its field
 * but capitalised.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GatewayCredentials {

    @SerializedName("StripePublishableKey")
    @Expose
    private String stripePublishableKey;

    public String getStripePublishableKey() {
        return stripePublishableKey;
    }
}
