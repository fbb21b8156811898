/*
 * Tests the home screens under Robolectric: the branded customer home and its links, the booking
 * home with its drawer and categories, quick book, the failed-autopay sheet, the autopay tutorial,
 * about us, log out and the back-to-exit rule. One backend server serves most tests, while each
 * test builds and closes its own AppHost; tests that flip FeatureFlags.customerHomePageEnabled
 * restore it in finally, and tests that must stop or alter a server start their own. The static
 * helpers find views by visible text, tap them as a user would, and wait for asynchronous work by
 * polling AppHost.waitFor.
 */
package com.cytevik.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cytevik.customer.models.payment.AutoPayConfigRequest;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.screen.autopay.AutoPayActivity;
import com.cytevik.customer.screen.checkout.CheckoutActivity;
import com.cytevik.customer.screen.customerhome.CustomerHomeActivity;
import com.cytevik.customer.screen.customerhome.CustomerWebView;
import com.cytevik.customer.screen.giftcard.GiftCardActivity;
import com.cytevik.customer.screen.home.HomeActivity;
import com.cytevik.customer.screen.review.ReviewPriceActivity;
import com.cytevik.customer.screen.service.ServiceSelectionActivity;
import com.cytevik.customer.screen.splash.SplashActivity;
import com.cytevik.customer.screen.timeslot.TimeSlotActivity;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 5–12: branded customer home, external pages, booking home and drawer, quick book, failed
 * autopay, autopay tutorial, about us and log out. Job 4 (backend config switch) needs the sample
 * build: SampleBuildTest.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Started with port 0 and shared by every test that does not need a server of its own.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    // ---- helpers shared with LoginJobsTest ----

    /** Starts the app, signed in or not, with the autopay tutorial already seen. */
    static Activity startHome(AppHost host, boolean signedIn) {
        // Signing in happens before start, so the app comes up with the session already in place.
        if (signedIn) {
            host.signIn();
        }
        // Marking the tutorial as seen keeps its overlay off home; commit writes synchronously, so
        // the value is stored before the app reads it.
        AppHost.prefs().edit().putBoolean("is_autopay_tutorial_shown", true).commit();
        Activity home = host.start();
        assertEquals(HomeActivity.class, home.getClass());
        // settle lets pending start-up work run before the caller inspects the screen.
        AppHost.settle();
        return home;
    }

    static boolean waitText(Activity activity, String text) {
        // Polls for up to 5 seconds for the text inside the joined list of visible texts, so a
        // substring is enough, unlike find, which needs a view's whole text.
        return AppHost.waitFor(() -> AppHost.visibleTexts(activity).toString().contains(text), 5000);
    }

    /**
     * A view matches only if isShown, which also requires every ancestor to be visible, and its
     * whole text equals the given one.
     */
    static View find(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Children are searched depth-first in order and the first match wins; null means nothing
        // on screen shows the text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row or button that shows the text, as a finger on it would. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        // Climbs from the matched label to the nearest ancestor with a click listener, so a label
        // inside a list row taps the row; if none has one, the climb stops at the top of the
        // hierarchy.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The condition never holds, so this just pauses for up to 300 ms to let the click's
        // effects play out.
        AppHost.waitFor(() -> false, 300);
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void openDrawer(Activity home) {
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(android.view.Gravity.START, false);
        AppHost.waitFor(() -> false, 300);
    }

    /** Opens the drawer (the swipe from the edge) and taps one of its items. */
    static void drawer(Activity home, String item) {
        openDrawer(home);
        RecyclerView list = home.findViewById(R.id.navigationList);
        // Rows the RecyclerView has not bound cannot be found, so if the item is missing the list
        // scrolls to its last entry once before tapping.
        if (find(list, item) == null) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppHost.waitFor(() -> false, 300);
        }
        tap(list, item);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with the view's resource name when it is not shown, so a click on a hidden control
        // is never taken for a real tap.
        assertTrue("not on screen: " + activity.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        AppHost.waitFor(() -> false, 300);
    }

    static Intent nextStarted(Activity activity) {
        // The one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes each intent it returns, so one start is never reported twice.
        Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 5000);
        assertNotNull("nothing was started", next[0]);
        return next[0];
    }

    static Dialog dialog() {
        // Waits up to 5 seconds for the latest dialog to exist and be showing, then returns
        // whatever the latest dialog is.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        return ShadowDialog.getLatestDialog();
    }

    static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        AppHost.waitFor(() -> !dialog.isShowing(), 2000);
    }

    static boolean hasFragment(Activity activity, String tag) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment found by tag but not added, or already removed, counts as absent.
        return fragment != null && fragment.isAdded();
    }

    // ---- jobs ----

    @Test
    public void aStartWhileTheServerIsAwayOffersToTryAgain() {
        // The server is started only to obtain a port and stopped before launch, so the splash
        // screen's request fails; a new server on that port then lets Retry succeed.
        BackendServer away = BackendServer.start(0);
        int port = away.getPort();
        AppHost host = new AppHost(away);
        away.stop();
        BackendServer back = null;
        try {
            AppHost.prefs().edit().putBoolean("is_autopay_tutorial_shown", true).commit();
            Activity splash = host.launch(SplashActivity.class, null);
            assertTrue(waitText(splash, "Unable to get a response. Please try again."));
            back = BackendServer.start(port);
            tap(splash, "Retry");
            assertEquals(HomeActivity.class, host.follow(splash).getClass());
        } finally {
            host.close();
            // The second server is stopped only if it was actually started.
            if (back != null) back.stop();
        }
    }

    @Test
    public void customerHomeShowsTilesAndBookNowOpensGuestBooking() {
        // The flag is static, so it is saved here and restored in finally to keep it from carrying
        // into later tests.
        boolean flag = FeatureFlags.customerHomePageEnabled;
        FeatureFlags.customerHomePageEnabled = true;
        AppHost host = new AppHost(server);
        try {
            AppHost.prefs().edit().putBoolean("is_autopay_tutorial_shown", true).commit();
            Activity home = host.start();
            assertEquals(CustomerHomeActivity.class, home.getClass());
            assertTrue(waitText(home, "OUR SERVICES"));
            List<String> texts = AppHost.visibleTexts(home);
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("BOOK NOW", "GIFT CARD", "CONTACT US")));

            tap(home, "GIFT CARD");
            Intent giftCard = nextStarted(home);
            assertEquals(GiftCardActivity.class.getName(), giftCard.getComponent().getClassName());
            assertEquals("center-downtown", giftCard.getStringExtra("center_id"));

            tap(home, "BOOK NOW");
            Activity booking = host.follow(home);
            assertEquals(HomeActivity.class, booking.getClass());
            // Book now enters booking as a guest, so the drawer offers sign-in and hides the
            // account items.
            assertTrue(SessionCache.peekInstance().isGuestBrowsing());
            openDrawer(booking);
            List<String> drawer = AppHost.visibleTexts(booking);
            assertTrue(drawer.toString(), drawer.contains("Home") && drawer.contains("Book now") && drawer.contains("Sign in or create account"));
            assertFalse(drawer.toString(), drawer.contains("Log out") || drawer.contains("Account"));
        } finally {
            FeatureFlags.customerHomePageEnabled = flag;
            host.close();
        }
    }

    @Test
    public void homeLinksOpenInTheAppsWebViewOrInTheirOwnApp() {
        boolean flag = FeatureFlags.customerHomePageEnabled;
        FeatureFlags.customerHomePageEnabled = true;
        AppHost host = new AppHost(server);
        try {
            Activity home = host.start();
            assertTrue(waitText(home, "OUR SERVICES"));
            tap(home, "OUR SERVICES");
            Activity page = host.follow(home);
            assertEquals(CustomerWebView.class, page.getClass());
            assertTrue(AppHost.visibleTexts(page).contains("OUR SERVICES"));
            WebView web = page.findViewById(R.id.webview);
            // The shadow WebView renders nothing; it reports the last URL it was asked to load.
            assertEquals("https://www.example.com/services", shadowOf(web).getLastLoadedUrl());
            click(page, R.id.toolbar_back);
            assertTrue(page.isFinishing());

            // Installing a package with the social app's name makes the icon start an intermediate
            // screen, opened through host.open, which launches the app link and finishes.
            PackageInfo facebook = new PackageInfo();
            facebook.packageName = "com.facebook.katana";
            shadowOf(home.getPackageManager()).installPackage(facebook);
            click(home, R.id.iv_home_facebook);
            Activity social = host.open(nextStarted(home));
            assertEquals("fb://page/serenityspa.example", nextStarted(social).getDataString());
            assertTrue(social.isFinishing());
        } finally {
            FeatureFlags.customerHomePageEnabled = flag;
            host.close();
        }
    }

    @Test
    public void bookingHomeListsCategoriesAndTheDrawerSwitchesScreens() {
        AppHost host = new AppHost(server);
        try {
            Activity home = startHome(host, true);
            TextView header = home.findViewById(R.id.nav_header_userName);
            // The header name loads asynchronously after sign-in, so it is polled.
            assertTrue(AppHost.waitFor(() -> header.getText().toString().equals("Grace Hill"), 5000));
            assertTrue(AppHost.visibleTexts(home).containsAll(Arrays.asList("Massage", "Facials", "Body Treatments")));

            tap(home, "Facials");
            Intent services = nextStarted(home);
            assertEquals(ServiceSelectionActivity.class.getName(), services.getComponent().getClassName());
            // The tapped category's index is passed as the pager position; Facials expects 1, and
            // -1 would mean the extra is missing.
            assertEquals(1, services.getIntExtra("service_cat_pager_position", -1));

            drawer(home, "Appointments");
            // Appointments swaps a tagged fragment over home; back removes it instead of leaving,
            // bringing the home_page fragment back.
            assertTrue(AppHost.waitFor(() -> hasFragment(home, "homefragment_boooked_appointment"), 3000));
            home.onBackPressed();
            assertTrue(AppHost.waitFor(() -> !hasFragment(home, "homefragment_boooked_appointment"), 3000));
            assertTrue(hasFragment(home, "home_page"));
            assertTrue(waitText(home, "Serenity Day Spa"));
        } finally {
            host.close();
        }
    }

    @Test
    public void quickBookReservesOneOfThreeSlotsOfAPastService() {
        AppHost host = new AppHost(server);
        try {
            Activity home = startHome(host, true);
            assertTrue(waitText(home, "More times"));
            View card = home.findViewById(R.id.quickbook_full);
            String center = ((TextView) card.findViewById(R.id.quickbook_centername)).getText().toString();
            ViewGroup slots = card.findViewById(R.id.quicktimeslot_recyclerview);
            // Quick book shows exactly three slot rows.
            assertEquals(3, slots.getChildCount());
            String token = AppConstants.authToken;
            AppConstants.setAuthToken("bearer lapsed"); // the slot cannot be reserved: the guest is told, and may tap it again
            slots.getChildAt(0).performClick();
            assertTrue(waitText(home, "Something went wrong. Please try again."));
            // The token is restored before the second tap, so that tap on the same slot reserves
            // it.
            AppConstants.setAuthToken(token);
            slots.getChildAt(0).performClick();
            Activity review = host.follow(home);
            assertEquals(ReviewPriceActivity.class, review.getClass());
            // The review screen must receive the new reservation's id.
            assertNotNull(review.getIntent().getStringExtra("reservation_id"));
            assertTrue(waitText(review, center) && AppHost.visibleTexts(review).contains("Book"));

            tap(card, "More times");
            assertEquals(TimeSlotActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        } finally {
            host.close();
        }
    }

    @Test
    public void failedAutopayAsksToSettleTheOutstandingInvoice() {
        // Autopay with a pending charge cannot be switched off again, so this test has its own server.
        BackendServer own = BackendServer.start(0);
        AppHost host = new AppHost(own);
        try {
            // The token is set directly so configureAutoPay can be called through the API before
            // the app starts; the call must report success.
            String guest = host.signIn().getUserId();
            AppConstants.setAuthToken("bearer " + AppHost.prefs().getString("access_token", ""));
            assertTrue(ApiClient.getInstance().configureAutoPay(guest, new AutoPayConfigRequest("card-visa-4242", 18, true))
                    .toBlocking().first().getSuccess());
            // Passing false avoids signing in twice, since the session from above is still there.
            Activity home = startHome(host, false);
            Dialog sheet = dialog();
            assertEquals("You have an outstanding balance of 88.00.", ((TextView) sheet.findViewById(R.id.tv_autopay_bal)).getText().toString());
            sheet.onBackPressed();
            // Back does not dismiss the sheet, so the balance must be dealt with.
            assertTrue(sheet.isShowing());
            sheet.findViewById(R.id.makePayment).performClick();
            Intent checkout = nextStarted(home);
            assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
            // Checkout receives the failed-autodebit flag and the invoice to settle.
            assertTrue(checkout.getBooleanExtra("is_failed_autodebit", false));
            assertEquals("inv-today", checkout.getStringExtra("invoice_id"));
        } finally {
            host.close();
            own.stop();
        }
    }

    @Test
    public void autopayTutorialCoversHomeUntilClosed() {
        AppHost host = new AppHost(server);
        try {
            host.signIn();
            // No tutorial preference is set here, so the tutorial fragment appears on start.
            Activity home = host.start();
            assertTrue(AppHost.waitFor(() -> hasFragment(home, "fragment_tutorial"), 5000));
            home.onBackPressed();
            // Back neither closes home nor removes the tutorial.
            assertFalse(home.isFinishing());
            assertTrue(hasFragment(home, "fragment_tutorial"));

            click(home, R.id.tv_autopay_btn);
            assertEquals(AutoPayActivity.class.getName(), nextStarted(home).getComponent().getClassName());

            click(home, R.id.iv_close);
            // Closing records the tutorial as seen, shows a dialog and removes the fragment.
            assertTrue(AppHost.prefs().getBoolean("is_autopay_tutorial_shown", false));
            assertTrue(dialog().isShowing());
            assertTrue(AppHost.waitFor(() -> !hasFragment(home, "fragment_tutorial"), 3000));
        } finally {
            host.close();
        }
    }

    @Test
    public void aPlaceSavedWestOfGreenwichIsRestoredAtTheStart() {
        AppHost host = new AppHost(server);
        try {
            // Coordinates are stored as the raw bits of doubles in long preferences; the negative
            // longitude checks that the sign survives the round trip.
            AppHost.prefs().edit().putLong("latitude", Double.doubleToLongBits(40.71))
                    .putLong("longitude", Double.doubleToLongBits(-74.0))
                    .putBoolean("is_location_added", true).commit();
            startHome(host, false);
            assertEquals(-74.0, SessionCache.peekInstance().getLocation().getLongitude(), 1e-9);
        } finally {
            host.close();
        }
    }

    @Test
    public void aboutUsShowsTheOrganisationsText() {
        AppHost host = new AppHost(server);
        try {
            Activity home = startHome(host, false);
            drawer(home, "About us");
            // The about text arrives asynchronously, so it is polled; the screen title must be
            // visible as well.
            assertTrue(waitText(home, "Serenity Spa has offered massages, facials and body treatments since 2009."));
            assertTrue(AppHost.visibleTexts(home).contains("About us"));
        } finally {
            host.close();
        }
    }

    @Test
    public void logOutAsksFirstThenClearsTheSession() {
        AppHost host = new AppHost(server);
        try {
            Activity home = startHome(host, true);
            drawer(home, "Log out");
            Dialog confirm = dialog();
            press(confirm, Dialog.BUTTON_NEGATIVE);
            // Cancelling keeps the session: home stays open and the logged-in flag remains set.
            assertFalse(home.isFinishing());
            assertTrue(AppHost.prefs().getBoolean("is_loggedin", false));

            drawer(home, "Log out");
            press(dialog(), Dialog.BUTTON_POSITIVE);
            // Confirming finishes home, clears the logged-in flag, the stored access token and the
            // in-memory auth token, while config_params stays stored.
            assertTrue(home.isFinishing());
            assertFalse(AppHost.prefs().getBoolean("is_loggedin", false));
            assertEquals("", AppHost.prefs().getString("access_token", ""));
            assertNotNull(AppHost.prefs().getString("config_params", null));
            assertNull(AppConstants.authToken);
        } finally {
            host.close();
        }
    }

    // ---- rules ----

    @Test
    public void homeIsLeftOnlyByASecondBackPressWithinTwoSeconds() {
        AppHost host = new AppHost(server);
        try {
            Activity home = startHome(host, false);
            home.onBackPressed();
            assertTrue(waitText(home, "Press back again to exit"));
            // Idling the main looper for 3 seconds passes the 2-second window, so the next back
            // only shows the hint again, and only the third, inside the new window, leaves home.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            home.onBackPressed();
            assertFalse(home.isFinishing());
            home.onBackPressed();
            assertTrue(home.isFinishing());
        } finally {
            host.close();
        }
    }
}
