/*
 * Describes one bookable service from the catalog; Gson fills it from JSON, and Android screens
 * pass it around as a Parcelable. compareTo orders services by sortOrder alone, so
 * Collections.sort follows the server-given order, and because that sort is stable it keeps ties
 * in their original order. isSelected is local UI state with no @SerializedName, so it travels
 * only through the parcel. The parcel constructor and writeToParcel must stay in step field by
 * field, with each field written and read using the same kind of call.
 */
package com.cytevik.customer.models.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Service implements Comparable<Service>, Parcelable {

    /**
     * Android finds this field by name to rebuild a Service from a parcel, including a Service
     * nested inside other parcelled models.
     */
    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel source) {
            return new Service(source);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };

    @SerializedName("Id")
    @Expose
    private String id;

    /**
     * Reports the in-app selection flag, which is not part of the JSON mapping.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("DisplayName")
    @Expose
    private String displayName;

    @SerializedName("Price")
    @Expose
    private Price price;

    @SerializedName("Duration")
    @Expose
    private Integer duration;

    @SerializedName("CategoryId")
    @Expose
    private String categoryId;

    @SerializedName("IsAddOn")
    @Expose
    private boolean isAddOn;

    @SerializedName("HasAddOns")
    @Expose
    private boolean hasAddOns;

    @SerializedName("AddOnToServiceId")
    @Expose
    private String addOnToServiceId;

    @SerializedName("CategoryName")
    @Expose
    private String categoryName;

    /**
     * Starts as an empty list, so a Service that Gson built from JSON with no "AddOns" key can be
     * iterated without a null check. A setter call or unparcelling can still replace the list.
     */
    @SerializedName("AddOns")
    @Expose
    private List<AddOn> addOns = new ArrayList<>();

    @SerializedName("IsVariant")
    @Expose
    private boolean isVariant;

    @SerializedName("HasVariant")
    @Expose
    private boolean hasVariant;

    @SerializedName("ParentServiceId")
    @Expose
    private String parentServiceId;

    @SerializedName("SortOrder")
    @Expose
    private int sortOrder;


    /**
     * Kept as the int read from JSON; this class does not interpret its values.
     */
    @SerializedName("ShowInCatalog")
    @Expose
    private int showInCatalog;

    private boolean isSelected;

    @SerializedName("ShowPrice")
    @Expose
    private Boolean showPrice;

    public Service() {

    }

    /**
     * Mirrors writeToParcel: strings, the Price parcelable, a boxed duration read via readValue so
     * that null survives, then the flags. isAddOn, hasAddOns and isVariant were written with
     * writeValue and come back boxed before unboxing into the primitive fields. hasVariant and
     * isSelected were written as single bytes, so each read must use the call that matches its
     * write.
     */
    protected Service(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.displayName = in.readString();
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.categoryId = in.readString();
        // The cast unboxes the Boolean that writeValue stored for the primitive; since a primitive
        // was written, the value read here is never null.
        this.isAddOn = (boolean) in.readValue(boolean.class.getClassLoader());
        this.hasAddOns = (boolean) in.readValue(boolean.class.getClassLoader());
        this.addOnToServiceId = in.readString();
        this.categoryName = in.readString();
        this.addOns = in.createTypedArrayList(AddOn.CREATOR);
        isVariant = (boolean) in.readValue(boolean.class.getClassLoader());
        hasVariant = in.readByte() != 0;
        parentServiceId = in.readString();
        sortOrder = in.readInt();
        showInCatalog = in.readInt();
        this.isSelected = in.readByte() != 0;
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

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public boolean getAddOn() {
        return isAddOn;
    }

    public void setAddOn(boolean addOn) {
        isAddOn = addOn;
    }

    public boolean getHasAddOns() {
        return hasAddOns;
    }

    public void setHasAddOns(boolean hasAddOns) {
        this.hasAddOns = hasAddOns;
    }

    public String getAddOnToServiceId() {
        return addOnToServiceId;
    }

    public void setAddOnToServiceId(String addOnToServiceId) {
        this.addOnToServiceId = addOnToServiceId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<AddOn> getAddOns() {
        return addOns;
    }

    public void setAddOns(List<AddOn> addOns) {
        this.addOns = addOns;
    }

    public boolean isVariant() {
        return isVariant;
    }

    public void setVariant(boolean variant) {
        isVariant = variant;
    }

    public boolean getHasVariant() {
        return hasVariant;
    }

    public void setHasVariant(boolean hasVariant) {
        this.hasVariant = hasVariant;
    }

    public String getParentServiceId() {
        return parentServiceId;
    }

    public void setParentServiceId(String parentServiceId) {
        this.parentServiceId = parentServiceId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Returns the same hasVariant value as getHasVariant.
     */
    public boolean isHasVariant() {
        return hasVariant;
    }

    public int getShowInCatalog() {
        return showInCatalog;
    }

    public void setShowInCatalog(int showInCatalog) {
        this.showInCatalog = showInCatalog;
    }

    @Override
    public String toString() {
        return "Service{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", duration=" + duration +
                ", categoryId='" + categoryId + '\'' +
                ", isAddOn=" + isAddOn +
                ", hasAddOns=" + hasAddOns +
                ", addOnToServiceId='" + addOnToServiceId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", addOns=" + addOns +
                ", isVariant=" + isVariant +
                ", hasVariant=" + hasVariant +
                ", parentServiceId='" + parentServiceId + '\'' +
                '}';
    }

    /**
     * Example: sortOrder 3 against 5 returns -1, 5 against 3 returns 1, and equal orders return 0.
     * Comparing the fields directly, rather than subtracting them, avoids int overflow with
     * extreme values.
     */
    @Override
    public int compareTo(Service o) {

        if (o == null) {
            return 0;
        }

        if (this.sortOrder > o.sortOrder) {
            return 1;
        } else if (this.sortOrder < o.sortOrder) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with the Parcel constructor; changing the order, or the call
     * used for any field, shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeParcelable(this.price, flags);
        dest.writeValue(this.duration);
        dest.writeString(this.categoryId);
        dest.writeValue(this.isAddOn);
        dest.writeValue(this.hasAddOns);
        dest.writeString(this.addOnToServiceId);
        dest.writeString(this.categoryName);
        dest.writeTypedList(this.addOns);
        dest.writeValue(isVariant);
        // Writes one byte per flag, 1 for true and 0 for false, which is read back as readByte()
        // != 0.
        dest.writeByte(this.hasVariant ? (byte) 1 : (byte) 0);
        dest.writeString(this.parentServiceId);
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.showInCatalog);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public Boolean getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(Boolean showPrice) {
        this.showPrice = showPrice;
    }
}
