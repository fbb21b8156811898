/*
 * Guest profile used in both directions. Gson fills the id, user name, first name and form details
 * from replies, and the setters fill the profile fields for a request body. Last name, email,
 * password, gender, phone, date of birth and the marketing flags have setters but no getters. This
 * class only writes them out and never reads them back.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Guest {

    /**
     * Forms attached to this guest, each a FormDetail. The list is null when the reply has no
     * FormDetails.
     */
    @SerializedName("FormDetails")
    @Expose
    private List<FormDetail> formDetails;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("UserName")
    @Expose
    private String userName;
    /**
     * Sent under Password once set. If left null, Gson leaves it out under its default settings.
     */
    @SerializedName("Password")
    @Expose
    private String password;
    /**
     * Primitive int, so an unset gender is written as 0.
     */
    @SerializedName("Gender")
    @Expose
    private int gender;
    @SerializedName("MobilePhoneModel")
    @Expose
    private MobilePhoneModel mobilePhoneModel;
    @SerializedName("DateOfBirth")
    @Expose
    private String dateOfBirth;
    /**
     * Both marketing flags are primitives and are written as false unless set.
     */
    @SerializedName("ReceiveMarketingEmail")
    @Expose
    private boolean receiveMarketingEmail;
    @SerializedName("ReceiveMarketingSms")
    @Expose
    private boolean receiveMarketingSms;

    public List<FormDetail> getFormDetails() {
        return formDetails;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMobilePhoneModel(MobilePhoneModel mobilePhoneModel) {
        this.mobilePhoneModel = mobilePhoneModel;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setReceiveMarketingEmail(boolean receiveMarketingEmail) {
        this.receiveMarketingEmail = receiveMarketingEmail;
    }

    public void setReceiveMarketingSms(boolean receiveMarketingSms) {
        this.receiveMarketingSms = receiveMarketingSms;
    }
}
