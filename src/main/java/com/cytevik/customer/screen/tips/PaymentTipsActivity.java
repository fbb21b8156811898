/*
 * Hosts the tip screen under a toolbar with an up button. It reads the invoice id, invoice number,
 * center id and checkout model from its launching intent and passes them on to a new
 * PaymentTipFragment in the container. The toolbar's home item is routed to the normal back
 * behaviour.
 */
package com.cytevik.customer.screen.tips;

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

public class PaymentTipsActivity extends BaseActivity {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.container)
	FrameLayout container;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;

	private FragmentTransaction fragmentTransaction;
	private String invoiceId;
	private CheckoutResponseModel checkoutModel;
    private String invoiceNumber;
    private String centerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tips);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		toolbarTitle.setText(getString(R.string.tips_title));
		// The transaction is opened on every create but is committed only when showTipFragment
		// runs.
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		invoiceId = getIntent().getStringExtra("invoice_id");
        invoiceNumber = getIntent().getStringExtra("invoice_number");
        centerId = getIntent().getStringExtra("center_id");
        checkoutModel = getIntent().getParcelableExtra("checkout_model");
		// After recreation, the fragment manager restores the existing fragment, so adding another
		// only on a fresh start avoids stacking two tip screens.
		if (savedInstanceState == null) {
			showTipFragment();
		}
	}

	private void showTipFragment() {
        PaymentTipFragment paymentTipFragment = PaymentTipFragment.newInstance(invoiceId, checkoutModel, invoiceNumber, centerId);
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right,
				R.anim.slide_to_left);
        fragmentTransaction.add(R.id.container, paymentTipFragment, "tips_fragment");
		// Commits even if the activity state is already saved, so this add may be lost then rather
		// than throwing.
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home arrow behaves like the back button; the call still falls through to the
		// superclass result.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
}
