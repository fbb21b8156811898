/*
 * Runs on the IntentService worker thread. It asks InstanceID for a push token for the sender id
 * in R.string.gcm_key_server, saves the token under "device_token", and sends it to the server
 * through CustomerApiCalls when needed. After the check it sets "sent_token_to_server" to true, or
 * to false if any step throws. In either case it then broadcasts "registration_complete" locally.
 */
package com.cytevik.customer.common.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.cytevik.customer.models.PushNotificationRegistrationRequest;
import com.cytevik.customer.models.enums.DeviceType;
import com.cytevik.customer.models.enums.OsTypes;
import com.cytevik.customer.utils.CustomerApiCalls;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.serenityspa.R;

import com.cytevik.customer.utils.Logger;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "GcmRegIntentService";
    private static final String[] topics = {"global"};

    /**
     * The TAG passed to the superclass also becomes the name of the worker thread.
     */
    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks on network I/O, which is why it runs here on the worker thread and
            // not on the main thread.
            String token = instanceID.getToken(getString(R.string.gcm_key_server),
                    "GCM", null);
            Log.i(TAG, "GCM Registration Token: " + token);
            // The stored token defaults to "". If "push_token" is false, the token is always sent.
            // Otherwise it is sent only when it differs from the stored one, and case is ignored,
            // so a stored "abc" and a new "ABC" count as the same and nothing is sent.
            String lastSentToken = PreferenceUtils.getString("device_token", "");
            // only send if the token has changed or no token has been sent


            if (!PreferenceUtils.getBoolean("push_token", false)) {
                PreferenceUtils.setString("device_token", token);
                sendTokenToServer(token);
            } else if (!lastSentToken.equalsIgnoreCase(token)) {
                PreferenceUtils.setString("device_token", token);
                sendTokenToServer(token);
            }
            // This flag is set to true whether or not a send was needed.
            PreferenceUtils.setBoolean("sent_token_to_server", true);
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            PreferenceUtils.setBoolean("sent_token_to_server", false);
        }
        // Notify listeners that registration has completed.
        Intent registrationComplete = new Intent("registration_complete");
        // The broadcast goes out on success and on failure alike, so listeners have to read
        // "sent_token_to_server" to tell the two cases apart.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * The request carries the token as the notification id, an app id of 1, and the ANDROID and
     * PHONE enum values for OS and device type.
     */
    private void sendTokenToServer(String token) {
        Logger.log("Gcm key  register call: " + token);
        PushNotificationRegistrationRequest pushNotificationRegistrationRequest=new PushNotificationRegistrationRequest();
        pushNotificationRegistrationRequest.setNotificationId(token);
        pushNotificationRegistrationRequest.setAppId(1);
        pushNotificationRegistrationRequest.setOsType(OsTypes.ANDROID.getValue());
        pushNotificationRegistrationRequest.setDeviceType(DeviceType.PHONE.getValue());
        CustomerApiCalls.registerPushNotification(pushNotificationRegistrationRequest);
    }

}
