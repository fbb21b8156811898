/*
 * Shows the current center's details and, for each selected service, the therapists a customer can
 * request, then sends the user on to time-slot or service selection. Each resume reads the center
 * and the selected services from SessionCache again. For each service id it asks
 * TherapistPickerViewModel for therapists and for variant details, and LiveData observers route
 * the answers back here. Therapist answers fill therapistsByService with "any" entries added at
 * the front, and variant answers update the cached booked services. When as many variant answers
 * as service ids have arrived, the RecyclerView adapter is built over that map, and therapist
 * choices made in a separate activity come back as a result that refreshes the list.
 */
package com.cytevik.customer.screen.therapist;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.AddOn;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.RequestedTherapist;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.ServiceCatDetails;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.appointment.TherapistResponse;
import com.cytevik.customer.models.appointment.Variant;
import com.cytevik.customer.models.center.CenterNew;
import com.cytevik.customer.models.enums.Gender;
import com.cytevik.customer.screen.service.ServiceSelectionActivity;
import com.cytevik.customer.screen.timeslot.TimeSlotActivity;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TherapistPickerFragment: Therapist Picker wrapper
 */
public class TherapistPickerFragment extends BaseFragment implements View.OnClickListener, TherapistVarientAdapter.OnTherapistClickListener {


    @BindView(R.id.lyt_center_name)
    TextView lytCenterName;
    @BindView(R.id.lyt_center_address)
    TextView lytCenterAddress;
    @BindView(R.id.lyt_center_seperator)
    TextView lytCenterSeperator;
    @BindView(R.id.lyt_center_distance)
    TextView lytCenterDistance;
    @BindView(R.id.lyt_center_phonecall)
    ImageView lytCenterPhonecall;
    @BindView(R.id.center_fav)
    ImageButton ibCenterFav;

    @BindView(R.id.therpist_service_count)
    TextView therpistServiceCount;
    @BindView(R.id.therapist_recyclerview)
    RecyclerView therapistRecyclerview;
    @BindView(R.id.therpist_service_add)
    TextView therpistServiceAdd;
    @BindView(R.id.scroll_therapist_lyt)
    ScrollView scrollTherapistLyt;
    @BindView(R.id.therpist_service_book)
    Button bookService;
    @BindView(R.id.item_therpist_picker_thrapistname)
    TextView itemTherpistPickerThrapistname;
    @BindView(R.id.item_therapist_arrow)
    ImageView itemTherapistArrow;
    @BindView(R.id.therpist_single_sel_rl)
    RelativeLayout therpistSingleSelRl;
    /**
     * Ids of the selected services, replaced on every loadData. Its size is the number of variant
     * answers awaited before the list is built, and its first entry drives the single-therapist
     * row.
     */
    List<String> serviceIds = new ArrayList<>();
    /**
     * Booked services taken from SessionCache in loadData. Their count fills the header, and the
     * first one's name labels the selection screen opened from the single-therapist row.
     */
    List<ServiceBookedModel> bookedServices = new ArrayList<>();
    public static final String TAG = "TherapistPickerFragment";
    private TherapistPickerViewModel viewModel;
    private CenterNew center;
    /**
     * The attached activity; it receives the loading state through notifyHost.
     */
    private LoadingListener2 host;
    private TherapistVarientAdapter adapter;
    private List<String> favoriteCenterIds = new ArrayList();
    /**
     * Counts variant answers since the last loadData, which resets it to zero so only the current
     * round is compared with serviceIds.size().
     */
    private int loadedServiceCount;
    /**
     * LiveData.observe adds a new observer on every call, so registering in each loadData would
     * deliver every result once per resume; this flag limits registration to once per fragment
     * instance.
     */
    private boolean observersAttached;
    /**
     * Sent to the therapist selection screen as the "service_id_list" extra.
     */
    private ArrayList<String> serviceIdList = new ArrayList<>();
    private String selectedServiceId;
    /**
     * Maps a guest employee id to that user's favorite center ids, as read from and saved through
     * AppUtils.
     */
    private HashMap<String, List<String>> favoriteCenters;
    /**
     * Service id to therapist options built by buildTherapistOptions. The same map instance is
     * passed to the adapter, and a new answer for a service replaces its list.
     */
    private HashMap<String, List<RequestedTherapist>> therapistsByService = new HashMap<>();

