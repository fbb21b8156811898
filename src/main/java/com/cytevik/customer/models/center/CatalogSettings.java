/*
 * Catalog flags of a center: whether gift card sale is enabled, and the center id under
 * GiftCardSaleCenterId. The flag reads false when its key is absent.
 */
package com.cytevik.customer.models.center;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CatalogSettings {

    @SerializedName("IsGiftcardSaleEnabled")
    @Expose
    private boolean isGiftcardSaleEnabled;
    @SerializedName("GiftCardSaleCenterId")
    @Expose
    private String giftCardSaleCenterId;

    public boolean isGiftcardSaleEnabled() {
        return isGiftcardSaleEnabled;
    }

    public String getGiftCardSaleCenterId() {
        return giftCardSaleCenterId;
    }
}
