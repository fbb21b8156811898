package com.cytevik.customer.models.orgcatalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cytevik.customer.models.appointment.Country;
import com.cytevik.customer.models.appointment.State;

/**
 * Model representing the Organization
 */

public class Organization {

    /**
     * Field names map to the PascalCase keys of the response JSON through SerializedName. A Java
     * field can be renamed freely, but changing a key string stops that value from being read.
     * Expose only has an effect when the Gson instance excludes unannotated fields.
     */
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Country and State are the classes from the appointment models package. Changing their fields
     * also changes how this object is read.
     */
    @SerializedName("Country")
    @Expose
    private Country country;
    @SerializedName("State")
    @Expose
    private State state;
    @SerializedName("CatalogId")
    @Expose
    private String catalogId;
    /**
     * Flags are boxed Boolean, so a key missing from the response leaves null rather than false.
     * Unboxing one directly, as in if (org.getIsLicensed()), throws NullPointerException when it
     * is null.
     */
    @SerializedName("IsLicensed")
    @Expose
    private Boolean isLicensed;
    @SerializedName("ShowSubCategories")
    @Expose
    private Boolean showSubCategories;
    @SerializedName("AllowGuestRegistration")
    @Expose
    private Boolean allowGuestRegistration;
    /**
     * Currency is not imported, so it resolves to the class in this package, not
     * java.util.Currency.
     */
    @SerializedName("Currency")
    @Expose
    private Currency currency;
    @SerializedName("IsLicensedInstore")
    @Expose
    private Boolean isLicensedInstore;
    @SerializedName("DisableMobileNumber")
    @Expose
    private Boolean disableMobileNumber;
    /**
     * PhoneRange is kept as the raw string received; nothing here parses or checks it.
     */
    @SerializedName("PhoneRange")
    @Expose
    private String phoneRange;
    @SerializedName("IsDobMandatory")
    @Expose
    private Boolean isDobMandatory;
    /**
     * GuestUniqueness and CreditCardEntryForAppointment are numeric codes stored exactly as
     * received. They are null when the key is absent, not 0.
     */
    @SerializedName("GuestUniqueness")
    @Expose
    private Integer guestUniqueness;
    @SerializedName("CreditCardEntryForAppointment")
    @Expose
    private Integer creditCardEntryForAppointment;
    /**
     * DefaultCenterId and DefaultGiftCardCenterId are read from separate keys and may differ. No
     * getter falls back from one to the other.
     */
    @SerializedName("DefaultCenterId")
    @Expose
    private String defaultCenterId;

    @SerializedName("DefaultGiftCardCenterId")
    @Expose
    private String defaultGiftCardCenterId;

    /**
     * Gets the id of this organization
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the id of this organization
     *
     * @param id the id of organization
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets the name of this organization
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of this organization
     *
     * @param name the name of organization
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the country of this organization
     *
     * @return the country
     */
    public Country getCountry() {
        return country;
    }

    /**
     * Sets the country of this organization
     *
     * @param country the country of organization
     */
    public void setCountry(Country country) {
        this.country = country;
    }

    /**
     * Gets the state of this organization
     *
     * @return the state
     */
    public State getState() {
        return state;
    }

    /**
     * Sets the state of this organization
     *
     * @param state the state of organization
     */
    public void setState(State state) {
        this.state = state;
    }

    /**
     * Gets the catalog id of this organization
     *
     * @return the catalogId
     */
    public String getCatalogId() {
        return catalogId;
    }

    /**
     * Sets the catalog id of this organization
     *
     * @param catalogId the catalogId of organization
     */
    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * Gets the IsLicensed of this organization
     *
     * @return the isLicensed
     */
    public Boolean getIsLicensed() {
        // Returns null when IsLicensed was absent, so null, false and true are three distinct
        // states for callers to handle.
        return isLicensed;
    }

    /**
     * Sets the IsLicensed of this organization
     *
     * @param isLicensed the IsLicensed of organization
     */
    public void setIsLicensed(Boolean isLicensed) {
        this.isLicensed = isLicensed;
    }

    /**
     * Gets the ShowSubCategories of this organization
     *
     * @return the showSubCategories
     */
    public Boolean getShowSubCategories() {
        return showSubCategories;
    }

    /**
     * Sets the ShowSubCategories of this organization
     *
     * @param showSubCategories the ShowSubCategories of organization
     */
    public void setShowSubCategories(Boolean showSubCategories) {
        this.showSubCategories = showSubCategories;
    }

    /**
     * Gets the AllowGuestRegistration of this organization
     *
     * @return the allowGuestRegistration
     */
    public Boolean getAllowGuestRegistration() {
        return allowGuestRegistration;
    }

    /**
     * Sets the AllowGuestRegistration of this organization
     *
     * @param allowGuestRegistration the AllowGuestRegistration of organization
     */
    public void setAllowGuestRegistration(Boolean allowGuestRegistration) {
        this.allowGuestRegistration = allowGuestRegistration;
    }

