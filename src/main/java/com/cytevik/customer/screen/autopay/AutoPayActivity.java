package com.cytevik.customer.screen.autopay;

import android.os.Bundle;
import android.support.v4.app.l;
import android.support.v4.app.r;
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

/**
 * Hosts the autopay terms and configuration screens in one container.
 */
public class AutoPayActivity extends BaseActivity implements AutoPayCallbacks {

    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private l fragmentManager;

    private r transaction;

    private boolean finishOnBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_autopay);
        ButterKnife.a(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().b(true);
        getSupportActionBar().a(true);

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.a();
        toolbarTitle.setText(getString(R.string.autopay_title));

        AutoPayGetResponse autoPayGetResponse = SessionCache.peekInstance().getAutoPayResponse();

        // A null cached response counts as not enabled, so the terms screen is shown first.
        if (autoPayGetResponse != null && autoPayGetResponse.getIsAutopayEnabled()) {

            showConfigurationFragment(false);

        } else {

            showTermsFragment();
        }


    }


    /**
     * Reuses the transaction created in onCreate, whereas showConfigurationFragment always starts
     * a new one.
     */
    private void showTermsFragment() {
        AutoPayTermsFragment frag = AutoPayTermsFragment.newInstance();
        transaction.a(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        transaction.a(R.id.container, frag, "fragment_tutorial");
        transaction.d();


    }

    private void showConfigurationFragment(boolean fromTerms) {

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.a();
        AutoPayConfigurationFragment frag = AutoPayConfigurationFragment.newInstance();
        transaction.a(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        transaction.b(R.id.container, frag, "fragment_autopay_configure");

        // fromTerms is true only when reached through openConfiguration. The direct path from
        // onCreate skips this step.
        if(fromTerms) {
            transaction.a("fragment_autopay_configure");
        }

        transaction.d();
    }

    @Override
    public void openConfiguration() {

        showConfigurationFragment(true);

    }


    /**
     * When set, back closes the activity whatever fragments are showing.
     */
    @Override
    public void setFinishOnBack(boolean finishOnBack) {
        this.finishOnBack = finishOnBack;
    }

    @Override
    public void onBackPressed() {

        // Checked before the fragment count, so this flag overrides the normal back handling.
        if(finishOnBack){
            finish();
            return;
        }

        if (getSupportFragmentManager().d() > 0)
            getSupportFragmentManager().b();
        else
            super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is routed through onBackPressed so the same finishOnBack rules apply. Control still
        // falls through to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }
}
