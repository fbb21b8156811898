/*
 * Carries one package record that Gson maps from JSON keys such as PackageName and PackagePrice,
 * and lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor share one field order, and Android rebuilds instances through CREATOR.
 */
package com.cytevik.customer.models.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Packages implements Parcelable {
    @SerializedName("PackageName")
    @Expose
    private String packageName;
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    @SerializedName("PackagePrice")
    @Expose
    private Integer packagePrice;
    @SerializedName("PackageUserId")
    @Expose
    private String packageUserId;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(Integer packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getPackageUserId() {
        return packageUserId;
    }

    public void setPackageUserId(String packageUserId) {
        this.packageUserId = packageUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        // Uses writeValue rather than writeInt because the boxed price may be null; writeValue
        // tags the value's type, so a null survives the round trip.
        dest.writeValue(this.packagePrice);
        dest.writeString(this.packageUserId);
    }

    public Packages() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side would
     * shift every later value into the wrong field.
     */
    protected Packages(Parcel in) {
        this.packageName = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.packagePrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.packageUserId = in.readString();
    }

    /**
     * Android looks up this static field by name to build instances from a Parcel and to size
     * arrays, so it must stay public static final and named CREATOR.
     */
    public static final Parcelable.Creator<Packages> CREATOR = new Parcelable.Creator<Packages>() {
        @Override
        public Packages createFromParcel(Parcel source) {
            return new Packages(source);
        }

        @Override
        public Packages[] newArray(int size) {
            return new Packages[size];
        }
    };
}
