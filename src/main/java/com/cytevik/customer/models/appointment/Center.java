/*
 * Gson model of one center, with its identity, city, coordinates, a phone, two feature switches
 * and a feedback link. The identity, location and phone fields have setters, so code can also
 * build or edit a Center. The two switches and the link can only be read after parsing.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Center {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("City")
    @Expose
    private String city;
    /**
     * Latitude and longitude are primitive doubles, so a center without coordinates reads 0.0
     * rather than null. A caller cannot tell a missing value from a real zero.
     */
    @SerializedName("GeoLatitude")
    @Expose
    private double geoLatitude;
    @SerializedName("GeoLongitude")
    @Expose
    private double geoLongitude;
    @SerializedName("Phone1")
    @Expose
    private Phone phone1;
    /**
     * Both switches read false when the JSON leaves them out.
     */
    @SerializedName("IsSelfCheckInEnable")
    @Expose
    private boolean isSelfCheckInEnable;
    @SerializedName("IsSelfPayEnable")
    @Expose
    private boolean isSelfPayEnable;
    @SerializedName("FeedBackLink")
    @Expose
    private String feedBackLink;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getGeoLatitude() {
        return geoLatitude;
    }

    public void setGeoLatitude(double geoLatitude) {
        this.geoLatitude = geoLatitude;
    }

    public double getGeoLongitude() {
        return geoLongitude;
    }

    public void setGeoLongitude(double geoLongitude) {
        this.geoLongitude = geoLongitude;
    }

    public Phone getPhone1() {
        return phone1;
    }

    public void setPhone1(Phone phone1) {
        this.phone1 = phone1;
    }

    public boolean isSelfCheckInEnable() {
        return isSelfCheckInEnable;
    }

    public boolean isSelfPayEnable() {
        return isSelfPayEnable;
    }

    public String getFeedBackLink() {
        return feedBackLink;
    }
}
