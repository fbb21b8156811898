/*
 * Response carrying a list of CardReader entries and an Error. Each is null when its key is
 * missing, so the list can be null rather than empty.
 */
package com.cytevik.customer.models.payment;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CardReaderResponse {

    @SerializedName("CardReaders")
    @Expose
    private List<CardReader> cardReaders;
    @SerializedName("Error")
    @Expose
    private Error error;

    public List<CardReader> getCardReaders() {
        return cardReaders;
    }

    public Error getError() {
        return error;
    }
}
