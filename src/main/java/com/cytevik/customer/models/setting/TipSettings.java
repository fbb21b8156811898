/*
 * Parcelable holder of three fixed SuggestedTip slots, SuggestedTip1 to SuggestedTip3, read by
 * Gson. Any slot is null when its key is missing, so callers check each one before reading its
 * amount.
 */
package com.cytevik.customer.models.setting;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TipSettings extends ParcelableModel {

    public static final Creator<TipSettings> CREATOR = creator(TipSettings.class);

    @SerializedName("SuggestedTip1")
    @Expose
    private SuggestedTip suggestedTip1;
    @SerializedName("SuggestedTip2")
    @Expose
    private SuggestedTip suggestedTip2;
    @SerializedName("SuggestedTip3")
    @Expose
    private SuggestedTip suggestedTip3;

    public SuggestedTip getSuggestedTip1() {
        return suggestedTip1;
    }

    public SuggestedTip getSuggestedTip2() {
        return suggestedTip2;
    }

    public SuggestedTip getSuggestedTip3() {
        return suggestedTip3;
    }
}
