package com.cytevik.customer.common;

/**
 * App-wide callback that ConnectivityReceiver notifies.
 */
public interface AppCallback {
    void onConnectivityChanged(boolean isConnected);
}
