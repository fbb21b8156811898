/*
 * Turns each connectivity broadcast into one call on a static callback, reporting whether the
 * application context sees an active, connected network. Nothing is sent while no callback has
 * been set.
 */
package com.cytevik.customer.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cytevik.customer.common.AppCallback;
import com.cytevik.customer.utils.CmaApplication;

/**
 * Passes connectivity changes on to the one app-wide callback that CmaApplication holds.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public static AppCallback commonCallback;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (commonCallback != null) {
            commonCallback.onConnectivityChanged(isConnected());
        }
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) CmaApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline, the same as having no active network.
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
