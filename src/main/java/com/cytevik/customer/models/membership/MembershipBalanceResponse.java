/*
 * Wraps the list of Balance entries that Gson reads from the Balance key; the list is null when
 * that key is absent.
 */
package com.cytevik.customer.models.membership;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MembershipBalanceResponse {

    @SerializedName("Balance")
    @Expose
    private List<Balance> balance;

    public List<Balance> getBalance() {
        return balance;
    }
}