    /**
     * Gets the Currency of this organization
     *
     * @return the currency
     */
    public Currency getCurrency() {
        return currency;
    }

    /**
     * Sets the Currency of this organization
     *
     * @param currency the Currency of organization
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * Gets the IsLicensedInstore of this organization
     *
     * @return the isLicensedInstore
     */
    public Boolean getIsLicensedInstore() {
        return isLicensedInstore;
    }

    /**
     * Sets the IsLicensedInstore of this organization
     *
     * @param isLicensedInstore the IsLicensedInstore of organization
     */
    public void setIsLicensedInstore(Boolean isLicensedInstore) {
        this.isLicensedInstore = isLicensedInstore;
    }

    /**
     * Gets the DisableMobileNumber of this organization
     *
     * @return the disableMobileNumber
     */
    public Boolean getDisableMobileNumber() {
        return disableMobileNumber;
    }

    /**
     * Sets the DisableMobileNumber of this organization
     *
     * @param disableMobileNumber the DisableMobileNumber of organization
     */
    public void setDisableMobileNumber(Boolean disableMobileNumber) {
        this.disableMobileNumber = disableMobileNumber;
    }

    /**
     * Gets the PhoneRange of this organization
     *
     * @return the phoneRange
     */
    public String getPhoneRange() {
        return phoneRange;
    }

    /**
     * Sets the PhoneRange of this organization
     *
     * @param phoneRange the PhoneRange of organization
     */
    public void setPhoneRange(String phoneRange) {
        this.phoneRange = phoneRange;
    }

    /**
     * Gets the IsDobMandatory of this organization
     *
     * @return the IsDobMandatory of this organization
     */
    public Boolean getIsDobMandatory() {
        return isDobMandatory;
    }

    /**
     * Sets the IsDobMandatory of this organization
     *
     * @param isDobMandatory the IsDobMandatory of organization
     */
    public void setIsDobMandatory(Boolean isDobMandatory) {
        this.isDobMandatory = isDobMandatory;
    }

    /**
     * Gets the GuestUniqueness of this organization
     *
     * @return the GuestUniqueness of this organization
     */
    public Integer getGuestUniqueness() {
        return guestUniqueness;
    }

    /**
     * Sets the GuestUniqueness of this organization
     *
     * @param guestUniqueness the GuestUniqueness of organization
     */
    public void setGuestUniqueness(Integer guestUniqueness) {
        this.guestUniqueness = guestUniqueness;
    }

    /**
     * Gets the CreditCardEntryForAppointment of this organization
     *
     * @return the CreditCardEntryForAppointment
     */
    public Integer getCreditCardEntryForAppointment() {
        return creditCardEntryForAppointment;
    }

    /**
     * Sets the CreditCardEntryForAppointment of this organization
     *
     * @param creditCardEntryForAppointment the CreditCardEntryForAppointment of organization
     */
    public void setCreditCardEntryForAppointment(Integer creditCardEntryForAppointment) {
        this.creditCardEntryForAppointment = creditCardEntryForAppointment;
    }


    /**
     * Gets the DefaultCenterId  of this organization
     *
     * @return the DefaultCenterId
     */
    public String getDefaultCenterId() {
        return defaultCenterId;
    }

    /**
     * Sets the DefaultCenterId of this organization
     *
     * @param defaultCenterId the DefaultCenterId  of organization
     */
    public void setDefaultCenterId(String defaultCenterId) {
        this.defaultCenterId = defaultCenterId;
    }

    /**
     * Gets the DefaultGiftCardCenterId  of this organization
     *
     * @return the DefaultGiftCardCenterId
     */
    public String getDefaultGiftCardCenterId() {
        return defaultGiftCardCenterId;
    }

    /**
     * Sets the DefaultGiftCardCenterId of this organization
     *
     * @param defaultGiftCardCenterId the DefaultGiftCardCenterId  of organization
     */
    public void setDefaultGiftCardCenterId(String defaultGiftCardCenterId) {
        this.defaultGiftCardCenterId = defaultGiftCardCenterId;
    }

    /**
     * Each field appears only if it is listed explicitly below. A field added to the class is not
     * shown until it is also added to this string.
     */
    @Override
    public String toString() {
        return "Organization{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", country=" + country +
                ", state=" + state +
                ", catalogId='" + catalogId + '\'' +
                ", isLicensed=" + isLicensed +
                ", showSubCategories=" + showSubCategories +
                ", allowGuestRegistration=" + allowGuestRegistration +
                ", currency=" + currency +
                ", isLicensedInstore=" + isLicensedInstore +
                ", disableMobileNumber=" + disableMobileNumber +
                ", phoneRange='" + phoneRange + '\'' +
                ", isDobMandatory=" + isDobMandatory +
                ", guestUniqueness=" + guestUniqueness +
                ", creditCardEntryForAppointment=" + creditCardEntryForAppointment +
                ", defaultCenterId='" + defaultCenterId + '\'' +
                '}';
    }
}
