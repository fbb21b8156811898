/*
 * One gift card item; the int Type code reads as 0 when the key is missing.
 */
package com.cytevik.customer.models.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCardItem {

    @SerializedName("Type")
    @Expose
    private int type;

    public int getType() {
        return type;
    }
}
