/*
 * Runs the appointment screens of a signed-in guest under Robolectric against a backend whose seed
 * has extra visits added. startWith builds that seed in a temporary file and hands it to the
 * backend through a system property. Each test gets a fresh signed-in host. The static helpers
 * find views by exact shown text, pick list rows that contain several texts, follow started
 * activities, return results to their callers and answer dialogs and toasts, and other test
 * classes call them too. Changes the app reports are checked on screen, and where it matters they
 * are read back from the backend through the app's own API client.
 */
package com.cytevik.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cytevik.customer.models.appointment.Appointment;
import com.cytevik.customer.models.feedback.FeedbackResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.screen.cancel.CancelAppointmentActivity;
import com.cytevik.customer.screen.common.CustomCommentView;
import com.cytevik.customer.screen.confirm.ConfirmAppointmentActivity;
import com.cytevik.customer.screen.therapist.TherapistPickerActivity;
import com.cytevik.customer.screen.timeslot.TimeSlotActivity;
import com.cytevik.customer.screen.webview.digitalforms.HtmlFormsWebView;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.serenityspa.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 34–43: upcoming and past appointments and rebooking, cancel, reschedule, check-in and its undo,
 * auto-check-in settings, call and directions, digital forms, feedback; and their rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp", shadows = AppointmentJobsTest.NoGifDecoder.class, instrumentedPackages = "pl.droidsonroids.gif")
public class AppointmentJobsTest {

    /**
     * Started once with the added visits, and shared by every test of the class.
     */
    private static BackendServer server;
    private AppHost host;

    /**
     * The memberships argument is an empty array, so the seed's own memberships are left as they
     * are.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // Beside the seed's visits: one starting in 20 minutes (check-in), one for the forms, one to cancel.
        server = startWith("[{id:'grp-soon',center:'center-downtown',guest:'guest-grace',status:'NEW',startOffsetMinutes:20,services:[{service:'svc-scrub',therapist:'th-anna'}]},"
                + "{id:'grp-forms',center:'center-downtown',guest:'guest-grace',status:'NEW',dayOffset:2,time:'11:00',services:[{service:'svc-swedish-60',therapist:'th-anna'}]},"
                + "{id:'grp-later',center:'center-downtown',guest:'guest-grace',status:'NEW',dayOffset:5,time:'10:00',services:[{service:'svc-swedish-90',therapist:'th-james'}]}]", "[]");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // A fresh host per test: singletons reset, config rewritten, guest signed in and the
        // tutorial flag set.
        host = signedIn(server);
    }

    @After
    public void tearDown() {
        host.close();
    }

    // ---- helpers (PayJobsTest uses them too) ----

    /** android-gif-drawable needs its native decoder, which Robolectric lacks: a GIF cannot be loaded here. */
    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
    public static class NoGifDecoder {
        /**
         * Replacing the static initializer with an empty one keeps loading the class from reaching
         * for the native library.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }

        /**
         * Every attempt to open a GIF from an asset descriptor fails with an ordinary IOException.
         */
        @Implementation
        protected void __constructor__(AssetFileDescriptor file) throws IOException {
            throw new IOException("no native GIF decoder");
        }
    }

    /** A backend whose seed has these appointments (and memberships of the guest) added, each a JSON array. */
    static BackendServer startWith(String appointments, String memberships) throws Exception {
        // The seed path is relative to the working directory the tests run from.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // Added appointments go after the seed's own entries.
        seed.getAsJsonArray("appointments").addAll(JsonParser.parseString(appointments).getAsJsonArray());
        // Added memberships go to the first account in the seed.
        seed.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("memberships").addAll(JsonParser.parseString(memberships).getAsJsonArray());
        // Written to a temporary file that is deleted when the JVM exits.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The property is cleared in finally, even when start throws, so backends started later
        // use their default seed.
        System.setProperty("backend.seed", file.getPath());
        try {
            return BackendServer.start(0);
        } finally {
            System.clearProperty("backend.seed");
        }
    }

    /** A host whose guest is signed in and past the autopay tutorial. */
    static AppHost signedIn(BackendServer server) {
        // Both the login and the flag are saved before anything starts the app, which this host
        // leaves to the caller.
        AppHost host = new AppHost(server);
        host.signIn();
        AppHost.prefs().edit().putBoolean("is_autopay_tutorial_shown", true).commit();
        return host;
    }

