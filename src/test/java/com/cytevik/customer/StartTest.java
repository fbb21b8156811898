/*
 * Starts the app under Robolectric against a BackendServer and checks where it lands. It should
 * reach home with the organisation loaded, the update screen for an old version, or the offline
 * screen until a connection returns. Each test gets its own AppHost in setUp, closed in tearDown,
 * while the server is shared by the class.
 */
package com.cytevik.customer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Context;

import com.cytevik.customer.screen.common.NetworkConnectivityActivity;
import com.cytevik.customer.screen.home.HomeActivity;
import com.cytevik.customer.screen.update.UpdateAppActivity;
import com.cytevik.customer.utils.SessionCache;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1–3: the app's start, the update gate and the offline gate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
        host = new AppHost(server);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void startLoadsTheOrganisationAndOpensHome() {
        // host.start() returns the first screen that opens; settle runs before SessionCache is
        // read.
        Activity home = host.start();
        assertEquals(HomeActivity.class, home.getClass());
        AppHost.settle();
        assertNotNull(SessionCache.peekInstance().getCatalogSettings());
        assertEquals("Serenity Day Spa", SessionCache.peekInstance().getOrganisationCatalog().getOrganization().getName());
        assertEquals("center-downtown", SessionCache.peekInstance().getCurrentCenter().getId());
        // The visible texts serve as the failure message, so a missing "Massage" shows what the
        // screen held instead.
        assertTrue(AppHost.visibleTexts(home).toString(), AppHost.visibleTexts(home).contains("Massage"));
    }

    @Test
    public void anOutdatedAppIsSentToTheUpdateScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The installed package is replaced by one reporting version 0.9, which sends the app to
        // the update screen.
        info.versionName = "0.9";
        shadowOf(app.getPackageManager()).installPackage(info);

        Activity screen = host.start();
        assertEquals(UpdateAppActivity.class, screen.getClass());
        assertTrue(AppHost.visibleTexts(screen).toString(), AppHost.visibleTexts(screen).toString().contains("update"));
        // Back does not finish the update screen, so the gate cannot be skipped that way.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void withoutConnectionTheOfflineScreenWaitsUntilBackOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);

        Activity splash = host.launch(com.cytevik.customer.screen.splash.SplashActivity.class, null);
        // follow(splash) gives the screen the splash went on to, here the offline one.
        Activity offline = host.follow(splash);
        assertEquals(NetworkConnectivityActivity.class, offline.getClass());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With Wi-Fi reported as connected, the connectivity broadcast lets the offline screen
        // finish itself within the 2000 ms allowed.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.waitFor(() -> offline.isFinishing(), 2000);
        assertTrue(offline.isFinishing());
    }
}
