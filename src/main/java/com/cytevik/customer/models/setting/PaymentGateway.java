/*
 * Gateway settings: the ProcessorId string, the same key TransactionDetails sends, and the boxed
 * EnableAVS flag, which is null when the JSON omits it.
 */
package com.cytevik.customer.models.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentGateway {

    @SerializedName("ProcessorId")
    @Expose
    private String processorId;
    @SerializedName("EnableAVS")
    @Expose
    private Boolean enableAVS;

    public String getProcessorId() {
        return processorId;
    }

    public Boolean getEnableAVS() {
        return enableAVS;
    }
}
