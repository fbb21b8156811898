/*
 * Shows the price review step for a reserved slot inside a single fragment. onCreate reads the
 * invoice, reservation and booking ids, a blockout time and a parcelled ReserveSlotResponse from
 * the launching intent, and passes them to ReviewPriceFragment.newInstance. The fragment is found
 * again by the tag "fragment_review_price" whenever back is pressed, the up arrow is tapped or an
 * activity result arrives. Back and up with only that fragment showing call its cancelReservation
 * rather than closing the activity directly, and loading changes reported through LoadingListener2
 * drive the base activity's progress display.
 */
package com.cytevik.customer.screen.review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.serenityspa.R;

public class ReviewPriceActivity extends BaseActivity implements LoadingListener2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private String bookingId;

    private String reservationId;

    private String appointmentId;

    private int blockoutTime;

    private String invoiceId;

    private ReserveSlotResponse reserveSlotResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_slot_booking);

        // Binding must follow setContentView so the toolbar and title views exist;
        // setSupportActionBar would otherwise receive a null toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbarTitle.setText(getString(R.string.review_price));
        invoiceId = getIntent().getStringExtra("invoice_id");
        reservationId = getIntent().getStringExtra("reservation_id");
        // The key is "blockout time" with a space, so senders must use that exact string; when the
        // extra is absent the value is 5.
        blockoutTime = getIntent().getIntExtra("blockout time", 5);
        bookingId = getIntent().getStringExtra("booking_id");
        reserveSlotResponse = getIntent().getParcelableExtra("reserveslot_response");
        // A non-null bundle means the fragment manager restores the fragment already added, so
        // adding it again here would stack a second copy under the same tag.
        if (savedInstanceState == null) {
            showReviewFragment();
        }
    }

    private void showReviewFragment() {
        FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
        ReviewPriceFragment reviewPriceFragment = ReviewPriceFragment.newInstance(invoiceId, reservationId, blockoutTime, bookingId, reserveSlotResponse);
        fr.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        fr.add(R.id.container, reviewPriceFragment, "fragment_review_price");
        // The review fragment itself is a back stack entry, so the count is 1 while it is the only
        // screen shown.
        fr.addToBackStack("fragment_review_price");
        // Allows the commit even after state has been saved, accepting that the transaction can be
        // lost if the activity is then restored.
        fr.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // With two or more entries, back pops the screen on top; with one or none, the fragment is
        // asked to cancel its reservation and super.onBackPressed is not called here.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            dispatchBackToFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            dispatchBackToFragment();
        }
        return super.onOptionsItemSelected(item);
    }

    private void dispatchBackToFragment() {
        // Uses the same tag as showReviewFragment; the cast assumes the fragment under that tag is
        // a ReviewPriceFragment.
        ReviewPriceFragment reviewPriceFragment = (ReviewPriceFragment) getSupportFragmentManager().findFragmentByTag("fragment_review_price");
        reviewPriceFragment.cancelReservation();
    }

    public void hideLoading(boolean value) {

    }

    @Override
    public void setLoading(boolean value) {
        showProgress(value);

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ReviewPriceFragment reviewPriceFragment = null;
        reviewPriceFragment = (ReviewPriceFragment) getSupportFragmentManager().findFragmentByTag("fragment_review_price");

        // Only RESULT_OK results are forwarded; for request code 104 the appointment_id extra is
        // set from the appointmentId field before the fragment sees the intent.
        if (resultCode == Activity.RESULT_OK && reviewPriceFragment != null && requestCode == 104) {
            data.putExtra("appointment_id", appointmentId);
            reviewPriceFragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK && reviewPriceFragment != null && requestCode == 108) {
            reviewPriceFragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            reviewPriceFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
