/*
 * Holds only the City of a center's address, which CenterNew adds to its search text.
 */
package com.cytevik.customer.models.center;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressInfo {

    @SerializedName("City")
    @Expose
    private String city;

    public String getCity() {
        return city;
    }
}
