/*
 * Describes one membership benefit entry, decoded by Gson from the keys in each @SerializedName,
 * that can also travel between Android components as a Parcelable. writeToParcel writes the
 * eighteen fields in a fixed sequence, and the protected Parcel constructor reads them back in
 * that same sequence; CREATOR is the hook Android calls to rebuild single instances and arrays.
 * Keeping those two sequences identical is the one invariant here: adding, removing or reordering
 * a field in one and not the other shifts every later value.
 */
package com.cytevik.customer.models.membership;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is boxed or a String, so a key the JSON omits stays null, and both the Gson path and
 * the Parcel path carry that null through unchanged.
 */
public class Balance implements Parcelable {

    @Expose
    @SerializedName(value = "MembershipName")
    private String membershipName;
    @Expose
    @SerializedName(value = "BenefitName")
    private String benefitName;
    @Expose
    @SerializedName(value = "BenefitId")
    private String benefitId;
    @Expose
    @SerializedName(value = "Quantity")
    private Integer quantity;
    @Expose
    @SerializedName(value = "Frequency")
    private String frequency;
    @Expose
    @SerializedName(value = "ExpirationDays")
    private Integer expirationDays;
    @Expose
    @SerializedName(value = "Used")
    private Integer used;
    @Expose
    @SerializedName(value = "Notes")
    private String notes;
    @Expose
    @SerializedName(value = "AllowDirectBooking")
    private Boolean allowDirectBooking;
    @Expose
    @SerializedName(value = "HasEquivalents")
    private Boolean hasEquivalents;
    @Expose
    @SerializedName(value = "Balance")
    private Integer balance;
    @Expose
    @SerializedName(value = "IsCategory")
    private Boolean isCategory;
    @Expose
    @SerializedName(value = "DiscountType")
    private Integer discountType;
    /**
     * Peak discounts are Double while off-peak ones are Integer, so Gson accepts 12.5 under
     * PeakDiscount but throws JsonSyntaxException for the same value under OffPeakDiscount, and
     * the parcel reads must cast to the matching types.
     */
    @Expose
    @SerializedName(value = "PeakDiscount")
    private Double peakDiscount;
    @Expose
    @SerializedName(value = "OffPeakDiscount")
    private Integer offPeakDiscount;
    @Expose
    @SerializedName(value = "PostCreditPeakDiscount")
    private Double postCreditPeakDiscount;
    @Expose
    @SerializedName(value = "PostCreditOffPeakDiscount")
    private Integer postCreditOffPeakDiscount;
    @Expose
    @SerializedName(value = "AllServices")
    private Boolean allServices;

    /**
     * @return The membershipName
     */
    public String getMembershipName() {
        return membershipName;
    }

    /**
     * @param membershipName The MembershipName
     */
    public void setMembershipName(String membershipName) {
        this.membershipName = membershipName;
    }


    /**
     * @return The benefitName
     */
    public String getBenefitName() {
        return benefitName;
    }

    /**
     * @param benefitName The BenefitName
     */
    public void setBenefitName(String benefitName) {
        this.benefitName = benefitName;
    }

    /**
     * @return The benefitId
     */
    public String getBenefitId() {
        return benefitId;
    }

    /**
     * @param benefitId The BenefitId
     */
    public void setBenefitId(String benefitId) {
        this.benefitId = benefitId;
    }

    /**
     * @return The quantity
     */
    public Integer getQuantity() {
        return quantity;
    }

    /**
     * @param quantity The Quantity
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * @return The frequency
     */
    public String getFrequency() {
        return frequency;
    }

    /**
     * @param frequency The Frequency
     */
    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    /**
     * @return The expirationDays
     */
    public Integer getExpirationDays() {
        return expirationDays;
    }

    /**
     * @param expirationDays The ExpirationDays
     */
    public void setExpirationDays(Integer expirationDays) {
        this.expirationDays = expirationDays;
    }

    /**
     * @return The used
     */
    public Integer getUsed() {
        return used;
    }

    /**
     * @param used The Used
     */
    public void setUsed(Integer used) {
        this.used = used;
    }

    /**
     * @return The notes
     */
    public String getNotes() {
        return notes;
    }

    /**
     * @param notes The Notes
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * @return The allowDirectBooking
     */
    public Boolean getAllowDirectBooking() {
        return allowDirectBooking;
    }

    /**
     * @param allowDirectBooking The AllowDirectBooking
     */
    public void setAllowDirectBooking(Boolean allowDirectBooking) {
        this.allowDirectBooking = allowDirectBooking;
    }

