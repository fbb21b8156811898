/*
 * Drives push messages through the app's listener service under Robolectric and checks, for each
 * one, the notification it posts and the screen a tap on it opens. For a reminder it also checks
 * the beacon service that follows. push() starts CmaGcmListnerService with a JSON message, and
 * notifications(), said() and opens() read back what was posted. Screens are opened, and slow
 * steps awaited, through AppHost. One BackendServer serves all three tests; startServer adds
 * today's harbor-center visit that the beacon test's check-in offer rests on.
 */
package com.cytevik.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.cytevik.customer.common.gcm.CmaGcmListnerService;
import com.cytevik.customer.screen.checkout.CheckoutActivity;
import com.cytevik.customer.screen.feedback.FeedbackActivity;
import com.cytevik.customer.screen.home.HomeActivity;
import com.cytevik.customer.screen.selfcheckin.SelfCheckinActivity;
import com.cytevik.customer.services.CmaBeaconServices;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.CmaApplication;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.serenityspa.R;
import com.google.android.gms.gcm.GcmListenerService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import mobi.inthepocket.android.beacons.ibeaconscanner.IBeaconScanner;

import static com.cytevik.customer.AppointmentJobsTest.startWith;
import static com.cytevik.customer.PayJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 58 and 39: push messages as the GCM stand-in delivers them, and the beacon check-in a reminder leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp", shadows = AppointmentJobsTest.NoGifDecoder.class, instrumentedPackages = "pl.droidsonroids.gif")
public class PushJobsTest {

    /**
     * Shared by every test in the class: set once in startServer and stopped after the last test.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Beside the seed's visits: today's first one, at the harbor center, not yet checked in.
        server = startWith("[{id:'grp-arrive',center:'center-harbor',guest:'guest-grace',status:'NEW',dayOffset:0,time:'00:00',services:[{service:'svc-facial',therapist:'th-maria'}]}]", "[]");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A message arrives: the GCM stand-in starts the listener with it. */
    static void push(String message) {
        // The JSON text goes in the "message" extra of a receive-action intent, the form in which
        // the listener service is started here.
        Intent intent = new Intent(GcmListenerService.ACTION_RECEIVE).putExtra("from", "gcm").putExtra("message", message);
        // create() and then startCommand(flags 0, start id 1) run the service's onCreate and
        // onStartCommand through Robolectric's service controller; callers read notifications as
        // soon as push returns.
        Robolectric.buildService(CmaGcmListnerService.class, intent).create().startCommand(0, 1);
    }

    /** The guest signed in and using the app when messages arrive. */
    static void signedIn(AppHost host) {
        host.signIn();
        // The flag is committed between sign-in and start, so it is already stored when
        // host.start() brings the app up.
        AppHost.prefs().edit().putBoolean("is_autopay_tutorial_shown", true).commit();
        host.start();
    }

