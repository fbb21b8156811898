/*
 * Holds a center's sales and checkout configuration, filled by Gson from a JSON reply and passed
 * between Android components as a Parcelable. Gson fills every annotated field, including nested
 * objects for tips, gift cards, prepaid cards, loyalty, memberships, packages, prices and
 * environmental fees, plus a list of cash registers. The Parcelable path is narrower:
 * writeToParcel and the Parcel constructor move only ten values, in one fixed order. A copy
 * rebuilt through CREATOR keeps those ten and leaves every other field at false or null.
 */
package com.cytevik.customer.models.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Settings implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel; createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<Settings> CREATOR = new Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel in) {
            return new Settings(in);
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };
    /**
     * Primitive booleans: when a key is missing from the JSON these stay false, so absent and
     * false look the same to callers.
     */
    @SerializedName("EnablePriceIncreaseOnly")
    @Expose
    private boolean enablePriceIncreaseOnly;
    @SerializedName("EnablePriceAdjustment")
    @Expose
    private boolean enablePriceAdjustment;
    @SerializedName("EnforceSaleByProductsSale")
    @Expose
    private boolean enforceSaleByProductsSale;
    /**
     * The only flag in this first group that is parceled, and it is written first.
     */
    @SerializedName("EnableSplitTip")
    @Expose
    private boolean enableSplitTip;
    @SerializedName("EnableDiscountOnInvoice")
    @Expose
    private boolean enableDiscountOnInvoice;
    @SerializedName("EnableDiscountAdjustment")
    @Expose
    private boolean enableDiscountAdjustment;
    @SerializedName("RequiresAuthenticationForDiscount")
    @Expose
    private boolean requiresAuthenticationForDiscount;
    /**
     * Plain string, null when the key is absent; nothing here checks that it holds a URL.
     */
    @SerializedName("DisplayTerminalAdvertisementUrl")
    @Expose
    private String displayTerminalAdvertisementUrl;
    @SerializedName("EnableDisplayTerminal")
    @Expose
    private boolean enableDisplayTerminal;
    @SerializedName("EnableSSG")
    @Expose
    private boolean enableSSG;
    /**
     * TipSettings and GiftCardSettings are the only nested settings carried through the parcel, so
     * both types must implement Parcelable.
     */
    @SerializedName("TipSettings")
    @Expose
    private TipSettings tipSettings;
    /**
     * Stays null until Gson finds a CashRegisters array; it is not written to the parcel, so
     * unparcelled copies also have null here.
     */
    @SerializedName("CashRegisters")
    @Expose
    private List<CashRegister> cashRegisters = null;
    @SerializedName("GiftCardSettings")
    @Expose
    private GiftCardSettings giftCardSettings;
    @SerializedName("PrepaidCardSettings")
    @Expose
    private PrepaidCardSettings prepaidCardSettings;
    @SerializedName("LoyaltyPointsSettings")
    @Expose
    private LoyaltyPointsSettings loyaltyPointsSettings;
    @SerializedName("MembershipSettings")
    @Expose
    private MembershipSettings membershipSettings;
    @SerializedName("PackageSettings")
    @Expose
    private PackageSettings packageSettings;
    @SerializedName("PriceSettings")
    @Expose
    private PriceSettings priceSettings;
    /**
     * The consent flag and its text use snake_case keys, unlike the PascalCase keys above, so each
     * key must match the server's exact spelling.
     */
    @SerializedName("is_consent_enabled")
    @Expose
    private boolean isConsentEnabled;
    /**
     * Text of the user_consent key; one of the values carried through the parcel.
     */
    @SerializedName("user_consent")
    @Expose
    private String concentMessage;
    @SerializedName("CatalogCreditCardEntryForAppointment")
    @Expose
    private boolean catalogCreditCardEntryForAppointment;
    @SerializedName("is_auto_pay_enabled_at_center")
    @Expose
    private boolean isAutoPayEnabledAtCenter;
    /**
     * Mapped from the environmental_fee object; it appears in neither toString nor the parcel, so
     * only Gson-created instances carry it.
     */
    @SerializedName("environmental_fee")
    @Expose
    private EnvironmentFeeSettings environmentalFee;
    @SerializedName("is_self_pay_enabled_at_center")
    @Expose
    private boolean isSelfPayEnabledAtCenter;
    @SerializedName("is_self_check_in_enabled_at_center")
    @Expose
    private boolean isSelfCheckInEnabledAtCenter;
    /**
     * Plain text from CancellationPolicy; it is the last value written to and read from the
     * parcel, and any parceled field added later must take the same position in both methods.
     */
    @SerializedName("CancellationPolicy")
    @Expose
    private String cancellationPolicy;

    /**
     * Gson uses a no-argument constructor when one exists, so fields start at Java defaults and
     * then receive the parsed values.
     */
    public Settings() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: a byte, two nested Parcelables, a byte, a
     * string, four bytes, then a string. A change to either method must be mirrored in the other,
     * or every later read picks up the wrong value.
     */
    protected Settings(Parcel in) {
        // Any non-zero byte counts as true, matching the 1 or 0 written for each flag.
        enableSplitTip = in.readByte() != 0;
        // The nested type's class loader lets Android find the class named in the parcel; a null
        // written on the other side comes back as null.
        tipSettings = in.readParcelable(TipSettings.class.getClassLoader());
        giftCardSettings = in.readParcelable(GiftCardSettings.class.getClassLoader());
        isConsentEnabled = in.readByte() != 0;
        concentMessage = in.readString();
        catalogCreditCardEntryForAppointment = in.readByte() != 0;
        isAutoPayEnabledAtCenter = in.readByte() != 0;
        isSelfPayEnabledAtCenter = in.readByte() != 0;
        isSelfCheckInEnabledAtCenter = in.readByte() != 0;
        cancellationPolicy = in.readString();
    }

    public boolean isConsentEnabled() {
        return isConsentEnabled;
    }

    public void setConsentEnabled(boolean consentEnabled) {
        isConsentEnabled = consentEnabled;
    }

    public String getConcentMessage() {
        return concentMessage;
    }

    public void setConcentMessage(String concentMessage) {
        this.concentMessage = concentMessage;
    }

    public boolean isEnablePriceIncreaseOnly() {
        return enablePriceIncreaseOnly;
    }

    public void setEnablePriceIncreaseOnly(boolean enablePriceIncreaseOnly) {
        this.enablePriceIncreaseOnly = enablePriceIncreaseOnly;
    }

    public boolean isEnablePriceAdjustment() {
        return enablePriceAdjustment;
    }

    public void setEnablePriceAdjustment(boolean enablePriceAdjustment) {
        this.enablePriceAdjustment = enablePriceAdjustment;
    }

    public boolean isEnforceSaleByProductsSale() {
        return enforceSaleByProductsSale;
    }

    public void setEnforceSaleByProductsSale(boolean enforceSaleByProductsSale) {
        this.enforceSaleByProductsSale = enforceSaleByProductsSale;
    }

    public boolean isEnableSplitTip() {
        return enableSplitTip;
    }

    public void setEnableSplitTip(boolean enableSplitTip) {
        this.enableSplitTip = enableSplitTip;
    }

    public boolean isEnableDiscountOnInvoice() {
        return enableDiscountOnInvoice;
    }

    public void setEnableDiscountOnInvoice(boolean enableDiscountOnInvoice) {
        this.enableDiscountOnInvoice = enableDiscountOnInvoice;
    }

    public boolean isEnableDiscountAdjustment() {
        return enableDiscountAdjustment;
    }

    public void setEnableDiscountAdjustment(boolean enableDiscountAdjustment) {
        this.enableDiscountAdjustment = enableDiscountAdjustment;
    }

    public boolean isRequiresAuthenticationForDiscount() {
        return requiresAuthenticationForDiscount;
    }

    public void setRequiresAuthenticationForDiscount(boolean requiresAuthenticationForDiscount) {
        this.requiresAuthenticationForDiscount = requiresAuthenticationForDiscount;
    }

    public String getDisplayTerminalAdvertisementUrl() {
        return displayTerminalAdvertisementUrl;
    }

    public void setDisplayTerminalAdvertisementUrl(String displayTerminalAdvertisementUrl) {
        this.displayTerminalAdvertisementUrl = displayTerminalAdvertisementUrl;
    }

    public boolean isEnableDisplayTerminal() {
        return enableDisplayTerminal;
    }

    public void setEnableDisplayTerminal(boolean enableDisplayTerminal) {
        this.enableDisplayTerminal = enableDisplayTerminal;
    }

    public boolean isEnableSSG() {
        return enableSSG;
    }

    public void setEnableSSG(boolean enableSSG) {
        this.enableSSG = enableSSG;
    }

    public TipSettings getTipSettings() {
        return tipSettings;
    }

    public void setTipSettings(TipSettings tipSettings) {
        this.tipSettings = tipSettings;
    }

    /**
     * Returns the stored list itself, so adding or removing registers through it changes this
     * object.
     */
    public List<CashRegister> getCashRegisters() {
        return cashRegisters;
    }

    public void setCashRegisters(List<CashRegister> cashRegisters) {
        this.cashRegisters = cashRegisters;
    }

    public GiftCardSettings getGiftCardSettings() {
        return giftCardSettings;
    }

    public void setGiftCardSettings(GiftCardSettings giftCardSettings) {
        this.giftCardSettings = giftCardSettings;
    }

    public PrepaidCardSettings getPrepaidCardSettings() {
        return prepaidCardSettings;
    }

    public void setPrepaidCardSettings(PrepaidCardSettings prepaidCardSettings) {
        this.prepaidCardSettings = prepaidCardSettings;
    }

    public LoyaltyPointsSettings getLoyaltyPointsSettings() {
        return loyaltyPointsSettings;
    }

    public void setLoyaltyPointsSettings(LoyaltyPointsSettings loyaltyPointsSettings) {
        this.loyaltyPointsSettings = loyaltyPointsSettings;
    }

    public MembershipSettings getMembershipSettings() {
        return membershipSettings;
    }

    public void setMembershipSettings(MembershipSettings membershipSettings) {
        this.membershipSettings = membershipSettings;
    }

    public PackageSettings getPackageSettings() {
        return packageSettings;
    }

    public void setPackageSettings(PackageSettings packageSettings) {
        this.packageSettings = packageSettings;
    }

    public PriceSettings getPriceSettings() {
        return priceSettings;
    }

    public void setPriceSettings(PriceSettings priceSettings) {
        this.priceSettings = priceSettings;
    }

    public boolean isCatalogCreditCardEntryForAppointment() {
        return catalogCreditCardEntryForAppointment;
    }

    public void setCatalogCreditCardEntryForAppointment(boolean catalogCreditCardEntryForAppointment) {
        this.catalogCreditCardEntryForAppointment = catalogCreditCardEntryForAppointment;
    }

    public boolean isAutoPayEnabledAtCenter() {
        return isAutoPayEnabledAtCenter;
    }

    public void setAutoPayEnabledAtCenter(boolean autoPayEnabledAtCenter) {
        isAutoPayEnabledAtCenter = autoPayEnabledAtCenter;
    }

    public EnvironmentFeeSettings getEnvironmentalFee() {
        return environmentalFee;
    }

    public void setEnvironmentalFee(EnvironmentFeeSettings environmentalFee) {
        this.environmentalFee = environmentalFee;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public boolean isSelfPayEnabledAtCenter() {
        return isSelfPayEnabledAtCenter;
    }

    public void setSelfPayEnabledAtCenter(boolean selfPayEnabledAtCenter) {
        isSelfPayEnabledAtCenter = selfPayEnabledAtCenter;
    }

    public boolean isSelfCheckInEnabledAtCenter() {
        return isSelfCheckInEnabledAtCenter;
    }

    public void setSelfCheckInEnabledAtCenter(boolean selfCheckInEnabledAtCenter) {
        isSelfCheckInEnabledAtCenter = selfCheckInEnabledAtCenter;
    }

    @Override
    public String toString() {
        // Lists the flags, the advertisement URL in single quotes, and the nested objects through
        // their own toString, where null prints as null. Consent, auto-pay, self-pay,
        // self-check-in and the environmental fee are left out, and the last entry has no space
        // after its comma.
        return "Settings{" +
                "enablePriceIncreaseOnly=" + enablePriceIncreaseOnly +
                ", enablePriceAdjustment=" + enablePriceAdjustment +
                ", enforceSaleByProductsSale=" + enforceSaleByProductsSale +
                ", enableSplitTip=" + enableSplitTip +
                ", enableDiscountOnInvoice=" + enableDiscountOnInvoice +
                ", enableDiscountAdjustment=" + enableDiscountAdjustment +
                ", requiresAuthenticationForDiscount=" + requiresAuthenticationForDiscount +
                ", displayTerminalAdvertisementUrl='" + displayTerminalAdvertisementUrl + '\'' +
                ", enableDisplayTerminal=" + enableDisplayTerminal +
                ", enableSSG=" + enableSSG +
                ", tipSettings=" + tipSettings +
                ", cashRegisters=" + cashRegisters +
                ", giftCardSettings=" + giftCardSettings +
                ", prepaidCardSettings=" + prepaidCardSettings +
                ", loyaltyPointsSettings=" + loyaltyPointsSettings +
                ", membershipSettings=" + membershipSettings +
                ", packageSettings=" + packageSettings +
                ", priceSettings=" + priceSettings +
                ", catalogCreditCardEntryForAppointment=" + catalogCreditCardEntryForAppointment +
                ",CancellationPolicy=" + cancellationPolicy +
                '}';
    }

    /**
     * Returns 0 because no special contents such as file descriptors are flagged; the nested
     * Parcelables are written as ordinary data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ten parceled values in the order the Parcel constructor reads them; each
        // boolean becomes one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (enableSplitTip ? 1 : 0));
        // writeParcelable records the nested object's class name before its data, or a null marker
        // when the field is null, which readParcelable turns back into null.
        dest.writeParcelable(tipSettings, flags);
        dest.writeParcelable(giftCardSettings, flags);
        dest.writeByte((byte) (isConsentEnabled ? 1 : 0));
        // writeString accepts null, so a missing consent message or cancellation policy survives
        // the round trip as null.
        dest.writeString(concentMessage);
        dest.writeByte((byte) (catalogCreditCardEntryForAppointment ? 1 : 0));
        dest.writeByte((byte) (isAutoPayEnabledAtCenter ? 1 : 0));
        dest.writeByte((byte) (isSelfPayEnabledAtCenter ? 1 : 0));
        dest.writeByte((byte) (isSelfCheckInEnabledAtCenter ? 1 : 0));
        dest.writeString(cancellationPolicy);
    }
}
