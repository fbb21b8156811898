package com.google.android.gms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for play-services-location's settings check: location is adequate when Android's GPS or
 * network provider is on; otherwise the answer is RESOLUTION_REQUIRED, resolved by the system's
 * location settings screen.
 */
public class SettingsClient {
    private final Context context;

    SettingsClient(Activity activity) {
        context = activity;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        Status status = check(context, request);
        return status.isSuccess()
                ? Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(status)))
                : Tasks.<LocationSettingsResponse>forException(new ResolvableApiException(status));
    }

    /**
     * The request is ignored: GPS or network alone counts as success for any priority, whereas the
     * real check weighs the requested accuracy against the device's settings.
     */
    static Status check(Context context, LocationSettingsRequest request) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            return Status.RESULT_SUCCESS;
        }
        PendingIntent settings = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings);
    }
}
