/*
 * Shows the booking confirmation screen after a slot is reserved. It reads the invoice and
 * reservation from the fragment arguments and fills in the service list, the final price, the
 * center name, address and date line, and a checkmark GIF that plays once. A presenter created in
 * onCreateView fetches center settings and the invoice. Its view callbacks onCenterSettingsLoaded
 * and loadForms then set up the auto-pay card and the digital-forms row. Clicks lead to a calendar
 * event (after the WRITE_CALENDAR permission, request code 107), directions, home, settings,
 * auto-pay or the form web screen (request code 117). An OK result from the form screen refetches
 * the invoice.
 */
package com.cytevik.customer.screen.confirm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.models.appointment.Appointment;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.DigitalFormModel;
import com.cytevik.customer.models.appointment.InvoiceResponse;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.models.center.CenterNew;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.screen.autopay.AutoPayActivity;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.screen.settings.SettingsActivity;
import com.cytevik.customer.screen.webview.digitalforms.HtmlFormWebActivity;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import com.cytevik.customer.utils.Logger;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Serves both as the click handler that ButterKnife binds in onClick and as the contract view that
 * the presenter reports back to.
 */
public class ConfirmAppointmentFragment extends BaseFragment implements View.OnClickListener, ConfirmContract.ConfirmContractView {

    /**
     * Read from the arguments in onCreateView. It supplies the appointment services, the price and
     * the invoice id used later by onResume, addToCalendar and onActivityResult.
     */
    private InvoiceResponse invoiceResponse;
    /**
     * Only the services of its first slot booking are used, to build the service names on the date
     * line.
     */
    private ReserveSlotResponse reserveSlotResponse;

    @BindView(R.id.confirm_service_recyclerview)
    RecyclerView confirmServiceRecyclerview;
    @BindView(R.id.confirm_service_pay_txt)
    TextView confirmServicePayTxt;
    @BindView(R.id.confirm_service_pay_price_txt)
    TextView confirmServicePayPriceTxt;
    @BindView(R.id.gif_image)
    GifImageView checkMark;
    @BindView(R.id.center_name_txt)
    TextView lytCenterName;
    @BindView(R.id.center_date_txt)
    TextView lytCenterDate;
    @BindView(R.id.center_address_txt)
    TextView lytCenterAddress;
    /**
     * Shown or hidden by updateSelfCheckinVisibility; it only gets a click listener when it is
     * visible and beacons are enabled.
     */
    @BindView(R.id.layout_self_checkin)
    CardView selfCheckinView;
    /**
     * Visibility is decided once the center settings arrive in onCenterSettingsLoaded.
     */
    @BindView(R.id.layout_auto_pay)
    CardView selfPayView;
    @BindView(R.id.item_upcomingservice_form_image)
    ImageView itemUpcomingserviceFormImage;
    @BindView(R.id.item_upcomingservice_proceed_arrow)
    ImageView itemUpcomingserviceProceedArrow;
    /**
     * The digital-forms row; loadForms shows it, restyles it and wires its click.
     */
    @BindView(R.id.item_upcomingservice_form_full)
    RelativeLayout itemUpcomingserviceFormFull;
    @BindView(R.id.item_upcomingservice_form_text)
    TextView itemUpcomingserviceFormText;

    /**
     * Created lazily in onCreateView and released in onDestroy, because setPresenter ignores what
     * is passed to it.
     */
    private ConfirmContract.ConfirmContractPresenter presenter;
    private HomeFragment.HostCallbacks.TitleCallback toolbarListener;

