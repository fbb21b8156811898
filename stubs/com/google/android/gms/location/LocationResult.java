package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for play-services-location's update: the newest fix.
 */
public final class LocationResult {
    /**
     * Holds only one fix, unlike play-services-location, whose result also lists all fixes through
     * getLocations().
     */
    private final Location lastLocation;

    LocationResult(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
