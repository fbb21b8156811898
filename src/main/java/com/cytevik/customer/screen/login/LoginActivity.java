/*
 * Hosts the login flow: it starts with LandingFragment in its container and manages back
 * navigation across the pushed fragments. It also serves fragments as LoadingListener2 for
 * progress, and as ConfigListener for a configuration picker. The picker's entries are read from
 * the bundled config.json, and the entry matching the active client and endpoint is marked.
 * Picking an entry makes it active and persists it, reloads the catalog, and restarts the app from
 * SplashActivity.
 */
package com.cytevik.customer.screen.login;

import timber.log.Timber;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.ConfigListener;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.ConfigurationModel;
import com.cytevik.customer.screen.common.ConfigDialogAdapter;
import com.cytevik.customer.screen.common.ConfigurationDialogFragment;
import com.cytevik.customer.screen.splash.SplashActivity;
import com.cytevik.customer.utils.AlertDialogHelper;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.AssetUtils;
import com.cytevik.customer.utils.CustomerApiCalls;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.serenityspa.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class LoginActivity extends BaseActivity implements ConfigListener, LoadingListener2, ConfigDialogAdapter.OnConfigSelectListener {
    private ConfigurationDialogFragment configDialogFragment;
    /**
     * Set in the constructor so it is never null before the first loadConfigsFromAsset call.
     */
    private List<ConfigurationModel> configs;

    public LoginActivity() {
        this.configs = new ArrayList<ConfigurationModel>();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; onBackPressed applies the reverse pair when it finishes the activity.
        this.overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top);
        this.setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // On recreation, the fragment manager restores the landing fragment itself. Adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            final FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
            fragmentTransaction.add(R.id.container, LandingFragment.newInstance(), "landing_page");
            // The landing fragment is itself a back-stack entry, so a count of 1 in onBackPressed
            // means only the landing screen remains.
            fragmentTransaction.addToBackStack("landing_page");
            fragmentTransaction.commitAllowingStateLoss();
        }

        loadConfigsFromAsset();
    }

    @Override
    public void onBackPressed() {
        final int backStackEntryCount = this.getSupportFragmentManager().getBackStackEntryCount();
        // With more than one entry, back pops one screen. A sign-up fragment found by its tag
        // first needs the user to confirm on the dialog, and Cancel leaves the stack as it is.
        if (backStackEntryCount > 1) {
            Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("signup_page_fragment");
            if (fragment instanceof SignUpPageFragment) {
                AlertDialogHelper.showTwoButtonDialog(
                        this,
                        getString(R.string.signup_nackpress_message),
                        getString(R.string.ok_lable),
                        getString(R.string.cancel_lable),
                        new AlertDialogHelper.DialogClickListener() {
                            @Override
                            public void onClickDialog(boolean isPositiveButton) {
                                if (isPositiveButton) {
                                    LoginActivity.this.getSupportFragmentManager().popBackStack();
                                }
                            }
                        }
                );

            } else {
                this.getSupportFragmentManager().popBackStack();
            }
        } else {
            // With the landing entry alone, or an empty stack, the activity closes with the
            // reverse of its entry animation.
            this.finish();
            this.overridePendingTransition(R.anim.slide_from_top, R.anim.slide_to_bottom);
        }
    }

    @Override
    public void setLoading(final boolean isLoading) {
        showProgress(isLoading);
    }

    public void showBlockingLoading(final boolean isLoading) {
        // FLAG_NOT_TOUCHABLE stops the window from taking touches while loading, and the flag is
        // cleared when loading ends.
        if (isLoading) getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE); else getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        showProgress(isLoading);
    }

    @Override
    public void onConfigSelected(final ConfigurationModel configurationModel, final int position) {

        Timber.d("positiondialog :" + position + " \n config model " + configurationModel.toString());
        // These steps run in a fixed order: the client is reset, the chosen model is made active
        // in AppConstants and saved as JSON under "config_params", the catalog is reloaded, the
        // dialog is closed, and the app restarts.
        ApiClient.setClient(null);
        AppConstants.setConfigModel(configurationModel);
        final Gson gson = new Gson();
        PreferenceUtils.save("config_params", GsonInstrumentation.toJson(gson, configurationModel));
        CustomerApiCalls.loadOrganisationCatalog();
        if (this.configDialogFragment != null) {
            this.configDialogFragment.dismiss();
        }
        this.navigateToSplash();
    }

    public void navigateToSplash() {
        // SplashActivity starts before finishAffinity, so the new screen is already queued when
        // this activity and the ones below it in the task are finished.
        this.startActivity(new Intent(this, SplashActivity.class));
        this.finishAffinity();
    }

    @Override
    public void onConfigDismissed() {
        configDialogFragment.dismiss();
    }

    private void showConfigDialog() {
        // The asset is read again on each open, so the selected mark follows the current
        // AppConstants values.
        loadConfigsFromAsset();
        configDialogFragment = ConfigurationDialogFragment.newInstance(configs);
        configDialogFragment.show(getSupportFragmentManager(), "config_dialog");
    }

    public void loadConfigsFromAsset() {
        try {
            Type type = new TypeToken<List<ConfigurationModel>>() {
            }.getType();

            String json = AssetUtils.readAsset("config.json");
            final Gson gson = new Gson();
            // Only JsonSyntaxException is caught. On that error, configs keeps its earlier list.
            configs =(List<ConfigurationModel>) GsonInstrumentation.fromJson(gson, json, type);
            // Mark the configuration matching the active client and endpoint as selected
            for (int i = 0; i < configs.size(); i++) {
                ConfigurationModel config = configs.get(i);
                // An entry counts as selected only when both clientId and endPoint match, ignoring
                // case, and every other entry is reset to unselected.
                if (config.getClientId().equalsIgnoreCase(AppConstants.clientId) && config.getEndPoint().equalsIgnoreCase(AppConstants.endPoint)) {
                    configs.get(i).setSelected(true);
                } else {
                    configs.get(i).setSelected(false);
                }

            }


        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openConfigDialog() {
        showConfigDialog();

    }

    @Override
    protected void onDestroy() {
        this.overridePendingTransition(R.anim.slide_from_top, R.anim.slide_to_bottom);

        super.onDestroy();
    }
}
