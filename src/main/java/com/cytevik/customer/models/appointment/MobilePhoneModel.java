/*
 * Phone entry set on a guest profile. It holds a boxed country id, the number, and a display
 * number that is set but never read here.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobilePhoneModel {

    /**
     * Boxed, so an unset country id stays null, and Gson's default settings leave it out.
     */
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;
    @SerializedName("Number")
    @Expose
    private String number;
    @SerializedName("DisplayNumber")
    @Expose
    private String displayNumber;

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setDisplayNumber(String displayNumber) {
        this.displayNumber = displayNumber;
    }
}
