package com.cytevik.customer;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The README's start command: runs the app in Robolectric as its host against the backend
 * replacement, prints the screen it reaches with its visible texts, and writes a screenshot to
 * target/start.png. Not a test (surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(0);
        AppHost host = new AppHost(server);
        try {
            Activity screen = host.start();
            AppHost.settle();
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : AppHost.visibleTexts(screen)) {
                System.out.println("  " + text);
            }
            AppHost.screenshot(screen, "target/start.png");
            System.out.println("Screenshot: target/start.png");
        } finally {
            host.close();
            server.stop();
        }
    }
}
