/*
 * Mutable cart entry for one gift card that callers fill through setters and Gson writes out under
 * PascalCase keys; GiftCardInvoiceRequest sends a list of these. Nothing is validated here, and
 * with Gson's default settings any field left null is left out of the JSON.
 */
package com.cytevik.customer.models.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCardCartModel {

    /**
     * The Amount is stored by reference, so later changes to that object show up in this entry
     * when it is serialized.
     */
    @SerializedName("Amount")
    @Expose
    private Amount amount;
    @SerializedName("RecipientName")
    @Expose
    private String recipientName;
    @SerializedName("RecipientEmail")
    @Expose
    private String recipientEmail;
    @SerializedName("SenderName")
    @Expose
    private String senderName;
    /**
     * The message is free text; no length or content check happens in this class.
     */
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Occasion")
    @Expose
    private String occasion;

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    public void setRecipientEmail(String recipientEmail) {
        this.recipientEmail = recipientEmail;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOccasion() {
        return occasion;
    }

    public void setOccasion(String occasion) {
        this.occasion = occasion;
    }
}
