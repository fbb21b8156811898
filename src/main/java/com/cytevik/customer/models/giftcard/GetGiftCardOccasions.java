/*
 * Holds the list of occasion strings that Gson reads from the Occasions key; the list stays null
 * when that key is absent.
 */
package com.cytevik.customer.models.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetGiftCardOccasions {

    @SerializedName("Occasions")
    @Expose
    private List<String> occasions;

    public List<String> getOccasions() {
        return occasions;
    }
}
