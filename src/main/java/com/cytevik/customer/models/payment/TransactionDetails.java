/*
 * Request model that callers build field by field through setters and Gson turns into the
 * TransactionDetails JSON. Only saveCard can be read back, so a caller can check the card-saving
 * choice after filling the object. Strings and the boxed saveCard are left out of the JSON while
 * null. The int and boolean fields always go out, as 0 or false when never set.
 */
package com.cytevik.customer.models.payment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionDetails extends ParcelableModel {

    public static final Creator<TransactionDetails> CREATOR = creator(TransactionDetails.class);

    @SerializedName("CenterId")
    @Expose
    private String centerId;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("InvoiceId")
    @Expose
    private String invoiceId;
    /**
     * TransactionType, Source and CardreaderId are ints, so leaving them unset sends 0, and 0
     * cannot mean "not given".
     */
    @SerializedName("TransactionType")
    @Expose
    private int transactionType;
    @SerializedName("Source")
    @Expose
    private int source;
    @SerializedName("CardreaderId")
    @Expose
    private int cardreaderId;
    @SerializedName("GuestName")
    @Expose
    private String guestName;
    @SerializedName("ApplicationSource")
    @Expose
    private String applicationSource;
    @SerializedName("ProcessorId")
    @Expose
    private String processorId;
    @SerializedName("Protocol")
    @Expose
    private String protocol;
    /**
     * Primitive boolean, so it always appears in the JSON, false by default.
     */
    @SerializedName("ShareCardsToWeb")
    @Expose
    private boolean shareCardsToWeb;
    /**
     * Boxed, so it has three states: null leaves the SaveCard key out, while true or false sends
     * it.
     */
    @SerializedName("SaveCard")
    @Expose
    private Boolean saveCard;
    @SerializedName("PaymentaccountID")
    @Expose
    private String paymentaccountID;

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setCardreaderId(int cardreaderId) {
        this.cardreaderId = cardreaderId;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public void setApplicationSource(String applicationSource) {
        this.applicationSource = applicationSource;
    }

    public void setProcessorId(String processorId) {
        this.processorId = processorId;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setShareCardsToWeb(boolean shareCardsToWeb) {
        this.shareCardsToWeb = shareCardsToWeb;
    }

    /**
     * Returns the boxed value; unboxing it straight into a boolean throws NullPointerException
     * while it is null.
     */
    public Boolean getSaveCard() {
        return saveCard;
    }

    public void setSaveCard(Boolean saveCard) {
        this.saveCard = saveCard;
    }

    public void setPaymentaccountID(String paymentaccountID) {
        this.paymentaccountID = paymentaccountID;
    }
}
