/*
 * Read-only Gson model of one digital form. It holds the ids, the names, a numeric form type, the
 * service name with a display variant, and whether the form has been submitted. FormType and
 * Submitted are primitives, so a reply that omits them yields 0 and false rather than null.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FormDetail {

    @SerializedName("FormId")
    @Expose
    private String formId;
    @SerializedName("FormName")
    @Expose
    private String formName;
    @SerializedName("FormType")
    @Expose
    private int formType;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("ServiceDisplayName")
    @Expose
    private String serviceDisplayName;
    @SerializedName("Submitted")
    @Expose
    private boolean submitted;

    public String getFormId() {
        return formId;
    }

    public String getFormName() {
        return formName;
    }

    public int getFormType() {
        return formType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceDisplayName() {
        return serviceDisplayName;
    }

    public boolean getSubmitted() {
        return submitted;
    }
}
