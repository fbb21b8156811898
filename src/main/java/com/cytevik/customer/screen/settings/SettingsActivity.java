/*
 * Hosts the settings screen: it sets up the toolbar with an up button and the settings title, then
 * places a new SettingFragment in the container. The up button is routed to the normal back
 * behaviour.
 */
package com.cytevik.customer.screen.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.serenityspa.R;

public class SettingsActivity extends BaseActivity {

    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        toolbarTitle.setText(getString(R.string.settings));
        showSettingsFragment();
    }

    private void showSettingsFragment() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        SettingFragment settingFragment = SettingFragment.newInstance();
        // The four animations cover enter, exit, and the pop-back enter and exit, using the same
        // slide pair for both directions.
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        // Replacing rather than adding leaves a single fragment in the container; the tag lets it
        // be found later with findFragmentByTag.
        fragmentTransaction.replace(R.id.container, settingFragment, "homefragment_setting_page");
        // commitAllowingStateLoss does not throw if the activity state is already saved, at the
        // cost that this transaction may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
