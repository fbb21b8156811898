/*
 * Gson target for the cards-on-file reply, reusing the PaymentAccount model from the payment
 * package. The list is null when the key is missing.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.payment.PaymentAccount;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CreditCardFileResponse {

    @SerializedName("CreditCardsOnFile")
    @Expose
    private List<PaymentAccount> creditCardsOnFile;

    public List<PaymentAccount> getCreditCardsOnFile() {
        return creditCardsOnFile;
    }
}
