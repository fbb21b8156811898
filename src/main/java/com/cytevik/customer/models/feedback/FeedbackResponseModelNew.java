/*
 * One configurable feedback option with a label, type, value and enabled flag. setValue is the
 * only setter, and the same type is carried in FeedbackPostRequest's options list, so a filled-in
 * value can be sent back.
 */
package com.cytevik.customer.models.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackResponseModelNew {

    @SerializedName("Label")
    @Expose
    private String label;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("Value")
    @Expose
    private String value;
    @SerializedName("IsEnabled")
    @Expose
    private boolean isEnabled;

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
