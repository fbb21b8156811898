/*
 * Shows a one-card quick rebook of an appointment passed in the fragment arguments. It takes the
 * first non-add-on service, asks the presenter for three open slots from today and lists them in a
 * horizontal row; if none come back, it asks once more with any therapist. Tapping a slot, the
 * "others" link or the modify icon sets the slotPicked or openMoreSlots flags and calls
 * presenter.fetchSlots. When the variant listing arrives, the booked service is rebuilt in
 * SessionCache with its matching add-ons and therapist. proceedToNextStep then reserves the slot,
 * opens the full time-slot screen or opens the therapist picker, depending on which flag is set. A
 * successful reservation leads to the review price screen.
 */
package com.cytevik.customer.screen.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.AddOn;
import com.cytevik.customer.models.appointment.Appointment;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.AvailableTimeResponseModel;
import com.cytevik.customer.models.appointment.OpenSlot;
import com.cytevik.customer.models.appointment.RequestedTherapist;
import com.cytevik.customer.models.appointment.ReserveSlotRequest;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.models.appointment.Service;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.appointment.SlotBooking;
import com.cytevik.customer.models.appointment.Variant;
import com.cytevik.customer.models.enums.Gender;
import com.cytevik.customer.models.enums.GenderAnotherDeprecated;
import com.cytevik.customer.screen.addon.AddonSelectionActivity;
import com.cytevik.customer.screen.common.TimeSlotCommonAdapter;
import com.cytevik.customer.screen.review.ReviewPriceActivity;
import com.cytevik.customer.screen.therapist.TherapistPickerActivity;
import com.cytevik.customer.screen.timeslot.TimeSlotActivity;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the quick-book view. The presenter reports results through onSlotsLoaded,
 * onServiceVariantLoaded and onSlotReserved, and the TimeSlotCommonAdapter reports taps through
 * onSlotSelected.
 */
@Instrumented
public class QuickBookFragment extends BaseFragment implements View.OnClickListener, TimeSlotCommonAdapter.SlotSelectListener, QuickBookContract.View2 {

    private static final String TAG = QuickBookFragment.class.getSimpleName();
    /**
     * The host activity, cast in onAttach. setLoading forwards to it and does nothing while it is
     * null.
     */
    private LoadingListener2 progressCallback;
    @BindView(R.id.quickbook_servicename_txt)
    TextView quickbookServicenameTxt;
    @BindView(R.id.quickbook_therapist_txt)
    TextView quickbookTherapistTxt;
    @BindView(R.id.quickbook_centername)
    TextView quickbookCentername;
    @BindView(R.id.quickbook_modifyservices)
    ImageView quickbookModifyservices;
    @BindView(R.id.quicktimeslot_recyclerview)
    RecyclerView quicktimeslotRecyclerview;
    @BindView(R.id.quickbook_others)
    TextView quickbookOthers;
    @BindView(R.id.quicktimeslot_lyt_progressbar)
    ProgressBar quicktimeslotLytProgressbar;
    @BindView(R.id.quicktimeslot_find_slot_txt)
    TextView quicktimeslotFindSlotTxt;
    @BindView(R.id.quickbook_full)
    CardView quickbookFull;

    /**
     * Created in setupViews only when the arguments hold an appointment. onDestroyView checks it
     * for null before detaching.
     */
    private QuickBookContract.Presenter presenter;
    private Appointment appointment;
    private Service service;
    /**
     * Set by updateTherapistText only when the first service asks for a specific therapist. When
     * it is empty, fetchSlots receives "".
     */
    private String therapistId;
    /**
     * Flipped by onSlotsLoaded when a response has no slots. While it is true, the slot request
     * and the therapist label both use any therapist.
     */
    private boolean anyTherapistMode = false;
    /**
     * Set by the "others" link. proceedToNextStep reads it only when slotPicked is false.
     */
    private boolean openMoreSlots;
    /**
     * Set by onSlotSelected. It takes priority in proceedToNextStep, and it is cleared there and
     * when add-on selection is cancelled.
     */
    private boolean slotPicked;
    private OpenSlot selectedSlot;
    /**
     * Taken from the appointment's center, or from the logged-in user's center when the
     * appointment has none. It is sent with every fetchSlots call.
     */
    private String centerId;
    /**
     * Kept so that openReviewPrice can pass the whole reservation response to the next screen.
     */
    private ReserveSlotResponse reserveResponse;
    /**
     * The first service that is not an add-on. Add-ons are matched to it by appointment id in
     * onServiceVariantLoaded.
     */
    private AppointmentService mainAppointmentService;
    /**
     * Holds the most recent request sent to presenter.loadSlots.
     */
    AvailableTimeRequestModel lastRequest;