    /**
     * The two argument keys must match the ones onCreateView reads back with getParcelable.
     */
    public static ConfirmAppointmentFragment newInstance(InvoiceResponse invoiceResponse, ReserveSlotResponse reserveSlotResponse) {
        Bundle args = new Bundle();
        ConfirmAppointmentFragment fragment = new ConfirmAppointmentFragment();
        args.putParcelable("invoice_response", invoiceResponse);
        args.putParcelable("reserveslot_response", reserveSlotResponse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement TitleCallback, or this cast throws ClassCastException
        // on attach.
        toolbarListener = (HomeFragment.HostCallbacks.TitleCallback) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the invoice on every resume so that form status can be refreshed. It relies on
        // invoiceResponse having been set in onCreateView, which runs before onResume.
        String invoiceID = invoiceResponse.getAppointmentGroup().getInvoiceId();
        presenter.getInvoice(invoiceID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm, container, false);
        ButterKnife.bind(this, view);
        // The null check keeps the existing presenter when only the view is recreated, for example
        // when returning from the back stack.
        if (presenter == null) {
            presenter = new ConfirmPresenter(this);
        }
        // Asynchronous request whose result is handled in onCenterSettingsLoaded.
        presenter.getCenterSettings(SessionCache.peekInstance().getClientId());
        if (getArguments() != null) {
            invoiceResponse = getArguments().getParcelable("invoice_response");
            reserveSlotResponse = getArguments().getParcelable("reserveslot_response");
            // Both responses are read before binding, since bindCenterInfo also uses
            // reserveSlotResponse through the field.
            bindServices(invoiceResponse);
            bindCenterInfo(SessionCache.peekInstance().getCurrentCenter(), invoiceResponse);
        }
        toolbarListener.setOrganisationName(getString(R.string.booking_confirmation));
        // The format string's placeholder is filled with the center label from LabelUtils.
        confirmServicePayTxt.setText(String.format(getString(R.string.pay_at_retreat), LabelUtils.getCenterLabel2()));

        // If the GIF resource fails to load, the drawable stays null and the image view is cleared
        // rather than crashing.
        GifDrawable gifFromResource = null;
        try {
            gifFromResource = new GifDrawable(getResources(), R.drawable.gif2_file);
            gifFromResource.setLoopCount(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        checkMark.setImageDrawable(gifFromResource);

        updateSelfCheckinVisibility();

        if (selfCheckinView.getVisibility() == View.VISIBLE && FeatureFlags.beaconEnabled) {
            selfCheckinView.setOnClickListener(v -> onSettingsClicked(v));
        }
        selfPayView.setOnClickListener(v -> onSelfPayClicked(v));
        if (FeatureFlags.guestCustomFormEnabled) {
            // With guest custom forms enabled, the invoice is requested here and again in
            // onResume, so it is fetched twice when the screen first appears.
            presenter.getInvoice(invoiceResponse.getAppointmentGroup().getInvoiceId());
        }
        return view;
    }

    private void onSettingsClicked(View view) {
        openSettings();
    }

    private void onSelfPayClicked(View v) {
        Intent intent = new Intent(getActivity(), AutoPayActivity.class);
        startActivity(intent);
    }

    /**
     * With beacons enabled, the card is hidden when Bluetooth is on and location permission is
     * granted. Otherwise it is shown if self check-in is enabled. If neither holds, the layout's
     * default visibility stays.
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

    private void openSettings() {
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        startActivity(intent);
    }

    /**
     * The name and address come from the session's current center. The date line joins the
     * appointment date and the service names, e.g. a date string "D" and names "N" give "D, N",
     * underlined.
     */
    private void bindCenterInfo(CenterNew receivedCenter, InvoiceResponse invoiceResponse) {
        lytCenterName.setText(receivedCenter.getName());
        StringBuilder address = AppUtils.getCenterAddress(receivedCenter, true);
        lytCenterAddress.setText(address);

        if (invoiceResponse != null) {
            if (invoiceResponse.getAppointmentGroup() != null) {
                List<AppointmentService> appointmentServices = invoiceResponse.getAppointmentGroup().getAppointmentServices();
                String startDate = AppUtils.getAppointmentDate(appointmentServices, getActivity());
                // Reading get(0) requires the reservation to contain at least one slot booking.
                String serviceNames = AppUtils.getServiceNames(reserveSlotResponse.getSlotBookings().get(0).getServices(), getActivity());

                lytCenterDate.setText(startDate + ", " + serviceNames);
                lytCenterDate.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }

    /**
     * Builds the category headers, the category-to-services map and the filtered service list for
     * the adapter. It then shows the group's final price, formatted; an empty formatted price
     * leaves the price text unchanged.
     */
    private void bindServices(InvoiceResponse invoiceResponse) {
        // Display Services in this Fragment
        if (invoiceResponse != null) {
            if (invoiceResponse.getAppointmentGroup() != null) {
                List<AppointmentService> appointmentServices = invoiceResponse.getAppointmentGroup().getAppointmentServices();
                List<String> catgories = AppUtils.getCategories(appointmentServices);
                HashMap<String, List<AppointmentService>> services = AppUtils.groupServicesByCategory(appointmentServices);
                List<AppointmentService> serviceList = AppUtils.filterServices(appointmentServices);
                ConfirmAppointmentAdapter confirmServiceAdapter = new ConfirmAppointmentAdapter(serviceList, catgories, services, getActivity());
                LinearLayoutManager linearLayoutManagerServices = new LinearLayoutManager(getActivity());
                confirmServiceRecyclerview.setLayoutManager(linearLayoutManagerServices);
                confirmServiceRecyclerview.setAdapter(confirmServiceAdapter);
                String price = AppUtils.formatPrice(invoiceResponse.getAppointmentGroup().getPrice().getFinal());
                if (price != null && !TextUtils.isEmpty(price)) {
                    confirmServicePayPriceTxt.setText(price);
                }
            }
        }
    }

    /**
     * Deliberately a no-op; the fragment builds its own presenter in onCreateView.
     */
    @Override
    public void setPresenter(ConfirmContract.ConfirmContractPresenter presenter) {
    }

    @Override
    public void setProgressVisible(boolean visible) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * ButterKnife routes clicks on these three view ids here; any other id matches no case and
     * does nothing.
     */
    @OnClick({R.id.confirm_direction_iv, R.id.addtoCal_rl, R.id.btn_home})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addtoCal_rl:
                int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    addToCalendar();
                } else {
                    // Request code 107 is matched in onRequestPermissionsResult, which adds the
                    // event once access is granted.
                    requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR}, 107);
                }
                break;
            case R.id.confirm_direction_iv:
                AppUtils.openDirections(getActivity());
                break;
            case R.id.btn_home:
                goHome();
                break;
        }
    }

