/*
 * Hosts the autopay screen in a single container and picks the first fragment from the cached
 * autopay settings. When autopay is already enabled, the configuration fragment appears directly;
 * otherwise the terms fragment appears and can later call openConfiguration through
 * AutoPayCallbacks. Configuration opened from the terms goes on the back stack so Back returns to
 * the terms, while setFinishOnBack lets a fragment make Back close the whole activity instead.
 */
package com.cytevik.customer.screen.autopay;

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
import com.cytevik.customer.models.payment.AutoPayGetResponse;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

public class AutoPayActivity extends BaseActivity implements AutoPayCallbacks {

    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private FragmentManager fragmentManager;

    /**
     * Begun in onCreate and used once by showTermsFragment; showConfigurationFragment starts a new
     * one because a committed transaction cannot be committed again.
     */
    private FragmentTransaction transaction;

    /**
     * Set by a fragment through setFinishOnBack; when true, Back ignores the back stack and
     * finishes the activity.
     */
    private boolean finishOnBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_autopay);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Shows the up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        toolbarTitle.setText(getString(R.string.autopay_title));

        // Fragments restored by the framework after recreation are kept as they are.
        if (savedInstanceState != null) {
            return;
        }

        // A null response, meaning nothing is cached, is treated the same as autopay being off.
        AutoPayGetResponse autoPayGetResponse = SessionCache.peekInstance().getAutoPayResponse();

        if (autoPayGetResponse != null && autoPayGetResponse.getIsAutopayEnabled()) {

            showConfigurationFragment(false);

        } else {

            showTermsFragment();
        }


    }


    private void showTermsFragment() {
        AutoPayTermsFragment frag = AutoPayTermsFragment.newInstance();
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        // add is used because the container is empty on a fresh start; the tag lets the fragment
        // be found later through the fragment manager.
        transaction.add(R.id.container, frag, "fragment_tutorial");
        // commitAllowingStateLoss commits even after the activity state has been saved, at the
        // cost of that change being lost on restore.
        transaction.commitAllowingStateLoss();


    }

    private void showConfigurationFragment(boolean fromTerms) {

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        AutoPayConfigurationFragment frag = AutoPayConfigurationFragment.newInstance();
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        // replace removes whatever fragment is in the container, such as the terms fragment,
        // before adding the configuration one.
        transaction.replace(R.id.container, frag, "fragment_autopay_configure");

        // Only a switch from the terms is recorded, so Back pops to the terms; on a direct start
        // nothing is recorded and Back leaves the activity.
        if(fromTerms) {
            transaction.addToBackStack("fragment_autopay_configure");
        }

        transaction.commitAllowingStateLoss();
    }

    @Override
    public void openConfiguration() {

        showConfigurationFragment(true);

    }


    @Override
    public void setFinishOnBack(boolean finishOnBack) {
        this.finishOnBack = finishOnBack;
    }

    @Override
    public void onBackPressed() {

        if(finishOnBack){
            finish();
            return;
        }

        // Undoes the recorded terms-to-configuration step first; with an empty stack the default
        // behaviour finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else
            super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow then behaves exactly like Back, including the finishOnBack rule.
            onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }
}
