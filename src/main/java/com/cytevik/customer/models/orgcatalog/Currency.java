/*
 * Read-only currency record with an id, a code and a symbol. The id is a boxed Integer, so it is
 * null when its key is missing.
 */
package com.cytevik.customer.models.orgcatalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Symbol")
    @Expose
    private String symbol;

    public Integer getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getSymbol() {
        return symbol;
    }
}
