/*
 * Hosts the center search list as a single fragment under a toolbar with an up button, and passes
 * on the gift card flag from the launching intent. A transaction is begun in onCreate and
 * committed only on a fresh start. Loading requests from the fragment go to the base activity's
 * progress display.
 */
package com.cytevik.customer.screen.center.zonesearch;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.serenityspa.R;

public class CenterSearchListingActivity extends BaseActivity implements LoadingListener2 {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_ll)
    RelativeLayout toolbarLl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    private FragmentTransaction fragmentTransaction;
    @BindView(R.id.container)
    FrameLayout container;
    private boolean fromGiftCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_listing);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbarTitle.setText(String.format(getString(R.string.select_center), LabelUtils.getCenterLabel2()));
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fromGiftCard = getIntent().getBooleanExtra("from_gift_card", false);

        // After recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment();
        }

    }

    private void addFragment() {

        CenterSearchListingFragment f = CenterSearchListingFragment.newInstance(fromGiftCard);
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        fragmentTransaction.add(R.id.container, f, "fragment_checkout");
        // Commits even if state was already saved, so the add may be lost instead of throwing an
        // exception.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back; the call still falls through to the superclass, and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void setLoading(boolean showLoading) {
        showProgress(showLoading);
    }

    /**
     * Does nothing; only setLoading drives the progress display.
     */
    public void onLoadingDone(boolean showLoading) {

    }

}
