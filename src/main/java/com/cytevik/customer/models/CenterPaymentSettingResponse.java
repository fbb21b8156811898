/*
 * Top level of a center's payment-setting reply; the nested PaymentGateway object leads to
 * GatewayCredentials and its key.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CenterPaymentSettingResponse {

    @SerializedName("PaymentGateway")
    @Expose
    private CenterPaymentGateway paymentGateway;

    public CenterPaymentGateway getPaymentGateway() {
        return paymentGateway;
    }
}
