package com.stripe.android.b;

import org.json.JSONObject;

/**
 * Stand-in for Stripe's package-private StripeJsonUtils (out of reach from this package), as the
 * local Token copy t calls it: d = optString, c = optLong, a = optBoolean; each gives null when the
 * key is missing (optString also for "" and "null").
 */
final class q {
    private q() {
    }

    static String d(JSONObject json, String key) {
        String value = json.optString(key);
        return value.isEmpty() || "null".equals(value) ? null : value;
    }

    static Long c(JSONObject json, String key) {
        return json.has(key) ? json.optLong(key) : null;
    }

    static Boolean a(JSONObject json, String key) {
        return json.has(key) ? json.optBoolean(key) : null;
    }
}