    /**
     * @return The hasEquivalents
     */
    public Boolean getHasEquivalents() {
        return hasEquivalents;
    }

    /**
     * @param hasEquivalents The HasEquivalents
     */
    public void setHasEquivalents(Boolean hasEquivalents) {
        this.hasEquivalents = hasEquivalents;
    }

    /**
     * @return The balance
     */
    public Integer getBalance() {
        return balance;
    }

    /**
     * @param balance The Balance
     */
    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    /**
     * @return The isCategory
     */
    public Boolean isCategory() {
        // Named like a primitive test yet returns a boxed Boolean, so using it directly in a
        // condition throws NullPointerException when the key was absent.
        return isCategory;
    }

    /**
     * @param isCategory The IsCategory
     */
    public void setIsCategory(Boolean isCategory) {
        this.isCategory = isCategory;
    }

    public Integer getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Integer discountType) {
        this.discountType = discountType;
    }

    public Double getPeakDiscount() {
        return peakDiscount;
    }

    public void setPeakDiscount(Double peakDiscount) {
        this.peakDiscount = peakDiscount;
    }

    public Integer getOffPeakDiscount() {
        return offPeakDiscount;
    }

    public void setOffPeakDiscount(Integer offPeakDiscount) {
        this.offPeakDiscount = offPeakDiscount;
    }

    public Double getPostCreditPeakDiscount() {
        return postCreditPeakDiscount;
    }

    public void setPostCreditPeakDiscount(Double postCreditPeakDiscount) {
        this.postCreditPeakDiscount = postCreditPeakDiscount;
    }

    public Integer getPostCreditOffPeakDiscount() {
        return postCreditOffPeakDiscount;
    }

    public void setPostCreditOffPeakDiscount(Integer postCreditOffPeakDiscount) {
        this.postCreditOffPeakDiscount = postCreditOffPeakDiscount;
    }

    public Boolean getAllServices() {
        return allServices;
    }

    public void setAllServices(Boolean allServices) {
        this.allServices = allServices;
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit default one;
     * without it, new Balance() would not compile.
     */
    public Balance() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, and none of the fields is one.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, which accepts null; numbers and booleans go through
        // writeValue, which writes a type tag before the value so that a null Integer comes back
        // as null rather than 0.
        dest.writeString(this.membershipName);
        dest.writeString(this.benefitName);
        dest.writeString(this.benefitId);
        // For example, a quantity of 5 is written as an Integer tag followed by 5, while a null
        // quantity is written as the null tag alone; readValue turns them back into 5 and null.
        dest.writeValue(this.quantity);
        dest.writeString(this.frequency);
        dest.writeValue(this.expirationDays);
        dest.writeValue(this.used);
        dest.writeString(this.notes);
        dest.writeValue(this.allowDirectBooking);
        dest.writeValue(this.hasEquivalents);
        dest.writeValue(this.balance);
        dest.writeValue(this.isCategory);
        dest.writeValue(this.discountType);
        dest.writeValue(this.peakDiscount);
        dest.writeValue(this.offPeakDiscount);
        dest.writeValue(this.postCreditPeakDiscount);
        dest.writeValue(this.postCreditOffPeakDiscount);
        dest.writeValue(this.allServices);
    }

    protected Balance(Parcel in) {
        // Reads must follow writeToParcel slot for slot: if peakDiscount and offPeakDiscount were
        // read in swapped order, readValue would return a Double where the cast expects an Integer
        // and throw ClassCastException.
        this.membershipName = in.readString();
        this.benefitName = in.readString();
        this.benefitId = in.readString();
        // readValue needs the class loader only for Parcelable or Serializable values; for boxed
        // Integer, Double and Boolean the type tag alone decides the result.
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.frequency = in.readString();
        this.expirationDays = (Integer) in.readValue(Integer.class.getClassLoader());
        this.used = (Integer) in.readValue(Integer.class.getClassLoader());
        this.notes = in.readString();
        this.allowDirectBooking = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasEquivalents = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.balance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isCategory = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.discountType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.peakDiscount = (Double) in.readValue(Double.class.getClassLoader());
        this.offPeakDiscount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.postCreditPeakDiscount = (Double) in.readValue(Double.class.getClassLoader());
        this.postCreditOffPeakDiscount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.allServices = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel a Balance;
     * createFromParcel delegates to the protected constructor, and newArray returns typed arrays,
     * so a size of 3 gives three null slots.
     */
    public static final Creator<Balance> CREATOR = new Creator<Balance>() {
        @Override
        public Balance createFromParcel(Parcel source) {
            return new Balance(source);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };
}
