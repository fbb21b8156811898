/*
 * Checks the backend picker on the sign-in screen. A long press on the logo lists the backends;
 * picking one stores the new endpoint and restarts the app from the splash screen. One
 * BackendServer serves the class, and the test closes its AppHost in finally.
 */
package com.cytevik.customer;

import android.app.Activity;
import android.view.View;

import com.cytevik.customer.screen.splash.SplashActivity;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.serenityspa.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.cytevik.customer.HomeJobsTest.dialog;
import static com.cytevik.customer.HomeJobsTest.find;
import static com.cytevik.customer.HomeJobsTest.nextStarted;
import static com.cytevik.customer.HomeJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 4 in the sample organisation's build, whose application id contains "sampleorg": the backend
 * picker. The default test run leaves it out (pom.xml); .ci/run runs it in that build with
 * -DapplicationId=com.cytevik.sampleorg -Dtest=SampleBuildTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleBuildTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aLongPressOnTheLogoSwitchesTheBackendAndRestarts() {
        AppHost host = new AppHost(server);
        try {
            Activity login = LoginJobsTest.openSignIn(host);
            // The long press goes to the top image of the password sign-in layout, and the picker
            // then shows as the current dialog.
            login.findViewById(R.id.signin_layout_password_topimage).performLongClick();
            View picker = dialog().getWindow().getDecorView();
            assertNotNull(find(picker, "Local backend( serenityspa )"));
            assertNotNull(find(picker, "http://localhost:8766/"));

            tap(picker, "Second local backend( serenityspa )");
            assertEquals("http://localhost:8766/", AppConstants.endPoint);
            assertTrue(AppHost.prefs().getString("config_params", "").contains("\"endPoint\":\"http://localhost:8766/\""));
            // After the switch the sign-in screen starts SplashActivity and finishes itself.
            assertEquals(SplashActivity.class.getName(), nextStarted(login).getComponent().getClassName());
            assertTrue(login.isFinishing());
        } finally {
            host.close();
        }
    }
}
