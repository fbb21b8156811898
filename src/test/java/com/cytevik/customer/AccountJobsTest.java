/*
 * Drives the signed-in guest's account area in Robolectric against one backend that is started
 * before the first test of the class and stopped after the last. Each test gets a fresh AppHost
 * and closes it afterwards. The static helpers build on each other: home signs in and starts the
 * app, account opens the drawer entry from there, and accountRow taps one row and follows into the
 * screen it starts. Screens are checked by their shown texts, and saves are checked by reading the
 * guest back from the backend. Checks that depend on background calls poll through AppHost.waitFor
 * instead of waiting a fixed time.
 */
package com.cytevik.customer;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.cytevik.customer.models.login.GuestEmployee;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.reciever.BeaconStopRequestReciever;
import com.cytevik.customer.screen.account.AccountHolderActivity;
import com.cytevik.customer.screen.common.NetworkConnectivityActivity;
import com.cytevik.customer.screen.home.HomeActivity;
import com.cytevik.customer.services.CmaBeaconServices;
import com.cytevik.serenityspa.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Calendar;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 52–60 (account, profile, country, loyalty, memberships, packages, beacon stop, connectivity)
 * and the profile's rules. Job 58 (push) is out of the build; 61–62 have no caller in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * One backend instance serves every test of the class, while the host below is rebuilt for
     * each test.
     */
    private static BackendServer server;
    private AppHost host;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // A new AppHost resets SessionCache, the API client and the auth token and rewrites the
        // saved configuration, so no test reuses the session objects of the one before.
        host = new AppHost(server);
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys every activity this host launched; activities that throw
        // while doing so are skipped.
        host.close();
    }

    /** Signs the seed guest in (a saved login) and starts the app on home. */
    static Activity home(AppHost host) {
        // The flag is written before the app starts, so it is already in preferences when any
        // screen reads it.
        AppHost.prefs().edit().putBoolean("is_autopay_tutorial_shown", true).commit();
        // Logs in against the backend and stores the login in preferences, so the launch below
        // finds the guest already signed in.
        host.signIn();
        // Launches SplashActivity and follows each activity it starts; the chain must end on
        // HomeActivity.
        Activity home = host.start();
        assertEquals(HomeActivity.class, home.getClass());
        // Runs the looper for 1.5 seconds so that home's loads can finish before callers read its
        // texts.
        AppHost.settle();
        return home;
    }

    /** Opens the account screen from the drawer (swiped open: its slide needs drawing, which Robolectric skips). */
    static Activity account(AppHost host) {
        Activity home = home(host);
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        tap(home, "Account");
        // The guest's name on the screen shows that the account data has loaded.
        assertTrue(shows(home, "Grace Hill"));
        return home;
    }

    /**
     * Depth-first search for the first shown TextView whose text equals text exactly. A view that
     * is not shown cuts off its whole subtree, and a non-group view ends the loop at once. Returns
     * null when nothing matches.
     */
    static View find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the shown text, or the nearest clickable view around it. */
    static void tap(Activity activity, String text) {
        // Polling for up to 5 seconds first means a text that appears after a load is still
        // tapped, instead of find failing at once.
        assertTrue(shows(activity, text));
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // The condition never holds, so this only runs the looper for 300 ms and lets the click's
        // effects land.
        AppHost.waitFor(() -> false, 300);
    }

    /** Waits until the screen shows the text (snackbars go away after a while, so no fixed settle). */
    static boolean shows(Activity a, String text) {
        // The list's toString joins all shown texts, so a match can be part of a longer text.
        return AppHost.waitFor(() -> AppHost.visibleTexts(a).toString().contains(text), 5000);
    }

    /**
     * Runs the toolbar menu item with this id as if it had been selected; the flags value 0 asks
     * for no special handling.
     */
    static void menu(Activity a, int id) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    /** Hands the finished callee's result back to the activity that started it. */
    static void returnResult(Activity caller, Activity callee) {
        // The callee must already be finishing, or its result code and data may not be final yet.
        assertTrue(callee.isFinishing());
        // Delivers the callee's result to the caller's onActivityResult together with the intent
        // that started the callee, which is the step a device would take on its own.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        AppHost.settle();
    }

    static GuestEmployee serverGuest() {
        // Reads the guest directly from the backend through the app's API service, using the user
        // id that signIn saved, and blocks on the first emission. This checks what was stored, not
        // what the screen shows.
        return ApiClient.getService().getGuestDetails(AppHost.prefs().getString("user_id", "")).toBlocking().first().getGuest();
    }

    /** Opens one row of the account screen. */
    static Activity accountRow(AppHost host, String row) {
        Activity home = account(host);
        tap(home, row);
        // follow returns the last activity in the chain that the account screen starts.
        Activity screen = host.follow(home);
        assertEquals(AccountHolderActivity.class, screen.getClass());
        return screen;
    }

    @Test
    public void job52_accountShowsTheGuestAndSavesMarketingChoices() {
        Activity home = account(host);
        Switch email = home.findViewById(R.id.switch_marketing_email);
        // The seed guest starts with marketing email turned on.
        assertTrue(email.isChecked());
        // Save stays hidden until a choice changes.
        assertFalse(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_save).isVisible());
        // Toggling SMS is the change that makes Save appear.
        home.findViewById(R.id.switch_marketing_sms).performClick();
        assertTrue(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_save).isVisible());
        menu(home, R.id.action_save);
        // The save runs in the background, so the backend is polled for up to 5 seconds until SMS
        // reads "1". The email choice, which was not touched, must still read "1" afterwards.
        assertTrue(AppHost.waitFor(() -> "1".equals(serverGuest().getReceiveMarketingSMS()), 5000));
        assertEquals("1", serverGuest().getReceiveMarketingEMail());
    }

    @Test
    public void job53_profileEditsAreSaved() {
        Activity profile = accountRow(host, "Edit profile");
        assertEquals("guest@example.com", ((TextView) profile.findViewById(R.id.account_email)).getText().toString());
        ((EditText) profile.findViewById(R.id.account_mobile)).setText("2125550188");
        ((Spinner) profile.findViewById(R.id.spinnerGender)).setSelection(3);
        // Position 3 of the gender spinner must reach the server as "Other".
        menu(profile, R.id.action_save);
        assertTrue(shows(profile, "Your profile has been updated."));
        GuestEmployee g = serverGuest();
        assertEquals("2125550188", g.getMobilePhoneModel().getNumber());
        assertEquals("Other", g.getGender());
        // The birth date was not edited, so it must come back unchanged.
        assertEquals("1988-04-12T00:00", g.getdOB());
    }

    @Test
    public void job54_aPickedCountrySetsTheDialCode() {
        Activity profile = accountRow(host, "Edit profile");
        profile.findViewById(R.id.account_mobile_country).performClick();
        // The tap starts the country picker, and follow returns it.
        Activity picker = host.follow(profile);
        ((SearchView) picker.findViewById(R.id.toolbar_searchbar)).setQuery("australia", false);
        tap(picker, "Australia");
        // The picker finishes when an item is chosen, and its result is handed back to the profile
        // screen.
        returnResult(profile, picker);
        assertEquals("+61", ((TextView) profile.findViewById(R.id.account_mobile_country)).getText().toString());
        menu(profile, R.id.action_save);
        assertTrue(shows(profile, "Your profile has been updated."));
        // The save sends the picked country as a numeric id, not as the dial code.
        assertEquals(13, (int) serverGuest().getMobilePhoneModel().getCountryId());
    }

    @Test
    public void job55_loyaltySummary() {
        Activity loyalty = accountRow(host, "Loyalty");
        assertTrue(shows(loyalty, "Silver"));
        String shown = AppHost.visibleTexts(loyalty).toString();
        // The shown texts are passed as the failure message, so a mismatch prints everything on
        // screen.
        assertTrue(shown, shown.contains("420.0") && shown.contains("Worth 21.00") && shown.contains("Earn 80.00 more points by"));
    }

    @Test
    public void job56_membershipBalances() {
        Activity memberships = accountRow(host, "Memberships");
        assertTrue(shows(memberships, "Gold Membership"));
        assertTrue(shows(memberships, "Massage credit") && shows(memberships, "1 of 2 left"));
    }

    @Test
    public void job57_packagesAndTheirDetails() {
        Activity packages = accountRow(host, "Packages");
        assertTrue(shows(packages, "Relaxation Series (5 massages)"));
        tap(packages, "View details");
        // The details open inside the same activity, so their texts are read from packages without
        // following.
        assertTrue(shows(packages, "Package details") && shows(packages, "3 of 5 left") && shows(packages, "$400.00"));
    }

    /** Nothing in the app sends this broadcast; the system (here the test) delivers it. */
    @Test
    public void job59_aStopRequestStopsTheBeaconService() {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit intent addressed to the receiver class; settle lets the receiver run before
        // the stopped service is checked.
        app.sendBroadcast(new Intent(app, BeaconStopRequestReciever.class));
        AppHost.settle();
        // Returns the next intent that was passed to stopService, or null if none was.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertNotNull(stopped);
        assertEquals(CmaBeaconServices.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void job60_aLostConnectionTakesTheAppToTheOfflineScreenUntilItReturns() {
        Activity home = home(host);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as no connection; the broadcast that follows makes the app
        // notice the change.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Activity offline = host.follow(home);
        assertEquals(NetworkConnectivityActivity.class, offline.getClass());
        // Restores a connected Wi-Fi network, and the next broadcast reports it.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The offline screen must finish itself within 3 seconds once the connection is back.
        assertTrue(AppHost.waitFor(offline::isFinishing, 3000));
    }

    @Test
    public void profileRefusesAShortMobileAndAMinorsBirthDateAndLocksTheUniqueEmail() {
        Activity profile = accountRow(host, "Edit profile");
        // The email field is shown but cannot be edited.
        assertFalse(profile.findViewById(R.id.account_email).isEnabled());
        ((EditText) profile.findViewById(R.id.account_mobile)).setText("12");
        menu(profile, R.id.action_save);
        assertTrue(shows(profile, "Please enter a valid mobile number."));
        ((EditText) profile.findViewById(R.id.account_mobile)).setText("2125550147");
        tap(profile, "Pick date");
        // The date dialog that the Pick date tap opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // If the current year were Y, the date picked is January 1 of Y-5, because month 0 is
        // January. It shows as 1-1-(Y-5): day, month and year with no zero padding.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 5;
        picker.updateDate(year, 0, 1);
        // The positive button applies the chosen date to the form.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(shows(profile, "1-1-" + year));
        menu(profile, R.id.action_save);
        assertTrue(shows(profile, "You are under the minimum age to keep a profile."));
        // The refused save leaves the birth date on the server unchanged.
        assertEquals("1988-04-12T00:00", serverGuest().getdOB());
    }
}