    /**
     * Stores the appointment as a parcelable under "home_quickbook", the same key onCreateView
     * reads back.
     */
    public static QuickBookFragment newInstance(Appointment appointment) {
        Bundle args = new Bundle();
        QuickBookFragment fragment = new QuickBookFragment();
        args.putParcelable("home_quickbook", appointment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // LoadingListener2.
        progressCallback = (LoadingListener2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_quickbook, container, false);
        ButterKnife.bind(this, rootView);
        // If reading the argument fails, the error is only logged and appointment stays null.
        // Setup is then skipped and the card's views stay unfilled.
        try {
            appointment = getArguments().getParcelable("home_quickbook");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (appointment != null) {
            if (appointment.getCenter() != null) {
                centerId = appointment.getCenter().getId();
            } else {
                centerId = SessionCache.peekInstance().getLoginResponse().getCenterId();
            }
            setupViews();
        }
        return rootView;
    }

    /**
     * Only the first non-add-on entry is taken. The loop stops there, so any later main services
     * are ignored.
     */
    private void setupViews() {
        for (AppointmentService appointmentService : appointment.getAppointmentServices()) {
            if (!appointmentService.getService().getAddOn()) {
                mainAppointmentService = appointmentService;
                service = appointmentService.getService();
                break;
            }
        }

        presenter = new QuickBookPresenterImpl(this);
        // Failures while building or sending the slot request are only logged, so the service and
        // center text below are still set.
        try {
            requestAvailableSlots();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        quickbookServicenameTxt.setText(service.getDisplayName() != null ? service.getDisplayName() : service.getName());
        if (appointment.getCenter() != null) {
            quickbookCentername.setText(appointment.getCenter().getName());
        }
        // "See more slots" sets openMoreSlots, so the later proceedToNextStep opens the full
        // time-slot screen rather than the therapist picker.
        quickbookOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionCache.cachedKey = "QuickBookMoreSlots";
                openMoreSlots = true;
                fetchSlotsForService(service);
                AnalyticsLogger.logEvent("newcma-quickbook-seemore-slots", new HashMap<String, String>());
            }
        });
        quickbookModifyservices.setOnClickListener(this);
        quickbookOthers.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Builds the label from the first service's requested gender. SPECIFIC shows the therapist's
     * display name, or the first name when that is empty, and records the therapist id. MALE,
     * FEMALE and ANY show generic labels, and any other value leaves the text empty.
     * anyTherapistMode then replaces every case with the any-therapist label before it is wrapped
     * in the "with" format.
     */
    private void updateTherapistText() {
        String therapistDisplayText = "";

        AppointmentService service = appointment.getAppointmentServices().get(0);
        if (service.getRequestedTherapistGender().intValue() == GenderAnotherDeprecated.SPECIFIC.getValue()) {
            RequestedTherapist requestedTherapist = service.getRequestedTherapist();

            therapistDisplayText = !TextUtils.isEmpty(requestedTherapist.getDisplayName()) ? requestedTherapist.getDisplayName() : requestedTherapist.getFirstName();
            therapistId = requestedTherapist.getId();
        } else {
            if (service.getRequestedTherapistGender().intValue() == GenderAnotherDeprecated.MALE.getValue()) {
                therapistDisplayText = getString(R.string.any_male);
            } else if (service.getRequestedTherapistGender().intValue() == GenderAnotherDeprecated.FEMALE.getValue()) {
                therapistDisplayText = getString(R.string.any_female);
            } else if (service.getRequestedTherapistGender().intValue() == GenderAnotherDeprecated.ANY.getValue()) {
                therapistDisplayText = String.format(getString(R.string.any_therapist), LabelUtils.getTherapistLabel());
            }
        }

        therapistDisplayText = anyTherapistMode ? String.format(getString(R.string.any_therapist), LabelUtils.getTherapistLabel()) : therapistDisplayText;
        quickbookTherapistTxt.setText(String.format(getString(R.string.with), therapistDisplayText));
    }

    /**
     * Turns off loading and opens TimeSlotActivity. The request model it was given travels under
     * "timeslot_req_data".
     */
    private void openTimeSlots(AvailableTimeRequestModel availableTimeRequestModel) {
        setLoading(false);
        AvailableTimeRequestModel availableTimeRequest = new AvailableTimeRequestModel();
        availableTimeRequest.setRequiredSlotsCount(3);
        String centerDate = DateTimeUtils.formatCalendar(DateTimeUtils.getCalendar(), "yyyy-MM-dd");
        Log.e("centerdate", "callAvaialbleTime:   " + centerDate)
        ;
        availableTimeRequest.setCenterDate(centerDate);
        availableTimeRequest.setCenterId(appointment.getCenter().getId());
        SlotBooking slotBooking = new SlotBooking();
        slotBooking.setServices(appointment.getAppointmentServices());
        List<SlotBooking> bookings = new ArrayList<SlotBooking>();
        bookings.add(slotBooking);
        availableTimeRequest.setSlotBookings(bookings);
        Intent intent = new Intent(getActivity(), TimeSlotActivity.class);
        intent.putExtra("timeslot_req_data", availableTimeRequestModel);
        getActivity().startActivity(intent);
    }

    /**
     * Asks for three slots from today, at the appointment's center, for the first appointment
     * service only. It needs presenter to be set, which setupViews does just before calling it.
     */
    private void requestAvailableSlots() {
        AvailableTimeRequestModel availableTimeRequest = new AvailableTimeRequestModel();
        availableTimeRequest.setRequiredSlotsCount(3);
        // Formats the date as yyyy-MM-dd and appends a fixed " 00:00:00", so the search starts at
        // midnight of the current day.
        String centerDate = DateTimeUtils.formatDate(DateTimeUtils.getCalendar().getTime(), "yyyy-MM-dd") + " 00:00:00";
        Log.e("centerdate", "callAvaialbleTime:   " + centerDate)
        ;
        availableTimeRequest.setCenterDate(centerDate);
        availableTimeRequest.setCenterId(appointment.getCenter().getId());
        SlotBooking slotBooking = new SlotBooking();
        List<AppointmentService> appointmentServices = new ArrayList<>();
        if (anyTherapistMode) {
            // The placeholder is written onto the appointment's own first service, which is the
            // same object held in its list. Later reads of that service's requested therapist,
            // including in buildRequestedTherapist, see this placeholder.
            RequestedTherapist requestedTherapist = new RequestedTherapist();
            requestedTherapist.setName(String.format(getString(R.string.any_therapist), LabelUtils.getTherapistLabel()));
            requestedTherapist.setDisplayName(String.format(getString(R.string.any_therapist), LabelUtils.getTherapistLabel()));
            requestedTherapist.setGender(Gender.ANY.getValue());
            // The id is the ANY gender value turned into a string, not a real therapist id.
            requestedTherapist.setId("" + Gender.ANY.getValue());

            AppointmentService service = appointment.getAppointmentServices().get(0);
            service.setRequestedTherapist(requestedTherapist);
            appointmentServices.add(service);
        } else {
            appointmentServices.add(appointment.getAppointmentServices().get(0));
        }

        slotBooking.setServices(appointmentServices);
        List<SlotBooking> bookings = new ArrayList<SlotBooking>();
        bookings.add(slotBooking);
        availableTimeRequest.setSlotBookings(bookings);

        // Saved before sending, so it always matches the latest request, including the
        // any-therapist retry.
        lastRequest = availableTimeRequest;
        presenter.loadSlots(availableTimeRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null)
            presenter.detach();
    }

    @Override
    public void onSlotsLoaded(AvailableTimeResponseModel availableTimeResponseModel) {
        List<OpenSlot> openSlots = availableTimeResponseModel.getOpenSlots();
        if (openSlots != null && openSlots.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            TimeSlotCommonAdapter timeSlotCommonAdapter = new TimeSlotCommonAdapter(openSlots, true, this);
            quicktimeslotRecyclerview.setLayoutManager(layoutManager);
            quicktimeslotRecyclerview.setAdapter(timeSlotCommonAdapter);
            quicktimeslotLytProgressbar.setVisibility(View.GONE);
            // If the adapter still reports no items, the "others" link is stretched to full height
            // and wrap-content width in place of the row.
            if (timeSlotCommonAdapter.getItemCount() <= 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) quickbookOthers.getLayoutParams();
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                quickbookOthers.setLayoutParams(layoutParams);
            }
        } else {
            // No slots: retry once with any therapist before giving up
            anyTherapistMode = !anyTherapistMode;
            // Trace: the first empty response turns the mode from false to true and sends a new
            // request. A second empty response turns it back to false and shows the find-slots
            // text, so the label returns to the original therapist.
            if (anyTherapistMode) {
                requestAvailableSlots();
            } else {
                quicktimeslotLytProgressbar.setVisibility(View.INVISIBLE);
                quickbookOthers.setText(getString(R.string.find_slots));
            }
        }
        // Runs after every response, including the one that starts the retry, so the label follows
        // the current mode.
        updateTherapistText();
    }

