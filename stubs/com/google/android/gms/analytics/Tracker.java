package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Analytics tracker: set() keeps values that every later hit carries,
 * send() merges them into the hit and logs it.
 */
public class Tracker {
    private final Map<String, String> params = new HashMap<>();

    Tracker(String trackingId) {
        params.put("&tid", trackingId);
    }

    public synchronized void set(String key, String value) {
        if (value == null) params.remove(key);
        else params.put(key, value);
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        if (hit != null) merged.putAll(hit);
        Log.d("GAv4", "hit " + merged);
    }
}
