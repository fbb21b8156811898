/*
 * Holds app-wide boolean switches, each read once from a boolean resource of the running
 * application when the class is first used. Every initializer calls
 * CmaApplication.getInstance().getResources(), so the class must not be touched before that call
 * returns the live application; otherwise class initialization fails and the class stays unusable.
 * The fields are public and not final. They keep the resource value unless code assigns them, and
 * any assignment is seen by every later reader. In the code shown, mixpanelThirdParty gates the
 * third analytics project and isImperialSystem picks the distance unit labels.
 */
package com.cytevik.customer.utils;

import com.cytevik.serenityspa.R;

public class FeatureFlags {
     /**
      * Because each value is read once at class initialization, a later configuration change does
      * not reread the resources.
      */
     public static boolean beaconEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.beacon_enabled);
     public static boolean paymentEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.payment_enabled);
     public static boolean nfcEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.nfc_enabled);
     public static boolean therapistGenderSelection = CmaApplication.getInstance().getResources().getBoolean(R.bool.therapist_gender_selection);
     public static boolean membershipsEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.memberships_enable);
     public static boolean loyaltyEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.loyalty_enable);
     public static boolean otpEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.otp_enable);
     public static boolean confirmApptUi = CmaApplication.getInstance().getResources().getBoolean(R.bool.confirm_appt_ui);
     public static boolean cofEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.cof_enabled);
     public static boolean cancelApptEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.cancel_appt_enable);
     /**
      * AnalyticsLogger reads this both when registering super properties and on every event, so
      * changing it at runtime changes which projects receive later events.
      */
     public static boolean mixpanelThirdParty = CmaApplication.getInstance().getResources().getBoolean(R.bool.mixpanel_third_party);
     public static boolean googlePayEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.google_pay_enable);
     public static boolean promoCodeEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.promo_code_enable);
     public static boolean guestCustomFormEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.guest_custom_form_enable);
     public static boolean testBoolGpay = CmaApplication.getInstance().getResources().getBoolean(R.bool.test_bool_gpay);
     public static boolean allowPreferredTherapistSelection = CmaApplication.getInstance().getResources().getBoolean(R.bool.allow_preferred_therapist_selection);
     public static boolean categoryImagesEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.category_images_enable);
     public static boolean guestGenderSelectionEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.guest_gender_selection_enable);
     public static boolean allowMultipleTherapistSelection = CmaApplication.getInstance().getResources().getBoolean(R.bool.allow_multiple_therapist_selection);
     /**
      * True selects the mile labels and false the kilometre labels in LabelUtils.getDistanceUnit
      * and getDistanceUnitLong; only the label text depends on it there.
      */
     public static boolean isImperialSystem = CmaApplication.getInstance().getResources().getBoolean(R.bool.is_imperial_system);
     public static boolean therapistGenderColorEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.therapist_gender_color_enable);
     public static boolean customerHomePageEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.customer_home_page_enable);
     public static boolean customerHomeVerticalTiles = CmaApplication.getInstance().getResources().getBoolean(R.bool.customer_home_vertical_tiles);
     public static boolean forceApplyMembership = CmaApplication.getInstance().getResources().getBoolean(R.bool.force_apply_membership);
     public static boolean showCancellationAlert = CmaApplication.getInstance().getResources().getBoolean(R.bool.show_cancellation_alert);
     /**
      * This resource switch is separate from the catalog auto-pay setting that
      * ZenotigoUtils.isAutoPayActive checks; that method does not read this field.
      */
     public static boolean autoPayEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.is_autoPay_enable);
     public static boolean quickBookEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.quick_book_enable);
     public static boolean dynamicTips = CmaApplication.getInstance().getResources().getBoolean(R.bool.dynamictips);
     public static boolean allowAppointmentReschedule = CmaApplication.getInstance().getResources().getBoolean(R.bool.allow_appointment_reschedule);
     public static boolean therapistPricingEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.is_therapist_pricing_enable);
     public static boolean serviceDurationEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.is_service_duration_enabled);
     public static boolean servicePricingEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.is_service_pricing_enabled);
     public static boolean showGenderIcon = CmaApplication.getInstance().getResources().getBoolean(R.bool.show_gender_icon);
     public static boolean giftCardEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.gift_card_enable);
     public static boolean packagesEnabled = CmaApplication.getInstance().getResources().getBoolean(R.bool.enable_packages);
}
