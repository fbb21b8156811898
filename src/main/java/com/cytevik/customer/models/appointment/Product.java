/*
 * Named product with its Price, read from the Name and Price keys; the nested Price is null when
 * the reply leaves it out.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Price")
    @Expose
    private Price price;

    public String getName() {
        return name;
    }

    public Price getPrice() {
        return price;
    }
}
