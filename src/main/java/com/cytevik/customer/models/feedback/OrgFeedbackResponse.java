/*
 * Reply that carries two forms of feedback settings side by side. One is a flat list of
 * FeedbackResponseModelNew options under OldFeedbackSettings, the other a structured
 * NewFeedbackSettings object, and either may be null.
 */
package com.cytevik.customer.models.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OrgFeedbackResponse {

    @SerializedName("OldFeedbackSettings")
    @Expose
    private List<FeedbackResponseModelNew> oldFeedbackSettings;
    @SerializedName("NewFeedbackSettings")
    @Expose
    private NewFeedbackSettings newFeedbackSettings;

    public List<FeedbackResponseModelNew> getOldFeedbackSettings() {
        return oldFeedbackSettings;
    }

    public NewFeedbackSettings getNewFeedbackSettings() {
        return newFeedbackSettings;
    }
}
