/*
 * Keeps one static SharedPreferences instance, set by PrefsBuilder.build, and routes every getter
 * and setter through it, so any read or write before build throws IllegalStateException. The put,
 * putX, setX and save overloads all funnel into the four put methods, and the get overloads into
 * getString and getBoolean. Writes use apply, so the in-memory values change at once and the disk
 * write is queued. Doubles are written with putLong.
 */
package com.cytevik.customer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's shared preferences, configured once by CmaApplication through
 * PrefsBuilder.
 */
public class PreferenceUtils {

  private static SharedPreferences prefs;

  /**
   * The shared instance stays null until build runs, so this guard turns a misordered call into a
   * clear error rather than a NullPointerException.
   */
  private static SharedPreferences prefs() {
    if (prefs == null) {
      throw new IllegalStateException("PreferenceUtils is not built yet: CmaApplication.onCreate builds it");
    }
    return prefs;
  }

  public static String getString(String key, String defValue) {
    return prefs().getString(key, defValue);
  }

  public static boolean getBoolean(String key, boolean defValue) {
    return prefs().getBoolean(key, defValue);
  }

  public static int getInt(String key, int defValue) {
    return prefs().getInt(key, defValue);
  }

  /** Doubles are kept as their raw long bits, so no precision is lost. */
  public static double getDouble(String key, double defValue) {
    // The contains check is needed because the 0L fallback would decode to 0.0 instead of
    // returning defValue.
    if (!prefs().contains(key)) {
      return defValue;
    }
    // A key written with another type, such as putInt, makes getLong throw ClassCastException.
    return Double.longBitsToDouble(prefs().getLong(key, 0L));
  }

  public static String get(String key, String defValue) {
    return getString(key, defValue);
  }

  public static boolean get(String key, boolean defValue) {
    return getBoolean(key, defValue);
  }

  public static void put(String key, String value) {
    prefs().edit().putString(key, value).apply();
  }

  public static void put(String key, boolean value) {
    prefs().edit().putBoolean(key, value).apply();
  }

  public static void put(String key, int value) {
    prefs().edit().putInt(key, value).apply();
  }

  public static void put(String key, double value) {
    // Raw bits keep -0.0 and any NaN bit pattern exactly as given, which a float or string
    // conversion might not.
    prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
  }

  public static void putString(String key, String value) {
    put(key, value);
  }

  public static void putBoolean(String key, boolean value) {
    put(key, value);
  }

  public static void putInt(String key, int value) {
    put(key, value);
  }

  public static void setString(String key, String value) {
    put(key, value);
  }

  public static void setBoolean(String key, boolean value) {
    put(key, value);
  }

  public static void save(String key, String value) {
    put(key, value);
  }

  public static void save(String key, boolean value) {
    put(key, value);
  }

  public static void save(String key, double value) {
    put(key, value);
  }

  public static void clear() {
    // Removes every key in the preferences file, including keys that were not written through this
    // class.
    prefs().edit().clear().apply();
  }

  public static class PrefsBuilder {
    private Context context;
    /**
     * MODE_PRIVATE is used unless setMode is called; mode and prefsName are ignored when the
     * default preferences are chosen.
     */
    private int mode = Context.MODE_PRIVATE;
    private String prefsName;
    private boolean useDefaultSharedPreference;

    public PrefsBuilder setContext(Context context) {
      this.context = context;
      return this;
    }

    public PrefsBuilder setMode(int mode) {
      this.mode = mode;
      return this;
    }

    public PrefsBuilder setPrefsName(String prefsName) {
      this.prefsName = prefsName;
      return this;
    }

    public PrefsBuilder setUseDefaultSharedPreference(boolean useDefaultSharedPreference) {
      this.useDefaultSharedPreference = useDefaultSharedPreference;
      return this;
    }

    /**
     * Each call replaces the static instance, so a later build redirects all later reads and
     * writes. Context must be set first, because the named branch calls a method on it directly.
     */
    public void build() {
      prefs = useDefaultSharedPreference
          ? PreferenceManager.getDefaultSharedPreferences(context)
          : context.getSharedPreferences(prefsName, mode);
    }
  }
}
