/*
 * Outgoing request that pairs a FeedbackNew under Feedback with the answered options under
 * FeedbackOptions. Fields left unset stay null, and Gson leaves null fields out unless
 * serializeNulls is turned on.
 */
package com.cytevik.customer.models.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FeedbackPostRequest {

    @SerializedName("Feedback")
    @Expose
    private FeedbackNew feedback;
    @SerializedName("FeedbackOptions")
    @Expose
    private List<FeedbackResponseModelNew> feedbackOptions;

    public void setFeedback(FeedbackNew feedback) {
        this.feedback = feedback;
    }

    public void setFeedbackOptions(List<FeedbackResponseModelNew> feedbackOptions) {
        this.feedbackOptions = feedbackOptions;
    }
}
