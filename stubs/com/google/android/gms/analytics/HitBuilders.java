package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' hit builders: an event hit as a map of parameters.
 */
public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> map = new HashMap<>();

        protected final T set(String name, String value) {
            if (name != null) map.put(name, value);
            return (T) this;
        }

        /**
         * A null key or value from the map becomes the string "null" here, whereas Google
         * Analytics copies the map's entries as they are.
         */
        public final T setAll(Map<String, String> params) {
            if (params != null) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                    set(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }

    /**
     * This stub has no setLabel or setValue, unlike Google Analytics' EventBuilder.
     */
    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }
    }
}
