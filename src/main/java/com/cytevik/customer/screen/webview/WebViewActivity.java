/*
 * Hosts WebFragment for a payment or a card save. It reads the invoice id, center id, payment
 * request and save-card flag from the intent, titles the toolbar to match, and passes the same
 * values to the fragment. Through LoadingListener2, the fragment's loading state reaches
 * BaseActivity's showProgress. Back and the up button both close the activity, so WebFragment's
 * own results are set just before it finishes the activity.
 */
package com.cytevik.customer.screen.webview;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.payment.InitializePaymentRequest;
import com.cytevik.serenityspa.R;

public class WebViewActivity extends BaseActivity implements LoadingListener2 {

	String invoiceId;
	boolean savedCardOnly;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;

	private InitializePaymentRequest paymentRequest;

	String centerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);

		invoiceId = getIntent().getStringExtra("invoice_id");
		centerId = getIntent().getStringExtra("center_id");

		paymentRequest = getIntent().getParcelableExtra("payment_data");

		savedCardOnly = getIntent().getBooleanExtra("saved_card_only", false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		if (savedCardOnly) {
			toolbarTitle.setText(getString(R.string.save_card));
		} else {
			// The title shows save-and-pay only when the request asks to save the card. A request
			// present here must carry transaction details.
			if (paymentRequest != null
					&& paymentRequest.getTransactionDetails().getSaveCard() != null
					&& paymentRequest.getTransactionDetails().getSaveCard())
				toolbarTitle.setText(getString(R.string.save_card_pay));
			else
				toolbarTitle.setText(getString(R.string.pay));
		}

		// On a restart after recreation, the fragment manager restores the fragment itself, so
		// adding it again would create a duplicate.
		if (savedInstanceState == null) {
			showPaymentFragment();
		}
	}

	private void showPaymentFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		WebFragment fragment = WebFragment.newInstance(invoiceId, centerId,
				savedCardOnly, paymentRequest);

		transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left,
				R.anim.slide_from_right, R.anim.slide_to_left);

		transaction.add(R.id.container, fragment, "fragment_web_view");
		// With this as the only entry, the count is 1 and onBackPressed finishes the activity
		// rather than popping to an empty container.
		transaction.addToBackStack("fragment_web_view");
		// Allowing state loss lets the commit go through even after the state has been saved; the
		// change may then be lost on restore.
		transaction.commitAllowingStateLoss();

	}

	@Override
	public void onBackPressed() {
		// Finishing without setResult leaves Android's default result, RESULT_CANCELED, with no
		// data.
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			getSupportFragmentManager().popBackStack();
		} else {
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The up arrow behaves exactly like back.
		if (id == android.R.id.home) {
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void setLoading(boolean show) {
		showProgress(show);
	}

	public void onPaymentBusy(boolean isBusy) {

	}
}
