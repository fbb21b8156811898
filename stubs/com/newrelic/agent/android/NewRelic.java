package com.newrelic.agent.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the New Relic Android agent (not served here): start() and setAttribute() keep the
 * session attributes in memory and log them; nothing is sent anywhere.
 */
public final class NewRelic {
    private static final Map<String, Object> attributes = new HashMap<>();
    private static boolean started;
    private final String applicationToken;

    private NewRelic(String applicationToken) {
        this.applicationToken = applicationToken;
    }

    public static NewRelic withApplicationToken(String applicationToken) {
        return new NewRelic(applicationToken);
    }

    public void start(Context context) {
        started = applicationToken != null && !applicationToken.isEmpty();
        Log.i("NewRelic", "agent " + (started ? "started" : "not started: no token"));
    }

    public static boolean setAttribute(String name, String value) {
        return putAttribute(name, value);
    }

    public static boolean setAttribute(String name, boolean value) {
        return putAttribute(name, value);
    }

    private static synchronized boolean putAttribute(String name, Object value) {
        if (name == null || value == null) return false;
        attributes.put(name, value);
        return true;
    }
}
