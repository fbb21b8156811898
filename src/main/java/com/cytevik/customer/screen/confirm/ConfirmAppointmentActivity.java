/*
 * Shows the booking confirmation screen. On first creation it reads the invoice and
 * slot-reservation responses from the launching intent and hands them to
 * ConfirmAppointmentFragment. The fragment is placed in R.id.container under the tag
 * fragment_confirm. It reports the organisation name back through the title callback, which fills
 * the toolbar title.
 */
package com.cytevik.customer.screen.confirm;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.models.appointment.InvoiceResponse;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.serenityspa.R;

/**
 * Hosts the booking confirmation (extras reserveslot_response, invoice_response). The booking is
 * done, so back leads home rather than to the review step.
 */
public class ConfirmAppointmentActivity extends BaseActivity implements HomeFragment.HostCallbacks.TitleCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_appointment);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            InvoiceResponse invoiceResponse = getIntent().getParcelableExtra("invoice_response");
            ReserveSlotResponse reserveSlotResponse = getIntent().getParcelableExtra("reserveslot_response");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ConfirmAppointmentFragment.newInstance(invoiceResponse, reserveSlotResponse), "fragment_confirm")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void setOrganisationName(String organisationName) {
        toolbarTitle.setText(organisationName);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back stack is not popped; finish then removes this screen
        // once home has been opened.
        AppUtils.openHomeScreen(this);
        finish();
    }
}
