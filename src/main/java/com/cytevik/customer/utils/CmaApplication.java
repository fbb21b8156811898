package com.cytevik.customer.utils;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.newrelic.agent.android.NewRelic;
import com.cytevik.customer.common.AppCallback;
import com.cytevik.customer.reciever.ConnectivityReceiver;
import com.cytevik.serenityspa.R;

import mobi.inthepocket.android.beacons.ibeaconscanner.IBeaconScanner;

/**
 * Application class
 */
public class CmaApplication extends Application {


  private static GoogleAnalytics  analytics;
  private static Tracker mTracker;
  private static CmaApplication instance;

  public static CmaApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set first, because getInstance returns null until this runs.
    instance = this;
    analytics = GoogleAnalytics.getInstance(this);
    // Preferences are configured before anything else in the app can read or write through
    // PreferenceUtils.
    new PreferenceUtils.PrefsBuilder()
        .setContext(this)
        .setMode(Context.MODE_PRIVATE)
        .setPrefsName(getPackageName())
        .setUseDefaultSharedPreference(true)
        .build();
    SessionCache.getInstance();
    NewRelic.withApplicationToken( getString(R.string.key_newrelic)).start(this);


    // Beacon setup is skipped entirely when the feature flag is off.
    if(FeatureFlags.beaconEnabled){
      IBeaconScanner.initialize(IBeaconScanner.newInitializer(this).build());
    }
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
  }

  public void setCommonCallback(AppCallback callback) {
    // Stored in a static field, so the most recent callback replaces any earlier one app-wide.
    ConnectivityReceiver.commonCallback = callback;
  }

  /**
   * Synchronized so that concurrent callers share one lazily created Tracker; relies on analytics
   * having been set in onCreate.
   */
  public synchronized Tracker getTracker() {

    if ( mTracker == null ) {
      mTracker = analytics.newTracker(getString( R.string.ga_trackingId ));
    }

    return mTracker;
  }
}