    public TherapistPickerFragment() {

    }


    /**
     * Creates the fragment with an empty arguments bundle; it takes no arguments because
     * everything it shows comes from SessionCache.
     */
    public static TherapistPickerFragment newInstance() {
        Bundle args = new Bundle();
        TherapistPickerFragment fragment = new TherapistPickerFragment();
        fragment.setArguments(args);
        return fragment;

    }


    /**
     * To set the Activity reference for interaction
     *
     * @param context the host activity
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement LoadingListener2, otherwise this cast throws
        // ClassCastException.
        host = (LoadingListener2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_therapist_pick, container,
                false);
        ButterKnife.bind(this, view);
        // The ViewModel is scoped to this fragment; loading is left to onResume so that it repeats
        // every time the screen comes back.
        viewModel = ViewModelProviders.of(this).get(TherapistPickerViewModel.class);


        return view;
    }


    /**
     * The center is read before bindCenterInfo and loadFavoriteState because both use it.
     * Observers are attached before any request is started so no answer is missed.
     */
    private void loadData() {
        loadedServiceCount = 0;
        center = SessionCache.peekInstance().getCurrentCenter();
        bindCenterInfo();
        loadFavoriteState();
        serviceIds.clear();

        if (!observersAttached) {
            observeViewModel();
            observersAttached = true;
        }
        serviceIds = AppUtils.getSelectedServiceIds();
        // Each service starts two requests: therapists for the service plus its add-ons, and
        // variant details. For example, two selected services start four requests, and the list is
        // built after the second variant answer.
        for (String serviceId : serviceIds) {
            viewModel.loadTherapists(SessionCache.peekInstance().getCurrentCenter().getId(), getServiceAndAddOnIds(serviceId), serviceId);
            viewModel.loadServiceVariant(serviceId, center.getId(), "");
        }
        bookedServices = SessionCache.peekInstance().getBookedServices();
        // For example, three booked services show "3 " followed by the label LabelUtils returns
        // for 3.
        therpistServiceCount.setText(bookedServices.size() + " " + LabelUtils.getSelectionLabel(bookedServices.size()));
    }


    /**
     * With the fragment as lifecycle owner, these callbacks run only while the fragment is started
     * and are removed when it is destroyed.
     */
    private void observeViewModel() {
        viewModel.getTherapistResult().observe(this, result -> handleTherapistResult(result));
        viewModel.getVariantResult().observe(this, response -> handleServiceVariant(response));
        viewModel.getLoadingLiveData().observe(this, isLoading -> handleLoadingState(isLoading));
        viewModel.getErrorLiveData().observe(this, isError -> handleLoadFailure(isError));
    }

    /**
     * Ignores null values; the service id carried in the result decides which map entry gets
     * filled.
     */
    private void handleTherapistResult(TherapistPickerViewModel.TherapistResult result) {
        if (result != null) {
            buildTherapistOptions(result.getServiceId(), result.getResponse());
        }
    }

    private void handleServiceVariant(ServiceVariantListingResponse response) {
        if (response != null) onServiceVariantLoaded(response);

    }

    private void handleLoadingState(Boolean isLoading) {
        if (isLoading != null) {
            notifyHost(isLoading);
        }
    }

    /**
     * Only an explicit true reaches onLoadFailed; a null or false value is ignored.
     */
    private void handleLoadFailure(Boolean isError) {
        if (null != isError && isError) {
            onLoadFailed();
        }
    }

