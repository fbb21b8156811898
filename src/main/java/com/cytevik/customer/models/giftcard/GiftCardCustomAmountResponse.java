/*
 * Response that carries an Amount, an Error, or both. Each one stays null when its key is missing,
 * so a caller must null-check each before use.
 */
package com.cytevik.customer.models.giftcard;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCardCustomAmountResponse {

    @SerializedName("Amount")
    @Expose
    private Amount amount;
    @SerializedName("Error")
    @Expose
    private Error error;

    public Amount getAmount() {
        return amount;
    }

    public Error getError() {
        return error;
    }
}
