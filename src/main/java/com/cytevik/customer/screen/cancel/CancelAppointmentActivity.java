/*
 * Hosts the cancel-appointment screen. onCreate sets up a toolbar with a close icon and reads the
 * appointment group id and center id from the launching intent. Only on a fresh start does it add
 * a CancelAppointmentFragment built from them. Back and the toolbar's home button pop the fragment
 * back stack while it holds more than one entry, and otherwise finish the activity. The fragment
 * reports loading through setLoading, which shows or hides this activity's progress indicator.
 */
package com.cytevik.customer.screen.cancel;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.serenityspa.R;

public class CancelAppointmentActivity extends BaseActivity implements LoadingListener2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Begun in onCreate but committed only by addCancelFragment, so on a restored start it is
     * never committed.
     */
    private FragmentTransaction fragmentTransaction;

    private String appointmentGroupId;
    private String centerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_appointment);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        toolbarTitle.setText(getString(R.string.cancel_apponitment));
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        appointmentGroupId = getIntent().getStringExtra("appointment_group_id");
        centerId = getIntent().getStringExtra("center_id");
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            addCancelFragment();
        }
    }


    private void addCancelFragment() {

        CancelAppointmentFragment mainMenuFragment = CancelAppointmentFragment.newInstance(appointmentGroupId, centerId);
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left,
                R.anim.slide_from_right, R.anim.slide_to_left);
        fragmentTransaction.add(R.id.container, mainMenuFragment, "confirm_service");
        // This is the only entry on the stack. The count is then 1, so onBackPressed finishes the
        // activity instead of popping to an empty container.
        fragmentTransaction.addToBackStack("confirm_service");
        // Allows the commit even after the activity's state has been saved, where a plain commit
        // would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Example: with only the cancel fragment the count is 1 and back finishes. With a second
        // entry the count is 2 and back pops the top one.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setLoading(boolean active) {
        showProgress(active);
    }

    public void onProgressChanged(boolean progressVisible) {
    }
}
