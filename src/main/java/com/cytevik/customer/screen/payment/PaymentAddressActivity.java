/*
 * Collects a billing address. onCreate reads eghl_enabled and shows the e-mail and phone fields
 * only when it is true. The done button's click checks the required fields in order, builds a
 * BillingInfo from their trimmed text and finishes with it as the result. Leaving by the up arrow
 * or the back key sets no result.
 */
package com.cytevik.customer.screen.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.models.payment.BillingInfo;
import com.cytevik.serenityspa.R;

/**
 * Billing address form asked for before a new-card payment when the center's gateway checks the
 * address (AVS). eGHL/airpay gateways also need the e-mail and phone. Returns RESULT_OK with the
 * BillingInfo under billing_address_info.
 */
public class PaymentAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_state)
    EditText etState;
    @BindView(R.id.et_zip)
    EditText etZip;
    @BindView(R.id.et_country)
    EditText etCountry;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_address_done)
    Button btnAddressDone;

    /**
     * Read once in onCreate; it decides which fields show, which are required and which are copied
     * into the result.
     */
    private boolean eghlEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_address);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(getString(R.string.billing_address_title));
        // Without the extra, only the five address fields are used.
        eghlEnabled = getIntent().getBooleanExtra("eghl_enabled", false);
        etEmail.setVisibility(eghlEnabled ? View.VISIBLE : View.GONE);
        etPhone.setVisibility(eghlEnabled ? View.VISIBLE : View.GONE);
        btnAddressDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The array order is the check order: if city and zip are both empty, only city gets the
        // error and the focus.
        EditText[] required = eghlEnabled ? new EditText[]{etAddress, etCity, etState, etZip, etCountry, etEmail, etPhone}
                : new EditText[]{etAddress, etCity, etState, etZip, etCountry};
        for (EditText field : required) {
            // Trimming makes a field of spaces count as empty.
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError(getString(R.string.field_required));
                field.requestFocus();
                return;
            }
        }
        BillingInfo billingInfo = new BillingInfo();
        billingInfo.setAddress(etAddress.getText().toString().trim());
        billingInfo.setCity(etCity.getText().toString().trim());
        billingInfo.setState(etState.getText().toString().trim());
        billingInfo.setZipCode(etZip.getText().toString().trim());
        billingInfo.setCountry(etCountry.getText().toString().trim());
        // When e-mail and phone were hidden they are not copied, so the BillingInfo keeps whatever
        // it starts with for them.
        if (eghlEnabled) {
            billingInfo.setEmail(etEmail.getText().toString().trim());
            billingInfo.setPhone(etPhone.getText().toString().trim());
        }
        Intent data = new Intent();
        data.putExtra("billing_address_info", billingInfo);
        // An activity that finishes without setResult reports RESULT_CANCELED, so only RESULT_OK
        // carries an address.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves as back, which finishes without a result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
