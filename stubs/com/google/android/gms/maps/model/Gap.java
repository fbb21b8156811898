package com.google.android.gms.maps.model;

/**
 * Stand-in for play-services-maps' gap of a stroke pattern, length in pixels.
 */
public final class Gap extends PatternItem {
    public Gap(float length) {
        super(Math.max(0f, length));
    }
}
