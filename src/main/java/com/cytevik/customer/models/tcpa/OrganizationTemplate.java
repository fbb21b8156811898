/*
 * Holds organization-level settings as plain text values, each with a getter and setter that store
 * or return the value without any checks or conversion. Every field starts as null until its
 * setter runs. Callers must null-check a value and compare it as text themselves. For example,
 * AccountFragment shows the gift card row only when getGCEnabledInProfile() equals "true",
 * ignoring case.
 */
package com.cytevik.customer.models.tcpa;

public class OrganizationTemplate {
    /**
     * Flag-like values such as this one stay Strings, so "true", "TRUE" and null are all distinct
     * states that each caller must interpret.
     */
    private String GCAmountEnabled;
    private String isCustomAmountEnabled;
    private String customAmountValidity;
    private String customGCMaxAmount;
    private String gcBannerUrl;
    private String isGCAmountsEnabled;
    private String centerLabel;
    private String addonLabel;
    private String marketingPhoneText;
    private String therapistPrice;
    private String emailOrMobile;
    private String displayServiceDuration;
    private String marketingConcernText;
    private String GCEnabled;
    private String GCEnabledInProfile;


    /**
     * Returns the raw String despite the is-prefix, and null when the setter was never called.
     */
    public String isCustomAmountEnabled() {
        return isCustomAmountEnabled;
    }

    /**
     * Writes the isCustomAmountEnabled field; the setter name drops the "is" that the getter
     * keeps.
     */
    public void setCustomAmountEnabled(String customAmountEnabled) {
        isCustomAmountEnabled = customAmountEnabled;
    }

    public String getCustomAmountValidity() {
        return customAmountValidity;
    }

    public void setCustomAmountValidity(String customAmountValidity) {
        this.customAmountValidity = customAmountValidity;
    }

    public String getCustomGCMaxAmount() {
        return customGCMaxAmount;
    }

    public void setCustomGCMaxAmount(String customGCMaxAmount) {
        this.customGCMaxAmount = customGCMaxAmount;
    }

    public String getGcBannerUrl() {
        return gcBannerUrl;
    }

    public void setGcBannerUrl(String gcBannerUrl) {
        this.gcBannerUrl = gcBannerUrl;
    }

    /**
     * A separate setting from GCAmountEnabled (singular), with its own storage and accessor pair.
     */
    public String getIsGCAmountsEnabled() {
        return isGCAmountsEnabled;
    }

    public void setIsGCAmountsEnabled(String isGCAmountsEnabled) {
        this.isGCAmountsEnabled = isGCAmountsEnabled;
    }

    public String getCenterLabel() {
        return centerLabel;
    }

    public void setCenterLabel(String centerLabel) {
        this.centerLabel = centerLabel;
    }

    public String getAddonLabel() {
        return addonLabel;
    }

    public void setAddonLabel(String addonLabel) {
        this.addonLabel = addonLabel;
    }

    public String getMarketingPhoneText() {
        return marketingPhoneText;
    }

    public void setMarketingPhoneText(String marketingPhoneText) {
        this.marketingPhoneText = marketingPhoneText;
    }

    public String getTherapistPrice() {
        return therapistPrice;
    }

    public void setTherapistPrice(String therapistPrice) {
        this.therapistPrice = therapistPrice;
    }

    /**
     * The Login-prefixed accessor pair reads and writes the emailOrMobile field, so both names
     * refer to one value.
     */
    public String getLoginEmailOrMobile() {
        return emailOrMobile;
    }

    public void setLoginEmailOrMobile(String loginEmailOrMobile) {
        this.emailOrMobile = loginEmailOrMobile;
    }

    public String getDisplayServiceDuration() {
        return displayServiceDuration;
    }

    public void setDisplayServiceDuration(String displayServiceDuration) {
        this.displayServiceDuration = displayServiceDuration;
    }

    public String getMarketingConcernText() {
        return marketingConcernText;
    }

    public void setMarketingConcernText(String marketingConcernText) {
        this.marketingConcernText = marketingConcernText;
    }

    /**
     * Returns the GCAmountEnabled text, which is unrelated to isGCAmountsEnabled despite the
     * similar name.
     */
    public String isGCAmountEnabled() {
        return GCAmountEnabled;
    }

    public void setGCAmountEnabled(String GCAmountEnabled) {
        this.GCAmountEnabled = GCAmountEnabled;
    }

    /**
     * Kept apart from GCEnabledInProfile, so the two can hold different values.
     */
    public String getGCEnabled() {
        return GCEnabled;
    }

    public void setGCEnabled(String GCEnabled) {
        this.GCEnabled = GCEnabled;
    }

    /**
     * The account screen combines this value with FeatureFlags.giftCardEnabled to decide whether
     * the gift card row is shown.
     */
    public String getGCEnabledInProfile() {
        return GCEnabledInProfile;
    }

    public void setGCEnabledInProfile(String GCEnabledInProfile) {
        this.GCEnabledInProfile = GCEnabledInProfile;
    }
}