    /**
     * Returns the service id followed by the ids of its booked add-ons; for example, service s1
     * with add-ons a1 and a2 gives [s1, a1, a2], and a service not found gives [s1]. The lookup
     * uses a probe object holding only the category id, so it depends on how
     * ServiceBookedModel.equals compares that probe.
     */
    private ArrayList<String> getServiceAndAddOnIds(String serviceId) {
        ArrayList<String> serviceAndAddonIds = new ArrayList<>();
        serviceAndAddonIds.add(serviceId);
        ServiceBookedModel newObj = new ServiceBookedModel();

        ServiceCatDetails serviceCatDetails = new ServiceCatDetails();
        serviceCatDetails.setId(serviceId);
        newObj.setServiceCatDetails(serviceCatDetails);

        int index = SessionCache.peekInstance().getBookedServices().indexOf(newObj);
        if (index != -1) {
            ArrayList<AddOn> tempAddOns = SessionCache.peekInstance().getBookedServices().get(index).getAddOn();
            for (AddOn addOn : tempAddOns) {
                serviceAndAddonIds.add(addOn.getId());
            }
        }

        return serviceAndAddonIds;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen queries therapists and variants
        // again.
        loadData();
    }

    private void bindCenterInfo() {
        lytCenterDistance.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);//To make the distance text underline
        lytCenterName.setText(center.getName());
        lytCenterAddress.setText(AppUtils.getCenterAddress(center, true));
        // Any exception while reading the distance is printed and the distance text is left as it
        // was.
        try {
            lytCenterDistance.setText(AppUtils.getCenterDistance()+ LabelUtils.getDistanceUnit());
            lytCenterDistance.setContentDescription(AppUtils.getCenterDistance()+LabelUtils.getDistanceUnitLong());

        } catch (Exception e) {
            e.printStackTrace();
        }
        lytCenterDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent("newcma-center-direction", new HashMap<>());
                // The latitude and longitude are turned into strings by concatenating them with an
                // empty literal.
                AppUtils.openDirections(getActivity(), "" + center.getLocation().getLattitude(), "" + center.getLocation().getLongitude());
            }
        });
    }

    /**
     * Loads and updates the favorite UI state
     */
    private void loadFavoriteState() {
        // The favorite button is shown only when the stored login flag is true.
        if (PreferenceUtils.getBoolean("is_loggedin", false)) {
            ibCenterFav.setVisibility(View.VISIBLE);
        } else {
            ibCenterFav.setVisibility(View.GONE);
        }

        // Only the first entry the map's iterator yields is read. Its id list seeds
        // favoriteCenterIds, and the button's selected state is set only when that entry's key
        // matches the guest employee id, ignoring case.
        if (AppUtils.getFavoriteCenters() != null) {
            favoriteCenters = AppUtils.getFavoriteCenters();
            Map.Entry<String, List<String>> entry = favoriteCenters.entrySet().iterator().next();

            String key = entry.getKey();
            List<String> value = entry.getValue();
            favoriteCenterIds.clear();
            favoriteCenterIds.addAll(value);

            if (null != key && null != SessionCache.peekInstance().getGuestEmployee() && key.equalsIgnoreCase(SessionCache.peekInstance().getGuestEmployee().getId())) {
                if (value.contains(center.getId())) {
                    ibCenterFav.setSelected(true);
                } else {
                    ibCenterFav.setSelected(false);
                }
            }
        } else {
            // When nothing is stored, an empty map is created so toggleFavoriteCenter can still
            // put into it.
            favoriteCenters = new HashMap<>();
        }
    }

    private void setupTherapistList() {
        AppUtils.refreshForContext(getContext());
        List<AppointmentService> bookedServices = SessionCache.peekInstance().getAppointmentServices();
        // The adapter receives the appointment services and the shared therapist map, with this
        // fragment as the click listener for its rows.
        adapter = new TherapistVarientAdapter(bookedServices, therapistsByService, getActivity(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        therapistRecyclerview.setLayoutManager(linearLayoutManager);
        therapistRecyclerview.setAdapter(adapter);
        // Passes false so the single-therapist row is refreshed without opening the selection
        // screen.
        showTherapistPicker(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @OnClick({R.id.lyt_center_phonecall, R.id.therpist_service_add, R.id.therpist_service_book,
            R.id.therpist_single_sel_rl, R.id.center_fav, R.id.ll_center_fav})
    @Override
    public void onClick(View v) {
        // The favorite button and its surrounding layout share one case, so tapping either toggles
        // the same ImageButton.
        switch (v.getId()) {
            case R.id.center_fav:
            case R.id.ll_center_fav:
                AnalyticsLogger.logEvent("newcma-therapist-favorite-center", new HashMap<>());
                toggleFavoriteCenter(ibCenterFav);
                break;
            case R.id.lyt_center_phonecall:
                AnalyticsLogger.logEvent("newcma-therapist-center-call", new HashMap<>());
                //Opens the dialer with the center's phone number
                if (getActivity() != null && center.getContactInfo() != null && getCenterPhone() != null) {
                    AppUtils.callPhoneNumber(getActivity(), getCenterPhone(), getCenterCountryId());
                }
                break;
            case R.id.therpist_service_add:
                addService();
                break;
            case R.id.therpist_service_book:
                AnalyticsLogger.logEvent("newcma-therapist-appt-slots", new HashMap<>());
                openTimeSlots();
                break;
            case R.id.therpist_single_sel_rl:
                showTherapistPicker(true);
                break;
            default:
                break;
        }
    }

    /**
     * Prefers phone1 over phone2 and returns null when neither is present. The caller must already
     * have checked that contact info exists.
     */
    private String getCenterPhone() {
        if (center.getContactInfo().getPhone1() != null) {
            return center.getContactInfo().getPhone1().getNumber();
        }

        if (center.getContactInfo().getPhone2() != null) {
            return center.getContactInfo().getPhone2().getNumber();
        }

        return null;
    }

    /**
     * Takes the country id from the same phone getCenterPhone picks, so the number and the country
     * always match, and returns -1 when neither phone is present.
     */
    private int getCenterCountryId() {
        if (center.getContactInfo().getPhone1() != null) {
            return center.getContactInfo().getPhone1().getCountryId();
        }

        if (center.getContactInfo().getPhone2() != null) {
            return center.getContactInfo().getPhone2().getCountryId();
        }

        return -1;
    }


    //Shows the single therapist row when multiple therapist selection is off, optionally opening therapist selection
    private void showTherapistPicker(boolean isBottomSheetNeedToShow) {
        // When multiple therapist selection is allowed the method returns at once, leaving the row
        // untouched.
        if(FeatureFlags.allowMultipleTherapistSelection)
            return;

        therpistSingleSelRl.setVisibility(View.VISIBLE);
        if (serviceIds != null && serviceIds.size() > 0)
            selectedServiceId = serviceIds.get(0);

        // When no therapist has been requested yet, an "any therapist" entry with the ANY gender
        // value as its id is stored in the session, so the row always has a name to show.
        if (SessionCache.peekInstance().getRequestedTherapist() == null) {
            RequestedTherapist therapist = new RequestedTherapist();
            therapist.setName(String.format(getString(R.string.any_therapist), LabelUtils.getTherapistLabel()));
            therapist.setDisplayName(String.format(getString(R.string.any_therapist), LabelUtils.getTherapistLabel()));
            therapist.setGender(Gender.ANY.getValue());
            therapist.setId("" + Gender.ANY.getValue());
            therapist.setSelected(true);
            SessionCache.peekInstance().setRequestedTherapist(therapist);

        }
        RequestedTherapist therapist = SessionCache.peekInstance().getRequestedTherapist();
        // The display name is preferred over the first name; when both are empty, the text stays
        // as it was.
        if (!TextUtils.isEmpty(therapist.getDisplayName()))
            itemTherpistPickerThrapistname.setText(therapist.getDisplayName());
        else if (!TextUtils.isEmpty(therapist.getFirstName()))
            itemTherpistPickerThrapistname.setText(therapist.getFirstName());
        // Opening the selection screen reads bookedServices.get(0), so at least one booked service
        // must exist when true is passed.
        if (isBottomSheetNeedToShow)
            startTherapistSelection(selectedServiceId, bookedServices.get(0).getServiceCatDetails().getName(), 0);

    }

    /**
     * Flips the selected state first, then adds or removes the center id to match the new state.
     * The change is saved only when a guest employee exists; otherwise it stays in memory for this
     * screen.
     */
    private void toggleFavoriteCenter(View v) {
        v.setSelected(!v.isSelected());

        if (v.isSelected()) {
            favoriteCenterIds.add(center.getId());
        } else {
            favoriteCenterIds.remove(center.getId());
        }

        if (null != SessionCache.peekInstance().getGuestEmployee()) {
            // Replaces the list stored under this user's id with the in-memory one before saving
            // the whole map.
            favoriteCenters.put(SessionCache.peekInstance().getGuestEmployee().getId(), favoriteCenterIds);
            AppUtils.saveFavoriteCenters(favoriteCenters);
        }

    }








    //Opens the time slot screen with the availability request from AppUtils.
    //With single therapist selection, that selection is applied first.
    private void openTimeSlots() {
        AnalyticsLogger.logEvent("app-check-availability", new HashMap<>());
        AvailableTimeRequestModel requestModel = new AvailableTimeRequestModel();
        if(!FeatureFlags.allowMultipleTherapistSelection)
            AppUtils.applySingleTherapistSelection();
        requestModel = AppUtils.buildAvailableTimeRequest();
        Intent intent = new Intent(getActivity(), TimeSlotActivity.class);
        intent.putExtra("timeslot_req_data", requestModel);
        getActivity().startActivity(intent);
    }

    //Opens service selection to add another service and closes this screen
    private void addService() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("From", "therapist");
        AnalyticsLogger.logEvent("newcma-open-category", data);
        AnalyticsLogger.logEvent("newcma-therapist-add-service", new HashMap<>());
        Intent svc = new Intent(getActivity(), ServiceSelectionActivity.class);
        // These extras tell the service selection screen that it was opened to add a service from
        // this screen.
        svc.putExtra("add_service_call", "service_add");
        svc.putExtra("is_second_time_ser_call", true);
        getActivity().startActivityForResult(svc, 102);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("therapist", "onActivityResult: ");
        // Request 102 with RESULT_OK reloads everything. It is checked before the null-data return
        // so the reload happens even when no result intent comes back.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            loadData();
        }
        if (data == null) {
            return;
        }

        // Request 130 is the therapist selection started in startTherapistSelection; only a
        // successful result with data refreshes the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 130) {
            AnalyticsLogger.logEvent("newcma-therapist-selected", new HashMap<String, Object>());
            refreshTherapistAdapter();
        }

    }

    /**
     * Redraws the adapter rows from the shared map and session state, then updates the
     * single-therapist row without opening selection.
     */
    public void refreshTherapistAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
        showTherapistPicker(false);

    }
    //Opens the therapist selection page for the clicked service
    @Override
    public void onServiceTherapistClick(String mServiceId, String selectedServiceName, int position) {
        startTherapistSelection(mServiceId, selectedServiceName, position);
    }

    /**
     * Started from the fragment rather than the activity, so the result arrives in this fragment's
     * onActivityResult under request code 130.
     */
    private void startTherapistSelection(String serviceId, String selectedServiceName, int position) {
        Intent therapistSelectionIntent = new Intent(getActivity(), TherapistSelectionActivity.class);
        therapistSelectionIntent.putExtra("service_id", serviceId);
        therapistSelectionIntent.putExtra("service_id_list", serviceIdList);
        therapistSelectionIntent.putExtra("service_selected_name", selectedServiceName);
        therapistSelectionIntent.putExtra("pos_clicked", position);
        startActivityForResult(therapistSelectionIntent, 130);
    }


    /**
     * Same handling as the LiveData path: builds the options for this service and stores them in
     * the map.
     */
    public void onTherapistsFetched(TherapistResponse responseObj, String serviceId) {
        buildTherapistOptions(serviceId, responseObj);
    }

    public void onServiceVariantLoaded(ServiceVariantListingResponse response) {
        // The counter goes up before the null check, so an answer without service details still
        // counts. For example, with three service ids and an empty second answer, the list is
        // still built on the third answer.
        loadedServiceCount++;
        if (response.getService() == null) {
            if (loadedServiceCount == serviceIds.size()) {
                setupTherapistList();
            }
            return;
        }
        List<ServiceBookedModel> tempServices = SessionCache.peekInstance().getBookedServices();
        // The probe carries the returned category details and a variant whose id is the service
        // id, so finding the booked entry depends on ServiceBookedModel.equals.
        ServiceBookedModel newObj = new ServiceBookedModel();
        newObj.setServiceCatDetails(response.getService());
        Variant variant = new Variant();
        variant.setId(response.getService().getId());
        newObj.setVariant(variant);
        int index = tempServices.indexOf(newObj);
        if (index != -1) {
            // For variant services, the answer goes into the variant details; otherwise it
            // replaces the category details.
            if (AppUtils.isVariantService(SessionCache.peekInstance().getBookedServices().get(index))) {
                SessionCache.peekInstance().getBookedServices().get(index).setServiceVariantCatDetails(response.getService());
            } else {
                SessionCache.peekInstance().getBookedServices().get(index).setServiceCatDetails(response.getService());
            }

        }
        if (loadedServiceCount == serviceIds.size()) {
            setupTherapistList();
        }
    }

    /**
     * Changes the response's own list: "any therapist" goes in at index 0 and is marked selected,
     * then, when gender selection is on, "any male" at 1 and "any female" after it. For example,
     * [A, B] with both genders becomes [Any, Any male, Any female, A, B]; with only female
     * therapists it becomes [Any, Any female, A, B].
     */
    private void buildTherapistOptions(String serviceId, TherapistResponse response) {
        ArrayList<RequestedTherapist> therapists = response.getTherapists();
        RequestedTherapist anyTherapist = new RequestedTherapist();
        anyTherapist.setName(String.format(getString(R.string.any_therapist), LabelUtils.getTherapistLabel()));
        anyTherapist.setDisplayName(String.format(getString(R.string.any_therapist), LabelUtils.getTherapistLabel()));
        anyTherapist.setGender(Gender.ANY.getValue());
        anyTherapist.setId("" + Gender.ANY.getValue());
        anyTherapist.setSelected(true);
        therapists.add(0, anyTherapist);


        if (FeatureFlags.therapistGenderSelection) {
            if (response.getHasMaleTherapists()) {
                RequestedTherapist anyMaleTherapist = new RequestedTherapist();
                anyMaleTherapist.setName(getString(R.string.any_male));
                anyMaleTherapist.setDisplayName(getString(R.string.any_male));
                anyMaleTherapist.setGender(Gender.MALE.getValue());
                anyMaleTherapist.setId("" + Gender.MALE.getValue());
                therapists.add(1, anyMaleTherapist);
            }


            if (response.getHasFemaleTherapists()) {
                RequestedTherapist anyFemaleTherapist = new RequestedTherapist();
                anyFemaleTherapist.setName(getString(R.string.any_female));
                anyFemaleTherapist.setDisplayName(getString(R.string.any_female));
                anyFemaleTherapist.setGender(Gender.FEMALE.getValue());
                anyFemaleTherapist.setId("" + Gender.FEMALE.getValue());

                if (response.getHasMaleTherapists()) {
                    therapists.add(2, anyFemaleTherapist);
                } else {
                    therapists.add(1, anyFemaleTherapist);

                }
            }
        }

        therapistsByService.put(serviceId, therapists);
    }


    /**
     * Does nothing before onAttach has set the host.
     */
    public void notifyHost(boolean loading) {
        if (host != null) {
            host.setLoading(loading);
        }
    }

    public void onLoadFailed() {
    }
}