    @Override
    public void onPresenterReady() {

    }

    /**
     * Only the first grant result is checked, which matches the single permission requested with
     * code 107.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 107: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    addToCalendar();
                }
            }
        }
    }

    /**
     * Logs an analytics event, then opens the calendar app's edit screen prefilled with the
     * appointment. It needs at least two times: entry 0 is the start and entry 1 the end, so [t0,
     * t1, …] gives begin t0 and end t1. With fewer than two entries nothing opens.
     */
    @SuppressLint("MissingPermission")
    private void addToCalendar() {
        HashMap<String, Object> user_props = new HashMap<>();
        AnalyticsLogger.logEvent("newcma-appt-confirmation-addto-calendar", user_props);
        Calendar beginTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        List<AppointmentService> appointmentServices = invoiceResponse.getAppointmentGroup().getAppointmentServices();
        List<Long> timeList = AppUtils.getAppointmentTimes(appointmentServices);
        if (timeList != null && timeList.size() > 1) {
            beginTime.setTimeInMillis(timeList.get(0));
            endTime.setTimeInMillis(timeList.get(1));
            Intent calIntent = new Intent(Intent.ACTION_EDIT)
                    .setData(Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                    .putExtra(Events.TITLE, (appointmentServices.get(0).getService().getDisplayName() != null) ? appointmentServices.get(0).getService().getDisplayName() : appointmentServices.get(0).getService().getName())
                    .putExtra(Events.DESCRIPTION, "Service")
                    .putExtra(Events.EVENT_LOCATION, SessionCache.peekInstance().getCurrentCenter().getName())
                    .putExtra(Events.AVAILABILITY, Events.AVAILABILITY_BUSY)
                    .putExtra(Intent.EXTRA_EMAIL, SessionCache.peekInstance().getGuestEmployee().getEmail());
            startActivity(calIntent);
        }
    }

    /**
     * Opens the home screen first, then finishes the hosting activity only while the fragment is
     * still attached.
     */
    public void goHome() {
        AppUtils.openHomeScreen(getActivity());
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Assembles an Appointment from the invoice's group and the current center so that AppUtils
     * can list its digital forms. The row is shown when there is at least one form and switches to
     * the completed style when all are submitted. With the feature flag off, the row is hidden.
     */
    @Override
    public void loadForms(InvoiceResponse invoiceResponse) {
        Appointment appointment = new Appointment();
        appointment.setAppointmentGroupId(invoiceResponse.getAppointmentGroup().getAppointmentGroupId());
        appointment.setGuest(invoiceResponse.getAppointmentGroup().getGuest());
        appointment.setCenter(AppUtils.toCenter(SessionCache.peekInstance().getCurrentCenter()));
        appointment.setAppointmentServices(invoiceResponse.getAppointmentGroup().getAppointmentServices());

        if (FeatureFlags.guestCustomFormEnabled) {
            final ArrayList<DigitalFormModel> forms = AppUtils.getDigitalForms(appointment);
            if (forms.size() > 0) {
                itemUpcomingserviceFormFull.setVisibility(View.VISIBLE);
            }
            if (AppUtils.areAllFormsSubmitted(forms)) {
                itemUpcomingserviceFormImage.setImageResource(R.drawable.icon_form_submitted);
                itemUpcomingserviceProceedArrow.setVisibility(View.VISIBLE);
                itemUpcomingserviceFormFull.setBackgroundColor(getResources().getColor(R.color.form_submitted_color));
                itemUpcomingserviceFormText.setText(getResources().getString(R.string.form_completed));
            }
            // The listener is set regardless of the form count; openForm ignores a null or empty
            // list apart from logging the click.
            itemUpcomingserviceFormFull.setOnClickListener(view -> openForm(forms, view));
        } else {
            itemUpcomingserviceFormFull.setVisibility(View.GONE);
        }
    }

    /**
     * With more than one form, opens the web form screen in multiple mode, passing the whole list
     * and the first form. With exactly one form, opens single mode and marks whether it is a
     * service form. Both use request code 117, which onActivityResult checks.
     */
    private void openForm(ArrayList<DigitalFormModel> forms, View v) {
        HashMap<String, String> details = new HashMap<>();
        details.put("From", "confirm");
        AnalyticsLogger.logEvent("newcma-form-clicked", details);
        if (forms != null && forms.size() > 1) {
            Intent intent = new Intent(getActivity(), HtmlFormWebActivity.class);
            intent.putExtra("form_data", forms.get(0));
            intent.putExtra("is_multiple_forms", true);
            intent.putParcelableArrayListExtra("form_data_list", forms);
            startActivityForResult(intent, 117);

        } else if (forms != null && forms.size() > 0) {
            Intent intent = new Intent(getActivity(), HtmlFormWebActivity.class);
            intent.putExtra("form_data", forms.get(0));
            intent.putExtra("is_multiple_forms", false);
            intent.putExtra("is_service_form", (forms.get(0)).isServiceForm());
            startActivityForResult(intent, 117);
        }
    }

    /**
     * Caches the settings in the session before deciding the auto-pay card. The card appears only
     * if auto-pay is enabled, not yet configured and enabled at this center. An error message is
     * shown as a toast, and a null response changes nothing.
     */
    @Override
    public void onCenterSettingsLoaded(GetCenterSettingResponse response) {
        if (response != null && response.getSettings() != null) {
            SessionCache.peekInstance().setCenterSettings(response);
            selfPayView.setVisibility(AppUtils.isAutoPayEnabled() && !AppUtils.isAutoPayConfigured() && response.getSettings().isAutoPayEnabledAtCenter() ? View.VISIBLE : View.GONE);

        } else if (response != null && response.getError() != null && response.getError().getMessage() != null) {

            showToast(response.getError().getMessage());
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter; it is created in onCreateView, which always runs before
        // onDestroy here.
        presenter.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the form screen triggers an invoice refetch, so the forms
        // row can reflect newly submitted forms.
        if (requestCode == 117 && resultCode == android.app.Activity.RESULT_OK) {
            Logger.debug("form callback coming");
            String invoiceID = invoiceResponse.getAppointmentGroup().getInvoiceId();
            presenter.getInvoice(invoiceID);
        }
    }
}
