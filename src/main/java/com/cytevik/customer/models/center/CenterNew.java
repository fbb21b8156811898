/*
 * Center record parsed from JSON, with nested zone, address, location, contact, additional info
 * and catalog settings. distance and favorites carry no Gson annotations and are set in the app
 * through setDistance and setFavorites. compareTo orders centers by distance for a nearest-first
 * list, and toString joins the searchable names into one lower-case string.
 */
package com.cytevik.customer.models.center;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CenterNew implements Comparable<CenterNew> {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("DisplayName")
    @Expose
    private String displayName;
    @SerializedName("Zone")
    @Expose
    private Zone zone;
    /**
     * Defaults to 0.0 until setDistance runs, so a center that is never given a distance sorts as
     * the nearest, not the last.
     */
    private double distance;
    private boolean favorites;
    @SerializedName("AddressInfo")
    @Expose
    private AddressInfo addressInfo;
    @SerializedName("Location")
    @Expose
    private CenterLocation location;
    @SerializedName("ContactInfo")
    @Expose
    private ContactInfo contactInfo;
    @SerializedName("AdditionalInfo")
    @Expose
    private AdditionalInfo additionalInfo;
    @SerializedName("CatalogSettings")
    @Expose
    private CatalogSettings catalogSettings;

    /** Nearest first; centers without a known distance carry Double.MAX_VALUE and come last. */
    @Override
    public int compareTo(CenterNew other) {
        return Double.compare(distance, other.distance);
    }

    /** Lower-case search text: names, city and zone, which the center search matches against. */
    @Override
    public String toString() {
        // Null parts are handled differently: a missing address or zone becomes an empty string,
        // but a null name or displayName turns into the text null. Example: name Spa, displayName
        // Spa Downtown, no address and zone North give "spa spa downtown  north", with two spaces
        // where the city would be.
        return (name + " " + displayName + " " + (addressInfo != null ? addressInfo.getCity() : "")
                + " " + (zone != null ? zone.getName() : "")).toLowerCase();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Zone getZone() {
        return zone;
    }

    public void setZone(Zone zone) {
        this.zone = zone;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setFavorites(boolean favorites) {
        this.favorites = favorites;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public CenterLocation getLocation() {
        return location;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public CatalogSettings getCatalogSettings() {
        return catalogSettings;
    }
}
