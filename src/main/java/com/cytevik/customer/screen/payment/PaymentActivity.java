/*
 * Shows the payment screen. On a first start only, onCreate sets up the toolbar, builds
 * PaymentFragment from the launching intent's extras and adds it under the tag "fragment_payment".
 * Results for request code 113 are later looked up by that same tag and handed to the fragment, so
 * the tag in add and in findFragmentByTag must stay equal. The toolbar's up arrow acts as back.
 */
package com.cytevik.customer.screen.payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.models.appointment.CheckoutResponseModel;
import com.cytevik.serenityspa.R;

/**
 * Hosts PaymentFragment. Extras: invoice_id, checkout_model, invoice_number, tips, center_name
 * (the center id) and from_gift_card. The Google Pay sheet (113) reports to the activity, which
 * passes the result on to the fragment.
 */
public class PaymentActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.container)
    FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarTitle.setText(getString(R.string.payment_title));
        // On recreation the fragment manager restores the fragment it had, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            CheckoutResponseModel checkoutModel = intent.getParcelableExtra("checkout_model");
            // Missing extras give tips 0.0, from_gift_card false and null for the strings and the
            // model.
            PaymentFragment fragment = PaymentFragment.newInstance(intent.getDoubleExtra("tips", 0.0),
                    intent.getStringExtra("invoice_id"), checkoutModel, intent.getStringExtra("invoice_number"),
                    intent.getBooleanExtra("from_gift_card", false), intent.getStringExtra("center_name"));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, fragment, "fragment_payment");
            // Allowing state loss keeps the commit from throwing if the activity state was already
            // saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 113 is forwarded here; any other code stops at super.
        if (requestCode == 113) {
            PaymentFragment fragment = (PaymentFragment) getSupportFragmentManager().findFragmentByTag("fragment_payment");
            // If no fragment holds the tag, the result is dropped.
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow does what the back key does rather than opening a parent screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
