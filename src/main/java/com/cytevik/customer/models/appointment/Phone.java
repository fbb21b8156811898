/*
 * Phone entry read from the CountryId and Number keys. countryId is boxed and may be null, and
 * number is the only field with a setter.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Phone {

    @SerializedName("CountryId")
    @Expose
    private Integer countryId;
    @SerializedName("Number")
    @Expose
    private String number;

    public Integer getCountryId() {
        return countryId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
