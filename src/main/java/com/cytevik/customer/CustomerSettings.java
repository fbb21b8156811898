/*
 * Holds two boolean flags that Gson fills from the keys "enabled" and
 * "allow_membership_redemption_while_booking"; there are no setters, so a missing key leaves its
 * flag false.
 */
package com.cytevik.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerSettings {

    @SerializedName("allow_membership_redemption_while_booking")
    @Expose
    private boolean allowMembershipRedemptionWhileBooking;

    @SerializedName("enabled")
    @Expose
    private boolean enabled;

    public boolean getAllowMembershipRedemptionWhileBooking() {
        return allowMembershipRedemptionWhileBooking;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
