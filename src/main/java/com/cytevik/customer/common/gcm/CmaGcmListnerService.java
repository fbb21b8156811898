/*
 * Handles incoming push messages: it parses the "message" payload as JSON into a GcmMessageModel
 * with Gson, and acts on it only while the stored "is_loggedin" preference is true. handleMessage
 * then branches on the message type. Payment and checkout reminders post a notification that opens
 * CheckoutActivity, and feedback requests post one that opens FeedbackActivity. Appointment
 * reminders start CmaBeaconServices with the text and coordinates, and general or home messages
 * post a notification that opens HomeActivity. A type that matches no branch is dropped without
 * any effect, and every failure ends in the catch block in onMessageReceived.
 */
package com.cytevik.customer.common.gcm;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cytevik.customer.models.GcmMessageModel;
import com.cytevik.customer.screen.checkout.CheckoutActivity;
import com.cytevik.customer.screen.feedback.FeedbackActivity;
import com.cytevik.customer.screen.home.HomeActivity;
import com.cytevik.customer.services.CmaBeaconServices;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.NotificationHelper;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.serenityspa.R;

import java.util.HashMap;

@Instrumented
public class CmaGcmListnerService extends GcmListenerService {

    /**
     * Any exception thrown while parsing or handling is caught and only printed. A push with a
     * null or malformed "message" is therefore lost without stopping the service.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        try {

            String message = data.getString("message");
            Log.d("MyGcmListenerService", "From: " + from);
            Log.d("MyGcmListenerService", "Message: " + message);
            Gson gson = new Gson();
            // Gson returns null for a null input string, and that null then reaches handleMessage.
            GcmMessageModel gcmMessageModel = gson.fromJson(message,
                    GcmMessageModel.class);
            // A message that arrives while the user is logged out is parsed and then discarded,
            // not stored for later.
            if (PreferenceUtils.getBoolean("is_loggedin",
                    false)) {
                handleMessage(gcmMessageModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each branch builds an Intent for the screen the notification opens and fills it with ids
     * from the model. It then passes the Intent to NotificationHelper.showPaymentNotification,
     * which all three notifying branches use, not just the payment one.
     */
    private void handleMessage(GcmMessageModel gcmMessageModel) {
        if (gcmMessageModel.getMessageType() == AppConstants.selfPayReminderType
                || gcmMessageModel.getMessageType() == AppConstants.checkoutReminderType) {
            AnalyticsLogger.logEvent("newcma-selfpay-reminder-received", new HashMap<String, Object>());
            Intent intent = new Intent(this, CheckoutActivity.class);
            // The extra keys are a contract with the screen that is opened, so renaming one here
            // breaks that screen's lookup.
            intent.putExtra("invoice_id", gcmMessageModel.getInvoiceId());
            intent.putExtra("appointment_group_id", gcmMessageModel.getAppointmentGroupId());
            intent.putExtra("center_id", gcmMessageModel.getCenterId());
            // On this path the beacon service is stopped only when FeatureFlags.beaconEnabled is
            // set.
            if (FeatureFlags.beaconEnabled) {
                stopService(new Intent(CmaGcmListnerService.this, CmaBeaconServices.class));
            }
            // The default payment text replaces a null or empty text.
            if (TextUtils.isEmpty(gcmMessageModel.getMessageText()))
                gcmMessageModel.setMessageText(getString(R.string.payment_gcm_message));
            NotificationHelper.showPaymentNotification(this, CheckoutActivity.class, intent, gcmMessageModel.getMessageText());

        } else if (gcmMessageModel.getMessageType() == AppConstants.feedbackRequestType) {
            // Unlike the payment path, this path stops the beacon service without checking
            // FeatureFlags.beaconEnabled.
            stopService(new Intent(CmaGcmListnerService.this, CmaBeaconServices.class));
            HashMap<String, Object> map = new HashMap<>();
            map.put("From", "notification");
            AnalyticsLogger.logEvent("newcma-appt-feedback-view", map);
            Intent intent = new Intent(this, FeedbackActivity.class);
            intent.putExtra("appointment_group_id", gcmMessageModel.getAppointmentGroupId());
            intent.putExtra("center_id", gcmMessageModel.getCenterId());
            // Passing false for "show_feedback_skip" makes the feedback screen opened from a
            // notification receive a no-skip setting.
            intent.putExtra("show_feedback_skip", false);
            String message = getString(R.string.feedback_gcm_message);
            // This uses the same fallback as the payment path, written as a conditional: a null or
            // empty text becomes R.string.feedback_gcm_message.
            gcmMessageModel.setMessageText(!TextUtils.isEmpty(gcmMessageModel.getMessageText()) ? gcmMessageModel.getMessageText() : message);
            NotificationHelper.showPaymentNotification(this, FeedbackActivity.class, intent, gcmMessageModel.getMessageText());
        } else if (gcmMessageModel.getMessageType() == AppConstants.appointmentReminderType || gcmMessageModel.getMessageType() == AppConstants.appointmentLocationReminderType) {
            AnalyticsLogger.logEvent("newcma-appt-reminder-received", new HashMap<String, Object>());
            // The reminder is forwarded only when AppUtils.canShowBeaconReminder() allows it;
            // otherwise nothing happens after the analytics event.
            if (AppUtils.canShowBeaconReminder()) {
                Intent intent = new Intent(this, CmaBeaconServices.class);
                intent.putExtra("notification_content", gcmMessageModel.getMessageText());
                intent.putExtra("notification_latitude", gcmMessageModel.getLatitude());
                intent.putExtra("notification_longitude", gcmMessageModel.getLongitude());
                // The text, latitude and longitude from the message are handed to the beacon
                // service together with a direction flag set to true.
                intent.putExtra("notification_direction", true);
                // From API level O (26), a service started from the background must go through
                // startForegroundService. The started service must then call startForeground soon
                // afterwards, or the system stops it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                // The reminder state is cleared only after a service start. A reminder that
                // canShowBeaconReminder blocks leaves that state unchanged.
                AppUtils.clearBeaconReminder(CmaGcmListnerService.this);

            }
        } else if (gcmMessageModel.getMessageType() == AppConstants.generalMessageType || gcmMessageModel.getMessageType() == AppConstants.homeMessageType) {
            // General and home messages carry no extras and get no default text, so a null text is
            // passed on unchanged.
            Intent intent = new Intent(this, HomeActivity.class);
            if (null != gcmMessageModel) {
                NotificationHelper.showPaymentNotification(this, HomeActivity.class, intent, gcmMessageModel.getMessageText());
            }
        }
    }
}
