/*
 * Settings for one rating group: header, follow-up statement, a rating number and its
 * GuestFeedbackTag list. rating is a primitive int, so it reads 0 when absent.
 */
package com.cytevik.customer.models.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RatingFeedbackSettings {

    @SerializedName("Header")
    @Expose
    private String header;
    @SerializedName("FollowUpStatement")
    @Expose
    private String followUpStatement;
    @SerializedName("Rating")
    @Expose
    private int rating;
    @SerializedName("Tags")
    @Expose
    private List<GuestFeedbackTag> tags;

    public String getHeader() {
        return header;
    }

    public String getFollowUpStatement() {
        return followUpStatement;
    }

    public int getRating() {
        return rating;
    }

    public List<GuestFeedbackTag> getTags() {
        return tags;
    }
}
