/*
 * Runs start-up in two stages. The first online onResume starts the app-update check, and unless
 * an update is required that leads to loadOrganisation. loadOrganisation fires four loads and then
 * polls every 100 ms until the settings callback has run and the session cache holds the catalog.
 * A failed catalog load stops polling and offers a retry.
 */
package com.cytevik.customer.screen.splash;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.models.AppUpdateRespose;
import com.cytevik.customer.models.OrganizationCatalogSettingsResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.reciever.ConnectivityReceiver;
import com.cytevik.customer.screen.customerhome.CustomerHomeActivity;
import com.cytevik.customer.screen.home.HomeActivity;
import com.cytevik.customer.screen.update.UpdateAppActivity;
import com.cytevik.customer.utils.ActionCallback;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.CmaApplication;
import com.cytevik.customer.utils.CustomerApiCalls;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Launcher. Restores the saved backend configuration and login, checks for a required app
 * update, loads the organisation catalog, settings, template and labels, then opens the home
 * screen that FeatureFlags.customerHomePageEnabled selects. Without a connection it waits behind
 * NetworkConnectivityActivity and starts loading once it is resumed online.
 */
public class SplashActivity extends BaseActivity {

    private static final long READY_POLL_MS = 100;

    /**
     * Created on the main thread with the activity, so polls run there and can start activities.
     */
    private final Handler handler = new Handler();
    /**
     * Set on the first online resume, so later resumes do not start the checks again.
     */
    private boolean started;
    /**
     * Set only by the settings callback and never reset, so a retry after a failed catalog keeps
     * it true.
     */
    private boolean settingsLoaded;
    /**
     * Checked by each poll along with isFinishing, so no home screen is opened after onDestroy.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The saved session is restored before any request below runs.
        CmaApplication.restoreSession();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An offline start does nothing here; a later resume with a connection starts the checks.
        if (!started && ConnectivityReceiver.isConnected()) {
            started = true;
            checkAppUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Drops any pending poll, so none runs after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void checkAppUpdate() {
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be read, an empty version is sent.
            version = "";
        }
        ApiClient.getService().getAppUpdate(version, "Android").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<AppUpdateRespose>() {
                    @Override
                    protected void onResult(AppUpdateRespose response) {
                        SessionCache.peekInstance().setAppUpdate(response);
                        // Boolean.TRUE.equals counts a null flag as false, so only an explicit
                        // true opens the update screen.
                        if (Boolean.TRUE.equals(response.getAppForceUpdate())
                                || Boolean.TRUE.equals(response.getAppRequiresUpdate())) {
                            PreferenceUtils.putString("appupdateMessage", response.getAppUpdateMessage());
                            startActivity(new Intent(SplashActivity.this, UpdateAppActivity.class));
                            finish();
                        } else {
                            loadOrganisation();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed update check does not block start-up; loading goes on.
                        loadOrganisation();
                    }
                });
    }

    private void loadOrganisation() {
        // Only the settings load has a callback. The catalog is checked by polling, and the
        // template and labels are not waited for.
        CustomerApiCalls.loadOrganisationCatalog();
        CustomerApiCalls.loadOrganizationTemplate();
        CustomerApiCalls.loadCatalogLabels();
        CustomerApiCalls.loadOrganizationSettings(-1, new CustomerApiCalls.SettingCallback() {
            @Override
            public void onGettingSettingCall(OrganizationCatalogSettingsResponse response) {
                settingsLoaded = true;
            }
        });
        // The first check runs at once; if the data is not ready, the next one comes 100 ms later.
        openHomeWhenReady();
    }

    /** The catalog call has no callback: the session cache is checked until it holds the catalog, or the call has failed. */
    private void openHomeWhenReady() {
        if (isFinishing() || destroyed) {
            return;
        }
        // The failure check comes before the ready check, so a failed catalog ends polling instead
        // of waiting forever.
        if (AppConstants.CATALOG_FAILED.equals(AppConstants.loadingState)) {
            // The catalog could not be had: the guest starts the load again.
            AppUtils.showMessageWithAction(findViewById(android.R.id.content), getString(R.string.unable_toget_response),
                    getString(R.string.retry), new ActionCallback() {
                        @Override
                        public void execute() {
                            // Retry reruns all four loads and restarts polling.
                            loadOrganisation();
                        }
                    });
            return;
        }
        // Both must hold. For example, with settings arriving at 250 ms and the catalog at 420 ms,
        // the home screen opens at the first poll after 420 ms, about 500 ms.
        if (!settingsLoaded || SessionCache.peekInstance().getOrganisationCatalog() == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openHomeWhenReady();
                }
            }, READY_POLL_MS);
            return;
        }
        // Nobody signed in: the guest flow, as CustomerHomeFragment enters it before HomeActivity.
        if (!PreferenceUtils.getBoolean("is_loggedin", false)) {
            SessionCache.peekInstance().setGuestBrowsing(true);
            AppConstants.setGuestFlow(AppConstants.GUEST_FLOW);
        }
        Class<?> home = FeatureFlags.customerHomePageEnabled ? CustomerHomeActivity.class : HomeActivity.class;
        startActivity(new Intent(this, home));
        finish();
    }
}