    static NotificationManager notifications() {
        // Robolectric's shadow of this manager lists posted notifications by id, and posting again
        // under an id replaces the earlier one.
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The activity that a tap on the notification opens. */
    static Intent opens(Notification n) {
        // getSavedIntents gives every intent the PendingIntent was built from; for a back stack
        // the last one is the activity shown on top, and an empty array would throw here.
        Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }

    static String said(Notification n) {
        // String.valueOf turns a missing text into the string "null", so a notification without
        // text fails the equality checks with a readable value.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void pushMessagesOpenTheirScreensWhenSignedIn() {
        AppHost host = new AppHost(server);
        try {
            // MessageText is empty, so the wording the notification shows comes from the app
            // itself for type 106.
            String selfPay = "{MessageType:106,MessageText:'',InvoiceId:'inv-today',AppointmentGroupId:'grp-today',CenterId:'center-downtown'}";
            push(selfPay);
            // Before sign-in the same message posts nothing at all.
            assertEquals(0, shadowOf(notifications()).size());

            signedIn(host);
            push(selfPay);
            // Every message type in this test is posted under id 115, so each read of 115 sees
            // only the latest message.
            Notification n = shadowOf(notifications()).getNotification(115);
            assertEquals("Your bill is ready. Tap to pay.", said(n));
            Activity checkout = host.open(opens(n));
            assertEquals(CheckoutActivity.class, checkout.getClass());
            AppHost.settle();
            assertEquals("88.00", text(checkout, R.id.total_amt_tv));

            // Type 70 carries no text. The app supplies the feedback wording and passes the group
            // id on as "appointment_group_id".
            push("{MessageType:70,AppointmentGroupId:'grp-past-1',CenterId:'center-downtown'}");
            n = shadowOf(notifications()).getNotification(115);
            assertEquals("How was your visit? Tap to give feedback.", said(n));
            assertEquals(FeedbackActivity.class.getName(), opens(n).getComponent().getClassName());
            assertEquals("grp-past-1", opens(n).getStringExtra("appointment_group_id"));

            // For type 9 the notification shows MessageText as sent and opens the home screen.
            push("{MessageType:9,MessageText:'Spring offers are here'}");
            n = shadowOf(notifications()).getNotification(115);
            assertEquals("Spring offers are here", said(n));
            assertEquals(HomeActivity.class.getName(), opens(n).getComponent().getClassName());
        } finally {
            host.close();
        }
    }

    /** The app was closed: the system starts its process for the message alone, and no launcher runs. */
    @Test
    public void aMessageToAClosedAppOpensItsScreen() {
        AppHost host = new AppHost(server);
        try {
            // Only signIn runs, not start, so no activity has run before the process is reset.
            host.signIn();
            AppHost.freshProcess();
            // The endpoint is cleared and onCreate is called by hand, as the system would on
            // starting the process for the message, so a value left from signIn is not what
            // checkout uses.
            AppConstants.endPoint = null;
            ((CmaApplication) RuntimeEnvironment.getApplication()).onCreate();

            push("{MessageType:106,MessageText:'',InvoiceId:'inv-today',AppointmentGroupId:'grp-today',CenterId:'center-downtown'}");
            Activity checkout = host.open(opens(shadowOf(notifications()).getNotification(115)));
            assertEquals(CheckoutActivity.class, checkout.getClass());
            AppHost.settle();
            assertEquals("88.00", text(checkout, R.id.total_amt_tv));
        } finally {
            host.close();
        }
    }

    @Test
    public void appointmentReminderWatchesTheCenterAndOffersCheckInOnArrival() {
        // The flag is static, so its value is saved here and put back in finally.
        boolean flag = FeatureFlags.beaconEnabled;
        FeatureFlags.beaconEnabled = true;
        Application app = RuntimeEnvironment.getApplication();
        // The scanner, an enabled Bluetooth adapter and the fine-location permission are all in
        // place before the reminder is pushed.
        IBeaconScanner.initialize(IBeaconScanner.newInitializer(app).build());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost host = new AppHost(server);
        try {
            signedIn(host);
            push("{MessageType:62,MessageText:'Your facial is today',Latitude:'47.60',Longitude:'-122.33'}");
            // Robolectric records started services instead of running them, so the beacon service
            // is built from that record's intent.
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(CmaBeaconServices.class.getName(), start.getComponent().getClassName());
            CmaBeaconServices service = Robolectric.buildService(CmaBeaconServices.class, start).create().startCommand(0, 1).get();
            Notification direction = shadowOf(service).getLastForegroundNotification();
            assertEquals("Your facial is today", said(direction));
            // Latitude and Longitude from the message are joined into the directions link as
            // daddr=47.60,-122.33.
            assertEquals("http://maps.google.com/maps?daddr=47.60,-122.33", opens(direction).getDataString());

            // Entering the harbor center's region is simulated through the scanner; the entry and
            // notification 114 that it leads to are each given 5000 ms.
            assertTrue(AppHost.waitFor(() -> IBeaconScanner.getInstance().cross("center-harbor", true), 5000));
            assertTrue(AppHost.waitFor(() -> shadowOf(notifications()).getNotification(114) != null, 5000));
            Notification checkIn = shadowOf(notifications()).getNotification(114);
            // The text itself is the failure message. Grace is the guest of the harbor visit added
            // in startServer.
            assertTrue(said(checkIn), said(checkIn).startsWith("Hi Grace"));
            assertEquals(SelfCheckinActivity.class.getName(), opens(checkIn).getComponent().getClassName());
            // The default is false here and true after the exit below, so neither assertion can
            // pass on a missing preference.
            assertTrue(PreferenceUtils.getBoolean("beacon_status", false));

            // Leaving the same region clears beacon_status.
            IBeaconScanner.getInstance().cross("center-harbor", false);
            assertFalse(PreferenceUtils.getBoolean("beacon_status", true));
        } finally {
            FeatureFlags.beaconEnabled = flag;
            host.close();
        }
    }
}
