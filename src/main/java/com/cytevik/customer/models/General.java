/*
 * Gson model of general organisation settings covering self check-in, self pay, auto pay, multiple
 * centers, the self check-in window and a restriction flag for members. Primitive boolean fields
 * default to false when their key is absent, while the Integer window stays null. Self check-in
 * and self pay each have get- and is-style getters and setters taking Boolean or boolean, and
 * every pair reads or writes the same field.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class General {

    @SerializedName("enable_self_checkin")
    @Expose
    private boolean enableSelfCheckin;
    @SerializedName("enable_self_pay")
    @Expose
    private boolean enableSelfPay;
    /**
     * This field is an Integer, so it stays null when the key is missing, and unboxing it into an
     * int then throws NullPointerException.
     */
    @SerializedName("allow_self_checkin_before")
    @Expose
    private Integer allowSelfCheckinBefore;
    @SerializedName("has_multiple_centers")
    @Expose
    private boolean hasMultipleCenters;
    /**
     * Because the declared type is Object, Gson fills this field with generic values: a
     * LinkedTreeMap for a JSON object, an ArrayList for an array, a Double for a number, a String
     * or a Boolean.
     */
    @SerializedName("single_center_detail")
    @Expose
    private Object singleCenterDetail;
    @SerializedName("enable_auto_pay")
    @Expose
    private boolean enableAutoPay;
    @SerializedName("auto_pay_terms_and_conditions")
    @Expose
    private String autoPayTermsAndConditions;
    @SerializedName("self_checkin_descriptions")
    @Expose
    private String selfCheckinDescriptions;
    @SerializedName("self_pay_descriptions")
    @Expose
    private String selfPayDescriptions;
    /**
     * The field name differs from the JSON key. Only the key in the annotation matters when
     * parsing.
     */
    @Expose
    @SerializedName("restrict_cytevik_go_for_members")
    private boolean restrictZenotigoForMember;


    public boolean getEnableSelfCheckin() {
        return enableSelfCheckin;
    }

    /**
     * This overload unboxes its argument, so passing null throws NullPointerException. The boolean
     * overload further down writes the same field.
     */
    public void setEnableSelfCheckin(Boolean enableSelfCheckin) {
        this.enableSelfCheckin = enableSelfCheckin;
    }

    public boolean isHasMultipleCenters() {
        return hasMultipleCenters;
    }

    public void setHasMultipleCenters(boolean hasMultipleCenters) {
        this.hasMultipleCenters = hasMultipleCenters;
    }

    public boolean getEnableSelfPay() {
        return enableSelfPay;
    }

    /**
     * Like the check-in setter, this unboxes its argument and throws on null.
     */
    public void setEnableSelfPay(Boolean enableSelfPay) {
        this.enableSelfPay = enableSelfPay;
    }

    public Integer getAllowSelfCheckinBefore() {
        return allowSelfCheckinBefore;
    }

    public void setAllowSelfCheckinBefore(Integer allowSelfCheckinBefore) {
        this.allowSelfCheckinBefore = allowSelfCheckinBefore;
    }


    /**
     * The output lists every field except restrictZenotigoForMember.
     */
    @Override
    public String toString() {
        return "General{" +
                "enableSelfCheckin=" + enableSelfCheckin +
                ", enableSelfPay=" + enableSelfPay +
                ", allowSelfCheckinBefore=" + allowSelfCheckinBefore +
                ", hasMultipleCenters=" + hasMultipleCenters +
                ", singleCenterDetail=" + singleCenterDetail +
                ", enableAutoPay=" + enableAutoPay +
                ", autoPayTermsAndConditions='" + autoPayTermsAndConditions + '\'' +
                ", selfCheckinDescriptions='" + selfCheckinDescriptions + '\'' +
                ", selfPayDescriptions='" + selfPayDescriptions + '\'' +
                '}';
    }


    /**
     * Returns the same field as getEnableSelfCheckin, offered in the is-style naming.
     */
    public boolean isEnableSelfCheckin() {
        return enableSelfCheckin;
    }

    public void setEnableSelfCheckin(boolean enableSelfCheckin) {
        this.enableSelfCheckin = enableSelfCheckin;
    }

    public boolean isEnableSelfPay() {
        return enableSelfPay;
    }

    public void setEnableSelfPay(boolean enableSelfPay) {
        this.enableSelfPay = enableSelfPay;
    }

    /**
     * The caller receives whichever generic structure Gson built and must cast it to use it.
     */
    public Object getSingleCenterDetail() {
        return singleCenterDetail;
    }

    public void setSingleCenterDetail(Object singleCenterDetail) {
        this.singleCenterDetail = singleCenterDetail;
    }

    public boolean isEnableAutoPay() {
        return enableAutoPay;
    }

    public void setEnableAutoPay(boolean enableAutoPay) {
        this.enableAutoPay = enableAutoPay;
    }

    public String getAutoPayTermsAndConditions() {
        return autoPayTermsAndConditions;
    }

    public void setAutoPayTermsAndConditions(String autoPayTermsAndConditions) {
        this.autoPayTermsAndConditions = autoPayTermsAndConditions;
    }

    public String getSelfCheckinDescriptions() {
        return selfCheckinDescriptions;
    }

    public void setSelfCheckinDescriptions(String selfCheckinDescriptions) {
        this.selfCheckinDescriptions = selfCheckinDescriptions;
    }

    public String getSelfPayDescriptions() {
        return selfPayDescriptions;
    }

    public void setSelfPayDescriptions(String selfPayDescriptions) {
        this.selfPayDescriptions = selfPayDescriptions;
    }

    public boolean isRestrictZenotigoForMember() {
        return restrictZenotigoForMember;
    }

    public void setRestrictZenotigoForMember(boolean restrictZenotigoForMember) {
        this.restrictZenotigoForMember = restrictZenotigoForMember;
    }
}
