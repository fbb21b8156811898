/*
 * Wraps one Product object read from the key Product; null when absent.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentProduct {

    @SerializedName("Product")
    @Expose
    private Product product;

    public Product getProduct() {
        return product;
    }
}
