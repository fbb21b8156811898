/*
 * Keeps the app's shared settings in static fields that any class reads directly. setConfigModel
 * copies a loaded configuration into the endpoint, id, secret, web and analytics fields, and the
 * other setters replace the token, the loading state and the guest flow. Every non-final field is
 * null until its setter runs, so readers such as the forms screen check for null or empty first.
 * checkNetwork also reports an offline state to the connectivity listener.
 */
package com.cytevik.customer.utils;

import com.cytevik.customer.models.ConfigurationModel;
import com.cytevik.customer.reciever.ConnectivityReceiver;

/**
 * Process-wide settings: the active backend configuration (from assets/config.json or the saved
 * "config_params" pref), the login token, and the app's flow states.
 */
public class AppConstants {

  public static final String GRANT_TYPE = "password";
  public static final String NETWORK_CHECK = "network_check";
  public static final String CATALOG_LOADING = "catalog_loading";
  public static final String CATALOG_FAILED = "catalog_failed";
  public static final String GUEST_FLOW = "guest_flow";
  public static final String EVENT_TRACKER_PATH = "api/EventTracker/Events";
  /**
   * Default lead time, in minutes, for self check-in when the organisation's settings give none.
   */
  public static final int checkinWindowMinutes = 30;

  public static String endPoint;
  public static String clientId;
  /**
   * Always holds the same value as clientId, since setConfigModel sets both from one getter.
   */
  public static String CLIENT_ID;
  public static String APP_ID;
  public static String APP_SECRET;
  public static String ANALYTICS_EVENT_TARGET;
  public static String webUrl;
  /** "token_type access_token", sent as the Authorization header. */
  public static String authToken;
  public static String loadingState;
  public static String guestFlow;

  public static final CharSequence appKey = "sampleorg";
  public static final CharSequence promoCode = "2200";
  public static final String defaultValue = "1";
  public static int defaultMinutesA = 30;
  public static int defaultMinutesB = 60;
  public static int defaultShortMinutes = 15;
  public static final Integer selfPayReminderType = 106;
  public static Integer feedbackRequestType = 70;
  public static final Integer defaultCount=3;
  public static final Integer checkoutReminderType = 107;
  public static Integer appointmentReminderType = 62;
  public static Integer appointmentLocationReminderType = 68;
  public static Integer generalMessageType = 9;
  public static Integer homeMessageType = 103;

  /**
   * Expects a non-null config; each call overwrites all seven fields, so a value missing from the
   * config clears the earlier one.
   */
  public static void setConfigModel(ConfigurationModel config) {
    endPoint = config.getEndPoint();
    clientId = config.getClientId();
    CLIENT_ID = config.getClientId();
    APP_ID = config.getAppId();
    APP_SECRET = config.getAppSecret();
    webUrl = config.getWebUrl();
    // The analytics target is the API endpoint itself, not a separate config value.
    ANALYTICS_EVENT_TARGET = config.getEndPoint();
  }

  public static void setAuthToken(String token) {
    authToken = token;
  }

  public static void setLoadingState(String state) {
    loadingState = state;
  }

  public static void setGuestFlow(String flow) {
    guestFlow = flow;
  }

  /** Sends the app to the offline screen when there is no connection. */
  public static boolean checkNetwork(String reason) {
    boolean connected = ConnectivityReceiver.isConnected();
    // Only the offline case is signalled, and only when a listener is registered; when connected
    // nothing fires and true is returned.
    if (!connected && ConnectivityReceiver.commonCallback != null) {
      ConnectivityReceiver.commonCallback.onConnectivityChanged(false);
    }
    return connected;
  }
}
