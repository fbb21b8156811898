/*
 * Service variant with its own duration, Price and ShowPrice flag, parsed by Gson and passed as a
 * Parcelable. selected is state kept in the app and has no Gson annotations. Variants sort by
 * duration and then by name, so a sorted list starts with the shortest.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Variant extends ParcelableModel implements Comparable<Variant> {

    public static final Creator<Variant> CREATOR = creator(Variant.class);

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Duration")
    @Expose
    private Integer duration;
    @SerializedName("Price")
    @Expose
    private Price price;
    @SerializedName("ShowPrice")
    @Expose
    private Boolean showPrice;
    private boolean selected;

    @Override
    public int compareTo(Variant other) {
        // A null duration counts as 0, so such a variant sorts before any positive duration
        // instead of failing on unboxing.
        int mine = duration == null ? 0 : duration, theirs = other.duration == null ? 0 : other.duration;
        // Integer.compare avoids the overflow that a subtraction could cause. Ties fall back to a
        // case-insensitive name compare, and String.valueOf turns a null name into the text null.
        // Example: durations 60 and 30 put the 30 first; two 60s named Deep and aroma put aroma
        // first.
        return mine != theirs ? Integer.compare(mine, theirs) : String.valueOf(name).compareToIgnoreCase(String.valueOf(other.name));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDuration() {
        return duration;
    }

    public Price getPrice() {
        return price;
    }

    public Boolean getShowPrice() {
        return showPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
