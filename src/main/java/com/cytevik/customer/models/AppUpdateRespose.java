/*
 * Gson model of an app-update and configuration response. It holds the update-required and
 * forced-update flags and the update message, the about, privacy and terms links, enable flags and
 * an endpoint for event tracking, a support phone number, announcements and an error.
 * @SerializedName binds each field to a capitalised JSON key. @Expose matters only when Gson is
 * built with excludeFieldsWithoutExposeAnnotation, and every field carries it, so none is skipped
 * under that filter. Boxed Boolean fields stay null when their key is absent, while primitive
 * boolean fields default to false.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppUpdateRespose {

    /**
     * This field and appForceUpdate are boxed, so unboxing either into a boolean throws
     * NullPointerException when the response leaves out the key.
     */
    @SerializedName("AppRequiresUpdate")
    @Expose
    private Boolean appRequiresUpdate;
    @SerializedName("AppForceUpdate")
    @Expose
    private Boolean appForceUpdate;
    @SerializedName("AppUpdateMessage")
    @Expose
    private String appUpdateMessage;
    @SerializedName("AboutUsUrl")
    @Expose
    private String aboutUsUrl;
    @SerializedName("PrivacyPolicyUrl")
    @Expose
    private String privacyPolicyUrl;
    @SerializedName("TermsAndConditionsUrl")
    @Expose
    private String termsAndConditionsUrl;
    /**
     * The "is" prefix on this field and the next is not part of the JSON key. The key comes only
     * from the annotation.
     */
    @SerializedName("MixPanelEnabled")
    @Expose
    private Boolean isMixPanelEnabled;
    @SerializedName("ZntEventTrackerEnabled")
    @Expose
    private Boolean isZntEventTrackerEnabled;
    /**
     * These two fields are primitive booleans, so the JSON value must be true, false or absent; a
     * string or array value makes Gson fail on the whole response.
     */
    @Expose
    @SerializedName("ZntEventTrackerEnabledForMobile")
    private boolean zntEventTrackerEnabledMobile;
    @Expose
    @SerializedName("ZntEventTrackerEndpoint")
    private String zntEventTrackerEndpoint;
    @Expose
    @SerializedName("ZntEventTrackerIgnoredEventsMobile")
    private boolean zntEventTrackerIgnoredEventsMobile;
    @SerializedName("CallSupportPhone")
    @Expose
    private String callSupportPhone;

    /**
     * The null initialiser stays in place when the key is missing, so callers must null-check
     * before iterating.
     */
    @SerializedName("Announcements")
    @Expose
    private List<String> announcements = null;

    /**
     * The type is written fully qualified because the simple name Error would resolve to
     * java.lang.Error in this file.
     */
    @Expose
    @SerializedName("Error")
    private com.cytevik.customer.models.appointment.Error error;

    public boolean isZntEventTrackerEnabledMobile() {
        return zntEventTrackerEnabledMobile;
    }

    public void setZntEventTrackerEnabledMobile(boolean zntEventTrackerEnabledMobile) {
        this.zntEventTrackerEnabledMobile = zntEventTrackerEnabledMobile;
    }

    public Boolean getAppRequiresUpdate() {
        return appRequiresUpdate;
    }

    public void setAppRequiresUpdate(Boolean appRequiresUpdate) {
        this.appRequiresUpdate = appRequiresUpdate;
    }

    public Boolean getAppForceUpdate() {
        return appForceUpdate;
    }

    public void setAppForceUpdate(Boolean appForceUpdate) {
        this.appForceUpdate = appForceUpdate;
    }

    public String getAppUpdateMessage() {
        return appUpdateMessage;
    }

    public void setAppUpdateMessage(String appUpdateMessage) {
        this.appUpdateMessage = appUpdateMessage;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }

    public void setTermsAndConditionsUrl(String termsAndConditionsUrl) {
        this.termsAndConditionsUrl = termsAndConditionsUrl;
    }

    /**
     * getMixPanelEnabled and isMixPanelEnabled further down return the same boxed field, and
     * either can return null.
     */
    public Boolean getMixPanelEnabled() {
        return isMixPanelEnabled;
    }

    public void setMixPanelEnabled(Boolean isMixPanelEnabled) {
        this.isMixPanelEnabled = isMixPanelEnabled;
    }

    /**
     * getZntEventTrackerEnabled and isZntEventTrackerEnabled return the same boxed field, so both
     * return null together.
     */
    public Boolean getZntEventTrackerEnabled() {
        return isZntEventTrackerEnabled;
    }

    public void setZntEventTrackerEnabled(Boolean isZntEventTrackerEnabled) {
        this.isZntEventTrackerEnabled = isZntEventTrackerEnabled;
    }

    public String getZntEventTrackerEndpoint() {
        return zntEventTrackerEndpoint;
    }

    public void setZntEventTrackerEndpoint(String zntEventTrackerEndpoint) {
        this.zntEventTrackerEndpoint = zntEventTrackerEndpoint;
    }

    /**
     * This getter returns false both when the key is absent and when it is explicitly false.
     */
    public boolean isZntEventTrackerIgnoredEventsMobile() {
        return zntEventTrackerIgnoredEventsMobile;
    }

    public void setZntEventTrackerIgnoredEventsMobile(boolean zntEventTrackerIgnoredEventsMobile) {
        this.zntEventTrackerIgnoredEventsMobile = zntEventTrackerIgnoredEventsMobile;
    }

    public String getCallSupportPhone() {
        return callSupportPhone;
    }

    public void setCallSupportPhone(String callSupportPhone) {
        this.callSupportPhone = callSupportPhone;
    }

    public List<String> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<String> announcements) {
        this.announcements = announcements;
    }

    public Boolean isMixPanelEnabled() {
        return isMixPanelEnabled;
    }

    public Boolean isZntEventTrackerEnabled() {
        return isZntEventTrackerEnabled;
    }

    /**
     * The error object is null unless the response includes an "Error" key.
     */
    public com.cytevik.customer.models.appointment.Error getError() {
        return error;
    }

    public void setError(com.cytevik.customer.models.appointment.Error error) {
        this.error = error;
    }

}
