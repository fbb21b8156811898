/*
 * Describes one server configuration: a name, endpoint, client and app ids, app secret, access
 * key, organisation id and web URL, all read from JSON through the Gson annotations, plus an
 * unannotated isSelected flag. It implements Parcelable so instances can travel in Intents and
 * Bundles. writeToParcel and the Parcel constructor must keep the same field order. equals and
 * hashCode look only at endPoint and clientId, so configurations that differ in any other field
 * still compare as equal.
 */
package com.cytevik.customer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigurationModel implements Parcelable {


    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("endPoint")
    private String endPoint;
    @Expose
    @SerializedName("client_id")
    private String clientId;
    @Expose
    @SerializedName("app_id")
    private String appId;
    @Expose
    @SerializedName("app_secret")
    private String appSecret;
    @Expose
    @SerializedName("access_key")
    private String accessKey;
    @Expose
    @SerializedName("organisationId")
    private String organisationId;
    @Expose
    @SerializedName("webUrl")
    private String webUrl;

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(String organisationId) {
        this.organisationId = organisationId;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public String toString() {
        return "ConfigurationModel{" +
                "name='" + name + '\'' +
                ", endPoint='" + endPoint + '\'' +
                ", clientId='" + clientId + '\'' +
                ", appId='" + appId + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", accessKey='" + accessKey + '\'' +
                ", organisationId='" + organisationId + '\'' +
                ", webUrl='" + webUrl + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * Two configurations are equal when their endPoint and clientId match, with null matching
     * null. For example, two entries with the same endpoint and client id but different names are
     * equal, so List.contains or a Set treats them as one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConfigurationModel that = (ConfigurationModel) o;

        if (endPoint != null ? !endPoint.equals(that.endPoint) : that.endPoint != null)
            return false;
        return clientId != null ? clientId.equals(that.clientId) : that.clientId == null;

    }

    @Override
    public int hashCode() {
        // The hash is 31 × hash(endPoint) + hash(clientId), with null counting as 0. It uses the
        // same two fields as equals, so equal objects always share a hash; when both fields are
        // null the hash is 0.
        int result = endPoint != null ? endPoint.hashCode() : 0;
        result = 31 * result + (clientId != null ? clientId.hashCode() : 0);
        return result;
    }

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so it is written out
     * here for Gson and other callers.
     */
    public ConfigurationModel() {
    }


    /**
     * Reads eight strings and then one byte, in exactly the order writeToParcel writes them.
     * Reordering only one side shifts every later field into the wrong slot.
     */
    protected ConfigurationModel(Parcel in) {
        this.name = in.readString();
        this.endPoint = in.readString();
        this.clientId = in.readString();
        this.appId = in.readString();
        this.appSecret = in.readString();
        this.accessKey = in.readString();
        this.organisationId = in.readString();
        this.webUrl = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        this.isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.endPoint);
        parcel.writeString(this.clientId);
        parcel.writeString(this.appId);
        parcel.writeString(this.appSecret);
        parcel.writeString(this.accessKey);
        parcel.writeString(this.organisationId);
        parcel.writeString(this.webUrl);
        parcel.writeByte(this.isSelected ? (byte) 1 : (byte) 0);

    }

    /**
     * Android finds this field reflectively by the exact name CREATOR, so it must stay public,
     * static and named this way.
     */
    public static final Creator<ConfigurationModel> CREATOR = new Creator<ConfigurationModel>() {
        @Override
        public ConfigurationModel createFromParcel(Parcel parcel) {
            return new ConfigurationModel(parcel);
        }

        @Override
        public ConfigurationModel[] newArray(int i) {
            // newArray returns an array of i null slots, which the Parcel machinery fills in.
            return new ConfigurationModel[i];
        }
    };


}
