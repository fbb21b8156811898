/*
 * Response carrying a list of GiftCard records and an Error; either can be null when its key is
 * missing from the JSON.
 */
package com.cytevik.customer.models.giftcard;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GiftCardResponse {

    @SerializedName("GiftCards")
    @Expose
    private List<GiftCard> giftCards;
    @SerializedName("Error")
    @Expose
    private Error error;

    public List<GiftCard> getGiftCards() {
        return giftCards;
    }

    public Error getError() {
        return error;
    }
}
