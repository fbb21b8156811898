/*
 * Response whose only content is an Error, which is null when the body has no Error key.
 */
package com.cytevik.customer.models.giftcard;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCardResendResponse {

    @SerializedName("Error")
    @Expose
    private Error error;

    public Error getError() {
        return error;
    }
}
