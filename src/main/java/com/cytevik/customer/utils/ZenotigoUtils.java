/*
 * Derives feature states from the cached catalog settings, the stored login preference and the
 * guest's memberships in SessionCache. isAutoPayActive combines the auto-pay checks with the
 * negation of isZenotigoEnabled.
 */
package com.cytevik.customer.utils;

import com.cytevik.customer.utils.Logger;

public class ZenotigoUtils
{

    public static boolean isFeedbackV2() {
        return SessionCache.peekInstance().getCatalogSettings() != null && SessionCache.peekInstance().getCatalogSettings().getFeedbackSettings().getFeedbackVersion() == 2;
    }

    public static boolean isZenotigoEnabled(){
        // Returns false only when all of these hold: the guest is not a member eligible for
        // auto-pay, the stored login flag is true, catalog settings exist, and they restrict
        // Zenotigo for members. Every other case returns true, including no catalog settings.
        if(!isMemberForAutoPay() && PreferenceUtils.getBoolean("is_loggedin", false) && SessionCache.peekInstance().getCatalogSettings() != null && SessionCache.peekInstance().getCatalogSettings().getGeneral().isRestrictZenotigoForMember()) {
            Logger.debug("Zenotigomembership state :false");
            return false;
        }
        Logger.debug("Zenotigomembership state :true");
        return true;
    }

    public static boolean isAutoPayActive(){
        // With auto-pay enabled in both the catalog and the response, a restricted, logged-in
        // non-member gives true. Whenever isZenotigoEnabled is true, this is false.
        return isAutoPayFeatureEnabled() && SessionCache.peekInstance().getAutoPayResponse()!=null && SessionCache.peekInstance().getAutoPayResponse().getIsAutopayEnabled() && !isZenotigoEnabled();
    }

    private static boolean isAutoPayFeatureEnabled() {
        if (SessionCache.peekInstance().getCatalogSettings()!=null &&  SessionCache.peekInstance().getCatalogSettings().getGeneral()!=null){
            return SessionCache.peekInstance().getCatalogSettings().getGeneral().isEnableAutoPay();
        }
        return false;
    }

    private static boolean isMemberForAutoPay(){
        return SessionCache.peekInstance().getGuestEmployee()!=null && SessionCache.peekInstance().getGuestEmployee().getMemberships()!=null &&
                        SessionCache.peekInstance().getGuestEmployee().getMemberships().size() > 0 && SessionCache.peekInstance().getGuestEmployee().isGuestWithMembershipForAutoPay();
    }
}
