package com.google.android.gms.location;

import com.google.android.gms.common.api.Response;

/**
 * Stand-in for play-services-location's Task-based settings answer.
 */
public class LocationSettingsResponse extends Response<LocationSettingsResult> {
    /**
     * No getLocationSettingsStates() here, unlike play-services-location's response.
     */
    LocationSettingsResponse(LocationSettingsResult result) {
        super(result);
    }
}
