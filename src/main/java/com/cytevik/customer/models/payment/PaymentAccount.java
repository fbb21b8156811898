/*
 * Describes one stored payment card as returned in JSON: its identifier, brand and type codes,
 * last four digits, expiry month and year, extra parameters, a supported-type flag and a processor
 * id. Alongside the mapped data it keeps a local isSelected flag, set through setSelected, that
 * carries no @Expose annotation.
 */
package com.cytevik.customer.models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentAccount {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("CardBrand")
    @Expose
    private Integer cardBrand;
    @SerializedName("CardType")
    @Expose
    private Integer cardType;
    /**
     * Kept as a String, so leading zeros in the last four digits are preserved, for example 0042
     * rather than 42.
     */
    @SerializedName("LastFour")
    @Expose
    private String lastFour;
    /**
     * The expiry month and year are boxed Integers and stay null when the reply omits them.
     */
    @SerializedName("ExpirationMonth")
    @Expose
    private Integer expirationMonth;
    @SerializedName("ExpirationYear")
    @Expose
    private Integer expirationYear;

    @SerializedName("ExtParams")
    @Expose
    private String extParams;
    @SerializedName("IsSupportedCardType")
    @Expose
    private Boolean isSupportedCardType;
    @SerializedName("ProcessorId")
    @Expose
    private String processorId;

    private boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(Integer cardBrand) {
        this.cardBrand = cardBrand;
    }

    public Integer getCardType() {
        return cardType;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public String getLastFour() {
        return lastFour;
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }

    public Integer getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(Integer expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public Integer getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(Integer expirationYear) {
        this.expirationYear = expirationYear;
    }

    public String getExtParams() {
        return extParams;
    }

    public void setExtParams(String extParams) {
        this.extParams = extParams;
    }

    public Boolean getIsSupportedCardType() {
        return isSupportedCardType;
    }

    public void setIsSupportedCardType(Boolean isSupportedCardType) {
        this.isSupportedCardType = isSupportedCardType;
    }

    public String getProcessorId() {
        return processorId;
    }

    public void setProcessorId(String processorId) {
        this.processorId = processorId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
