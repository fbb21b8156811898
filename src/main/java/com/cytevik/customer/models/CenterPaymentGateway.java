/*
 * Wraps the gateway credentials object found under Credentials; null when the JSON lacks that key.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CenterPaymentGateway {

    @SerializedName("Credentials")
    @Expose
    private GatewayCredentials credentials;

    public GatewayCredentials getCredentials() {
        return credentials;
    }
}
