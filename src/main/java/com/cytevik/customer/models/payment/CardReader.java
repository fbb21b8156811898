/*
 * Read-only reader entry pairing a processor id with its ProcessorSettings object, which is null
 * when that key is absent.
 */
package com.cytevik.customer.models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardReader {

    @SerializedName("ProcessorId")
    @Expose
    private String processorId;
    @SerializedName("ProcessorSettings")
    @Expose
    private ProcessorSettings processorSettings;

    public String getProcessorId() {
        return processorId;
    }

    public ProcessorSettings getProcessorSettings() {
        return processorSettings;
    }
}
