/*
 * Feedback body that the app fills in and Gson writes out. It has setters only and no getters. It
 * holds a group id, a rating, comments, the chosen GuestFeedbackTag entries and a source string.
 */
package com.cytevik.customer.models.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FeedbackNew {

    @SerializedName("GroupId")
    @Expose
    private String groupId;
    /**
     * Primitive int, so a rating that is never set goes out as 0.
     */
    @SerializedName("RatingValue")
    @Expose
    private int ratingValue;
    @SerializedName("Comments")
    @Expose
    private String comments;
    @SerializedName("GuestTags")
    @Expose
    private List<GuestFeedbackTag> guestTags;
    @SerializedName("Source")
    @Expose
    private String source;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setRatingValue(int ratingValue) {
        this.ratingValue = ratingValue;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setGuestTags(List<GuestFeedbackTag> guestTags) {
        this.guestTags = guestTags;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
