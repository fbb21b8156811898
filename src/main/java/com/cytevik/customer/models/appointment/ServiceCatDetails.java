/*
 * Service entry from the catalog, holding its id, name, Price and duration, plus any variants or
 * add-ons. A variant entry points back to its parent through ParentServiceId. Id, name, price and
 * duration have setters so the app can adjust them after parsing, and the class is Parcelable so
 * it can be passed between Android components.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ServiceCatDetails extends ParcelableModel {

    public static final Creator<ServiceCatDetails> CREATOR = creator(ServiceCatDetails.class);

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Price")
    @Expose
    private Price price;
    @SerializedName("Duration")
    @Expose
    private Integer duration;
    /**
     * Primitive boolean, so an absent IsVariant reads as false; hasVariant below is a boxed
     * Boolean and reads as null instead.
     */
    @SerializedName("IsVariant")
    @Expose
    private boolean isVariant;
    @SerializedName("HasVariant")
    @Expose
    private Boolean hasVariant;
    @SerializedName("ParentServiceId")
    @Expose
    private String parentServiceId;
    /**
     * getHasAddOns returns only this flag and does not check whether addOns is null or empty, so
     * the two can disagree if the reply sends them that way.
     */
    @SerializedName("HasAddOns")
    @Expose
    private boolean hasAddOns;
    @SerializedName("AddOns")
    @Expose
    private List<AddOn> addOns;
    @SerializedName("Variants")
    @Expose
    private List<Variant> variants;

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

    public boolean isVariant() {
        return isVariant;
    }

    public Boolean getHasVariant() {
        return hasVariant;
    }

    public String getParentServiceId() {
        return parentServiceId;
    }

    public boolean getHasAddOns() {
        return hasAddOns;
    }

    public List<AddOn> getAddOns() {
        return addOns;
    }

    public List<Variant> getVariants() {
        return variants;
    }
}
