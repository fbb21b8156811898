/*
 * Billing address and contact details that callers set field by field and Gson writes out under
 * PascalCase keys. It has setters but no getters, and it extends ParcelableModel with a CREATOR
 * from the inherited creator helper.
 */
package com.cytevik.customer.models.payment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillingInfo extends ParcelableModel {

    /**
     * Created once at class load from the inherited creator helper, which is given
     * BillingInfo.class.
     */
    public static final Creator<BillingInfo> CREATOR = creator(BillingInfo.class);

    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;
    /**
     * ZipCode and Phone are strings, so any leading zeros and formatting characters are kept
     * exactly as the caller sets them.
     */
    @SerializedName("ZipCode")
    @Expose
    private String zipCode;
    @SerializedName("Country")
    @Expose
    private String country;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Phone")
    @Expose
    private String phone;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
