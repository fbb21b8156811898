/*
 * Shows the bookable time slots for one day under a horizontal date strip, and reserves the slot a
 * signed-in customer picks. Two copies of the request arguments are kept: calendarRequestModel
 * loads the chosen day's slots, while requestModel is re-centred for week-by-week availability
 * prefetches and the date picker, and is the basis of a reservation. Results come back through
 * TimeSlotViewModel LiveData observed in observeViewModel. Slot lists get morning, afternoon and
 * evening header rows before display, and day availability is merged into availableDays, which
 * marks the calendar. A successful reservation opens the price review screen; a slot picked before
 * login is cached and reserved once login returns.
 */
package com.cytevik.customer.screen.timeslot;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.addon.AddOnItem;
import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.AvailableTimeResponseModel;
import com.cytevik.customer.models.appointment.FutureDay;
import com.cytevik.customer.models.appointment.OpenSlot;
import com.cytevik.customer.models.appointment.ReserveSlotRequest;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.screen.login.LoginActivity;
import com.cytevik.customer.screen.review.ReviewPriceActivity;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.customer.utils.SpacingItemDecoration;
import com.cytevik.serenityspa.R;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TimeslotFragmentNew extends BaseFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener, TimeSlotTimeAdapter.TimeSlotSelectListener {

    @BindView(R.id.dateCaltv)
    TextView dateCaltv;
    /**
     * Date last chosen in the date picker dialog; onDateSet moves it in place and uses it as
     * requestModel's centre date.
     */
    Calendar pickedDate = Calendar.getInstance();
    int selectedPosition = -1;
    private Calendar selectedDate;
    private TimeSlotTimeAdapter timeSlotAdapter;
    private LoadingListener2 activityCallback;
    private String centerDate;
    private TimeSlotFragment.SlotSelectionListener slotListener;
    private boolean isReschedule;
    private AvailableTimeRequestModel requestModel;
    private AvailableTimeRequestModel calendarRequestModel;
    private TimeSlotViewModel viewModel;

   @BindView(R.id.timeslotRecyclerView)
    RecyclerView timeslotRecyclerView;
    @BindView(R.id.noTextData)
    TextView noTextData;
    @BindView(R.id.fragment_slot_rl)
    RelativeLayout fragmentSlotRl;
    @BindView(R.id.findavailDates)
    TextView findavailDates;
    @BindView(R.id.noTextData_rl_lyt)
    RelativeLayout noTextDataRlLyt;
    private devs.mulham.horizontalcalendar.HorizontalCalendar horizontalCalendar;
    Calendar minCalendar, maxCalendar;
    private ReserveSlotResponse reserveResponse;
    /**
     * Availability per day keyed by yyyy-MM-dd: true is bookable, false is not, and a missing key
     * means not yet fetched; onDateSelected and requestWeeksAround branch on exactly these three
     * cases.
     */
    private HashMap<String,Boolean> availableDays = new HashMap<>();
    /**
     * Week-of-year numbers already asked for; a null value counts as not asked, which is how
     * updateMissingWeeks re-opens a week whose data has not arrived.
     */
    private HashMap<Integer,Boolean> requestedWeeks = new HashMap<>();
    /**
     * The date string sent for each requested week, so updateMissingWeeks can check whether that
     * date has since appeared in availableDays.
     */
    private HashMap<Integer,String> weekDates = new HashMap<>();
    private List<OpenSlot> openSlots = new ArrayList<OpenSlot>();
    /**
     * Set only by a long click, so that the next onDateSelected call also switches the selected
     * day and loads its slots.
     */
    private boolean awaitingCalendarSelection = false;
    /**
     * Keeps setupSlotList from adding the spacing decoration again on every rebuild, which would
     * stack the offsets.
     */
    private boolean decorationAdded = false;

    /**
     * @param requestData request used to look up the available time slots.
     * @return a new instance of {@link TimeslotFragmentNew}
     */
    public static TimeslotFragmentNew newInstance(AvailableTimeRequestModel requestData, Date centerDate, boolean isReschedule) {
        Bundle args = new Bundle();
        TimeslotFragmentNew fragment = new TimeslotFragmentNew();
        args.putParcelable("timeslot_req_data", requestData);
        args.putBoolean("is_reschedule_appointment", isReschedule);
        // Stored as yyyy-MM-dd text, the same pattern onCreateView parses back into selectedDate.
        args.putString("date_timeslot", DateTimeUtils.formatDate(centerDate, "yyyy-MM-dd"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both LoadingListener2 and
        // TimeSlotFragment.SlotSelectionListener, otherwise these casts throw ClassCastException.
        activityCallback = (LoadingListener2) context;
        slotListener = (TimeSlotFragment.SlotSelectionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeslot_new, container, false);
        ButterKnife.bind(this, view);
        viewModel = ViewModelProviders.of(this).get(TimeSlotViewModel.class);

        AnalyticsLogger.logEvent("newcma-appt-slot-selection-view", new HashMap<String, Object>());
        if (getArguments() != null) {
            // The two request models come from separate copy() calls, and the code re-centres each
            // of them independently.
            requestModel = getArguments().<AvailableTimeRequestModel>getParcelable("timeslot_req_data").copy();

            calendarRequestModel = getArguments().<AvailableTimeRequestModel>getParcelable("timeslot_req_data").copy();
            centerDate = getArguments().getString("date_timeslot");

            isReschedule = getArguments().getBoolean("is_reschedule_appointment");

        }
        Date date = DateTimeUtils.parseDate(centerDate, "yyyy-MM-dd");
        selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        dateCaltv.setText(DateTimeUtils.formatCalendar(selectedDate, "EEEE, MMMM dd, yyyy"));
        // Both models get the same set-up: no required slot count, future availability checked,
        // and the starting date as centre.
        requestModel.setRequiredSlotsCount(null);
        requestModel.setCheckFutureAvailiblity(true);
        requestModel.setCenterDate(centerDate);

        calendarRequestModel.setRequiredSlotsCount(null);
        calendarRequestModel.setCheckFutureAvailiblity(true);
        calendarRequestModel.setCenterDate(centerDate);

        requestAvailabilityForDate(selectedDate);

        observeViewModel();


        findavailDates.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);




            // The strip spans from 40 days before to two months after the starting date.
            minCalendar=(Calendar) selectedDate.clone();
            minCalendar.add(Calendar.DATE, -40);

            maxCalendar=(Calendar) selectedDate.clone();
            maxCalendar.add(Calendar.MONTH, 2);

        horizontalCalendar = new devs.mulham.horizontalcalendar.HorizontalCalendar.Builder(view,R.id.calendarView)
                .range(minCalendar, maxCalendar)
                .datesNumberOnScreen(7)
                .configure()
                .formatTopText("MMM")
                .formatMiddleText("dd")
                .formatBottomText("EEE")
                .showTopText(true)
                .showBottomText(true)
                .textColor(Color.LTGRAY, Color.WHITE)
                .colorTextMiddle(Color.LTGRAY, Color.parseColor("#ffffff"))
                .end()
                .defaultSelectedDate(selectedDate)
                .build();

           horizontalCalendar.setCalendarListener(new devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener() {
            @Override
            public void onDateSelected( Calendar calendar, int position) {
                // Every selection, including ones caused by scrolling, prefetches availability for
                // the surrounding weeks below; only a pending long click also changes the shown
                // day.
                centerDate = DateTimeUtils.formatCalendar(calendar, "yyyy-MM-dd");
                requestModel.setRequiredSlotsCount(null);

                com.cytevik.customer.utils.Logger.info("onDateSelected >>>>>>>  callAvaialbleTime:   "+ centerDate + " , " +position);

                if(awaitingCalendarSelection) {                             // calendar scroll can  triggers this function so this check is to ensure button is really pressed and date is selected
                    selectedDate = calendar;
                    awaitingCalendarSelection = false;
                    horizontalCalendar.selectDate(calendar, false);
                    horizontalCalendar.getConfig().setSelectedDate(selectedDate.getTime());
                    horizontalCalendar.refresh();
                    centerDate = DateTimeUtils.formatCalendar(calendar, "yyyy-MM-dd");
                    calendarRequestModel.setRequiredSlotsCount(null);
                    Log.e("centerdate11","callAvaialbleTime:   "+centerDate);
                    calendarRequestModel.setCenterDate(centerDate);
                    String selectedDateString = DateTimeUtils.formatCalendar(calendar, "yyyy-MM-dd");
                    // Slots are loaded when the day's availability is unknown or known to be true;
                    // a day already marked false triggers no load and leaves the header text
                    // unchanged.
                    if (availableDays.get(selectedDateString) == null){
                        requestAvailabilityForDate( calendar);
                    }else if(availableDays.get(selectedDateString) !=null && availableDays.get(selectedDateString)){
                        requestAvailabilityForDate( calendar);
                    }

                }
                requestWeeksAround( calendar);
                updateMissingWeeks();

            }

            @Override
            public void onCalendarScroll(HorizontalCalendarView view, int dx, int dy) {
                com.cytevik.customer.utils.Logger.info("onDateSelected >>>>>>>  onCalendarScroll:   "+ view.getPositionOfCenterItem() + " , " );
            }

            @Override
            public boolean onDateLongClicked( Calendar calendar, int position) {

                // Marks the next onDateSelected call as a real choice; that call consumes the flag
                // and clears it.
                awaitingCalendarSelection = true;

                HashMap<String,Object> event_atributes=new HashMap<>();
                event_atributes.put("mode","week");
                AnalyticsLogger.logEvent("newcma-appt-calendar-display-type",event_atributes);
                // handled as a date selection of this listener
                onDateSelected(calendar, 55);
                Log.i("onDateSelected", DateFormat.format("EEE, MMM d, yyyy", calendar).toString() + " - Position = ");
                return true;
            }
        });



        return view;
    }



    private void observeViewModel() {
        // Each LiveData value is passed on only when non-null, and the error stream reaches
        // refreshEmptyState only for a true value.
        viewModel.getAvailableTimes().observe(this, model -> showFirstAvailableTime(model));
        viewModel.getNextAvailableTimes().observe(this, model -> handleAvailableTimes(model));
        viewModel.getFutureDays().observe(this, list -> handleFutureDays(list));
        viewModel.getReserveResult().observe(this, response -> handleReserveResponse(response));
        viewModel.getErrorLiveData().observe(this, error -> handleRefreshSignal(error));
        viewModel.getLoadingLiveData().observe(this, loading -> onLoadingStateChanged(loading));
    }


    private void showFirstAvailableTime(AvailableTimeResponseModel model) {if (model != null)navigateToFirstSlotDate(model);}

    private void handleAvailableTimes(AvailableTimeResponseModel model){ if(model != null) processAvailableTimes(model);}
    private void handleFutureDays(List list) { if(list != null) {storeFutureDays(list);}}
    private void handleReserveResponse(ReserveSlotResponse response) {if(response != null) {onSlotReserved(response);}}
    private void handleRefreshSignal(Boolean showEmpty)  { if(showEmpty != null && showEmpty) refreshEmptyState();}
    private void onLoadingStateChanged(Boolean loading) { if(loading != null)setActivityLoading(loading);}

    /**
     * Sets a requested week's flag back to null when its recorded date still has no entry in
     * availableDays; put on a key that already exists changes no map structure, so the key-set
     * loop can go on.
     */
    private void updateMissingWeeks() {
        for (Integer week : requestedWeeks.keySet()) {
            String date = weekDates.get(week);
            com.cytevik.customer.utils.Logger.debug("missing date and week  $$$$$$$$$$$$$ " + date + " >> week  >>" + week);
            if (availableDays.get(date) == null){
                com.cytevik.customer.utils.Logger.debug("missing date and week ******************************  : "+ date + " >> week  >> :  " + week);
                requestedWeeks.put(week,null);
            }
        }
    }
    /**
     * Picks three probe dates: 4 days before, the day itself, and 5 days after, since the cursor
     * moves -4 and then +9. A load is sent only for a probe whose day is not in availableDays and
     * whose week has no true flag, so one call sends at most three loads, and fewer when probes
     * share a week.
     */
    private void requestWeeksAround(Calendar calendar) {
        Calendar oldCalendar =(Calendar) calendar.clone();
        oldCalendar.add(Calendar.DATE, -4);
        Date previous = oldCalendar.getTime();
        oldCalendar.add(Calendar.DATE, 9);
        Date next = oldCalendar.getTime();
        ArrayList<Date> weeks = new ArrayList<>();
        weeks.add(previous);
        weeks.add(calendar.getTime());
        weeks.add(next);
        for (Date date : weeks) {
            String dateString = DateTimeUtils.formatDate(date, "yyyy-MM-dd");
            Calendar mmm = Calendar.getInstance();
            mmm.setTime(date);
            String newday = DateTimeUtils.formatDate(date, "yyyy-MM-dd");
            int week =  mmm.get(Calendar.WEEK_OF_YEAR);
            if (availableDays.get(dateString) == null && newday != null && requestedWeeks.get(week) == null) {
                // The shared requestModel keeps this centre date after the loop, and
                // requestReserveSlot later passes the same model on.
                requestModel.setCenterDate(newday);
                requestedWeeks.put(week,true);
                weekDates.put(week,dateString);
                com.cytevik.customer.utils.Logger.debug("apicallcal for week number >>>>>>>>> " + week);
                viewModel.loadFutureDays(requestModel, false);
            }

        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar mmm = Calendar.getInstance();
        mmm.set(year, month, dayOfMonth);

        if (mmm == pickedDate) {
            return;
        } else {
            // The picked day becomes requestModel's centre, and that day's slots are loaded with
            // no required count.
            pickedDate.set(year, month, dayOfMonth);
            requestModel.setRequiredSlotsCount(null);
            String day = DateTimeUtils.formatCalendar(pickedDate, "yyyy-MM-dd");
            requestModel.setCenterDate(day);

            viewModel.loadAvailableTimes(requestModel, false);
        }
    }


    /**
     * Only the header text comes from the calendar argument; the request uses whatever centre date
     * calendarRequestModel already holds, so callers set it first, as onDateSelected and
     * refreshSelectedDate do.
     */
    private void requestAvailabilityForDate( Calendar calendar) {
        com.cytevik.customer.utils.Logger.debug("calendar_api_called for date" + calendarRequestModel.getCenterDate());
        dateCaltv.setText(DateTimeUtils.formatCalendar(calendar, "EEEE, MMMM dd, yyyy"));
        viewModel.loadAvailableTimes(calendarRequestModel,false);
    }


    /**
     * Used when a day has no slots or the link is tapped: centres the argument request on
     * selectedDate and, since the later setter wins, asks for 3 slots, loading with the flag set
     * to true.
     */
    private void requestSlotsWithDefaults() {
        AvailableTimeRequestModel reqestDataSimple = (AvailableTimeRequestModel) getArguments().getParcelable("timeslot_req_data");
        reqestDataSimple.setRequiredSlotsCount(AppConstants.defaultCount);
        String selectedDateString = DateTimeUtils.formatCalendar(selectedDate, "yyyy-MM-dd");
        reqestDataSimple.setCenterDate(selectedDateString);
        reqestDataSimple.setRequiredSlotsCount(3);
        viewModel.loadAvailableTimes(reqestDataSimple,true);
    }

    /**
     * Caches the slot before login so that onActivityResult, on request code 118 with RESULT_OK,
     * can reserve it.
     */
    public void onLoginRequiredForSlot(OpenSlot open) {
        SessionCache.peekInstance().setSelectedSlot(open);
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(loginIntent, 118);
    }

    /**
     * The linear manager is replaced right after the adapter is set, so the list ends up in a
     * vertical three-column staggered grid (orientation 1 is VERTICAL).
     */
    private void setupSlotList(List<OpenSlot> slots) {
        openSlots = slots;
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(getActivity(), R.dimen.item_offset);
        timeSlotAdapter = new TimeSlotTimeAdapter(this, slots);
        RecyclerView.LayoutManager slotListLayoutManager = new LinearLayoutManager(getActivity());
        StaggeredGridLayoutManager slotGridLayoutManager = new StaggeredGridLayoutManager(3, 1);
        timeslotRecyclerView.setLayoutManager(slotListLayoutManager);
        if (!decorationAdded) {
            timeslotRecyclerView.addItemDecoration(itemDecoration);
            decorationAdded = true;
        }
        timeslotRecyclerView.setAdapter(timeSlotAdapter);
        timeslotRecyclerView.setLayoutManager(slotGridLayoutManager);
        timeslotRecyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * Pushes the whole map into the calendar config and sets the selected date again before
     * redrawing.
     */
    private void updateCalendarAvailability(HashMap<String, Boolean> availableDays) {

        horizontalCalendar.getConfig().setAvailableDays(availableDays);
        horizontalCalendar.getConfig().setSelectedDate(selectedDate.getTime());

        horizontalCalendar.refresh();
    }

    /*
    Records the available and non-available days and shows them in the calendar
     */
    public void storeFutureDays(List<FutureDay> futureDays) {

        // Server timestamps are cut to yyyy-MM-dd keys; a day seen again overwrites its earlier
        // value.
        for (FutureDay day : futureDays) {
            String date = DateTimeUtils.reformatDate(day.getDay(),"yyyy-MM-dd'T'HH:mm:ss","yyyy-MM-dd");
            availableDays.put(date,day.getAvailable());


        }
        updateCalendarAvailability(availableDays);
    }


    private List<OpenSlot> slotList=new ArrayList<>();

    /**
     * Categorise the time slots into morning, afternoon and evening slots by inserting section headers.
     * @param availableTime response holding the open slots and future days
     */
    private void processAvailableTimes(AvailableTimeResponseModel availableTime) {
        // When the response has no slots, this emptied list is what reaches onSlotsLoaded, which
        // then takes its fallback path.
        slotList.clear();
        if (timeSlotAdapter != null) timeSlotAdapter.notifyDataSetChanged();
        if (availableTime.getOpenSlots() != null && availableTime.getOpenSlots().size() > 0) {
            slotList=availableTime.getOpenSlots();
            // Headers are inserted in this order: morning at index 0, then afternoon and evening
            // in front of the first slot of their hour range; each header is an OpenSlot with view
            // type 1 and the label as its time.
            addMorningHeader();
            addAfternoonHeader();
            addEveningHeader();
        }
        onSlotsLoaded(slotList, availableTime.getFutureDays());

    }
    private void addMorningHeader(){
        // Only the first slot is checked, so a list whose first slot is at 13:00 gets no morning
        // header.
        if(DateTimeUtils.getHourOfDay(slotList.get(0).getTime())<12){    // Insert morning
            OpenSlot morning=new OpenSlot();
            morning.setViewType(1);
            morning.setTime(getString(R.string.morning));
            slotList.add(0, morning);
        }
    }
    private void addEveningHeader(){
    for (OpenSlot openSlot : slotList) {
        int lastSlotPosition=slotList.size()-1;

        if(DateTimeUtils.getHourOfDay(openSlot.getTime())>=16) { // Insert evening before the first available evening slot
            int position=slotList.indexOf(openSlot);
            OpenSlot evening=new OpenSlot();
            evening.setViewType(1);
            evening.setTime(getString(R.string.evening));
            try {
                // When the final slot starts after hour 20, i.e. at 21:00 or later, the label
                // switches to the evening-only string.
                if(DateTimeUtils.getHourOfDay(slotList.get(lastSlotPosition).getTime())>20){
                    evening.setTime(getString(R.string.evening_only));
                }
            }catch (Exception e){e.printStackTrace();}

            slotList.add(position, evening);
            // Stopping right after the insert is needed, because continuing a for-each over a list
            // that was just changed would throw ConcurrentModificationException.
            break;
        }
    }
}


    private void addAfternoonHeader(){

        for ( OpenSlot openSlot : slotList) {

            // Afternoon covers hours 12 to 15, so a slot at 15:45 counts as afternoon and one at
            // 16:00 as evening.
            if(DateTimeUtils.getHourOfDay(openSlot.getTime())>=12&&DateTimeUtils.getHourOfDay(openSlot.getTime())<16){  // Check for slots in the time range of afternoon
                    int position=slotList.indexOf(openSlot);
                    OpenSlot afternoon=new OpenSlot();
                    afternoon.setViewType(1);
                    afternoon.setTime(getString(R.string.afternoon));
                    slotList.add(position, afternoon);
                break;
                }
            }
        }

    /**
     * Always prefetches the weeks around selectedDate first. A non-empty list is shown in the grid
     * and the response's future days are merged into availableDays; an empty one triggers
     * requestSlotsWithDefaults and shows the no-data layout.
     */
    public void onSlotsLoaded(List<OpenSlot> slotList, List<FutureDay> futureDays) {
        requestWeeksAround(selectedDate);
        if (slotList != null && slotList.size() > 0) {
            setupSlotList(slotList);
            timeslotRecyclerView.setVisibility(View.VISIBLE);
            noTextData.setVisibility(View.GONE);
            findavailDates.setVisibility(View.GONE);
            for (FutureDay day : futureDays) {
                String date = DateTimeUtils.reformatDate(day.getDay(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd");
                availableDays.put(date, day.getAvailable());
            }
            updateCalendarAvailability(availableDays);
            timeslotRecyclerView.setVisibility(View.VISIBLE);
        } else {
            requestSlotsWithDefaults();
            noTextDataRlLyt.setVisibility(View.VISIBLE);
        }
    }

    public void navigateToFirstSlotDate(AvailableTimeResponseModel firstSlot) {

        if (firstSlot != null && firstSlot.getOpenSlots() != null && firstSlot.getOpenSlots().size() > 0) {
            // The first open slot's timestamp is handed to the host listener as the date to move
            // to; an empty or missing list shows the time-unavailable message instead.
            Date firstSlotDate = DateTimeUtils.parseDate(firstSlot.getOpenSlots().get(0).getTime(), "yyyy-MM-dd'T'HH:mm:ss");
            slotListener.onDateChanged(firstSlotDate);
        } else {
            noTextDataRlLyt.setVisibility(View.VISIBLE);
            noTextData.setVisibility(View.VISIBLE);
            noTextData.setText(getString(R.string.time_unavailable));
            findavailDates.setVisibility(View.GONE);
        }
    }


    public void onSlotReserved(ReserveSlotResponse reserveResponse) {
        // Kept in a field because openReviewPrice attaches this whole response to the intent.
        this.reserveResponse = reserveResponse;
        // A response that is neither reserved nor carries an error changes nothing on screen.
        if (reserveResponse.getIsReserved()) {
            timeslotRecyclerView.setVisibility(View.VISIBLE);
            openReviewPrice(reserveResponse.getReservationId(), reserveResponse.getInvoiceId(), reserveResponse.getBlockingTime(), reserveResponse.getBookingId());
            noTextData.setVisibility(View.GONE);

        } else if (reserveResponse.getError() != null) {
            AppUtils.showSnackbar(fragmentSlotRl, reserveResponse.getError().getMessage());
        }
    }

    private void openReviewPrice(String reservationId, String invoiceId, int blockingTime, String bookingId) {
        // Clearing the cached slot before leaving means a later login result finds no slot to
        // reserve again.
        SessionCache.peekInstance().setSelectedSlot((OpenSlot) null);
        if (getActivity() != null) {

            AnalyticsLogger.logEvent("newcma-appt-select-slot", new HashMap<String, Object>());
            Intent i = new Intent(getActivity(), ReviewPriceActivity.class);
            i.putExtra("invoice_id", invoiceId);
            i.putExtra("reservation_id", reservationId);
            i.putExtra("blockout time", blockingTime);
            i.putExtra("booking_id", bookingId);
            i.putExtra("reserveslot_response", reserveResponse);
            getActivity().startActivity(i);
        }
    }

    public void refreshEmptyState() {
        showEmptyStateIfNeeded();
    }


    /**
     * The list is always hidden; the no-data layout appears only when the last list given to
     * setupSlotList was empty, or before any list was set.
     */
    private void showEmptyStateIfNeeded() {

        timeslotRecyclerView.setVisibility(View.GONE);
        if (openSlots != null && (openSlots.size()) < 1) {
            noTextDataRlLyt.setVisibility(View.VISIBLE);
        } else {
            noTextDataRlLyt.setVisibility(View.GONE);
        }


    }

    public void setActivityLoading(boolean showLoading) {

        activityCallback.setLoading(showLoading);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * The slot is cached and the rows refreshed before anything else. A reservation is sent from
     * here only while isGuestBrowsing() is false.
     */
    @Override
    public void onSlotSelected(OpenSlot openSlot) {
        SessionCache.peekInstance().setSelectedSlot(openSlot);
        slotListener.updateSignInVisibility(true);
        timeSlotAdapter.notifyDataSetChanged();
        if (!(SessionCache.peekInstance().isGuestBrowsing()))
            requestReserveSlot(openSlot);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Rebinds the rows when the page becomes visible, once an adapter exists.
        if (isVisibleToUser && timeSlotAdapter != null) {
            timeSlotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 118 is the request code onLoginRequiredForSlot uses; after a successful login an
            // AddOnItem event is posted and the slot cached before login is reserved.
            if (requestCode == 118) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new AddOnItem());
                if (SessionCache.peekInstance().getSelectedSlot() != null)
                    requestReserveSlot(SessionCache.peekInstance().getSelectedSlot());
            }
        }
    }

    private void requestReserveSlot(OpenSlot slot) {
        HashMap<String, Object> attributeList = new HashMap<>();
        attributeList.put("Source", "From Check Availability Page");
        AnalyticsLogger.logEvent("app-select-datetimeslot", attributeList);
        // Built from requestModel, whose centre date onDateSet or requestWeeksAround may have
        // moved.
        ReserveSlotRequest reserveSlotRequest = AppUtils.buildReserveSlotRequest(getActivity(), requestModel, slot, isReschedule);
        viewModel.reserveSlot(reserveSlotRequest);
    }

    @Override
    @OnClick(R.id.findavailDates)
    public void onClick(View view) {
        if (view.getId() == R.id.findavailDates) {
            requestSlotsWithDefaults();
        }
    }

    /**
     * Re-centres the strip's range on the new date (40 days back, two months ahead), selects it
     * and scrolls to it, then loads that day's slots through calendarRequestModel.
     */
    public void refreshSelectedDate( Calendar date) {

        minCalendar=(Calendar) date.clone();
        minCalendar.add(Calendar.DATE, -40);

        maxCalendar=(Calendar) date.clone();
        maxCalendar.add(Calendar.MONTH, 2);
        selectedDate=date;
        horizontalCalendar.setRange(minCalendar,maxCalendar);
        horizontalCalendar.selectDate(date,true);
        horizontalCalendar.refresh();

        selectedDate=date;
        horizontalCalendar.getCalendarView().smoothScrollToPosition(horizontalCalendar.positionOfDate(date));

        String day = DateTimeUtils.formatCalendar(date, "yyyy-MM-dd");
        calendarRequestModel.setCenterDate(day);

        requestAvailabilityForDate(date);
    }
}
