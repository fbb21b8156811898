/*
 * Stops the CmaBeaconServices service and logs that it did so on any broadcast it receives,
 * whatever the intent's action or extras.
 */
package com.cytevik.customer.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytevik.customer.services.CmaBeaconServices;

import com.cytevik.customer.utils.Logger;

public class BeaconStopRequestReciever extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // stopService matches the service by component, so an explicit intent with no extras is
        // enough.
        final Intent msgIntent = new Intent(context, CmaBeaconServices.class);
        context.stopService(msgIntent);
        Logger.log("BeaconStopRequestReciever stopping services ");
    }
}
