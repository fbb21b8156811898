/*
 * Acts as the list view of an AppointmentListPresenterImpl and as the action listener of
 * PastAppointmentFragmentAdapter. The presenter loads past appointments into a list the adapter
 * was built from, both on creation and on pull-to-refresh. Rebook goes through the presenter for
 * catalog details, then fills the session booking cart and starts the next screen. A result from
 * the form screen (117) reloads the list, and one from add-on selection (129) resumes the rebook.
 * The presenter is released when the view is destroyed.
 */
package com.cytevik.customer.screen.appointmentbooked;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.AddOn;
import com.cytevik.customer.models.appointment.Appointment;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.DigitalFormModel;
import com.cytevik.customer.models.appointment.PastAppointmentResponse;
import com.cytevik.customer.models.appointment.RequestedTherapist;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.appointment.Variant;
import com.cytevik.customer.models.center.CenterNew;
import com.cytevik.customer.models.enums.Gender;
import com.cytevik.customer.models.enums.GenderAnotherDeprecated;
import com.cytevik.customer.screen.addon.AddonSelectionActivity;
import com.cytevik.customer.screen.therapist.TherapistPickerActivity;
import com.cytevik.customer.screen.timeslot.TimeSlotActivity;
import com.cytevik.customer.screen.webview.digitalforms.HtmlFormWebActivity;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Past tab: the guest's last appointments with feedback, forms, self-pay and rebook. Rebook
 * rebuilds the booking cart from the appointment's first service and its add-ons, then goes on to
 * the therapist picker or the time slots. The host must implement LoadingListener2.
 */
