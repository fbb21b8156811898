/*
 * Recorded feedback as returned in a reply: a success flag, the rating given, comments and the
 * selected tags. success and ratingGiven are boxed, so they are null when absent, and unboxing
 * them then throws NullPointerException.
 */
package com.cytevik.customer.models.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FeedbackResponse {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("RatingGiven")
    @Expose
    private Integer ratingGiven;
    @SerializedName("Comments")
    @Expose
    private String comments;
    @SerializedName("GuestFeedbackTags")
    @Expose
    private List<GuestFeedbackTag> guestFeedbackTags;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getRatingGiven() {
        return ratingGiven;
    }

    public String getComments() {
        return comments;
    }

    public List<GuestFeedbackTag> getGuestFeedbackTags() {
        return guestFeedbackTags;
    }
}
