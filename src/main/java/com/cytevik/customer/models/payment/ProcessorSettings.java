/*
 * Holds a payment processor's feature switches as Gson reads them from JSON: active, AVS, void,
 * refund, manual store display, card saving, sharing cards to the web and use on multiple devices.
 * It also holds an integer for unsupported card types. The switches are primitive booleans, so an
 * absent key leaves them false rather than null.
 */
package com.cytevik.customer.models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessorSettings {

    @SerializedName("Active")
    @Expose
    private boolean active;
    @SerializedName("AVS")
    @Expose
    private boolean aVS;
    /**
     * Named _void because void is a Java keyword; SerializedName still binds it to the JSON key
     * Void, and getVoid and setVoid give access to it.
     */
    @SerializedName("Void")
    @Expose
    private boolean _void;
    @SerializedName("Refund")
    @Expose
    private boolean refund;
    @SerializedName("ShowManualStore")
    @Expose
    private boolean showManualStore;
    @SerializedName("SaveCards")
    @Expose
    private boolean saveCards;
    @SerializedName("ShareCardsToWeb")
    @Expose
    private boolean shareCardsToWeb;
    @SerializedName("EnableMultipleDevices")
    @Expose
    private boolean enableMultipleDevices;
    /**
     * The only boxed field here, so it alone can be null when the key is missing.
     */
    @SerializedName("NotSupportedCardTypes")
    @Expose
    private Integer notSupportedCardTypes;


    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getAVS() {
        return aVS;
    }

    public void setAVS(boolean aVS) {
        this.aVS = aVS;
    }

    public boolean getSaveCards() {
        return saveCards;
    }

    public void setSaveCards(boolean saveCards) {
        this.saveCards = saveCards;
    }

    public boolean getRefund() {
        return refund;
    }

    public void setRefund(boolean refund) {
        this.refund = refund;
    }

    /**
     * Returns the _void field; the getter name drops the underscore, so callers see a plain Void
     * property.
     */
    public boolean getVoid() {
        return _void;
    }

    public void setVoid(boolean _void) {
        this._void = _void;
    }

    public boolean getShareCardsToWeb() {
        return shareCardsToWeb;
    }

    public void setShareCardsToWeb(boolean shareCardsToWeb) {
        this.shareCardsToWeb = shareCardsToWeb;
    }

    public boolean getEnableMultipleDevices() {
        return enableMultipleDevices;
    }

    public void setEnableMultipleDevices(boolean enableMultipleDevices) {
        this.enableMultipleDevices = enableMultipleDevices;
    }

    public Integer getNotSupportedCardTypes() {
        return notSupportedCardTypes;
    }

    public void setNotSupportedCardTypes(Integer notSupportedCardTypes) {
        this.notSupportedCardTypes = notSupportedCardTypes;
    }

    public boolean getShowManualStore() {
        return showManualStore;
    }

    public void setShowManualStore(boolean showManualStore) {
        this.showManualStore = showManualStore;
    }
}
