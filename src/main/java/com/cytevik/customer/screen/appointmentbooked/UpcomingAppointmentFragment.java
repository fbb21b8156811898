/*
 * Lists the guest's upcoming appointments, or one appointment passed in, and runs the actions on
 * them: cancel, reschedule, call, directions, check-in toggling, digital forms and self-pay
 * checkout. The presenter loads data and answers through the show* callbacks, which rebuild the
 * list adapter. The adapter reports taps back through onMoreClicked, onCheckIn and
 * onServiceFormClicked, and each of these stores selectedAppointment, so the bottom-sheet handlers
 * and onClick must only run after one of them. Reschedule fans out one variant request per service
 * and opens the time-slot screen once every reply has arrived.
 */
package com.cytevik.customer.screen.appointmentbooked;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cytevik.customer.addon.AddOnDetails;
import com.cytevik.customer.addon.AddOnItem;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.CustomImageButton;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.AppointmentStatusRequest;
import com.cytevik.customer.models.appointment.AddOn;
import com.cytevik.customer.models.appointment.Appointment;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.AppointmentStatusResponse;
import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.DigitalFormModel;
import com.cytevik.customer.models.appointment.PastAppointmentResponse;
import com.cytevik.customer.models.appointment.RequestedTherapist;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.appointment.UpcomingAppointmentResponse;
import com.cytevik.customer.models.appointment.Variant;
import com.cytevik.customer.models.enums.AppointmentStatus;
import com.cytevik.customer.models.enums.Gender;
import com.cytevik.customer.models.enums.GenderAnotherDeprecated;
import com.cytevik.customer.screen.cancel.CancelAppointmentActivity;
import com.cytevik.customer.screen.checkout.CheckoutActivity;
import com.cytevik.customer.screen.service.ServiceSelectionActivity;
import com.cytevik.customer.screen.settings.SettingsActivity;
import com.cytevik.customer.screen.timeslot.TimeSlotActivity;
import com.cytevik.customer.screen.webview.digitalforms.HtmlFormWebActivity;
import com.cytevik.customer.utils.ActivityLauncher;
import com.cytevik.customer.utils.AlertDialogHelper;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.customer.utils.ZenotigoUtils;
import com.cytevik.serenityspa.R;

import com.cytevik.customer.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the list's view, as the adapter's action listener and as the click listener for the
 * bottom sheet and the book-now button.
 */
@Instrumented
public class UpcomingAppointmentFragment extends BaseFragment implements View.OnClickListener, UpcomingAppointmentFragmentAdapter.AppointmentActionListener, AppointmentActionsContract.AppointmentActionsView {

    @BindView(R.id.frgamnet_upcoming_full)
    CoordinatorLayout frgamnetUpcomingFull;

