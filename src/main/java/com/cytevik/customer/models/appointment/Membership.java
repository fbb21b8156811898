/*
 * Read-only membership entry with an id, a name and a nested Price. It also has fields under
 * Membership-prefixed keys for a name, a balance, a MembershipEndD value and the total credits.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Membership {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Price")
    @Expose
    private Price price;
    @SerializedName("MembershipName")
    @Expose
    private String membershipName;
    /**
     * The balance, MembershipEndD and total credits are Strings. Any arithmetic or date handling
     * needs parsing by the caller, which must also handle null when a key is missing.
     */
    @SerializedName("MembershipBalance")
    @Expose
    private String membershipBalance;
    @SerializedName("MembershipEndD")
    @Expose
    private String membershipEndD;
    @SerializedName("MembershipTotalCredits")
    @Expose
    private String membershipTotalCredits;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Price getPrice() {
        return price;
    }

    public String getMembershipName() {
        return membershipName;
    }

    public String getMembershipBalance() {
        return membershipBalance;
    }

    public String getMembershipEndD() {
        return membershipEndD;
    }

    public String getMembershipTotalCredits() {
        return membershipTotalCredits;
    }
}
