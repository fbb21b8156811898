/*
 * A single feedback tag holding only its TagName text, exposed read-only.
 */
package com.cytevik.customer.models.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestFeedbackTag {

    @SerializedName("TagName")
    @Expose
    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
