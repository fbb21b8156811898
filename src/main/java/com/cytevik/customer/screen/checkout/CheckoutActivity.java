/*
 * Hosts the checkout fragment for one invoice, built from five intent extras on first creation
 * only. The fragment reports back through two callbacks: showMessage puts the invoice number and
 * date into the toolbar, and setLoading drives the base activity's progress indicator. Until the
 * first showMessage with a number, the title shows the generic checkout text.
 */
package com.cytevik.customer.screen.checkout;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.serenityspa.R;

/**
 * Hosts CheckoutFragment for the invoice named by the extras invoice_id, appointment_group_id,
 * center_id, invoice_date and is_failed_autodebit. The toolbar shows the invoice number and date.
 */
public class CheckoutActivity extends BaseActivity implements CheckoutCallbacks, LoadingListener2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.container)
    FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarTitle.setText(getString(R.string.checkout_title));
        // A restored activity already gets the fragment back under its tag, so creating it again
        // would duplicate the screen.
        if (savedInstanceState == null) {
            // Missing string extras reach the fragment as null, and a missing is_failed_autodebit
            // becomes false.
            CheckoutFragment fragment = CheckoutFragment.newInstance(getIntent().getStringExtra("invoice_id"),
                    getIntent().getStringExtra("appointment_group_id"), getIntent().getStringExtra("center_id"),
                    getIntent().getStringExtra("invoice_date"), getIntent().getBooleanExtra("is_failed_autodebit", false));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, fragment, "fragment_checkout");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void showMessage(String invoiceNumber, String displayDate) {
        // An empty or null number keeps whatever title is already shown.
        if (!TextUtils.isEmpty(invoiceNumber)) {
            toolbarTitle.setText(String.format(getString(R.string.invoice_number), invoiceNumber));
        }
        // For a null or empty date the subtitle is hidden, so no blank line is left under the
        // title.
        toolbarSubtitle.setText(displayDate);
        toolbarSubtitle.setVisibility(TextUtils.isEmpty(displayDate) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The fragment toggles the progress indicator through the host's LoadingListener2
        // interface instead of touching the view itself.
        showProgress(isLoading);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
