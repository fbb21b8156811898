/*
 * Application subclass that sets up process-wide state at start, in this order. It stores itself
 * as the static instance, fetches GoogleAnalytics and builds PreferenceUtils over the default
 * shared preferences. It then creates SessionCache, restores the saved config and login, starts
 * New Relic, and initializes the beacon scanner when the beacon flag is on. Preferences must exist
 * before restoreSession, because both restore steps read them. The analytics tracker is created
 * lazily on the first getTracker call.
 */
package com.cytevik.customer.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.NewRelic;
import com.cytevik.customer.common.AppCallback;
import com.cytevik.customer.models.ConfigurationModel;
import com.cytevik.customer.models.login.LoginResponseModel;
import com.cytevik.customer.reciever.ConnectivityReceiver;
import com.cytevik.serenityspa.R;

import java.util.List;

import mobi.inthepocket.android.beacons.ibeaconscanner.IBeaconScanner;

/**
 * Application class
 */
public class CmaApplication extends Application {


  private static GoogleAnalytics  analytics;
  private static Tracker mTracker;
  /**
   * Set in onCreate; null until the Application object is created.
   */
  private static CmaApplication instance;

  public static CmaApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    analytics = GoogleAnalytics.getInstance(this);
    // Built before restoreSession, which reads "config_params", "login_response", "access_token"
    // and "time_zone" from these preferences.
    new PreferenceUtils.PrefsBuilder()
        .setContext(this)
        .setMode(Context.MODE_PRIVATE)
        .setPrefsName(getPackageName())
        .setUseDefaultSharedPreference(true)
        .build();
    // Created before restoreLogin, which uses peekInstance to store the client id and secret.
    SessionCache.getInstance();
    restoreSession();
    NewRelic.withApplicationToken( getString(R.string.key_newrelic)).start(this);


    if(FeatureFlags.beaconEnabled){
      IBeaconScanner.initialize(IBeaconScanner.newInitializer(this).build());
    }
  }

  /**
   * Restores the saved backend configuration ("config_params", else the first entry of config.json) and the
   * saved login. Runs when the process starts, so a screen that a notification opens has them too, and again
   * in SplashActivity.
   */
  public static void restoreSession() {
    restoreConfig();
    restoreLogin();
  }

  private static void restoreConfig() {
    Gson gson = new Gson();
    String saved = PreferenceUtils.getString("config_params", "");
    ConfigurationModel config;
    // A saved configuration wins. Otherwise config.json must hold a JSON array with at least one
    // entry, because its first element is taken.
    if (!TextUtils.isEmpty(saved)) {
      config = gson.fromJson(saved, ConfigurationModel.class);
    } else {
      List<ConfigurationModel> configs = gson.fromJson(AssetUtils.readAsset("config.json"),
          new TypeToken<List<ConfigurationModel>>() {
          }.getType());
      config = configs.get(0);
    }
    AppConstants.setConfigModel(config);
  }

  private static void restoreLogin() {
    String loginJson = PreferenceUtils.getString("login_response", "");
    // Both a stored access token and the saved login JSON are needed. The auth value is the token
    // type, a space and the token, so "Bearer" and "xyz" give "Bearer xyz".
    if (!TextUtils.isEmpty(PreferenceUtils.getString("access_token", "")) && !TextUtils.isEmpty(loginJson)) {
      LoginResponseModel login = new Gson().fromJson(loginJson, LoginResponseModel.class);
      AppConstants.setAuthToken(login.getTokenType() + " " + login.getAccessToken());
      SessionCache.peekInstance().setClientId(login.getCenterId()); // the guest's center, as LoginPresenter keeps it
      SessionCache.peekInstance().setClientSecret(login.getCenterName());
    }
    // The time-zone setup runs only once a time zone has been stored.
    if (!TextUtils.isEmpty(PreferenceUtils.getString("time_zone", ""))) {
      DateTimeUtils.init();
    }
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
  }

  public void setCommonCallback(AppCallback callback) {
    // Stored in a static field of ConnectivityReceiver, so each call replaces the previous
    // callback.
    ConnectivityReceiver.commonCallback = callback;
  }

  /**
   * synchronized so that two threads calling at once cannot create two trackers.
   */
  public synchronized Tracker getTracker() {

    if ( mTracker == null ) {
      mTracker = analytics.newTracker(getString( R.string.ga_trackingId ));
    }

    return mTracker;
  }
}
