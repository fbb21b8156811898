/*
 * Gson target of ApiService.getOrganizationTemplate, wrapping the Template object, which is null
 * when the response lacks it.
 */
package com.cytevik.customer.models.tcpa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrganizationTemplateResponse {

    @SerializedName("Template")
    @Expose
    private OrganizationTemplate template;

    public OrganizationTemplate getTemplate() {
        return template;
    }
}
