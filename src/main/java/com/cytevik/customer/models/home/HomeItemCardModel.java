/*
 * Read-only record of five strings that Gson fills. Unlike most models here, its JSON keys are
 * lower camel case, and image_url uses snake case in both the key and the Java name.
 */
package com.cytevik.customer.models.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeItemCardModel {

    @SerializedName("item")
    @Expose
    private String item;
    @SerializedName("itemName")
    @Expose
    private String itemName;
    @SerializedName("itemIcon")
    @Expose
    private String itemIcon;
    /**
     * The Java field and its getter keep the underscore, so getImage_url lines up with the
     * image_url key.
     */
    @SerializedName("image_url")
    @Expose
    private String image_url;
    @SerializedName("url")
    @Expose
    private String url;

    public String getItem() {
        return item;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }
}