    /**
     * Created in onCreateView for every new view and unsubscribed in onDestroyView.
     */
    private AppointmentActionsContract.AppointmentActionsPresenter presenter;
    @BindView(R.id.upcoming_aapointment_recyclerview)
    RecyclerView upcomingAapointmentRecyclerview;
    @BindView(R.id.upcoming_aapointment_booknow)
    Button upcomingAapointmentBooknow;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.noTextData)
    TextView noTextData;
    private boolean isSingleAppt;
    private boolean isOngoingAppt;
    /**
     * Counts successful variant replies for the reschedule in progress; prepareRescheduleServices
     * resets it to zero before sending requests.
     */
    private int loadedServiceCount;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    View bottomSheetView;
    private BottomSheetDialog bottomSheetDialog;
    BottomSheetBehavior bottomSheetBehavior;
    private TextView cancelText;
    private TextView rescheduleText;
    private CustomImageButton callButton;
    private CustomImageButton directionButton;
    /**
     * Set by onMoreClicked and handleStatusChange; cancel, reschedule, call, directions, checkout
     * and the variant callback all read it.
     */
    Appointment selectedAppointment;
    @BindView(R.id.selfCheckinText)
    TextView selfCheckinText;
    @BindView(R.id.selfCheckinView)
    CardView selfCheckinView;

    private LoadingListener2 host;
    /**
     * True from the moment a check-in request is sent until an undo is sent; showStatusUpdated
     * reads it to decide whether to show the check-in message.
     */
    private boolean checkinDone;
    private String pendingMessage;

    /**
     * The argument keys written here must match the keys onCreateView reads back.
     */
    public static UpcomingAppointmentFragment newInstance(boolean isSingleAppt, boolean isOngoingAppt, Appointment appt) {
        Bundle bundle = new Bundle();
        UpcomingAppointmentFragment fragment = new UpcomingAppointmentFragment();
        bundle.putBoolean("is_single_appt", isSingleAppt);
        bundle.putBoolean("is_ongoing_appt", isOngoingAppt);
        bundle.putParcelable("appointment", appt);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement LoadingListener2, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        host = ( LoadingListener2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_booked_upcoming_appointment, container, false);
        ButterKnife.bind(this, v);
        // With no arguments both flags stay false, and the else branch below loads the list
        // through the presenter.
        Appointment appt = null;
        if (getArguments() != null) {
            isSingleAppt = getArguments().getBoolean("is_single_appt", false);
            isOngoingAppt = getArguments().getBoolean("is_ongoing_appt", false);
            appt = getArguments().getParcelable("appointment");
        }
        // Built before the branch because the multi-appointment path calls it at once, and the
        // status and reschedule flows call it later.
        presenter = new AppointmentBookedPresenter(this);
        // A single appointment is wrapped in a one-item response so it goes through the same
        // display path as a loaded list; the membership check runs only in this mode.
        if (isSingleAppt && appt != null) {
            UpcomingAppointmentResponse res = new UpcomingAppointmentResponse();
            List<Appointment> appts = new ArrayList<>();
            appts.add(appt);
            res.setAppointments(appts);
            showUpcomingAppointments(res);
            checkMembershipExpiry();
        } else {
            presenter.loadUpcomingAppointments();
        }
        // One bottom sheet is built per view and reused for every appointment; onMoreClicked
        // retargets it by setting selectedAppointment.
        setupBottomSheet();
        upcomingAapointmentBooknow.setOnClickListener(this);
        final HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("Page", "Upcoming Appointments");
        AnalyticsLogger.logEvent("guest-view-history", eventParams);
        // Sets the initial self-check-in card state; updateEmptyState may change it again once
        // appointments arrive.
        updateSelfCheckinVisibility();
        selfCheckinView.setOnClickListener(this::onSelfCheckinClicked);
        // In list mode a pull reloads, but only while the spinner is showing; the show* and
        // showError callbacks stop it. In single mode pulling is disabled, because the data came
        // from the arguments.
        if (!isSingleAppt) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (refreshLayout != null) {
                        if (refreshLayout.isRefreshing()) {
                            presenter.loadUpcomingAppointments();
                        }
                    }
                }
            });
        } else {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(false);
        }
        return v;
    }

    private void onSelfCheckinClicked(View v) {
        openSettings();
    }

    /**
     * Builds the cancel, reschedule, call and direction sheet once and wires its handlers.
     */
    private void setupBottomSheet() {
        bottomSheetView = getLayoutInflater().inflate(R.layout.bottomsheet_dialog_cancel, null);
        bottomSheetDialog = new BottomSheetDialog(getContext());
        bottomSheetDialog.setContentView(bottomSheetView);
        // Must come after setContentView, which puts the view inside the dialog's sheet container;
        // before that getParent would return null.
        bottomSheetBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
        cancelText = (TextView) bottomSheetView.findViewById(R.id.bottonsheet_cancel_txt);
        callButton = (CustomImageButton) bottomSheetView.findViewById(R.id.item_bottonsheet_call);
        directionButton = (CustomImageButton) bottomSheetView.findViewById(R.id.item_bottonsheet_direction);
        rescheduleText = (TextView) bottomSheetView.findViewById(R.id.bottonsheet_reschedule_appt);
        final TextView messageText = (TextView) bottomSheetView.findViewById(R.id.bottonsheet_message_txt);

        // The message names whichever action is turned off. For example, reschedule off and cancel
        // on falls to the last branch and fills in the reschedule label. Both off uses the
        // reschedule text with only the center label.
        if (!FeatureFlags.allowAppointmentReschedule || !FeatureFlags.cancelApptEnabled) {
            messageText.setVisibility(View.VISIBLE);
            if (FeatureFlags.allowAppointmentReschedule == false && FeatureFlags.cancelApptEnabled == false) {
                messageText.setText(String.format(getString(R.string.more_info_reschedule_text), LabelUtils.getCenterLabel2()));
            } else if (FeatureFlags.cancelApptEnabled == false) {
                messageText.setText(String.format(getString(R.string.more_info_cancel_text), LabelUtils.getCenterLabel2(), getString(R.string.cancel_lable)));

            } else {
                messageText.setText(String.format(getString(R.string.more_info_cancel_text), LabelUtils.getCenterLabel2(), getString(R.string.reschedule_text)));
            }
        }
        directionButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        callButton.setTextCustom(String.format(getString(R.string.call_center_lable), LabelUtils.getCenterLabel2()));
        cancelText.setOnClickListener(this::onCancelClicked);
        rescheduleText.setOnClickListener(this::onRescheduleClicked);
        // Sets visibility from the feature flags alone; updateRescheduleVisibility narrows it per
        // appointment each time the sheet opens.
        updateBottomSheetActions();
    }

    /**
     * Acts on selectedAppointment, which onMoreClicked set before showing the sheet. The sheet is
     * dismissed whether the guest confirms or declines.
     */
    private void onCancelClicked(View view) {
        if (FeatureFlags.showCancellationAlert) {
            AlertDialogHelper.showTwoButtonDialog(getActivity(), getString(R.string.cancellation_alert_title), getString(R.string.ok_lable), getString(R.string.cancel_lable), new AlertDialogHelper.DialogClickListener() {
                @Override
                public void onClickDialog(boolean isPositiveClick) {
                    if (isPositiveClick) {
                        final HashMap<String, String> eventParams = new HashMap<>();
                        eventParams.put("From", "upcoming");
                        AnalyticsLogger.logEvent("newcma-appt-action-cancel-appointment", eventParams);
                        openCancelAppointment(selectedAppointment.getAppointmentGroupId(), selectedAppointment.getCenter().getId());
                        bottomSheetDialog.dismiss();
                    } else {
                        bottomSheetDialog.dismiss();
                    }
                }
            });

        } else {
            openCancelAppointment(selectedAppointment.getAppointmentGroupId(), selectedAppointment.getCenter().getId());
            bottomSheetDialog.dismiss();
        }

    }

    /**
     * Wraps the appointment in a list because getStartedService takes one; a non-null result means
     * a service has already begun. The sheet closes in both cases.
     */
    private void onRescheduleClicked(View v) {
        List<Appointment> appts = new ArrayList<>();
        appts.add(selectedAppointment);
        if (AppUtils.getStartedService(appts) == null) {
            prepareRescheduleServices();
        } else {
            // Closing this dialog calls postRefreshEvent.
            AlertDialogHelper.showConfirmDialog(getActivity(), "Service Time has begun and cannot be rescheduled", getString(R.string.ok_lable), UpcomingAppointmentFragment::postRefreshEvent);
        }
        bottomSheetDialog.dismiss();
    }

    /**
     * Posts an AddOnItem on the default EventBus whatever isOk holds; subscribers elsewhere react
     * to it.
     */
    private static void postRefreshEvent(boolean isOk) {
        EventBus.getDefault().post(new AddOnItem());
    }

    /**
     * Order matters: a disabled cancel forces the call button back on after the payment check.
     * Example: payment off and cancel off leaves directions hidden, call shown and cancel hidden.
     */
    private void updateBottomSheetActions() {
        if (FeatureFlags.paymentEnabled) {
            directionButton.setVisibility(View.VISIBLE);
            callButton.setVisibility(View.VISIBLE);
        } else {
            directionButton.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
        }
        if (!FeatureFlags.cancelApptEnabled) {
            callButton.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.GONE);
        }
        if (!FeatureFlags.allowAppointmentReschedule) {
            rescheduleText.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the cached booked services and the counter before sending requests, so the completion
     * check in showServiceVariants counts only this run. With an empty filtered list no request is
     * sent and the time-slot screen is not opened.
     */
    private void prepareRescheduleServices() {
        SessionCache.peekInstance().getBookedServices().clear();
        loadedServiceCount = 0;
        // The session location is set to the appointment's center before the variant replies are
        // stored.
        SessionCache.peekInstance().setLocation(AppUtils.toLocation(selectedAppointment.getCenter()));
        List<AppointmentService> services = AppUtils.filterServices(selectedAppointment.getAppointmentServices());
        for (int i = 0; i < services.size(); i++) {
            // Runs once per service; the progress indicator stays on until the last reply arrives.
            showProgress(true);
            // Services with variants are looked up by their parent service id, others by their own
            // id. A therapist id is sent only when a specific therapist was requested, otherwise
            // an empty string.
            String serviceGroupId = services.get(i) != null && services.get(i).getService().getHasVariant() ? services.get(i).getService().getParentServiceId() : services.get(i).getService().getId();
            String therapistId = services.get(i).getRequestedTherapistGender() == GenderAnotherDeprecated.SPECIFIC.getValue() ? services.get(i).getRequestedTherapist().getId() : "";
            presenter.loadServiceVariants(serviceGroupId, selectedAppointment.getCenter().getId(), therapistId, services.get(i));
        }
    }

    /**
     * Shows the expired-membership alert once, guarded by a stored flag. If auto-pay is active and
     * the membership is enabled, the alert shows and the flag is set, then cleared again in the
     * same call, so it can reappear next time.
     */
    private void checkMembershipExpiry() {
        if (ZenotigoUtils.isAutoPayActive() && (!PreferenceUtils.getBoolean("show_alert_expired_zenotigo", false))) {
            AlertDialogHelper.showMessageDialog(getActivity(), getString(R.string.membership_expired), getString(R.string.membership_expired_message));
            PreferenceUtils.putBoolean("show_alert_expired_zenotigo", true);
        }
        if (ZenotigoUtils.isZenotigoEnabled()) {
            PreferenceUtils.putBoolean("show_alert_expired_zenotigo", false);
        }
    }

    private void openSettings() {
        ActivityLauncher.startActivityOf(getActivity(), SettingsActivity.class, false);
    }


    @Override
    public void showUpcomingAppointments(UpcomingAppointmentResponse appts) {
        showAppointments(appts);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Each successful reply adds one booked-service model to the session cache. The last reply,
     * counted against the filtered service total, opens the time-slot screen.
     */
    @Override
    public void showServiceVariants(ServiceVariantListingResponse variantList, AppointmentService appointmentService) {
        if (variantList.getError() == null) {
            loadedServiceCount++;
            // Copy the booked service into a Variant through its JSON form
            Gson gson = new Gson();
            // The round trip carries every field whose JSON name matches between the booked
            // service and Variant.
            String jsonInString = GsonInstrumentation.toJson(gson, appointmentService.getService());
            gson = new Gson();
            Variant variant = GsonInstrumentation.fromJson(gson, jsonInString, Variant.class);
            // Keyed by the catalog service returned for this request, so later replies for the
            // same catalog service replace the stored variant.
            SessionCache.peekInstance().getVariantsByCatDetails().put(variantList.getService(), variant);
            ServiceBookedModel model = new ServiceBookedModel();
            model.setRequestedTherapist(buildRequestedTherapist(appointmentService));
            model.setAppointmentId(appointmentService.getAppointmentId());
            // Which catalog slot is filled depends on the returned catalog service; which booked
            // slot is filled depends on the appointment's own service flag.
            if (variantList.getService().isVariant()) {
                model.setServiceVariantCatDetails(variantList.getService());
            } else {
                model.setServiceCatDetails(variantList.getService());
            }

            if (appointmentService.getService().isVariant()) {
                model.setVariant(variant);
            } else {
                model.setService(appointmentService.getService());
            }
            // Collects the add-ons booked against this service: entries flagged as add-ons whose
            // add-on appointment id matches this service's appointment id, ignoring case. Each is
            // kept only if the catalog's add-on list contains it, using AddOn's equality.
            ArrayList<AddOn> addons = new ArrayList<>();
            for (AppointmentService appointmentService2 : selectedAppointment.getAppointmentServices()) {
                if (appointmentService2.getAddOn()) {
                    if (appointmentService.getAppointmentId().equalsIgnoreCase(appointmentService2.getAddonAppointmentId())) {
                        AddOn addOn = new AddOn();
                        addOn.setId(appointmentService2.getService().getId());
                        // Prefers the display name and falls back to the plain name when it is
                        // null.
                        addOn.setName(appointmentService2.getService().getDisplayName() != null ? appointmentService2.getService().getDisplayName() : appointmentService2.getService().getName());
                        addOn.setPrice(appointmentService2.getService().getPrice());
                        addOn.setDuration(appointmentService2.getService().getDuration());
                        addOn.setAppointmentId(appointmentService2.getAppointmentId());
                        addOn.setMandatory(false);
                        if (variantList.getService().getAddOns().contains(addOn)) {
                            addons.add(addOn);
                        }
                    }
                }
            }
            model.setAddOn(addons);
            SessionCache.peekInstance().getBookedServices().add(model);
            // Replies may arrive in any order; whichever success brings the count to the filtered
            // total triggers navigation. An error reply does not increment the count, so in that
            // run the total is not reached.
            if (loadedServiceCount == AppUtils.filterServices(selectedAppointment.getAppointmentServices()).size()) {
                showProgress(false);
                openRescheduleTimeSlots();
            }
        } else {
            String errorMessage = variantList.getError().getMessage();
            AppUtils.showMessage(getActivity(), errorMessage);
        }
    }

    /**
     * Turns the stored gender preference into a therapist entry for the booking model. SPECIFIC
     * reuses the appointment's own therapist object and overwrites its name with the display name.
     * ANY, MALE and FEMALE build a generic entry whose id is the Gender value as text. Any other
     * value returns null.
     */
    private RequestedTherapist buildRequestedTherapist(AppointmentService appointmentService) {
        RequestedTherapist therapist = null;
        if (appointmentService.getRequestedTherapistGender() == GenderAnotherDeprecated.SPECIFIC.getValue()) {
            therapist = appointmentService.getRequestedTherapist();
            therapist.setName(therapist.getDisplayName());
        } else if (appointmentService.getRequestedTherapistGender() == GenderAnotherDeprecated.ANY.getValue()) {
            therapist = new RequestedTherapist();
            therapist.setName(String.format(getString(R.string.any_therapist), LabelUtils.getTherapistLabel()));
            therapist.setDisplayName(String.format(getString(R.string.any_therapist), LabelUtils.getTherapistLabel()));
            therapist.setGender(Gender.ANY.getValue());
            therapist.setId("" + Gender.ANY.getValue());
        } else if (appointmentService.getRequestedTherapistGender() == GenderAnotherDeprecated.MALE.getValue()) {
            therapist = new RequestedTherapist();
            therapist.setName(getString(R.string.any_male));
            therapist.setDisplayName(getString(R.string.any_male));
            therapist.setGender(Gender.MALE.getValue());
            therapist.setId("" + Gender.MALE.getValue());
        } else if (appointmentService.getRequestedTherapistGender() == GenderAnotherDeprecated.FEMALE.getValue()) {
            therapist = new RequestedTherapist();
            therapist.setName(getString(R.string.any_female));
            therapist.setDisplayName(getString(R.string.any_female));
            therapist.setGender(Gender.FEMALE.getValue());
            therapist.setId("" + Gender.FEMALE.getValue());
        }
        return therapist;
    }


    /**
     * Recreates the adapter and layout manager on every call. In single mode only the first
     * appointment is shown, even when a loaded list holds more.
     */
    private void showAppointments(UpcomingAppointmentResponse appts) {
        if (appts != null && appts.getAppointments() != null) {
            List<Appointment> newAppoinments = new ArrayList<>();
            if (isSingleAppt) {
                newAppoinments.add(appts.getAppointments().get(0));
            } else {
                newAppoinments = appts.getAppointments();
            }
            UpcomingAppointmentFragmentAdapter upcomingAppointmentFragmentAdapter = new UpcomingAppointmentFragmentAdapter(newAppoinments, getActivity(), this, isOngoingAppt);
            LinearLayoutManager upcomingLayoutManager = new LinearLayoutManager(getActivity());
            upcomingAapointmentRecyclerview.setLayoutManager(upcomingLayoutManager);
            upcomingAapointmentRecyclerview.setAdapter(upcomingAppointmentFragmentAdapter);
        }
        updateEmptyState(appts);
    }

    /**
     * Only a non-null, empty list counts as empty: it shows the no-data text and the book button
     * and hides the check-in card. A null list takes the else branch and keeps the list visible.
     */
    private void updateEmptyState(UpcomingAppointmentResponse appts) {
        if (appts.getAppointments() != null && appts.getAppointments().size() < 1) {
            noTextData.setVisibility(View.VISIBLE);
            upcomingAapointmentRecyclerview.setVisibility(View.GONE);
            upcomingAapointmentBooknow.setVisibility(View.VISIBLE);
            selfCheckinView.setVisibility(View.GONE);
        } else {
            noTextData.setVisibility(View.GONE);
            upcomingAapointmentRecyclerview.setVisibility(View.VISIBLE);
            upcomingAapointmentBooknow.setVisibility(View.GONE);
            updateSelfCheckinVisibility();
        }
    }

    /**
     * Does nothing unless beacons are enabled. Bluetooth on with location permission hides the
     * card; otherwise it is shown only if self-check-in is enabled, and left as it was if not.
     */
    private void updateSelfCheckinVisibility() {
        if (FeatureFlags.beaconEnabled) {
            if (AppUtils.isBluetoothEnabled() && AppUtils.hasLocationPermission(getActivity())) {
                selfCheckinView.setVisibility(View.GONE);
            } else if (AppUtils.isSelfCheckInEnabled()) {
                selfCheckinView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError() {
        noTextData.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void setPresenter(AppointmentActionsContract.AppointmentActionsPresenter presenter) {

    }

    @Override
    public void showProgress(boolean enable) {
        host.setLoading(enable);
        progressbar.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showStatusUpdated(AppointmentStatusResponse appointmentStatusResponse) {
        if (appointmentStatusResponse.getIsAppointmentStatusSet() != null && appointmentStatusResponse.getIsAppointmentStatusSet()) {
            if (checkinDone) {
                AppUtils.showMessage(getActivity(), String.format(getString(R.string.Chekin_status_message_any_therapist), LabelUtils.getTherapistLabel()));
            }
            if (isSingleAppt && isOngoingAppt) {
                presenter.loadPastAppointments();
            } else {
                presenter.loadUpcomingAppointments();
            }
        }


    }

    @Override
    public void showPastAppointments(PastAppointmentResponse pastAppts) {
        UpcomingAppointmentResponse appointmentResponse = new UpcomingAppointmentResponse();
        appointmentResponse.setAppointments(pastAppts.getAppointments());
        showAppointments(appointmentResponse);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter once this view is destroyed.
        presenter.unsubscribe();
    }

    @Override
    public void onMoreClicked(Appointment appointment) {
        Logger.debug("click event on more");
        selectedAppointment = appointment;
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
        updateRescheduleVisibility();
    }

    private void updateRescheduleVisibility() {
        // Every status is checked and each pass overwrites the last, so the final status decides.
        // For example, statuses CLOSED then NEW leave both actions shown where their flags allow. With more than one
        // guest, reschedule is hidden but cancel keeps its earlier state.
        for (int i : AppUtils.getAppointmentStatuses(selectedAppointment)) {
            if (AppointmentStatus.CLOSED.getValue() == i) {
                cancelText.setVisibility(View.GONE);
                rescheduleText.setVisibility(View.GONE);
            } else if (selectedAppointment.getNoOfGuests() > 1) {
                rescheduleText.setVisibility(View.GONE);
            } else {
                cancelText.setVisibility(FeatureFlags.cancelApptEnabled ? View.VISIBLE : View.GONE);
                rescheduleText.setVisibility(FeatureFlags.allowAppointmentReschedule ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onCheckIn(Appointment appointment, int selectedStatus, String statusMessage) {
        // Stores the status message, then runs the status toggle.
        pendingMessage = statusMessage;
        handleStatusChange(appointment, selectedStatus);
    }

    @Override
    public void onServiceFormClicked(ArrayList<DigitalFormModel> serviceForms, int position) {
        final HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("From", "upcoming");
        AnalyticsLogger.logEvent("newcma-form-clicked", eventParams);
        if (serviceForms != null && serviceForms.size() > 1) {
            Intent intent = new Intent(getActivity(), HtmlFormWebActivity.class);
            intent.putExtra("form_data", serviceForms.get(0));
            intent.putExtra("is_multiple_forms", true);
            intent.putParcelableArrayListExtra("form_data_list", serviceForms);
            // onActivityResult reloads the list on an OK result for this request code.
            startActivityForResult(intent, 117);
        } else if (serviceForms != null && serviceForms.size() > 0) {
            Intent intent = new Intent(getActivity(), HtmlFormWebActivity.class);
            intent.putExtra("form_data", serviceForms.get(0));
            intent.putExtra("is_multiple_forms", false);
            intent.putExtra("is_service_form", serviceForms.get(0).isServiceForm());
            startActivityForResult(intent, 117);
        }
    }

    /**
     * selectedStatus is the appointment's current status, and each case requests the opposite
     * state. Example: a NEW appointment with every form submitted sends CHECKIN, while CHECKIN
     * sends NEW to undo. CLOSED only shows a message. SELF_PAY opens checkout when the catalog
     * enables self-pay. Negative values are ignored.
     */
    private void handleStatusChange(Appointment appointment, int selectedStatus) {
        this.selectedAppointment = appointment;
        AppointmentStatusRequest appointmentStatusRequest = new AppointmentStatusRequest();
        if (selectedStatus > -1) {
            if (AppointmentStatus.NEW.getValue() == selectedStatus) {
                if (AppUtils.areAllFormsSubmitted(appointment)) {
                    AnalyticsLogger.logEvent("newcma-appt-self-checkin", new HashMap<>());
                    checkinDone = true;
                    appointmentStatusRequest.setStatus(AppointmentStatus.CHECKIN.getValue());
                    presenter.updateStatus(appointment.getAppointmentGroupId(), appointmentStatusRequest);
                } else {
                    AppUtils.showMessage(getActivity(), getString(R.string.kindly_fill_form_to_allow_checkin));
                }
            } else if (AppointmentStatus.CHECKIN.getValue() == selectedStatus) {
                checkinDone = false;
                appointmentStatusRequest.setStatus(AppointmentStatus.NEW.getValue());
                presenter.updateStatus(appointment.getAppointmentGroupId(), appointmentStatusRequest);
            } else if (AppointmentStatus.CLOSED.getValue() == selectedStatus) {
                AppUtils.showMessage(getActivity(), getString(R.string.appointment_closed));
            } else if (AppointmentStatus.SELF_PAY.getValue() == selectedStatus) {
                if (SessionCache.peekInstance().getCatalogSettings().getGeneral().getEnableSelfPay()) {
                    openCheckout();
                }
            }
        }
    }

    /**
     * The invoice date comes from the first service, and only when that service is not an add-on.
     */
    private void openCheckout() {
        Intent checkoutIntent = new Intent(getActivity(), CheckoutActivity.class);
        checkoutIntent.putExtra("invoice_id", selectedAppointment.getInvoiceId());
        checkoutIntent.putExtra("appointment_group_id", selectedAppointment.getAppointmentGroupId());
        checkoutIntent.putExtra("center_id", selectedAppointment.getCenter().getId());
        if (selectedAppointment.getAppointmentServices() != null &&
                selectedAppointment.getAppointmentServices().size() > 0) {
            if (!selectedAppointment.getAppointmentServices().get(0).getAddOn()) {
                checkoutIntent.putExtra("invoice_date", selectedAppointment.getAppointmentServices().get(0).getStartTimeInCenter());
            }
        }
        ActivityLauncher.startActivity(getActivity(), checkoutIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_upcomingservice_call:
            case R.id.item_bottonsheet_call:
                String phoneNumber = selectedAppointment.getCenter().getPhone1().getNumber();
                int countryId = selectedAppointment.getCenter().getPhone1().getCountryId();
                AppUtils.callPhoneNumber(getActivity(), phoneNumber, countryId);
                final HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("From", "upcoming");
                AnalyticsLogger.logEvent("newcma-appt-action-call-center", eventParams);
                break;
            case R.id.item_bottonsheet_direction:
            case R.id.item_upcomingservice_direction:
                // Coordinates are passed to openDirections as text by concatenating them with an
                // empty string.
                String latitude = selectedAppointment.getCenter().getGeoLatitude() + "";
                String longitude = selectedAppointment.getCenter().getGeoLongitude() + "";
                AppUtils.openDirections(getActivity(), latitude, longitude);
                final HashMap<String, String> params = new HashMap<>();
                params.put("From", "upcoming");
                AnalyticsLogger.logEvent("newcma-appt-action-get-direction", params);
                break;
            case R.id.upcoming_aapointment_booknow:
                // Book-now opens service selection on the first category tab, using the cached
                // catalog categories.
                Intent intent = new Intent(getActivity(), ServiceSelectionActivity.class);
                intent.putExtra("service_cat_data", SessionCache.peekInstance().getCatalogCategories());
                intent.putExtra("service_cat_pager_position", 0);
                ActivityLauncher.startActivity(getActivity(), intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 109: cancel appointment, 117: digital form
        if ((requestCode == 109 || requestCode == 117) && resultCode == Activity.RESULT_OK) {
            Logger.info("form callback coming");
            EventBus.getDefault().post(new AddOnDetails());
            presenter.loadUpcomingAppointments();
        } else if (requestCode == 109 && resultCode == Activity.RESULT_CANCELED && data != null && data.getExtras() != null) {
            String errorMsg = data.getExtras().getString("cancel_apt_error_message");
            AppUtils.showMessage(getActivity(), errorMsg);
        }
    }

    private void openCancelAppointment(String appointmentGroupId, String centerId) {
        Intent intent = new Intent(getActivity(), CancelAppointmentActivity.class);
        intent.putExtra("appointment_group_id", appointmentGroupId);
        intent.putExtra("center_id", centerId);
        // The request code must match the one onActivityResult checks.
        startActivityForResult(intent, 109);
    }


    /**
     * Builds the time-slot request from the appointment group id and flags it as a reschedule. The
     * null check is needed because the last variant reply may arrive after the fragment has left
     * its activity.
     */
    private void openRescheduleTimeSlots() {
        if (getActivity() != null) {
            AvailableTimeRequestModel mAvailableTimeRequestModel = AppUtils.buildTimeSlotRequest(selectedAppointment.getAppointmentGroupId());
            Intent timeSlotIntent = new Intent(getActivity(), TimeSlotActivity.class);
            timeSlotIntent.putExtra("timeslot_req_data", mAvailableTimeRequestModel);
            timeSlotIntent.putExtra("is_reschedule_appointment", true);
            ActivityLauncher.startActivity(getActivity(), timeSlotIntent);
        }
    }
}
