package com.google.android.gms.maps.model;

/**
 * Stand-in for play-services-maps' dash of a stroke pattern, length in pixels.
 */
public final class Dash extends PatternItem {
    public Dash(float length) {
        super(Math.max(0f, length));
    }
}