public class PastAppointmentFragment extends BaseFragment implements AppointmentListContract.AppointmentListView,
        PastAppointmentFragmentAdapter.AppointmentActionListener {

    @BindView(R.id.past_aapointment_recyclerview)
    RecyclerView pastAapointmentRecyclerview;
    @BindView(R.id.noTextData)
    TextView noTextData;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.past_aapointment_full_ll)
    LinearLayout pastAapointmentFullLl;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Refilled in place by showPastAppointments before notifyDataSetChanged is called on the
     * adapter built from it.
     */
    private final List<Appointment> appointments = new ArrayList<>();
    private PastAppointmentFragmentAdapter adapter;
    private AppointmentListPresenterImpl presenter;
    private LoadingListener2 host;

    public static PastAppointmentFragment newInstance() {
        PastAppointmentFragment fragment = new PastAppointmentFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (LoadingListener2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booked_past_appointment, container, false);
        ButterKnife.bind(this, view);
        presenter = new AppointmentListPresenterImpl(this);
        adapter = new PastAppointmentFragmentAdapter(appointments, getActivity(), this);
        pastAapointmentRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        pastAapointmentRecyclerview.setAdapter(adapter);
        // Pull-to-refresh reuses the initial load; both result callbacks reset the refreshing
        // spinner.
        refreshLayout.setOnRefreshListener(presenter::loadPastAppointments);
        presenter.loadPastAppointments();
        return view;
    }

    /**
     * Left empty: the presenter is built directly in onCreateView.
     */
    @Override
    public void setPresenter(AppointmentListContract.AppointmentListPresenter presenter) {
    }

    @Override
    public void showPastAppointments(PastAppointmentResponse pastAppointments) {
        // A null response or a null appointment list leaves the list empty and shows the empty
        // text.
        appointments.clear();
        if (pastAppointments != null && pastAppointments.getAppointments() != null) {
            appointments.addAll(pastAppointments.getAppointments());
        }
        adapter.notifyDataSetChanged();
        noTextData.setVisibility(appointments.isEmpty() ? View.VISIBLE : View.GONE);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError() {
        // The rows already shown are kept; only the empty text and the spinner change.
        noTextData.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showProgress(boolean value) {
        // The host indicator is updated in every case, the local bar only when its field is set.
        host.setLoading(value);
        if (progressbar != null) {
            progressbar.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRebookRequested(AppointmentService appointmentService, CenterNew center, Appointment appointment) {
        // Variants are looked up by their parent service id; the catalog answer comes back in
        // showServiceVariants with the appointment.
        String serviceId = appointmentService.getService().getHasVariant() ? appointmentService.getService().getParentServiceId() : appointmentService.getService().getId();
        // The appointment and position 0 are passed through so showServiceVariants can read back
        // the first service.
        presenter.loadServiceVariants(serviceId, appointment.getCenter().getId(), appointmentService.getAppointmentId(), appointment, 0);
    }

    @Override
    public void onRebookUnavailable() {
        AppUtils.showSnackbar(pastAapointmentFullLl, getString(R.string.rebook_unavailable));
    }

    @Override
    public void showServiceVariants(ServiceVariantListingResponse response, Appointment appointment, int position) {
        // An error response stops the rebook before the cart is touched.
        if (response.getError() != null) {
            AppUtils.showSnackbar(pastAapointmentFullLl, response.getError().getMessage());
            return;
        }
        AppointmentService mainService = appointment.getAppointmentServices().get(position);
        Gson gson = new Gson();
        // The JSON round trip copies the fields the booked service shares with Variant into a new
        // Variant, which is then cached under the catalog details.
        Variant variant = gson.fromJson(gson.toJson(mainService.getService()), Variant.class);
        // The cart is emptied first, so the rebuilt service is the only one this method adds.
        SessionCache.peekInstance().getBookedServices().clear();
        SessionCache.peekInstance().getVariantsByCatDetails().put(response.getService(), variant);
        ServiceBookedModel model = new ServiceBookedModel();
        if (response.getService().isVariant()) {
            model.setServiceVariantCatDetails(response.getService());
            model.setVariant(variant);
        } else {
            model.setServiceCatDetails(response.getService());
            model.setService(mainService.getService());
        }
        // Add-ons of this service are carried over while the catalog still offers them.
        ArrayList<AddOn> addOns = new ArrayList<>();
        for (AppointmentService service : appointment.getAppointmentServices()) {
            // Add-on rows are appointment services flagged as add-ons whose add-on appointment id
            // equals the main service's appointment id, ignoring case.
            if (service.getAddOn() != null && service.getAddOn() && mainService.getAppointmentId().equalsIgnoreCase(service.getAddonAppointmentId())) {
                AddOn addOn = new AddOn();
                addOn.setId(service.getService().getId());
                addOn.setName(service.getService().getDisplayName() != null ? service.getService().getDisplayName() : service.getService().getName());
                addOn.setPrice(service.getService().getPrice());
                addOn.setDuration(service.getService().getDuration());
                // Built as not mandatory. indexOf then looks it up in the catalog list, which
                // relies on AddOn's equals, and an add-on the catalog no longer lists is dropped.
                addOn.setMandatory(false);
                int index = response.getService().getAddOns() != null ? response.getService().getAddOns().indexOf(addOn) : -1;
                if (index >= 0) {
                    if (response.getService().getAddOns().get(index).getMandatory()) {
                        // A carried-over add-on that the catalog marks mandatory counts as the
                        // mandatory answer for this service.
                        model.setMandatoryAddOnAnswered(true);
                    }
                    addOns.add(addOn);
                }
            }
        }
        model.setAddOn(addOns);
        model.setRequestedTherapist(buildRequestedTherapist(mainService));
        SessionCache.peekInstance().getBookedServices().add(model);
        AppUtils.prepareBooking(getActivity());
        // When add-ons are mandatory, the selection screen opens first and continueRebook runs
        // later from onActivityResult with 129; otherwise it runs at once.
        if (AppUtils.isAddonMandatory()) {
            Intent intent = new Intent(getActivity(), AddonSelectionActivity.class);
            intent.putExtra("is_mandatory", true);
            startActivityForResult(intent, 129);
        } else {
            continueRebook();
        }
    }

    /**
     * The requested therapist of the old booking: the same person, or the "any" choice of the
     * same gender, whose id is the gender code.
     */
    private RequestedTherapist buildRequestedTherapist(AppointmentService service) {
        // A missing gender request is treated as any.
        int requested = service.getRequestedTherapistGender() != null ? service.getRequestedTherapistGender() : GenderAnotherDeprecated.ANY.getValue();
        // A specific request without a therapist object falls through to the gender mapping below.
        if (requested == GenderAnotherDeprecated.SPECIFIC.getValue() && service.getRequestedTherapist() != null) {
            // The JSON round trip copies the old therapist into a RequestedTherapist, and its
            // display name also becomes its name.
            RequestedTherapist therapist = new Gson().fromJson(new Gson().toJson(service.getRequestedTherapist()), RequestedTherapist.class);
            therapist.setName(therapist.getDisplayName());
            return therapist;
        }
        boolean male = requested == GenderAnotherDeprecated.MALE.getValue();
        boolean female = requested == GenderAnotherDeprecated.FEMALE.getValue();
        // Deprecated gender values map onto Gender values; anything other than male or female
        // becomes any.
        int gender = male ? Gender.MALE.getValue() : female ? Gender.FEMALE.getValue() : Gender.ANY.getValue();
        String name = male ? getString(R.string.any_male) : female ? getString(R.string.any_female)
                : String.format(getString(R.string.any_therapist), LabelUtils.getTherapistLabel());
        RequestedTherapist therapist = new RequestedTherapist();
        therapist.setName(name);
        therapist.setDisplayName(name);
        therapist.setGender(gender);
        // The id is the gender value as text, so the male choice gets Gender.MALE's value as its
        // id.
        therapist.setId("" + gender);
        return therapist;
    }

    private void continueRebook() {
        // The activity may be gone by the time a result arrives, and then nothing is started.
        if (getActivity() == null) {
            return;
        }
        // With preferred-therapist selection on, the therapist picker comes next; otherwise the
        // time slots open directly.
        if (FeatureFlags.allowPreferredTherapistSelection) {
            startActivity(new Intent(getActivity(), TherapistPickerActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), TimeSlotActivity.class);
            intent.putExtra("timeslot_req_data", AppUtils.buildAvailableTimeRequest());
            startActivity(intent);
        }
    }

    @Override
    public void onFormRequested(ArrayList<DigitalFormModel> forms, int adapterPosition) {
        Intent intent = new Intent(getActivity(), HtmlFormWebActivity.class);
        // The first form is always sent, so an empty list throws on get(0). With more than one
        // form the full list is added and is_service_form is omitted.
        intent.putExtra("form_data", forms.get(0));
        intent.putExtra("is_multiple_forms", forms.size() > 1);
        if (forms.size() > 1) {
            intent.putParcelableArrayListExtra("form_data_list", forms);
        } else {
            intent.putExtra("is_service_form", forms.get(0).isServiceForm());
        }
        startActivityForResult(intent, 117);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of add-on selection stops the
        // rebook while the cart stays filled.
        if (resultCode == Activity.RESULT_OK && requestCode == 117) {
            presenter.loadPastAppointments();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 129) {
            continueRebook();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter along with the view; a new one is created if the view is built
        // again.
        presenter.onDestroy();
    }
}
