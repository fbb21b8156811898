/*
 * Guest profile that Gson fills from JSON and that can be copied and then edited through setters.
 * clone hands back a field-by-field copy, so the strings can be changed on the copy alone, while
 * the phone model and memberships list stay shared with the original. Memberships, the id and the
 * auto-pay flag have no setters and stay as parsed.
 */
package com.cytevik.customer.models.login;

import com.cytevik.customer.models.appointment.Membership;
import com.cytevik.customer.models.appointment.MobilePhoneModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GuestEmployee implements Cloneable {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("GuestFName")
    @Expose
    private String guestFName;
    @SerializedName("GuestLName")
    @Expose
    private String guestLName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("MobilePhoneModel")
    @Expose
    private MobilePhoneModel mobilePhoneModel;
    /**
     * The key is dOB in lower camel case, unlike the PascalCase keys around it, and getdOB and
     * setdOB keep the same spelling.
     */
    @SerializedName("dOB")
    @Expose
    private String dOB;
    /**
     * The marketing consent values are strings, not booleans, so they hold whatever text the
     * server sends, and the SMS field below works the same way.
     */
    @SerializedName("ReceiveMarketingEMail")
    @Expose
    private String receiveMarketingEMail;
    @SerializedName("ReceiveMarketingSMS")
    @Expose
    private String receiveMarketingSMS;
    /**
     * This list has no setter, and after clone the copy and the original point to the same list,
     * so changing its contents through either one affects both.
     */
    @SerializedName("Memberships")
    @Expose
    private List<Membership> memberships;
    /**
     * The key keeps the is prefix, and the field is a primitive, so an absent key reads as false.
     */
    @SerializedName("isGuestWithMembershipForAutoPay")
    @Expose
    private boolean isGuestWithMembershipForAutoPay;

    /** Shallow copy, edited by the profile screens before an update is sent. */
    @Override
    public Object clone() {
        // Object.clone copies each field value, so setting a new name on the copy leaves the
        // original alone, but mobilePhoneModel and memberships refer to the same objects in both.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen while the class implements Cloneable; wrapping the exception in
            // AssertionError keeps clone free of a checked exception.
            throw new AssertionError(e);
        }
    }

    public String getId() {
        return id;
    }

    public String getGuestFName() {
        return guestFName;
    }

    public void setGuestFName(String guestFName) {
        this.guestFName = guestFName;
    }

    public String getGuestLName() {
        return guestLName;
    }

    public void setGuestLName(String guestLName) {
        this.guestLName = guestLName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public MobilePhoneModel getMobilePhoneModel() {
        return mobilePhoneModel;
    }

    public void setMobilePhoneModel(MobilePhoneModel mobilePhoneModel) {
        this.mobilePhoneModel = mobilePhoneModel;
    }

    public String getdOB() {
        return dOB;
    }

    public void setdOB(String dOB) {
        this.dOB = dOB;
    }

    public String getReceiveMarketingEMail() {
        return receiveMarketingEMail;
    }

    public void setReceiveMarketingEMail(String receiveMarketingEMail) {
        this.receiveMarketingEMail = receiveMarketingEMail;
    }

    public String getReceiveMarketingSMS() {
        return receiveMarketingSMS;
    }

    public void setReceiveMarketingSMS(String receiveMarketingSMS) {
        this.receiveMarketingSMS = receiveMarketingSMS;
    }

    public List<Membership> getMemberships() {
        return memberships;
    }

    public boolean isGuestWithMembershipForAutoPay() {
        return isGuestWithMembershipForAutoPay;
    }
}
