/*
 * Wraps one GiftCard object read from the key GiftCard; null when the key is missing.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentGiftCard {

    @SerializedName("GiftCard")
    @Expose
    private GiftCard giftCard;

    public GiftCard getGiftCard() {
        return giftCard;
    }
}
