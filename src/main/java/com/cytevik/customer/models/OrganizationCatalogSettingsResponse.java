/*
 * Top-level Gson model that groups organisation catalog settings into five nested objects:
 * feedback, app, guest, general and membership settings. Each object is parsed by its own class
 * and is null when its key is absent. General's contents are documented in that class.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cytevik.customer.CustomerSettings;
import com.cytevik.customer.models.setting.GuestSetting;

public class OrganizationCatalogSettingsResponse {

    @SerializedName("feedback_settings")
    @Expose
    private FeedbackSettings feedbackSettings;
    @SerializedName("app_settings")
    @Expose
    private AppSettings appSettings;
    @SerializedName("guest")
    @Expose
    private GuestSetting guest;
    @SerializedName("general")
    @Expose
    private General general;
    /**
     * "membership_settings" is parsed into CustomerSettings from com.cytevik.customer, not from
     * the models package.
     */
    @SerializedName("membership_settings")
    @Expose
    private CustomerSettings membershipSettings;

    public FeedbackSettings getFeedbackSettings() {
        return feedbackSettings;
    }

    public void setFeedbackSettings(FeedbackSettings feedbackSettings) {
        this.feedbackSettings = feedbackSettings;
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(AppSettings appSettings) {
        this.appSettings = appSettings;
    }

    public GuestSetting getGuest() {
        return guest;
    }

    public void setGuest(GuestSetting guest) {
        this.guest = guest;
    }

    /**
     * Callers must null-check the result before reading flags such as self check-in, because the
     * whole "general" block can be missing.
     */
    public General getGeneral() {
        return general;
    }

    public void setGeneral(General general) {
        this.general = general;
    }

    public CustomerSettings getMembershipSettings() {
        return membershipSettings;
    }

    public void setMembershipSettings(CustomerSettings membershipSettings) {
        this.membershipSettings = membershipSettings;
    }


    /**
     * Only guest and general appear in the output, and each delegates to its own toString; the
     * other three settings objects are left out.
     */
    @Override
    public String toString() {
        return "OrganizationCatalogSettingsResponse{" +
                "guest=" + guest +
                ", general=" + general +
                '}';
    }

}
