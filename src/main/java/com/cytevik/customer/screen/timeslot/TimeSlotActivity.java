/*
 * Hosts the appointment time picker. It reads the slot request and a reschedule flag from the
 * launching intent, builds three consecutive dates and shows one TimeslotFragmentNew under a fixed
 * tag in the container. Child fragments report back through SlotSelectionListener and
 * LoadingListener2. A found open date and a date picked from the menu calendar both lead to
 * rebuilding the dates and telling the tagged fragment to refresh. The selected slot lives in
 * SessionCache and is cleared on every back press, and the sign-in button can show only while the
 * session is browsing as a guest.
 */
package com.cytevik.customer.screen.timeslot;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.OpenSlot;
import com.cytevik.customer.screen.common.DatePickerFragment;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TimeSlotActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, LoadingListener2, TimeSlotFragment.SlotSelectionListener {

    /**
     * The parent fragment is added under this tag and later found by it for refreshes and sign-in
     * clicks, so all three uses must keep the same string.
     */
    private static final String TIMESLOT_PARENT_FRAGMENT_TAG = "fragment_slot_new";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.timeslot_selection_viewpager)
    ViewPager timeSlotViewPager;
    @BindView(R.id.timeslot_selection_tablayout)
    TabLayout timeSlottab;
    @BindView(R.id.timeslot_signin)
    Button signInBtn;

    /**
     * Anchor date. It starts at the current time and is moved by the date callbacks; buildDates
     * reads it without changing it.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Three consecutive days starting at the anchor. The first one seeds the parent fragment and
     * the whole list feeds the pager adapter.
     */
    private List<Date> dates = new ArrayList<>();


    private AvailableTimeRequestModel timeSlotRequest;
    private boolean rescheduling;

    @Override
    public void onDateChanged(Date newDate) {
        dates = new ArrayList<>();
        calendar.setTime(newDate);
        dates = buildDates(calendar);
        refreshFragmentDate(calendar);
    }

    @Override
    public void updateSignInVisibility(boolean shouldShow) {
        // Both conditions must hold, so a session that is not browsing as a guest always gets GONE
        // whatever the caller asks.
        signInBtn.setVisibility(SessionCache.peekInstance().isGuestBrowsing() && shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeslot);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarTitle.setText(getResources().getString(R.string.pick_appointment_time));

        // A missing request extra gives null, which is passed on unchanged to the fragment.
        timeSlotRequest = getIntent().getParcelableExtra("timeslot_req_data");
        rescheduling = getIntent().getBooleanExtra("is_reschedule_appointment", false);

        // Must run before showTimeSlotFragment, which reads dates.get(0).
        dates = buildDates(calendar);
        showTimeSlotFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty stored token counts as signed out. With a token and no pending slot, the
        // sign-in button is hidden each time the screen resumes.
        if (!PreferenceUtils.getString("access_token", "").equalsIgnoreCase("")
                && SessionCache.peekInstance().getSelectedSlot() == null) {
            signInBtn.setVisibility(View.GONE);
        }
    }

    public void onLoadingStateChanged(boolean isLoading) {

    }

    private void setupViewPager() {
        // Only reached from onDateSet, so the pager gets an adapter only after a date is picked
        // from the calendar.
        TimeslotPagerAdapter adapter = new TimeslotPagerAdapter(getSupportFragmentManager(), timeSlotRequest, dates);
        timeSlotViewPager.setAdapter(adapter);
        // A limit of 2 keeps two pages on each side of the current one alive, so with three dates
        // every page stays loaded.
        timeSlotViewPager.setOffscreenPageLimit(2);
        timeSlottab.setupWithViewPager(timeSlotViewPager);
        // Unselected tab text is the selected colour at half alpha.
        int unselectedColor = AppUtils.adjustAlpha(getResources().getColor(R.color.nav_foreground_color), 0.5f);
        int selectedColor = getResources().getColor(R.color.nav_foreground_color);
        timeSlottab.setTabTextColors(unselectedColor, selectedColor);
    }

    private void showTimeSlotFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        TimeslotFragmentNew fragment = TimeslotFragmentNew.newInstance(timeSlotRequest, dates.get(0), rescheduling);
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        // Because of replace plus addToBackStack, the parent fragment is itself a back-stack
        // entry, which is why onBackPressed compares the count with 1 rather than 0.
        transaction.replace(R.id.container, fragment, TIMESLOT_PARENT_FRAGMENT_TAG);
        transaction.addToBackStack(TIMESLOT_PARENT_FRAGMENT_TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        int stackCount = getSupportFragmentManager().getBackStackEntryCount();
        // Cleared before either branch, so going back a step or leaving both drop a pending
        // choice.
        SessionCache.peekInstance().setSelectedSlot((OpenSlot)null);
        // More than one entry means something sits above the parent fragment. With only the parent
        // left, the activity finishes instead of showing an empty container.
        if (stackCount > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.timeslot_menu, menu);

        MenuItem calendar = menu.findItem(R.id.action_cal);
        if (calendar != null) {
            AppUtils.tintMenuIcon(this, calendar, R.color.nav_foreground_color);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts like the back key, then still returns the superclass result.
        if (id == android.R.id.home) {
            onBackPressed();

        } else if (id == R.id.action_cal) {
            HashMap<String, String> analytics = new HashMap<>();
            analytics.put("mode", "month");
            AnalyticsLogger.logEvent("newcma-appt-calendar-display-type", analytics);
            showDatePicker();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick({R.id.timeslot_signin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.timeslot_signin:
                // The cached slot may be null here and is handed on as is.
                TimeslotFragmentNew parentFragment = (TimeslotFragmentNew) getSupportFragmentManager().findFragmentByTag(TIMESLOT_PARENT_FRAGMENT_TAG);
                if (parentFragment != null) {
                    parentFragment.onLoginRequiredForSlot(SessionCache.peekInstance().getSelectedSlot());
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void setLoading(boolean isLoading) {
        showProgress(isLoading);
    }


    private void showDatePicker() {
        DatePickerFragment datePicker = new DatePickerFragment();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.calendar.getTime());
        Bundle calBundle = new Bundle();
        calBundle.putInt("year", calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, the same as the month DatePicker passes back to onDateSet.
        calBundle.putInt("month", calendar.get(Calendar.MONTH));
        calBundle.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
        calBundle.putString("DOB", "APPT");
        datePicker.setArguments(calBundle);
        datePicker.setDateSetListener(this);
        datePicker.show(getSupportFragmentManager(), "date_picker");
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        AnalyticsLogger.logEvent("newcma-appt-change-dateforslots", new HashMap<String, String>());
        Calendar newDate = Calendar.getInstance();
        newDate.set(year, month, day);
        if (newDate != this.calendar) {
            this.calendar.set(year, month, day);
            // Order matters. dates must be rebuilt before setupViewPager so the new adapter gets
            // the new days, and then the parent fragment is refreshed with the same anchor.
            dates = buildDates(this.calendar);
            setupViewPager();
            refreshFragmentDate(this.calendar);
        }
    }

    /**
     * Update the parent slot selection fragment to this date
     */
    private void refreshFragmentDate(Calendar calendar) {
        // Does nothing when no fragment holds the tag, for example before the first transaction
        // has been executed.
        TimeslotFragmentNew parentFragment = (TimeslotFragmentNew) getSupportFragmentManager().findFragmentByTag(TIMESLOT_PARENT_FRAGMENT_TAG);
        if (parentFragment != null) {
            parentFragment.refreshSelectedDate(calendar);
        }
    }

    /**
     * Build a list of three consecutive days, starting from provided date
     *
     * @param intialCalendar the initial date
     */
    public List<Date> buildDates(Calendar intialCalendar) {
        // Works on a copy so the caller's calendar is not moved. Adding DAY_OF_MONTH rolls over
        // month ends: starting on the 30th of a 31-day month gives the 30th, the 31st and the 1st
        // of the next month, each with the start's time of day.
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTime(intialCalendar.getTime());
        List<Date> dates = new ArrayList<>();
        dates.add(newCalendar.getTime());
        for (int i = 0; i < 2; i++) {
            newCalendar.add(Calendar.DAY_OF_MONTH, 1);
            dates.add(newCalendar.getTime());
        }
        return dates;
    }
}
