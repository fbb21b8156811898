/*
 * Reply holding the list of ReviewConfiguration entries, each a name and URL; the list is null
 * when the Configurations key is absent.
 */
package com.cytevik.customer.models.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FeedbackreviewSettingResponse {

    @SerializedName("Configurations")
    @Expose
    private List<ReviewConfiguration> configurations;

    public List<ReviewConfiguration> getConfigurations() {
        return configurations;
    }
}
