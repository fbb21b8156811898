/*
 * Hosts the app under Robolectric for the tests. The constructor resets the app's singletons and
 * writes a backend configuration that points at the given server. signIn stores a login in
 * preferences. start launches SplashActivity, and follow keeps opening each activity the current
 * one starts until one stays put. waitFor and settle advance the main looper in steps while
 * background work runs, and every controller is kept so that recreate and close can reach it
 * later.
 */
package com.cytevik.customer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytevik.customer.models.ConfigurationModel;
import com.cytevik.customer.models.login.LoginResponseModel;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.screen.splash.SplashActivity;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.AssetUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.customer.utils.TimeZoneMapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the app under Robolectric: points the saved backend configuration at
 * the backend replacement, starts SplashActivity, and follows each activity the app starts.
 */
public class AppHost {

    /**
     * Credentials of the seed guest, which the no-argument signIn uses.
     */
    public static final String GUEST_EMAIL = "guest@example.com";
    public static final String GUEST_PASSWORD = "Relax123!";

    public final BackendServer server;
    /**
     * Every activity controller this host has built, in launch order. close tears them all down,
     * and recreate looks up an instance's controller here.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    public AppHost(BackendServer server) {
        this.server = server;
        // The singletons are reset before anything else reads or builds them.
        freshProcess();
        // config.json holds an array, and only its first entry is used. Its endpoint and web URL
        // are replaced by the server's base URL, and it is stored as JSON under the preferences
        // key config_params.
        ConfigurationModel config = new Gson().fromJson(AssetUtils.readAsset("config.json"), ConfigurationModel[].class)[0];
        config.setEndPoint(server.getBaseUrl());
        config.setWebUrl(server.getBaseUrl());
        prefs().edit().putString("config_params", new Gson().toJson(config)).commit();
    }

    /** The app's singletons start empty, as in a new process. */
    static void freshProcess() {
        try {
            // SessionCache keeps its singleton in a private static field named instance. Nulling
            // it through reflection and then calling getInstance leaves a newly built cache.
            // ReflectiveOperationException covers both a missing field and denied access.
            Field instance = SessionCache.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SessionCache.getInstance();
        // Dropping the client and the auth token clears whatever a previous test left behind.
        ApiClient.setClient(null);
        AppConstants.setAuthToken(null);
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Saves a login (by default of the seed's guest) the way LoginFragment saves it, as an app that was signed
     * in before its restart finds it.
     */
    public LoginResponseModel signIn() {
        return signIn(GUEST_EMAIL, GUEST_PASSWORD);
    }

    public LoginResponseModel signIn(String email, String password) {
        // The endpoint is set and the cached client dropped before getInstance is called, so a
        // client built for an earlier server is not reused.
        AppConstants.endPoint = server.getBaseUrl();
        ApiClient.setClient(null);
        // Blocks until the first login response arrives; an error from the backend propagates out
        // of the test.
        LoginResponseModel login = ApiClient.getInstance().login(AppConstants.GRANT_TYPE, email, password,
                "serenityspa", "serenityspa-android", "local-app-secret", 1, true).toBlocking().first();
        // commit writes synchronously, so the login is in preferences before start is called. The
        // numeric time-zone id from the login is turned into a zone id by TimeZoneMapper.
        prefs().edit()
                .putString("login_response", new Gson().toJson(login))
                .putString("access_token", login.getAccessToken())
                .putString("user_id", login.getUserId())
                .putString("username_login", email)
                .putString("time_zone", TimeZoneMapper.getZoneId(Integer.valueOf(login.getTimeZoneId())))
                .putBoolean("is_loggedin", true)
                .commit();
        return login;
    }

    /** Starts the launcher and follows the app until it rests on one screen. */
    public Activity start() {
        // A null intent makes launch build the activity with its default intent.
        return follow(launch(SplashActivity.class, null));
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume, so the returned activity is
        // already visible.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    /** Opens every activity that the current one starts, until none is started for a while. */
    public Activity follow(Activity current) {
        // At most 10 hops. If activities keep starting, the tenth one opened is returned.
        for (int round = 0; round < 10; round++) {
            final Activity from = current;
            // A one-element array lets the anonymous class pass the intent out, because captured
            // locals must be effectively final.
            final Intent[] next = new Intent[1];
            // Each round waits up to 3 seconds for the newest activity to start another, and the
            // first quiet round ends the chain. Only the newest activity is watched.
            boolean started = waitFor(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    // getNextStartedActivity removes the intent it returns, so each started intent
                    // is opened only once.
                    next[0] = shadowOf(from).getNextStartedActivity();
                    return next[0] != null;
                }
            }, 3000);
            if (!started) {
                return current;
            }
            current = open(next[0]);
        }
        return current;
    }

    public Activity open(Intent intent) {
        try {
            // The intent must name a component class; that class is loaded by name and launched
            // with the same intent.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and lets background calls finish until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // The deadline is wall-clock time. Each pass advances main-looper time by 50 ms and then
        // sleeps 20 ms so other threads can run. With 300 ms that gives at most about 15 passes.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up, returning false.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check after the deadline, so a condition that became true during the final
        // sleep still counts.
        return condition.getAsBoolean();
    }

    /** Lets queued loads settle for a moment. */
    public static void settle() {
        // The condition never holds, so this always takes the full 1500 ms.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return false;
            }
        }, 1500);
    }

    /** The texts that a person sees on the activity's screen. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree as well.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, and texts are collected in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Each side is at least 1 because createBitmap rejects a size of zero, which a view that
        // was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Creates the activity anew, as the system does after a rotation; returns the new instance. */
    public Activity recreate(Activity activity) {
        // Matches by identity. The controller stays in the list and now holds the new instance.
        for (ActivityController<? extends Activity> controller : controllers)
            if (controller.get() == activity) return controller.recreate().get();
        // Thrown for an activity that this host did not launch.
        throw new IllegalArgumentException(activity.toString());
    }

    public void close() {
        for (ActivityController<? extends Activity> controller : controllers) {
            try {
                // Controllers that throw during teardown are skipped, so the rest are still torn
                // down.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }
}
