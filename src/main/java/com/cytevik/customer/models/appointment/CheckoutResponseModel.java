/*
 * Checkout reply that wraps the resulting Invoice. ParcelableModel keeps it Parcelable so it can
 * pass between Android components.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckoutResponseModel extends ParcelableModel {

    public static final Creator<CheckoutResponseModel> CREATOR = creator(CheckoutResponseModel.class);

    @SerializedName("Invoice")
    @Expose
    private Invoice invoice;

    public Invoice getInvoice() {
        return invoice;
    }
}
