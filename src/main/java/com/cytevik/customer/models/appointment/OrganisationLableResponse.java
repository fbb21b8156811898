/*
 * Gson target for a list of Label name and value pairs. The list is null when the Labels key is
 * missing.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OrganisationLableResponse {

    @SerializedName("Labels")
    @Expose
    private List<Label> labels;

    public List<Label> getLabels() {
        return labels;
    }
}
