/*
 * Currency entry with a boxed id and a code. Both can only be read after Gson fills them, and both
 * are null when missing.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrencyModel {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Code")
    @Expose
    private String code;

    public Integer getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
