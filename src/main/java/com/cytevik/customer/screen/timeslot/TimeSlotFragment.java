/*
 * Shows one day's open appointment times and turns a tap into a slot reservation. When its view is
 * created it copies the request from its arguments, sets the center date and asks
 * TimeSlotViewModel to load. LiveData observers route available-time results to openFirstSlotDate,
 * which tells the host the first open date. Next-available results go to buildSlotList, which
 * inserts time-of-day header rows and fills a three-column grid. A tapped slot is cached in
 * SessionCache and reserved at once unless the session is browsing as a guest, and a successful
 * reservation opens ReviewPriceActivity.
 */
package com.cytevik.customer.screen.timeslot;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.AvailableTimeResponseModel;
import com.cytevik.customer.models.appointment.FutureDay;
import com.cytevik.customer.models.appointment.OpenSlot;
import com.cytevik.customer.models.appointment.ReserveSlotRequest;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.screen.review.ReviewPriceActivity;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.customer.utils.SpacingItemDecoration;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TimeSlotFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener,TimeSlotTimeAdapter.TimeSlotSelectListener {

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

    private LoadingListener2 progressListener;
    private SlotSelectionListener slotListener;

    Calendar calendar = Calendar.getInstance();
    /**
     * yyyy-MM-dd string taken from the arguments. onDateSet never changes it.
     */
    private String centerDate;
    private TimeSlotViewModel viewModel;
    private ReserveSlotResponse reserveResponse;
    private AvailableTimeRequestModel requestModel;
    /**
     * Last list handed to showSlotList; updateNoDataView decides on its size.
     */
    private List<OpenSlot> slots = new ArrayList<>();
    /**
     * Slots plus inserted header rows of view type 1, rebuilt on each next-available result.
     */
    private List<OpenSlot> displaySlots=new ArrayList<>();

    private TimeSlotTimeAdapter timeAdapter;
    private SpacingItemDecoration itemDecoration;

    /**
     * The date is stored only as a yyyy-MM-dd string, so its time of day is dropped.
     */
    public static TimeSlotFragment newInstance(AvailableTimeRequestModel model, Date date) {
        TimeSlotFragment fragment = new TimeSlotFragment();
        Bundle intialData = new Bundle();
        intialData.putParcelable("timeslot_req_data", model);
        intialData.putString("date_timeslot", DateTimeUtils.formatDate(date, "yyyy-MM-dd"));

        fragment.setArguments(intialData);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException when the host does not implement the interface, so
        // only such activities can host this fragment.
        progressListener = (LoadingListener2) context;
        slotListener = (SlotSelectionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeslot, container, false);
        ButterKnife.bind(this, view);
        viewModel = ViewModelProviders.of(this).get(TimeSlotViewModel.class);
        // Each page works on its own copy: the pager hands every page the same request.
        requestModel = getArguments().<AvailableTimeRequestModel>getParcelable("timeslot_req_data").copy();
        centerDate = getArguments().getString("date_timeslot");
        // The count is cleared here and in onDateSet; only findAvailableDates sends one.
        requestModel.setRequiredSlotsCount(null);
        Log.e("centerdate11","callAvaialbleTime:   "+centerDate);
        requestModel.setCenterDate(centerDate);

        setHasOptionsMenu(true);

        // Loading starts before the observers attach. LiveData still hands each new observer its
        // latest value once the fragment is active, so an early result is not lost.
        loadTimeSlots();

        observeViewModel();
        findavailDates.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        return view;
    }

    private void observeViewModel()
    {
        // Old observers are removed first because onCreateView can run again for the same
        // fragment. Each pass adds new lambdas that would otherwise fire alongside the old ones.
        viewModel.getAvailableTimes().removeObservers(this);
        viewModel.getNextAvailableTimes().removeObservers(this);
        viewModel.getReserveResult().removeObservers(this);
        viewModel.getErrorLiveData().removeObservers(this);
        viewModel.getLoadingLiveData().removeObservers(this);
        viewModel.getAvailableTimes().observe(this,model -> onOpenDateResult(model));
        viewModel.getNextAvailableTimes().observe(this,model -> onSlotsLoaded(model));
        viewModel.getReserveResult().observe(this,response -> handleReserveResponse(response));
        viewModel.getErrorLiveData().observe(this,error -> onRefreshRequested(error));
        viewModel.getLoadingLiveData().observe(this,loading -> onLoadingChanged(loading));
    }

    private void onOpenDateResult(AvailableTimeResponseModel result)
    {
        if (result != null)
        {
            openFirstSlotDate(result);
        }
    }

    private void onSlotsLoaded(AvailableTimeResponseModel result)
    {
        if (result != null)
        {
            buildSlotList(result);
        }
    }

    private void handleReserveResponse(ReserveSlotResponse reserveResponse)
    {
        if (reserveResponse != null)
        {
            onReserveResult(reserveResponse);
        }
    }

    private void onRefreshRequested(Boolean error)
    {
        // The Boolean may be null; only an explicit true refreshes the empty state.
        if(error!=null && error){
            refreshEmptyState();
        }
    }

    private void onLoadingChanged(Boolean loading)
    {
        if(loading!=null){
            setLoadingState(loading);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        Calendar newDate = Calendar.getInstance();
        newDate.set(year, month, day);
        if (newDate != this.calendar) {
            // The picked date becomes the new center date and the count is cleared, as in
            // onCreateView. The anchor calendar keeps its time of day.
            this.calendar.set(year, month, day);
            requestModel.setRequiredSlotsCount(null);
            String centerDate_selected = DateTimeUtils.formatCalendar(newDate, "yyyy-MM-dd");
            requestModel.setCenterDate(centerDate_selected);
            viewModel.loadAvailableTimes(requestModel,false);
        }
    }

    /**
     * Call API to get time slots for the date provided
     */
    private void loadTimeSlots() {
        viewModel.loadAvailableTimes(requestModel,false);
    }

    /**
     * Uses the argument request with AppConstants.defaultCount required slots and the original
     * center date, and passes true instead of false.
     */
    private void findAvailableDates()
    {
        AvailableTimeRequestModel fragmetRequestModel =  getArguments().getParcelable("timeslot_req_data");
        fragmetRequestModel.setRequiredSlotsCount(AppConstants.defaultCount);
        // Uses centerDate from the arguments, not a date picked later through onDateSet.
        fragmetRequestModel.setCenterDate(centerDate);
        viewModel.loadAvailableTimes(fragmetRequestModel,true);
    }

    private void showSlotList(List<OpenSlot> slots){

        this.slots = slots;
        // The old decoration is removed before a new one is added, or the spacing would pile up on
        // each reload.
        if (itemDecoration != null) {
            timeslotRecyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new SpacingItemDecoration(getActivity(), R.dimen.item_offset);
        timeAdapter =new TimeSlotTimeAdapter(this,slots);
        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(getActivity());

        StaggeredGridLayoutManager gaggeredGridLayoutManager
                = new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL);

        // This linear manager is replaced a few lines later, so the list ends up in a vertical
        // staggered grid of three columns.
        timeslotRecyclerView.setLayoutManager(verticalLayoutManager);
        timeslotRecyclerView.addItemDecoration(itemDecoration);
        timeslotRecyclerView.setAdapter(timeAdapter);
        timeslotRecyclerView.setLayoutManager(
                gaggeredGridLayoutManager);
        timeslotRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * displaySlots becomes a copy of the response's list, and header rows are inserted into it. With no
     * slots it stays empty, and showSlots shows the empty layout.
     */
    private void buildSlotList(AvailableTimeResponseModel responseModel) {
        displaySlots.clear();

        // The order matters. addMorningHeader reads index 0 before anything is inserted there, and
        // each later pass looks up its slot's position after the earlier inserts have shifted the
        // list.
        if (responseModel.getOpenSlots() != null && responseModel.getOpenSlots().size() > 0) {
            displaySlots = new ArrayList<>(responseModel.getOpenSlots());
            addMorningHeader();
            addAfternoonHeader();
            addEveningHeader();
        }
        showSlots(displaySlots,responseModel.getFutureDays());
    }

    /**
     * Inserts a morning header at the top when the first slot is before noon
     */
    private void addMorningHeader()
    {
        OpenSlot dateSlot;
        // Only the first slot is checked: an hour of 9 puts the header at index 0, and an hour of
        // 12 adds none. buildSlotList has already made sure the list is not empty.
        int hrOftheDay =  DateTimeUtils.getHourOfDay(displaySlots.get(0).getTime());
        if(hrOftheDay<12)
        {
            dateSlot = new OpenSlot();
            dateSlot.setViewType(1);
            dateSlot.setTime(getString(R.string.morning));
            displaySlots.add(0, dateSlot);
        }
    }

    /**
     * Inserts an evening header before the first slot at or after 16:00
     */
    private void addEveningHeader()
    {
        Iterator itr = displaySlots.iterator();
        while (itr.hasNext()) {
            OpenSlot element = (OpenSlot) itr.next();
            // Index of the last entry. Its hour picks the label: a last slot at 21:00 (hour 21 >
            // 20) gives evening_only, while one at 20:30 keeps evening.
            int totalcount = displaySlots.size()-1;
            int hrOftheDay = DateTimeUtils.getHourOfDay(element.getTime());
            if(hrOftheDay>=16)
            {
                // The header goes directly before the first entry whose hour is 16 or later.
                int index = displaySlots.indexOf(element);
                OpenSlot dateSlot = new OpenSlot();
                dateSlot.setViewType(1);
                dateSlot.setTime(getString(R.string.evening));
                // A failure reading the last entry's hour is printed, and the plain evening label
                // is kept.
                try {
                    int eveHrOftheDay = DateTimeUtils.getHourOfDay(displaySlots.get(totalcount).getTime());
                    if(eveHrOftheDay>20)
                    {
                        dateSlot.setTime(getString(R.string.evening_only));
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                displaySlots.add(index, dateSlot);
                // The loop stops right after add; calling next() on this iterator after the list
                // changed would throw ConcurrentModificationException.
                break;
            }
        }

    }

    /**
     * Inserts an afternoon header before the first slot between 12:00 and 16:00
     */
    private void addAfternoonHeader()
    {
        Iterator itr = displaySlots.iterator();
        while (itr.hasNext()) {
            OpenSlot element = (OpenSlot) itr.next();
            int hrOftheDay = DateTimeUtils.getHourOfDay(element.getTime());
            // The range is 12 up to but not including 16: 15:45 (hour 15) qualifies, while 16:00
            // is left to the evening pass.
            if(hrOftheDay>=12 && hrOftheDay<16)
            {
                int index = displaySlots.indexOf(element);
                OpenSlot dateSlot = new OpenSlot();
                dateSlot.setViewType(1);
                dateSlot.setTime(getString(R.string.afternoon));
                displaySlots.add(index, dateSlot);
                break;
            }
        }

    }

    /**
     * Shows the slot list, or the empty state when there are no slots
     */
    public void showSlots(List<OpenSlot> slots, List<FutureDay> futureDays) {

        // The empty branch only shows the empty layout. The list and the noTextData text stay as
        // they were.
        if (slots != null && slots.size() > 0) {
            showSlotList(slots);
            noTextData.setVisibility(View.GONE);
            noTextDataRlLyt.setVisibility(View.GONE);
        } else {
            noTextDataRlLyt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Notify container of the date of the first open slot, or show the
     * empty state when there is none
     */
    public void openFirstSlotDate(AvailableTimeResponseModel responseModel) {

        if (responseModel != null &&
                responseModel.getOpenSlots() != null &&
                responseModel.getOpenSlots().size() > 0) {
            // The first slot's time string must match this pattern. Its parsed date goes to the
            // host through onDateChanged.
            Date openDate = DateTimeUtils.parseDate(responseModel.getOpenSlots().get(0).getTime(), "yyyy-MM-dd'T'HH:mm:ss");
            slotListener.onDateChanged(openDate);
        } else {
            // Unlike the empty branch of showSlots, this one also replaces the message text and
            // hides the find-available link.
            noTextDataRlLyt.setVisibility(View.VISIBLE);
            noTextData.setText(R.string.time_unavailable);
            findavailDates.setVisibility(View.GONE);
        }


    }


    public void onReserveResult(ReserveSlotResponse reservationResult) {

        // Stored before openReviewPrice runs, which puts this field into the intent.
        this.reserveResponse = reservationResult;
        if (reservationResult.getIsReserved()) {
            timeslotRecyclerView.setVisibility(View.VISIBLE);
            openReviewPrice(reservationResult.getReservationId(),
                    reservationResult.getInvoiceId(), reservationResult.getBlockingTime());

            noTextData.setVisibility(View.GONE);
        } else {
            // A failed reservation that carries no error object shows nothing.
            if (reservationResult.getError() != null) {

                AppUtils.showSnackbar(fragmentSlotRl, reservationResult.getError().getMessage());

            }
        }

    }

    private void openReviewPrice(String reservationID, String invoiceID, int blockingTime) {
        // The cached slot is cleared before leaving, so a return to this screen starts with no
        // pending choice.
        SessionCache.peekInstance().setSelectedSlot((OpenSlot)null);
        Intent intent = new Intent(getActivity(), ReviewPriceActivity.class);
        // The receiving screen has to read these exact keys, including the one with a space.
        intent.putExtra("invoice_id", invoiceID);
        intent.putExtra("reservation_id", reservationID);
        intent.putExtra("blockout time", blockingTime);
        intent.putExtra("reserveslot_response", reserveResponse);
        getActivity().startActivity(intent);
    }

    public void refreshEmptyState() {
        updateNoDataView();
    }

    private void updateNoDataView() {
        // A null list counts as having data and hides the empty layout; only an empty list shows
        // it.
        if (slots != null && slots.size() < 1) {
            noTextDataRlLyt.setVisibility(View.VISIBLE);
        } else {
            noTextDataRlLyt.setVisibility(View.GONE);
        }
    }

    public void setLoadingState(boolean isLoading) {
        progressListener.setLoading(isLoading);
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSlotSelected(OpenSlot openSlot) {
        // Reserves right away only when the session is not browsing as a guest. Otherwise the cached slot waits
        // for the result with request code 118.
        SessionCache.peekInstance().setSelectedSlot(openSlot);
        // TimeSlotActivity shows the button only for guest sessions, so passing true changes
        // nothing there otherwise.
        slotListener.updateSignInVisibility(true);
        timeAdapter.notifyDataSetChanged();
        if (!SessionCache.peekInstance().isGuestBrowsing()) {
            requestReservation(openSlot);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // timeAdapter stays null until the first slot list is shown, so pages not yet loaded are
        // skipped.
        if(isVisibleToUser && timeAdapter!=null){
            timeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the OK result and the request code must match, and a reservation starts only if a
        // slot is still cached.
        if (resultCode == Activity.RESULT_OK && requestCode == 118) {
            if (SessionCache.peekInstance().getSelectedSlot() != null) {
                requestReservation(SessionCache.peekInstance().getSelectedSlot());
            }
        }
    }

    private void requestReservation(OpenSlot openSlot) {

        HashMap<String, String> analyticsMap = new HashMap<>();
        analyticsMap.put("Source", "From Check Availability Page");
        AnalyticsLogger.logEvent("app-select-datetimeslot", analyticsMap);
        ReserveSlotRequest reservationRequest = new ReserveSlotRequest();

        // Built from this page's request copy, which carries the current center date.
        reservationRequest = AppUtils.buildReserveSlotRequest(getActivity(), requestModel, openSlot, false);
        viewModel.reserveSlot(reservationRequest);
    }

    @Override
    @OnClick({R.id.findavailDates})
    public void onClick(View view) {
        // Only the find-available link is routed here.
        switch (view.getId()){
            case R.id.findavailDates:
                findAvailableDates();
                break;
        }
    }

    /**
     * Listener for open date method
     */
    public interface SlotSelectionListener {
        /**
         * onDateChanged receives the parsed date of the first open slot, and
         * updateSignInVisibility is called with true on each slot tap.
         */
        void onDateChanged(Date newDate);
        void updateSignInVisibility(boolean isLoading);
    }
}
