/*
 * Carries guest-profile rules read from snake_case JSON keys. These cover whether a mobile number
 * may repeat across guests, a phone length range kept as text, the list of required fields, and
 * whether validation and payment blocking apply. They also cover SMS defaults for new guests, the
 * other-gender option and the minor age limits. Each value is a plain field with a getter and
 * setter, and the class checks none of them.
 */
package com.cytevik.customer.models.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuestSetting {

  /**
   * Boolean wrappers rather than primitives let a missing JSON key stay null, so null here means
   * the reply sent nothing, which differs from false; unboxing a null into a boolean throws
   * NullPointerException.
   */
  @SerializedName("allow_multiple_guests_with_same_mobile_number")
  @Expose
  private Boolean allowMultipleGuestsWithSameMobileNumber;

  /**
   * Kept as the raw string from the reply; this class does not split it into bounds, so its format
   * is whatever the server sends.
   */
  @SerializedName("phone_number_length_range")
  @Expose
  private String phoneNumberLengthRange;

  /**
   * Stays null until the reply includes required_fields; an empty JSON array gives an empty list
   * instead.
   */
  @SerializedName("required_fields")
  @Expose
  private List<String> requiredFields = null;

  @SerializedName("enforce_validation")
  @Expose
  private Boolean enforceValidation;

  @SerializedName("block_payment_if_required_fields_missing")
  @Expose
  private Boolean blockPaymentIfRequiredFieldsMissing;

  @SerializedName("send_transactional_sms_to_new_guest")
  @Expose
  private Boolean sendTransactionalSmsToNewGuest;

  @SerializedName("send_marketing_sms_to_new_guest")
  @Expose
  private Boolean sendMarketingSmsToNewGuest;

  @SerializedName("enable_other_gender")
  @Expose
  private Boolean enableOtherGender;

  /**
   * Primitive int, so an absent minor_age key leaves 0 rather than null, and that 0 cannot be told
   * apart from a server value of 0.
   */
  @SerializedName("minor_age")
  @Expose
  private int minorAge;

  @SerializedName("allow_minor_to_create_profile")
  @Expose
  private Boolean allowMinorToCreateProfile;

  public Boolean getEnforceValidation() {
    return enforceValidation;
  }

  public void setEnforceValidation(Boolean enforceValidation) {
    this.enforceValidation = enforceValidation;
  }

  public Boolean getBlockPaymentIfRequiredFieldsMissing() {
    return blockPaymentIfRequiredFieldsMissing;
  }

  public void setBlockPaymentIfRequiredFieldsMissing(Boolean blockPaymentIfRequiredFieldsMissing) {
    this.blockPaymentIfRequiredFieldsMissing = blockPaymentIfRequiredFieldsMissing;
  }

  public Boolean getAllowMultipleGuestsWithSameMobileNumber() {
    return allowMultipleGuestsWithSameMobileNumber;
  }

  public void setAllowMultipleGuestsWithSameMobileNumber(Boolean allowMultipleGuestsWithSameMobileNumber) {
    this.allowMultipleGuestsWithSameMobileNumber = allowMultipleGuestsWithSameMobileNumber;
  }

  public String getPhoneNumberLengthRange() {
    return phoneNumberLengthRange;
  }

  public void setPhoneNumberLengthRange(String phoneNumberLengthRange) {
    this.phoneNumberLengthRange = phoneNumberLengthRange;
  }

  /**
   * Returns the stored list itself, so changes made through it alter this object.
   */
  public List<String> getRequiredFields() {
    return requiredFields;
  }

  public void setRequiredFields(List<String> requiredFields) {
    this.requiredFields = requiredFields;
  }

  public Boolean getSendTransactionalSmsToNewGuest() {
    return sendTransactionalSmsToNewGuest;
  }

  public void setSendTransactionalSmsToNewGuest(Boolean sendTransactionalSmsToNewGuest) {
    this.sendTransactionalSmsToNewGuest = sendTransactionalSmsToNewGuest;
  }

  public Boolean getSendMarketingSmsToNewGuest() {
    return sendMarketingSmsToNewGuest;
  }

  public void setSendMarketingSmsToNewGuest(Boolean sendMarketingSmsToNewGuest) {
    this.sendMarketingSmsToNewGuest = sendMarketingSmsToNewGuest;
  }

  public Boolean getEnableOtherGender() {
    return enableOtherGender;
  }

  public void setEnableOtherGender(Boolean enableOtherGender) {
    this.enableOtherGender = enableOtherGender;
  }

  public int getMinorAge() {
    return minorAge;
  }

  public void setMinorAge(int minorAge) {
    this.minorAge = minorAge;
  }

  public Boolean getAllowMinorToCreateProfile() {
    return allowMinorToCreateProfile;
  }

  public void setAllowMinorToCreateProfile(Boolean allowMinorToCreateProfile) {
    this.allowMinorToCreateProfile = allowMinorToCreateProfile;
  }
}