    @Override
    public void onServiceVariantLoaded(ServiceVariantListingResponse serviceVariantListingResponse) {
        setLoading(true);
        if (serviceVariantListingResponse.getError() == null) {
            // Clears the booked services so that the quick-book service becomes the only entry.
            SessionCache.peekInstance().getBookedServices().clear();
            // A Gson round trip turns the appointment's Service into a Variant carrying the same
            // JSON fields. It is cached under the response's service.
            String responseJson = new Gson().toJson(service);
            Variant variant = new Gson().fromJson(responseJson, Variant.class);
            SessionCache.peekInstance().getVariantsByCatDetails().put(serviceVariantListingResponse.getService(), variant);


            // The response's service is stored as the parent: as variant details when isVariant is
            // true, otherwise as plain details. The child is then the converted variant or the
            // original service, to match.
            ServiceBookedModel serviceBookedModel = new ServiceBookedModel();

            // Father
            if (serviceVariantListingResponse.getService().isVariant()) {
                serviceBookedModel.setServiceVariantCatDetails(serviceVariantListingResponse.getService());
            } else {
                serviceBookedModel.setServiceCatDetails(serviceVariantListingResponse.getService());
            }

            // daughter
            if (serviceVariantListingResponse.getService().isVariant()) {
                serviceBookedModel.setVariant(variant);
            } else {
                serviceBookedModel.setService(service);
            }
            ArrayList<AddOn> selectedAddons = new ArrayList<>();
            // Inside this loop, appointment names each AppointmentService and hides the field.
            // Only add-ons whose add-on appointment id equals the main service's appointment id
            // are considered, compared without regard to case.
            for (AppointmentService appointment : appointment.getAppointmentServices()) {
                if (appointment.getAddOn() && mainAppointmentService.getAppointmentId().equalsIgnoreCase(appointment.getAddonAppointmentId())) {
                    AddOn addOn = new AddOn();
                    addOn.setId(appointment.getService().getId());
                    addOn.setName(appointment.getService().getDisplayName() != null ? appointment.getService().getDisplayName() : appointment.getService().getName());
                    addOn.setPrice(appointment.getService().getPrice());
                    addOn.setDuration(appointment.getService().getDuration());
                    addOn.setAppointmentId(appointment.getAppointmentId());
                    addOn.setMandatory(false);
                    // contains and indexOf depend on how AddOn defines equality. An add-on that
                    // the listing does not offer is dropped.
                    if (serviceVariantListingResponse.getService().getAddOns().contains(addOn)) {
                        int index = serviceVariantListingResponse.getService().getAddOns().indexOf(addOn);
                        // If the listed add-on is mandatory, the mandatory add-on question counts
                        // as already answered.
                        if (serviceVariantListingResponse.getService().getAddOns().get(index).getMandatory()) {
                            serviceBookedModel.setMandatoryAddOnAnswered(true);
                        }
                        selectedAddons.add(addOn);
                    }
                }
            }

            serviceBookedModel.setAddOn(selectedAddons);
            serviceBookedModel.setRequestedTherapist(buildRequestedTherapist());
            SessionCache.peekInstance().getBookedServices().add(serviceBookedModel);

            // Prepares the booking from the session before isAddonMandatory decides between going
            // straight on and asking for add-ons first.
            AppUtils.prepareBooking(getActivity());

            if (!AppUtils.isAddonMandatory()) {
                proceedToNextStep();
            } else {
                openAddonSelection();
            }

        } else {
            // On an error response, loading stops and the message is shown on the card; nothing is
            // added to the session.
            setLoading(false);
            String message = serviceVariantListingResponse.getError().getMessage();
            AppUtils.showSnackbar(quickbookFull, message);
        }
    }

