/*
 * Wraps the list of Amount entries that Gson reads from the Amounts key; the list is null when
 * that key is missing.
 */
package com.cytevik.customer.models.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GiftCardAmounts {

    @SerializedName("Amounts")
    @Expose
    private List<Amount> amounts;

    public List<Amount> getAmounts() {
        return amounts;
    }
}
