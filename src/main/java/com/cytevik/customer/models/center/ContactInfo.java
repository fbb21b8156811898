/*
 * Up to two Phone entries of a center, read from Phone1 and Phone2; either one is null when the
 * reply leaves it out.
 */
package com.cytevik.customer.models.center;

import com.cytevik.customer.models.appointment.Phone;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactInfo {

    @SerializedName("Phone1")
    @Expose
    private Phone phone1;
    @SerializedName("Phone2")
    @Expose
    private Phone phone2;

    public Phone getPhone1() {
        return phone1;
    }

    public Phone getPhone2() {
        return phone2;
    }
}
