/*
 * Request body that callers fill through setters only. Gson writes it out as UserMembershipId,
 * Amount and TipAmount.
 */
package com.cytevik.customer.models.membership;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddMembershipRequest {

    @SerializedName("UserMembershipId")
    @Expose
    private String userMembershipId;
    /**
     * Amount is a boxed Double and can be left null, which default Gson omits. TipAmount is a
     * primitive and is always sent, as 0.0 if never set.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("TipAmount")
    @Expose
    private double tipAmount;

    public void setUserMembershipId(String userMembershipId) {
        this.userMembershipId = userMembershipId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setTipAmount(double tipAmount) {
        this.tipAmount = tipAmount;
    }
}