    /**
     * Reads the first service's requested gender. SPECIFIC copies its requested therapist through
     * Gson and uses the display name as the name. ANY, MALE and FEMALE build a placeholder whose
     * id is that gender value as a string. Any other value returns null.
     */
    private RequestedTherapist buildRequestedTherapist() {
        String responseJson = new Gson().toJson(appointment.getAppointmentServices().get(0).getRequestedTherapist());
        RequestedTherapist requestedTherapist = null;
        if (appointment.getAppointmentServices().get(0).getRequestedTherapistGender().intValue() == GenderAnotherDeprecated.SPECIFIC.getValue()) {
            requestedTherapist = new Gson().fromJson(responseJson, RequestedTherapist.class);
            requestedTherapist.setName(requestedTherapist.getDisplayName());
        } else if (appointment.getAppointmentServices().get(0).getRequestedTherapistGender().intValue() == GenderAnotherDeprecated.ANY.getValue()) {
            requestedTherapist = new RequestedTherapist();
            requestedTherapist.setName(String.format(getString(R.string.any_therapist), LabelUtils.getTherapistLabel()));
            requestedTherapist.setDisplayName(String.format(getString(R.string.any_therapist), LabelUtils.getTherapistLabel()));
            requestedTherapist.setGender(Gender.ANY.getValue());
            requestedTherapist.setId("" + Gender.ANY.getValue());
        } else if (appointment.getAppointmentServices().get(0).getRequestedTherapistGender().intValue() == GenderAnotherDeprecated.MALE.getValue()) {
            requestedTherapist = new RequestedTherapist();
            requestedTherapist.setName(getString(R.string.any_male));
            requestedTherapist.setDisplayName(getString(R.string.any_male));
            requestedTherapist.setGender(Gender.MALE.getValue());
            requestedTherapist.setId("" + Gender.MALE.getValue());
        } else if (appointment.getAppointmentServices().get(0).getRequestedTherapistGender().intValue() == GenderAnotherDeprecated.FEMALE.getValue()) {
            requestedTherapist = new RequestedTherapist();
            requestedTherapist.setName(getString(R.string.any_female));
            requestedTherapist.setDisplayName(getString(R.string.any_female));
            requestedTherapist.setGender(Gender.FEMALE.getValue());
            requestedTherapist.setId("" + Gender.FEMALE.getValue());
        }
        return requestedTherapist;
    }

