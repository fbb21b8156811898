/*
 * Holds a parsed invoice-settings reply. It has the same Settings and PaymentGateway types as
 * GetCenterSettingResponse, plus a StripePaymentSignUpUrl string and an Error object, each mapped
 * from its JSON key by Gson's SerializedName.
 */
package com.cytevik.customer.models.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cytevik.customer.models.appointment.Error;

public class InvoiceSettingResponse {

  @SerializedName("Settings")
  @Expose
  private Settings settings;

  @SerializedName("PaymentGateway")
  @Expose
  private PaymentGateway paymentGateway;

  /**
   * Stored as a plain string with no URL parsing; null when the key is absent.
   */
  @SerializedName("StripePaymentSignUpUrl")
  @Expose
  private String stripePaymentSignUpUrl;

  public Settings getSettings() {
    return settings;
  }

  public void setSettings(Settings settings) {
    this.settings = settings;
  }

  public PaymentGateway getPaymentGateway() {
    return paymentGateway;
  }

  public void setPaymentGateway(PaymentGateway paymentGateway) {
    this.paymentGateway = paymentGateway;
  }

  public String getStripePaymentSignUpUrl() {
    return stripePaymentSignUpUrl;
  }

  public void setStripePaymentSignUpUrl(String stripePaymentSignUpUrl) {
    this.stripePaymentSignUpUrl = stripePaymentSignUpUrl;
  }

  /**
   * Declared after the accessors, but Gson maps fields by name, so this position does not affect
   * parsing.
   */
  @SerializedName("Error")
  @Expose
  private Error error;

  public Error getError() {
    return error;
  }

  public void setError(Error error) {
    this.error = error;
  }


}
