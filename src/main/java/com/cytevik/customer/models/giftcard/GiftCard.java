/*
 * Gift card record that Gson fills from JSON and callers only read, since every field has a getter
 * and none has a setter. It holds codes, the recipient, two boxed amounts, dates kept as raw
 * strings, a resend flag and a list of item entries. It extends ParcelableModel and publishes a
 * CREATOR built by the inherited creator helper.
 */
package com.cytevik.customer.models.giftcard;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GiftCard extends ParcelableModel {

    /**
     * Built once when the class loads, from the inherited creator helper given GiftCard.class;
     * keep the field public, static and final under this name.
     */
    public static final Creator<GiftCard> CREATOR = creator(GiftCard.class);

    @SerializedName("GiftCardCode")
    @Expose
    private String giftCardCode;
    @SerializedName("RecipientEmail")
    @Expose
    private String recipientEmail;
    /**
     * The field is a boxed Double, so a missing CardBalance key leaves it null rather than 0.0,
     * and code that unboxes it must check for null first.
     */
    @SerializedName("CardBalance")
    @Expose
    private Double cardBalance;
    @SerializedName("GiftCardValue")
    @Expose
    private Double giftCardValue;
    @SerializedName("ExpirationDate")
    @Expose
    private String expirationDate;
    @SerializedName("PurchaseDate")
    @Expose
    private String purchaseDate;
    @SerializedName("InvoiceNumber")
    @Expose
    private String invoiceNumber;
    @SerializedName("GiftCardModeType")
    @Expose
    private String giftCardModeType;
    /**
     * This field is a primitive, so an absent ResendGiftCard key reads as false, unlike the
     * balance fields, which read as null.
     */
    @SerializedName("ResendGiftCard")
    @Expose
    private boolean resendGiftCard;
    @SerializedName("Items")
    @Expose
    private List<GiftCardItem> items;

    public String getGiftCardCode() {
        return giftCardCode;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    public Double getCardBalance() {
        return cardBalance;
    }

    public Double getGiftCardValue() {
        return giftCardValue;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getGiftCardModeType() {
        return giftCardModeType;
    }

    /**
     * Uses get rather than is as its prefix and returns the primitive flag, which is false by
     * default.
     */
    public boolean getResendGiftCard() {
        return resendGiftCard;
    }

    public List<GiftCardItem> getItems() {
        return items;
    }
}
