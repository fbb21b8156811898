/*
 * Gson target of ApiInterface.getPaymentAccounts; the PaymentAccounts array becomes the list,
 * which stays null when the key is absent.
 */
package com.cytevik.customer.models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetUserPaymentAccountsResponse {

    @SerializedName("PaymentAccounts")
    @Expose
    private List<PaymentAccount> paymentAccounts;

    public List<PaymentAccount> getPaymentAccounts() {
        return paymentAccounts;
    }
}
