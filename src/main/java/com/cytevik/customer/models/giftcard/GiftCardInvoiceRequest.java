/*
 * Request body that groups gift card cart entries under a center id and a guest id. Callers fill
 * it through setters, and Gson writes it out as CenterId, GuestId and GiftCards.
 */
package com.cytevik.customer.models.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GiftCardInvoiceRequest {

    @SerializedName("CenterId")
    @Expose
    private String centerId;
    @SerializedName("GuestId")
    @Expose
    private String guestId;
    @SerializedName("GiftCards")
    @Expose
    private List<GiftCardCartModel> giftCards;

    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public List<GiftCardCartModel> getGiftCards() {
        return giftCards;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so any change made to that list before
     * serialization is sent as well.
     */
    public void setGiftCards(List<GiftCardCartModel> giftCards) {
        this.giftCards = giftCards;
    }
}
