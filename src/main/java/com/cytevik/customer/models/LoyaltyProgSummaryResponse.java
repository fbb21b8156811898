/*
 * Wraps the single LoyaltySummaryModel found under the key of that name; null when the reply omits
 * it.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyProgSummaryResponse {

    @SerializedName("LoyaltySummaryModel")
    @Expose
    private LoyaltySummaryModel loyaltySummaryModel;

    public LoyaltySummaryModel getLoyaltySummaryModel() {
        return loyaltySummaryModel;
    }
}
