/*
 * Resolves user-facing labels. Each starts from a string resource default and is replaced by
 * organisation data held in SessionCache when that data is present. Therapist and other-gender
 * labels come from a private name-to-value map that loadLabels fills from the cached organisation
 * labels, and both getters also require those labels to still be cached. Centre, add-on and
 * guest-identifier labels are read straight from the cached organisation template and catalog on
 * each call. The distance labels depend only on FeatureFlags.isImperialSystem.
 */
package com.cytevik.customer.utils;

import android.content.res.Resources;

import com.cytevik.customer.models.appointment.Label;
import com.cytevik.customer.models.enums.GuestUniqness;
import com.cytevik.serenityspa.R;

import java.util.HashMap;

public class LabelUtils {

    /**
     * Entries are only added or replaced, never removed, so a name loaded earlier stays until a
     * later load brings the same name. When one list holds duplicate names, the last one wins.
     */
    private static HashMap<String, String> labelMap = new HashMap<>();
    public  static String therapistLabelKey = "TherapistLabel";
    public static String otherGenderLabelKey = "OtherGenderLabel";
    public static String emailKey = "Email";
    public static String therapistKey = "therapist";

    public static void loadLabels() {

        if (SessionCache.peekInstance().getOrganisationLabels() != null) {
            for (Label label : SessionCache.peekInstance().getOrganisationLabels().getLabels()) {
                labelMap.put(label.getName(), label.getValue());
            }
        } else {
            // On this path the map is left unchanged; it is filled only by a later loadLabels call
            // that finds labels in the cache.
            CustomerApiCalls.loadCatalogLabels();
        }
    }

    public static String getTherapistLabel() {

        String therapistLabel =CmaApplication.getInstance().getResources().getString(R.string.therapist_lable);

        // Once organisation labels exist, a map value for the key replaces the resource default;
        // a missing key keeps the default.
        if (SessionCache.peekInstance().getOrganisationLabels() != null && labelMap.get(therapistLabelKey) != null) {
            therapistLabel = labelMap.get(therapistLabelKey);
        }
        return therapistLabel;
    }


    /**
     * Case trace: a template login flag of "false" (any case) with guest uniqueness EMAIL gives
     * the email label, MOBILE gives mobile, and any other value keeps the email default. A missing
     * template, a missing flag or any other flag text gives the email-or-mobile label.
     */
    public static String getGuestIdentifierLabel() {

        String guestIdentifierLabel=CmaApplication.getInstance().getResources().getString(R.string.email);
        if(SessionCache.peekInstance().getOrganizationTemplate() != null && SessionCache.peekInstance().getOrganizationTemplate().getLoginEmailOrMobile() != null && SessionCache.peekInstance().getOrganizationTemplate().getLoginEmailOrMobile().equalsIgnoreCase("false")) {
            if (SessionCache.peekInstance().getOrganisationCatalog() != null && SessionCache.peekInstance().getOrganisationCatalog().getOrganization() != null) {
                if (SessionCache.peekInstance().getOrganisationCatalog().getOrganization().getGuestUniqueness() == GuestUniqness.EMAIL.getValue()) {
                    guestIdentifierLabel = CmaApplication.getInstance().getResources().getString(R.string.email);
                } else if (SessionCache.peekInstance().getOrganisationCatalog().getOrganization().getGuestUniqueness() == GuestUniqness.MOBILE.getValue()){
                    guestIdentifierLabel = CmaApplication.getInstance().getResources().getString(R.string.mobile);
                }
            }
        } else {
            guestIdentifierLabel = CmaApplication.getInstance().getResources().getString(R.string.email_or_mobile);
        }
        return guestIdentifierLabel;

    }
    public static String getCenterLabel2() {
        String centerLable =CmaApplication.getInstance().getResources().getString(R.string.center_label);
        // A null, empty or all-whitespace template label keeps the resource default; a usable
        // label is returned untrimmed.
        if( SessionCache.peekInstance().getOrganizationTemplate()!=null &&  SessionCache.peekInstance().getOrganizationTemplate().getCenterLabel() !=null &&
                !SessionCache.peekInstance().getOrganizationTemplate().getCenterLabel().trim().equalsIgnoreCase("") ){
            centerLable = SessionCache.peekInstance().getOrganizationTemplate().getCenterLabel();
               }
        return centerLable;
    }

    public static String getAddOnLabel() {

        String addonLabel= CmaApplication.getInstance().getResources().getString(R.string.addOn_label);

        if( SessionCache.peekInstance().getOrganizationTemplate()!=null &&  SessionCache.peekInstance().getOrganizationTemplate().getAddonLabel() !=null &&
                !SessionCache.peekInstance().getOrganizationTemplate().getAddonLabel().trim().equalsIgnoreCase("") ){
            // The configured label is made plural by appending "s", so "Extra" becomes "Extras";
            // the resource default is used as it is.
            addonLabel = SessionCache.peekInstance().getOrganizationTemplate().getAddonLabel()+"s";
        }
        return addonLabel ;
    }

    public static String getSelectionLabel(int count) {

        String result=CmaApplication.getInstance().getResources().getString(R.string.selection);
        // Counts of 0 and 1, and negative counts, give the singular string; 2 and above give the
        // plural.
        if ( count>1 ){

            result=CmaApplication.getInstance().getResources().getString(R.string.selections);
        }
        return result;
    }

    public static String getDistanceUnit(){
        return FeatureFlags.isImperialSystem ? CmaApplication.getInstance().getResources().getString(R.string.mi) : CmaApplication.getInstance().getResources().getString(R.string.km);
    }

    public static String getDistanceUnitLong(){
        return FeatureFlags.isImperialSystem ? CmaApplication.getInstance().getResources().getString(R.string.miles) : CmaApplication.getInstance().getResources().getString(R.string.kilometers);
    }

    public static  String getOtherGenderLabel(){
        String otherLabel = CmaApplication.getInstance().getResources().getString(R.string.other);
        // Same rule as getTherapistLabel: a map value wins once organisation labels exist.
        if (SessionCache.peekInstance().getOrganisationLabels() != null && labelMap.get(otherGenderLabelKey) != null) {
            otherLabel = labelMap.get(otherGenderLabelKey);
        }
        return  otherLabel;
    }
}
