/*
 * Feedback settings with a title, a subtitle and separate RatingFeedbackSettings for good and poor
 * ratings. Each of those has its own header, follow-up text, rating and tags, and either can be
 * null when the reply leaves it out.
 */
package com.cytevik.customer.models.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewFeedbackSettings {

    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("SubTitle")
    @Expose
    private String subTitle;
    @SerializedName("GoodRatings")
    @Expose
    private RatingFeedbackSettings goodRatings;
    @SerializedName("PoorRatings")
    @Expose
    private RatingFeedbackSettings poorRatings;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public RatingFeedbackSettings getGoodRatings() {
        return goodRatings;
    }

    public RatingFeedbackSettings getPoorRatings() {
        return poorRatings;
    }
}
