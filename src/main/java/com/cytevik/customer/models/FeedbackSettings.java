/*
 * Carries one integer, FeedbackVersion; a reply without that key reads back as 0.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackSettings {

    @SerializedName("FeedbackVersion")
    @Expose
    private int feedbackVersion;

    public int getFeedbackVersion() {
        return feedbackVersion;
    }
}