    /**
     * Request code 129 is the one onActivityResult checks to resume or cancel the flow.
     */
    private void openAddonSelection() {
        Intent intent = new Intent(getActivity(), AddonSelectionActivity.class);
        intent.putExtra("is_mandatory", true);
        intent.putExtra("from_quickbook_screen", true);
        startActivityForResult(intent, 129);
    }

    /**
     * Left empty because setupViews creates the presenter directly.
     */
    @Override
    public void setPresenter(QuickBookContract.Presenter presenter) {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void showNoSlots() {
        quicktimeslotLytProgressbar.setVisibility(View.INVISIBLE);
        quickbookOthers.setText(getString(R.string.find_slots));
        updateTherapistText();
    }

    @Override
    public void setLoading(boolean loading) {
        if (progressCallback != null)
            progressCallback.setLoading(loading);
    }

    /** The slot could not be reserved: the guest may pick it again. */
    @Override
    public void onRetry() {
        AppUtils.showSnackbar(quickbookFull, getString(R.string.something_wrong));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When add-on selection is cancelled, slotPicked and openMoreSlots are cleared.
        if (resultCode == Activity.RESULT_OK) {
            // Only request 129, the add-on selection, is handled. A successful result resumes the
            // flow with the flags still set from the original tap.
            if (requestCode == 129) {
                proceedToNextStep();
            }
        } else if (requestCode == 129) {
            openMoreSlots = false;
            slotPicked = false;
        }

    }

    /**
     * Sets the current center, then builds the time request from the session through AppUtils.
     */
    private void proceedToNextStep() {
        if (appointment != null && appointment.getCenter() != null) {
            SessionCache.peekInstance().setCurrentCenter(AppUtils.toCenterNew(appointment.getCenter()));
        }
        AvailableTimeRequestModel availableTimeRequestModel = AppUtils.buildAvailableTimeRequest();
        // slotPicked is checked first, so a slot tap reserves that slot even if openMoreSlots is
        // also set. With neither flag set, as after the modify icon, the therapist picker opens.
        if (slotPicked) {
            Log.e(TAG, "timeSlotTimeSelected: " + selectedSlot.getTime());
            ReserveSlotRequest reserveSlotRequest = AppUtils.buildReserveSlotRequest(getActivity(), availableTimeRequestModel, selectedSlot, false);
            presenter.reserveSlot(reserveSlotRequest);
        } else if (openMoreSlots) {
            openTimeSlots(availableTimeRequestModel);
        } else {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), TherapistPickerActivity.class);
                getActivity().startActivity(intent);
            }
        }
        // Both flags are cleared whichever branch ran, so the next tap starts from a clean state.
        openMoreSlots = false;
        slotPicked = false;
    }

    @Override
    public void onSlotReserved(ReserveSlotResponse reserveSlotResponse) {
        reserveResponse = reserveSlotResponse;
        if (reserveSlotResponse.getIsReserved()) {
            openReviewPrice(reserveSlotResponse.getReservationId(), reserveSlotResponse.getInvoiceId(), reserveSlotResponse.getBlockingTime());
        } else if (reserveSlotResponse.getError() != null) {
            setLoading(false);
            // Clearing the booked services makes the next attempt rebuild them from a fresh
            // variant listing.
            SessionCache.peekInstance().setBookedServices(new ArrayList<ServiceBookedModel>());
            AppUtils.showSnackbar(quickbookFull, reserveSlotResponse.getError().getMessage());
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.quickbook_modifyservices) {
            SessionCache.cachedKey = "therapist";
            HashMap<String, String> map = new HashMap<>();
            map.put("From", "From Center Listing Page");
            AnalyticsLogger.logEvent("newcma-therapist-selection-view", map);
            if (appointment != null && appointment.getCenter() != null) {
                SessionCache.peekInstance().setCurrentCenter(AppUtils.toCenterNew(appointment.getCenter()));
            }
            fetchSlotsForService(service);
        }
    }

    @Override
    public void onSlotSelected(OpenSlot openSlot) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Source", "From Quickbook");
        AnalyticsLogger.logEvent("app-select-datetimeslot", map);
        AnalyticsLogger.logEvent("newcma-quickbook-three-slots", new HashMap<String, String>());
        if (appointment != null && appointment.getCenter() != null) {
            SessionCache.peekInstance().setCurrentCenter(AppUtils.toCenterNew(appointment.getCenter()));
        }

        SessionCache.cachedKey = "QuickBook3Slots";
        slotPicked = true;
        selectedSlot = openSlot;
        fetchSlotsForService(service);
    }

    /**
     * Turns loading on even when service is null, and in that case sends no request.
     */
    private void fetchSlotsForService(Service service) {
        setLoading(true);
        if (service != null) {
            // A service that has variants is looked up by its parent service id. The therapist id
            // is sent as "" when none was recorded.
            if (service.getHasVariant())
                presenter.fetchSlots(service.getParentServiceId(), centerId, !TextUtils.isEmpty(therapistId) ? therapistId : "");
            else
                presenter.fetchSlots(service.getId(), centerId, !TextUtils.isEmpty(therapistId) ? therapistId : "");
        }
    }

    /**
     * The extra keys, including "blockout time" with its space, must match the ones
     * ReviewPriceActivity reads.
     */
    private void openReviewPrice(String reservationId, String invoiceId, int blockingTime) {
        setLoading(false);
        if (appointment != null && appointment.getCenter() != null) {
            SessionCache.peekInstance().setCurrentCenter(AppUtils.toCenterNew(appointment.getCenter()));
        }
        Intent intent = new Intent(getActivity(), ReviewPriceActivity.class);
        intent.putExtra("invoice_id", invoiceId);
        intent.putExtra("reservation_id", reservationId);
        intent.putExtra("blockout time", blockingTime);
        intent.putExtra("reserveslot_response", reserveResponse);
        getActivity().startActivity(intent);
    }

}