    /** The shown view whose text is exactly text, or null. */
    static View find(View v, String text) {
        // Depth-first search for the first shown TextView with exactly this text. Hidden subtrees
        // are skipped, and null is returned when nothing matches.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The texts shown under root (a dialog's window, say). */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // A root that is not shown adds nothing, and neither does any of its children.
        if (root.isShown() && root instanceof TextView && ((TextView) root).length() > 0) out.add(((TextView) root).getText().toString());
        if (root.isShown() && root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** Taps the shown text (its nearest clickable parent), as a person would. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no '" + text + "' on screen", v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // Gives the click's effects 1.5 seconds of looper time.
        AppHost.settle();
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** The list row (a RecyclerView child) that shows all these texts. */
    static View row(Activity a, String... texts) {
        // Collects every shown direct child of every RecyclerView in tree order, then returns the
        // first whose subtree holds every given text exactly. For example, a call with "90
        // minutes" and a therapist's name picks the first row showing both. When no row matches,
        // the error lists all visible texts.
        List<View> rows = new ArrayList<>();
        rows(a.getWindow().getDecorView(), rows);
        for (View r : rows) {
            boolean all = true;
            for (String t : texts) all &= find(r, t) != null;
            if (all) return r;
        }
        throw new AssertionError("no row with " + Arrays.toString(texts) + " in " + AppHost.visibleTexts(a));
    }

    private static void rows(View v, List<View> out) {
        // The walk keeps going below collected rows, so rows of a nested RecyclerView are
        // collected too.
        if (v.getParent() instanceof RecyclerView && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rows(((ViewGroup) v).getChildAt(i), out);
    }

    static void click(View row, int id) {
        View v = row.findViewById(id);
        // The failure message names the view by its resource entry name.
        assertTrue("not shown: " + row.getResources().getResourceEntryName(id), v != null && v.isShown());
        v.performClick();
        AppHost.settle();
    }

    /** Opens the next activity that from starts. */
    static Activity next(AppHost host, Activity from) {
        Intent[] started = new Intent[1];
        // The assignment inside the lambda saves the consumed intent in the array, because
        // getNextStartedActivity removes it.
        assertTrue("nothing started from " + from.getClass().getSimpleName(),
                AppHost.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 5000));
        Activity a = host.open(started[0]);
        AppHost.settle();
        return a;
    }

    /** Hands the result of a finished activity back to the one that started it for a result. */
    static void returnTo(Activity parent, Activity finished) {
        // Waits up to 5 seconds for the activity to finish before taking its result code and data.
        assertTrue(finished.getClass().getSimpleName() + " did not finish", AppHost.waitFor(finished::isFinishing, 5000));
        shadowOf(parent).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.settle();
    }

    /** Taps the positive button of the dialog on screen. */
    static void confirm() {
        // The most recent dialog, which must still be showing; a support AlertDialog is expected.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle();
    }

    static String toast() {
        // String.valueOf turns a missing toast into "null", so a failed comparison prints plainly.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Home, then this item of the drawer. */
    static Activity drawer(AppHost host, String item) {
        // host.start follows the app from the splash screen to wherever it comes to rest.
        Activity home = host.start();
        AppHost.settle();
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false); // the swipe from the edge
        tap(home, item);
        return home;
    }

    static Activity appointments(AppHost host) {
        return drawer(host, "Appointments");
    }

    /** Picks an item of the list dialog on screen. */
    static void choose(String item) {
        // Every position whose item text equals item is clicked; the comparison uses the item's
        // string form.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++)
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) list.performItemClick(null, i, i);
        AppHost.settle();
    }

    // ---- jobs ----

    @Test
    public void upcomingAppointmentsListTheGuestsVisits() {
        Activity home = appointments(host);
        // A single row holding both services: the seed's next visit.
        View next = row(home, "Deep Tissue Massage", "Signature Facial");
        assertNotNull(find(next, "with Maria C."));
        assertNotNull(find(next, "Serenity Spa Downtown"));
        row(home, "60 minutes", "with Anna L.", "Call Spa", "Directions");
    }

    @Test
    public void cancelAnAppointmentWithAComment() {
        Activity home = appointments(host);
        // This row is the added visit five days ahead; its more button opens the options dialog.
        click(row(home, "90 minutes", "with James R."), R.id.apt_more);
        // The dialog's option, and then confirm taps the positive button of the dialog that
        // follows.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel appointment");
        confirm();
        Activity cancel = next(host, home);
        assertEquals(CancelAppointmentActivity.class, cancel.getClass());
        ((TextView) cancel.findViewById(R.id.addcancel_edttxt)).setText("Travelling that week");
        // The real token is kept, so it can be restored after the request that is meant to fail.
        String token = AppConstants.authToken;
        AppConstants.setAuthToken("bearer lapsed"); // a failed request is told, and may be sent again
        shadowOf(cancel).clickMenuItem(R.id.action_save);
        assertTrue(HomeJobsTest.waitText(cancel, "Something went wrong. Please try again."));
        AppConstants.setAuthToken(token);
        // The same screen sends again with the real token, and this time it finishes.
        shadowOf(cancel).clickMenuItem(R.id.action_save);
        returnTo(home, cancel);
        // Waits until the cancelled visit has gone from the reloaded list.
        assertTrue(AppHost.waitFor(() -> find(home.getWindow().getDecorView(), "90 minutes") == null, 5000));
    }

    @Test
    public void aVisitThatHasBegunCannotBeCancelled() {
        Activity home = appointments(host);
        click(row(home, "Deep Tissue Massage", "Signature Facial"), R.id.apt_more);
        // 4 × 24 × 60 = 5760 minutes, so the backend clock moves four days ahead. The finally
        // block moves it back even if an assertion fails.
        server.shiftClock(4 * 24 * 60); // the guest waits on this screen until the visit has begun
        try {
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel appointment");
            confirm();
            Activity cancel = next(host, home);
            ((TextView) cancel.findViewById(R.id.addcancel_edttxt)).setText("Too late?");
            shadowOf(cancel).clickMenuItem(R.id.action_save);
            returnTo(home, cancel);
            // The refusal from the backend reaches the guest as this toast.
            assertEquals("This appointment can no longer be cancelled.", toast());
        } finally {
            server.shiftClock(-4 * 24 * 60);
        }
        // The refused visit is still listed.
        assertNotNull(find(home.getWindow().getDecorView(), "Signature Facial"));
    }

    @Test
    public void rescheduleMovesTheVisitToAnotherTime() {
        Activity home = appointments(host);
        click(row(home, "Deep Tissue Massage", "Signature Facial"), R.id.apt_more);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Reschedule");
        Activity times = next(host, home);
        assertEquals(TimeSlotActivity.class, times.getClass());
        // findViewById returns the first match in the tree, which is the earliest free time shown.
        TextView slot = times.findViewById(R.id.txtTime); // the first free time shown
        String time = slot.getText().toString();
        slot.performClick();
        Activity review = next(host, times);
        // The decor view serves as the row, so the id is looked up anywhere on the screen.
        click(review.getWindow().getDecorView(), R.id.reviewprice_book_lyt);
        Activity confirmed = next(host, review);
        assertEquals(ConfirmAppointmentActivity.class, confirmed.getClass());
        Appointment moved = null;
        // Reads the upcoming visits from the backend and keeps the seed visit whose group id is
        // grp-next.
        for (Appointment a : ApiClient.getInstance().getUpcomingAppointments(0, 20).toBlocking().first().getAppointments())
            if (a.getAppointmentGroupId().equals("grp-next")) moved = a;
        // The stored start time is formatted as the slot text is; for example, a time part of
        // T14:30:00 becomes "2:30 PM".
        assertEquals(time, DateTimeUtils.reformatDate(moved.getAppointmentServices().get(0).getStartTimeInCenter(), "yyyy-MM-dd'T'HH:mm:ss", "h:mm a"));
    }

    @Test
    public void checkInIsRefusedUntilTheFormsAreFilledThenCanBeUndone() throws Exception {
        Activity home = appointments(host);
        // Checking in to the visit 20 minutes away is refused while its forms are unfilled.
        click(row(home, "Sea Salt Body Scrub", "with Anna L."), R.id.self_checkin_btn);
        assertEquals("Please fill in your forms before checking in.", toast());

        // the guest fills the intake form on the web, then opens the app again
        post(server.getBaseUrl() + "api/Catalog/Appointments/grp-soon/Forms/Html?FormType=1", "f0=None&f3=Grace+Hill");
        // Opening the list again from a new launch picks up the forms state.
        home = appointments(host);
        View soon = row(home, "Sea Salt Body Scrub", "with Anna L.");
        // With the forms filled, the same button now offers check-in.
        assertEquals("Check in", ((TextView) soon.findViewById(R.id.self_checkin_btn)).getText().toString());
        click(soon, R.id.self_checkin_btn);
        assertEquals("You are checked in. Your Spa Therapist will be with you shortly.", toast());
        // After checking in, the button offers undo, and tapping it brings back Check in.
        soon = row(home, "Sea Salt Body Scrub", "with Anna L.", "Undo check-in");
        click(soon, R.id.self_checkin_btn);
        row(home, "Sea Salt Body Scrub", "with Anna L.", "Check in");
    }

    @Test
    public void callAndDirectionsOpenTheDialerAndTheMap() {
        Activity home = appointments(host);
        View next = row(home, "Deep Tissue Massage", "Signature Facial");
        click(next, R.id.item_upcomingservice_call);
        // A dial intent opens the dialer with the spa's number already filled in.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+12125550101", call.getDataString());
        click(next, R.id.item_upcomingservice_direction);
        // Directions opens a map URL that holds the centre's coordinates.
        assertEquals("http://maps.google.com/maps?daddr=40.7086,-74.011", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void fillTheIntakeFormFromTheAppointment() throws Exception {
        Activity home = appointments(host);
        click(row(home, "60 minutes", "with Anna L."), R.id.item_upcomingservice_form_full);
        Activity form = next(host, home);
        WebView page = form.findViewById(R.id.webViewHtmlForm);
        // The shadow records the last URL the web view loaded, which must be this visit's form
        // page.
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("grp-forms/Forms/Html"));
        // the page's submit: its fields go to the server, whose answer goes to the app's bridge
        String answer = post(url, "f0=Pollen&f1=None&f3=Grace+Hill");
        ((HtmlFormsWebView.FormBridge) shadowOf(page).getJavascriptInterface("Android")).postMessage(answer);
        // The backend's answer is handed to the bridge registered as "Android", as the page's
        // script would do; settle lets the screen react and finish.
        AppHost.settle();
        returnTo(home, form);
        // The row shows the forms as done once the result is back.
        row(home, "60 minutes", "with Anna L.", "Forms completed");
    }

    @Test
    public void pastVisitsCanBeBookedAgain() {
        Activity home = appointments(host);
        // Switches the list to past visits.
        tap(home, "Past");
        View past = row(home, "60 minutes", "with Anna L.", "Rebook");
        click(past, R.id.item_pastservice_rebook);
        Activity picker = next(host, home);
        assertEquals(TherapistPickerActivity.class, picker.getClass());
        List<String> shown = AppHost.visibleTexts(picker);
        // The picker opens with the past visit's service and therapist.
        assertTrue(shown.toString(), shown.contains("Swedish Massage 60 min") && shown.contains("Anna L."));
    }

    @Test
    public void feedbackOnAPastVisitIsSentAndThanked() {
        Activity home = appointments(host);
        tap(home, "Past");
        click(row(home, "60 minutes", "with Anna L.", "Feedback"), R.id.item_pastservice_feedback);
        Activity feedback = next(host, home);
        ((RatingBar) feedback.findViewById(R.id.ratingbar_feedback)).setRating(5); // the fifth star
        // Lets any views that depend on the rating be laid out before the tag is looked for.
        AppHost.settle();
        tap(feedback, "Ambience");
        ((CustomCommentView) feedback.findViewById(R.id.et_comment)).getFeebackComments().setText("Lovely quiet room");
        // The decor view serves as the row, so the submit button is looked up anywhere on the
        // screen.
        click(feedback.getWindow().getDecorView(), R.id.feedback_submit);
        Activity thanks = next(host, feedback);
        assertTrue(AppHost.visibleTexts(thanks).contains("Review us on Google"));
        // Reads the sent feedback back from the backend to compare rating, comment and the first
        // tag.
        FeedbackResponse sent = ApiClient.getInstance().getFeedback("grp-past-1", 2).toBlocking().first().getFeedbackResponse();
        assertEquals(5, (int) sent.getRatingGiven());
        assertEquals("Lovely quiet room", sent.getComments());
        assertEquals("Ambience", sent.getGuestFeedbackTags().get(0).getTagName());
    }

    @Test
    public void autoCheckInSettingsAskForLocationAndBluetooth() {
        Activity home = drawer(host, "Settings");
        click(home.getWindow().getDecorView(), R.id.settingLocation);
        // The shadow records the last permission request; location must be its first entry.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        click(home.getWindow().getDecorView(), R.id.settingBluetooth);
        // The Bluetooth row starts the system request to turn Bluetooth on.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(home).getNextStartedActivity().getAction());
    }

    /** Posts a web page's form fields, as its script does; returns the answer. */
    static String post(String url, String fields) throws IOException {
        // A plain form-encoded POST with no auth header. getInputStream throws for an error
        // status, which fails the test, and the whole body is returned as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(fields.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
