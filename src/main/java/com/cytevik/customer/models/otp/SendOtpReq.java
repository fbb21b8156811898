/*
 * Request body built through setters that carries a center id plus an email, a Phone object, or
 * both. Default Gson leaves out whichever ones are left null.
 */
package com.cytevik.customer.models.otp;

import com.cytevik.customer.models.appointment.Phone;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOtpReq {

    @SerializedName("CenterId")
    @Expose
    private String centerId;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Phone")
    @Expose
    private Phone phone;

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }
}
