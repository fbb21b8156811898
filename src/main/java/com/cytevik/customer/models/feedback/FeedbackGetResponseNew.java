/*
 * Reads a guest's FeedbackResponse and a list of FeedbackResponseModelNew options from one reply;
 * either is null when its key is absent.
 */
package com.cytevik.customer.models.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FeedbackGetResponseNew {

    @SerializedName("FeedbackResponse")
    @Expose
    private FeedbackResponse feedbackResponse;
    @SerializedName("FeedbackOption")
    @Expose
    private List<FeedbackResponseModelNew> feedbackOption;

    public FeedbackResponse getFeedbackResponse() {
        return feedbackResponse;
    }

    public List<FeedbackResponseModelNew> getFeedbackOption() {
        return feedbackOption;
    }
}
