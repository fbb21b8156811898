/*
 * Static wrappers over android.util.Log that write at verbose, debug, info, warn or error level.
 * All of them log under the fixed tag "CmaApp" except the two-argument debug, which takes the
 * caller's tag.
 */
package com.cytevik.customer.utils;

import android.util.Log;

/**
 * The app's one logger: thin static calls over android.util.Log under a single tag.
 */
public final class Logger {
    private static final String TAG = "CmaApp";

    private Logger() {
    }

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" before it is passed to Log.
        Log.v(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
