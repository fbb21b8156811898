/*
 * Builds system notifications that open a given activity on top of a back stack made from that
 * activity's declared parents. showCheckinNotification and showPaymentNotification post under
 * fixed ids 114 and 115, so a new notification replaces the previous one of the same kind.
 * buildDirectionNotification only builds and returns an ongoing notification. On Android 8.0 and
 * later every method first creates the shared channel through createNotificationChannel, which
 * also puts the channel id on the builder, so build() must come after it.
 */
package com.cytevik.customer.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.TaskStackBuilder;

import com.cytevik.serenityspa.R;

import com.cytevik.customer.utils.Logger;

public class NotificationHelper {
    /**
     * Builds its own intent for activityClass, so the opened activity receives no extras from the
     * caller.
     */
    public static void showCheckinNotification(Context context, Class<?> activityClass,
                                               String notificationText){

        Logger.debug("checkinOnTimeNotification coming");
        // Building the intent for notification after the user clicks on it
        Intent intent = new Intent(context, activityClass);
        
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(activityClass);
        stackBuilder.addNextIntent(intent);

        // With request code 114 and FLAG_UPDATE_CURRENT, a repeat call reuses the matching pending
        // intent and refreshes its extras instead of adding another.
        PendingIntent pIntent = stackBuilder.getPendingIntent(114, PendingIntent.FLAG_UPDATE_CURRENT);

        String title = context.getString(R.string.app_name);
                android.support.v4.app.NotificationCompat.Builder notificationBuilder = new android.support.v4.app.NotificationCompat.Builder(context);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                notificationBuilder
                        .setContentTitle((CharSequence) title)
                        .setContentText(notificationText)
                        .setStyle(new android.support.v4.app.NotificationCompat.BigTextStyle().bigText(notificationText))
                        .setAutoCancel(true)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(pIntent);

        // Getting notification manager
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must run before the builder's build() call, because it hands the channel id to the
            // builder.
            manager.createNotificationChannel(createNotificationChannel(notificationBuilder));
        }
        // Issue the notification
        manager.notify(114, notificationBuilder.build());
    }

    /**
     * The caller supplies the intent that is opened, so its extras reach the activity;
     * activityClass is used only to build the parent stack.
     */
    public static void showPaymentNotification(Context context,
                                               Class<?> activityClass,
                                               Intent notificationIntent,
                                               String notificationText){

        Logger.debug("paymentNotification coming");
        
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(activityClass);
        stackBuilder.addNextIntent(notificationIntent);

        // buildDirectionNotification also uses request code 115, so with FLAG_UPDATE_CURRENT one
        // method can update the other's pending intent when their intents match.
        PendingIntent pIntent = stackBuilder.getPendingIntent(115, PendingIntent.FLAG_UPDATE_CURRENT);

        String title = context.getString(R.string.app_name);
                android.support.v4.app.NotificationCompat.Builder notificationBuilder = new android.support.v4.app.NotificationCompat.Builder(context);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                notificationBuilder
                        .setContentTitle((CharSequence) title)
                        .setContentText(notificationText)
                        .setStyle(new android.support.v4.app.NotificationCompat.BigTextStyle().bigText(notificationText))
                        .setAutoCancel(true)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(pIntent);

        // Getting notification manager
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(createNotificationChannel(notificationBuilder));
        }
        // Issue the notification
        manager.notify(115, notificationBuilder.build());
    }

    public static Notification buildDirectionNotification(Context context,
                                                          Class<?> activityClass,
                                                          Intent notificationIntent,
                                                          String notificationText) {
        Logger.debug("direction Notification coming");

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(activityClass);
        stackBuilder.addNextIntent(notificationIntent);

        PendingIntent pIntent = stackBuilder.getPendingIntent(115, PendingIntent.FLAG_UPDATE_CURRENT);

        String title = context.getString(R.string.app_name);
        // setOngoing keeps the notification from being swiped away, while setAutoCancel still
        // removes it when it is tapped.
        android.support.v4.app.NotificationCompat.Builder notificationBuilder = new android.support.v4.app.NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle((CharSequence) title)
                .setOngoing(true);
        notificationBuilder
                .setContentText(notificationText)
                .setStyle(new android.support.v4.app.NotificationCompat.BigTextStyle().bigText(notificationText))
                .setAutoCancel(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(pIntent);

        // Getting notification manager
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(createNotificationChannel(notificationBuilder));
        }
        // The notification is not posted here; the caller decides how and under which id to show
        // it.
        return notificationBuilder.build();
    }

    @TargetApi(26)
    public static NotificationChannel createNotificationChannel(android.support.v4.app.NotificationCompat.Builder notificationBuilder) {
        // All three methods share this one channel id.
        String channelId = "10001";

        // Creating a channel whose id already exists does not change its lights or vibration, so
        // repeated calls keep the first settings. IMPORTANCE_HIGH allows sound and heads-up
        // display.
        NotificationChannel channel = new NotificationChannel( channelId,
                "PRIMARY_CHANNEL",
                NotificationManager.IMPORTANCE_HIGH);


        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.enableVibration(true);
        // The pattern alternates wait and vibrate durations in milliseconds, starting with a wait.
        channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        // This side effect on the caller's builder is what ties the notification to the channel.
        notificationBuilder.setChannelId(channelId);
        return channel;
    }
}
