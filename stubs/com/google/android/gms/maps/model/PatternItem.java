package com.google.android.gms.maps.model;

/**
 * Stand-in for play-services-maps' stroke pattern element.
 */
public class PatternItem {
    final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
