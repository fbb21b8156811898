/*
 * Write-only body for a guest update at a center. The caller sets the center id, the GuestEmployee
 * to send and IgnoreGuestSetting. IgnoreGuestSetting is a primitive, so it is written as false
 * unless set.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.login.GuestEmployee;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestUpdateReq {

    @SerializedName("CenterId")
    @Expose
    private String centerId;
    @SerializedName("Guest")
    @Expose
    private GuestEmployee guest;
    @SerializedName("IgnoreGuestSetting")
    @Expose
    private boolean ignoreGuestSetting;

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public void setGuest(GuestEmployee guest) {
        this.guest = guest;
    }

    public void setIgnoreGuestSetting(boolean ignoreGuestSetting) {
        this.ignoreGuestSetting = ignoreGuestSetting;
    }
}
