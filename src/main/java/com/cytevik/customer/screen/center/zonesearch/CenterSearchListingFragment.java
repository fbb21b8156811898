/*
 * Lists the organisation's centers for the user to choose from, optionally as a center picker for
 * gift cards. onCreateView asks CenterViewModel for centers and observes the results.
 * onCentersLoaded caches them, groups them by city and attaches zones, then passes the rows to
 * sortFavorites, which keeps bookable centers, puts favourites first and hands them to a new
 * CenterSearchAdapter. Typing in the search box opens LocationPickerActivity under request code
 * 100, and onActivityResult then recomputes distances and redraws the list through filterCenters.
 * A child LocationPermissionFragment handles the location-permission prompt, and in gift-card mode
 * a tapped center is returned to the calling activity.
 */
package com.cytevik.customer.screen.center.zonesearch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.models.center.CenterNew;
import com.cytevik.customer.models.center.CenterResponseModel;
import com.cytevik.customer.models.center.Zone;
import com.cytevik.customer.screen.center.CenterViewModel;
import com.cytevik.customer.screen.location.LocationPermissionFragment;
import com.cytevik.customer.screen.location.LocationPickerActivity;
import com.cytevik.customer.utils.AlertDialogHelper;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as both adapter callbacks: a tapped center arrives in onCenterClick and a favourite toggle
 * in onFavoritesChanged.
 */
public class CenterSearchListingFragment extends BaseFragment implements CenterSearchAdapter.OnCenterClickListener, CenterSearchAdapter.OnFavoritesChangedListener {
    private static final String TAG = "com.cytevik.customer.screen.center.zonesearch.CenterSearchListingFragment";
    @BindView(R.id.center_recyclerview)
    RecyclerView centerRecyclerview;

    @BindView(R.id.center_picker_full_ll)
    RelativeLayout centerPickerFullLl;

    @BindView(R.id.searchcenter)
    SearchView searchCenter;

    @BindView(R.id.location_heading_msg)
    TextView locationHeadingMsg;
    @BindView(R.id.btn_turn_on)
    TextView btnTurnOn;


    @BindView(R.id.location_rl)
    RelativeLayout locationRl;


    @BindView(R.id.nodata_tv)
    TextView nodataTv;

    @BindView(R.id.container_permission)
    FrameLayout containerPermission;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @BindView(R.id.tv_location_search_header)
    TextView tvLocationSearchHeader;

    /**
     * Working list that filterCenters rebuilds from allCenters, each center carrying a freshly
     * computed distance.
     */
    private List<CenterNew> centers = new ArrayList<>();

    private LocationPermissionFragment locationPermissionFragment;

    /**
     * False while the location picker is open, so text changes (including the setQuery made on
     * return) do not launch it again; onActivityResult and the close listener set it back to true.
     */
    private boolean searchEnabled = true;

    /**
     * Maps center id to zone and is filled in onCentersLoaded; if two centers share an id, the
     * zone of the later one wins.
     */
    private HashMap<String, Zone> zoneMap = new HashMap<>();
    /**
     * Adapter rows, rebuilt by groupCentersByCity and by filterCenters.
     */
    private List<CenterStickyModel> listingItems = new ArrayList<>();
    /**
     * Maps city name to its centers; the TreeMap keeps cities in case-sensitive String order.
     */
    private TreeMap<String, List<CenterNew>> centersByCity = new TreeMap<>();
    /**
     * Holds the same list object the response carries, and filterCenters reads from it.
     */
    private List<CenterNew> allCenters = new ArrayList<>();
    private List<CenterNew> responseCenters = new ArrayList<>();
    /**
     * Place name from the last successful picker result; when it is non-empty, filterCenters runs
     * the far-away header check.
     */
    private String selectedLocationName = "";
    @BindView(R.id.custom_location_picker)
    TextView customLocationPicker;
    private boolean locationPicked;
    private CenterViewModel viewModel;
    /**
     * addItem fills favoriteItems and otherItems, and mergeAndShow joins them into sortedItems;
     * clearLists empties all three at the start of each sortFavorites.
     */
    private List<CenterStickyModel> favoriteItems = new ArrayList<>();
    private List<CenterStickyModel> sortedItems = new ArrayList<>();;
    private List<CenterStickyModel> otherItems = new ArrayList<>();
    /**
     * Read from the arguments in onCreateView; it turns on the gift-card analytics event and the
     * result-returning path of onCenterClick, and it is passed to the adapter and to the
     * permission fragment.
     */
    private boolean fromGiftCard = false;


    @BindView(R.id.no_search_location_header)
    TextView noSearchLocationHeader;


    /**
     * Stores the flag under from_gift_card, the key onCreateView reads back; a fragment made with
     * the plain constructor keeps the false default.
     */
    public static CenterSearchListingFragment newInstance(boolean fromGiftCard){
        Bundle args = new Bundle();
        args.putBoolean("from_gift_card", fromGiftCard);
        CenterSearchListingFragment fragment = new CenterSearchListingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_center_search, container, false);

        //binding the fragment
        ButterKnife.bind(this, view);

        // The request starts before bindViewModel attaches its observers; LiveData gives an
        // observer the latest value once it is active, so a fast response is not missed.
        viewModel = ViewModelProviders.of(this).get(CenterViewModel.class);
        viewModel.loadCenters(true, "zone", "working_hours", "catalog_settings", AppUtils.getCenterRequestParam());
        bindViewModel();


        // Must run before setupPermissionFragment, which passes fromGiftCard to the child
        // fragment.
        if (getArguments() != null){
            fromGiftCard = getArguments().getBoolean("from_gift_card", false);
        }
        setupPermissionFragment();
        //initialize the views
        if (SessionCache.peekInstance().getOrganisationCatalog() != null && SessionCache.peekInstance().getOrganisationCatalog().getOrganization() != null) {
            tvLocationSearchHeader.setText(String.format(getString(R.string.location_search), SessionCache.peekInstance().getOrganisationCatalog().getOrganization().getName()));
        }


        // These view events are logged every time the view is created, so a recreated view logs
        // them again.
        HashMap<String, String> properties = new HashMap<>();
        properties.put("ViewMode", "List");
        AnalyticsLogger.logEvent("app-view-centerlist", properties);

        HashMap<String, String> optionsMappingMap = new HashMap<>();
        optionsMappingMap.put("screentype", "notallowed");
        AnalyticsLogger.logEvent("newcma-center-selection-view", optionsMappingMap);

        if (fromGiftCard){
            AnalyticsLogger.logEvent("giftcard-centerselection-view", new HashMap<String, String>());
        }
        String headingMsg = String.format(getString(R.string.location_heading2), LabelUtils.getCenterLabel2());
        locationHeadingMsg.setText(headingMsg);

        btnTurnOn.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);


        btnTurnOn.setOnClickListener(this::onTurnOnClicked);

        // SearchView's inner text field has no public accessor, so it is looked up by the platform
        // id search_src_text in order to recolour the typed text.
        int id = searchCenter.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        @SuppressLint("CutPasteId") EditText lever = (EditText) searchCenter.findViewById(id);
        lever.setTextColor(getActivity().getResources().getColor(R.color.body_text_color));

        searchCenter.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Any non-empty text opens the picker with that text; clearing the box to empty
                // does nothing.
                if (searchEnabled) {
                    if (newText.length() != 0) {
                        openLocationPicker(newText);

                    }
                }
                return true;
            }
        });

        searchCenter.setOnClickListener(this::onSearchClicked);
        searchCenter.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // After the location row is shown again and search is re-enabled, returning false
                // lets SearchView go on with its normal close behaviour.
                locationRl.setVisibility(View.VISIBLE);
                searchEnabled = true;
                return false;
            }
        });
        return view;
    }


    /**
     * The permission request goes to the child fragment; if that fragment has not been set up, a
     * tap does nothing.
     */
    private void onTurnOnClicked(View view) {
        if (locationPermissionFragment != null) {
            AnalyticsLogger.logEvent("newcma-center-google-location-selection", new HashMap<String, String>());
            locationPermissionFragment.checkLocationPermission();
        }
    }

    private void onSearchClicked(View v) {
        searchCenter.setIconified(false);
    }

    /**
     * Observers are tied to this fragment's lifecycle. An error state of true leads to onRefresh,
     * the loading state toggles the progress bar, and each handler ignores null values.
     */
    private void bindViewModel() {
        viewModel.getCenters().observe(this, centers -> handleCenterResponse(centers));

        viewModel.getErrorState().observe(this, error -> handleSearchFinished(error));

        viewModel.getLoadingState().observe(this, loading -> onLoadingChanged(loading));
    }

    private void handleCenterResponse(CenterResponseModel responseModel) {
        if (responseModel != null) {
            onCentersLoaded(responseModel);
        }
    }

    private void handleSearchFinished(Boolean isSearchFinished) {
        if (isSearchFinished != null && isSearchFinished == true) {

            onRefresh();
        }
    }

    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading != null) {
            showProgress(isLoading.booleanValue());
        }
    }

    public void onRefresh() {

    }

    /**
     * Rebuilds centersByCity from scratch, skipping centers whose city is null, then flattens it
     * into listingItems city by city. Example: centers in Denver, Austin, Denver become rows
     * Austin, Denver, Denver, with the two Denver centers in input order. Because Collections.sort
     * is stable, this city order still decides ties of equal distance after sortFavorites.
     */
    private void groupCentersByCity(List<CenterNew> result) {
        centersByCity = new TreeMap<>();
        for (CenterNew entry : result) {
            if(entry.getAddressInfo().getCity() != null) {
                List<CenterNew> centersByCityList = centersByCity.get(entry.getAddressInfo().getCity());
                if (centersByCityList != null) {
                    centersByCityList.add(entry);
                    centersByCity.put(entry.getAddressInfo().getCity(), centersByCityList);
                } else {
                    List<CenterNew> centersList = new ArrayList<>();
                    centersList.add(entry);
                    centersByCity.put(entry.getAddressInfo().getCity(), centersList);
                }
            }
        }

        listingItems.clear();
        for (String key : centersByCity.keySet()) {
            List<CenterNew> centersByCityList = centersByCity.get(key);
            for (CenterNew center : centersByCityList) {
                CenterStickyModel centerStickyModel = new CenterStickyModel();
                centerStickyModel.setCenter(center);
                centerStickyModel.setPosition(CenterStickyModel.ViewType.LISTING.getValue());
                listingItems.add(centerStickyModel);
            }
        }

    }

    /**
     * Favourite ids come from the value of the first entry in AppUtils.getFavoriteCenters(). If
     * that map is null or the value is null or empty, no row counts as a favourite. Each row goes
     * through addItem, and mergeAndShow shows the result.
     */
    private void sortFavorites(List<CenterStickyModel> listingItems){
        List<String> favoritesList = new ArrayList<>();
        clearLists();
        if (AppUtils.getFavoriteCenters() != null) {
            favoritesList = (List<String>) ((Map.Entry) AppUtils.getFavoriteCenters().entrySet().iterator().next()).getValue();
        }

        for (CenterStickyModel centerStickyModel : listingItems){
            CenterNew center = centerStickyModel.getCenter();
            if (favoritesList != null && favoritesList.size() > 0 && favoritesList.contains(center.getId())){
                addItem(centerStickyModel, true);
            }else{
                addItem(centerStickyModel, false);
            }
        }
        mergeAndShow();

    }

    /**
     * Keeps only centers whose additional info allows booking; any other center is left out of
     * both groups and so disappears from the list. The favourite flag is reset first, so a center
     * that is no longer a favourite shows unflagged.
     */
    private void addItem(CenterStickyModel centerStickyModel, boolean isFav){
        if (centerStickyModel.getCenter().getAdditionalInfo().getCanBook()) {
            centerStickyModel.getCenter().setFavorites(false);
            if (isFav){
                centerStickyModel.getCenter().setFavorites(true);
                favoriteItems.add(centerStickyModel);
            }else{
                otherItems.add(centerStickyModel);
            }
        }

    }

    /**
     * Sorts each group by CenterStickyModel's order, which is the distance stored on each center,
     * then places favourites before the rest. Example: a favourite at 8.0 and others at 2.0 and
     * 5.0 give 8.0, 2.0, 5.0. The adapter receives sortedItems itself, so each call refills that
     * same list rather than making a new one.
     */
    private void mergeAndShow(){
        Collections.sort(favoriteItems);
        Collections.sort(otherItems);
        sortedItems.addAll(favoriteItems);
        sortedItems.addAll(otherItems);
        showCenterList(sortedItems);
    }


    private void clearLists(){
        sortedItems.clear();
        favoriteItems.clear();
        otherItems.clear();
    }


    /**
     * Recomputes each center's distance through addCenterWithDistance and sorts with CenterNew's
     * own ordering. When a place has been picked, it updates the far-away header, then shows one
     * row per center. With searchCriteria false, as onActivityResult passes, every center in
     * allCenters is kept; with true, a center stays only if its toString contains the lower-cased
     * query.
     */
    private void filterCenters(String query, boolean searchCriteria) {
        centers.clear();
        for (CenterNew center : allCenters) {
            if (searchCriteria) {
                if (center.toString().contains(query.toLowerCase())) {
                    addCenterWithDistance(center);
                }
            } else {
                addCenterWithDistance(center);
            }
        }
        Collections.sort(centers);
        if (selectedLocationName != null && !TextUtils.isEmpty(selectedLocationName)) {
            updateNoResultHeader(centers);
        }
        HashMap<String, List<CenterNew>> filteredCentersByCity = new HashMap<>();
        for (CenterNew entry : centers) {
            if(entry.getAddressInfo().getCity() != null) {
                List<CenterNew> centersByCityList = centersByCity.get(entry.getAddressInfo().getCity());
                if (centersByCityList != null) {
                    centersByCityList.add(entry);
                    filteredCentersByCity.put(entry.getAddressInfo().getCity(), centersByCityList);
                } else {
                    List<CenterNew> centersList = new ArrayList<>();
                    centersList.add(entry);
                    filteredCentersByCity.put(entry.getAddressInfo().getCity(), centersList);
                }
            }
        }
        // Rows follow the sorted order of centers, not the city grouping.
        listingItems.clear();
        for (CenterNew center : centers) {
            CenterStickyModel centerStickyModel = new CenterStickyModel();
            centerStickyModel.setCenter(center);
            centerStickyModel.setPosition(CenterStickyModel.ViewType.LISTING.getValue());
            listingItems.add(centerStickyModel);
        }


        showCenterList(listingItems);

    }

    /**
     * Looks only at the first center of the sorted list. Above 50.0, the subheader switches to the
     * no-center text and the header naming the picked place appears. Example: a first distance of
     * 62.4 shows it, 12.0 hides it, and an empty list hides it.
     */
    private void updateNoResultHeader(List<CenterNew> centers) {
        if (centers.size() > 0 && centers.get(0).getDistance() > 50.0) {
            tvLocationSearchHeader.setText(String.format(getString(R.string.location_search_no_center_subheader), SessionCache.peekInstance().getOrganisationCatalog().getOrganization().getName(), LabelUtils.getCenterLabel2()));
            noSearchLocationHeader.setText(String.format(getString(R.string.location_search_no_center_header), LabelUtils.getCenterLabel2(), selectedLocationName));
            noSearchLocationHeader.setVisibility(View.VISIBLE);
        } else {
            noSearchLocationHeader.setVisibility(View.GONE);
        }
    }

    /**
     * A latitude or longitude of exactly zero counts as missing, and such a center gets
     * Double.MAX_VALUE, which is above the 50.0 threshold in updateNoResultHeader. The distance
     * unit follows FeatureFlags.isImperialSystem.
     */
    private void addCenterWithDistance(CenterNew center) {
        if (center.getLocation().getLattitude() != 0.0d && center.getLocation().getLongitude() != 0.0d) {
            center.setDistance(AppUtils.calculateDistance(center.getLocation().getLattitude(), center.getLocation().getLongitude(), FeatureFlags.isImperialSystem));
        } else {
            center.setDistance(Double.MAX_VALUE);
        }
        centers.add(center);
    }

    @Override
    public void onActivityResult(int requestcode, int responseCode, Intent intent) {
        super.onActivityResult(requestcode, responseCode, intent);
        // 100 is the request code that openLocationPicker uses.
        if ( requestcode == 100) {
            if (responseCode == Activity.RESULT_OK) {
                AnalyticsLogger.logEvent("newcma-center-google-location-selection", new HashMap<String, String>());
                // The place name is read from preferences under place_name before
                // AppUtils.clearPlaceSelection runs.
                this.selectedLocationName = PreferenceUtils.getString("place_name", "");
                AppUtils.clearPlaceSelection();
                customLocationPicker.setText(selectedLocationName);
                // setQuery fires onQueryTextChange, but searchEnabled is still false at this
                // point, so the picker does not reopen; it is reset only at the end of this
                // method.
                searchCenter.setQuery(selectedLocationName, false);
                if (SessionCache.peekInstance().getOrganisationCatalog() != null && SessionCache.peekInstance().getOrganisationCatalog().getOrganization() != null) {
                    tvLocationSearchHeader.setText(String.format(getString(R.string.location_selection_google), SessionCache.peekInstance().getOrganisationCatalog().getOrganization().getName(), LabelUtils.getCenterLabel2(), selectedLocationName));
                }
                locationPicked = true;
            }
            // Also runs after a cancelled pick, refreshing distances and the list with the
            // previous place name.
            filterCenters("", false);
        }
        // Re-enabled whatever the request code.
        searchEnabled = true;
    }


    /**
     * Passes the typed text to LocationPickerActivity and disables search until onActivityResult
     * handles request code 100.
     */
    public void openLocationPicker(String filteredtext) {
        Intent intent = new Intent(getActivity(), LocationPickerActivity.class);
        intent.putExtra("location_from_home", true);
        intent.putExtra("location_search_text", filteredtext);
        startActivityForResult(intent, 100);
        searchEnabled = false;
    }


    /**
     * Returns early if the fragment is detached. For a non-empty list, it caches the response in
     * SessionCache, keeps the list as allCenters and responseCenters, and builds listingItems by
     * city. It then copies each center's zone through zoneMap onto both the response list and the
     * row centers, sorts favourites and shows the list. A null or empty center list shows the
     * empty-centers dialog instead.
     */
    public void onCentersLoaded(CenterResponseModel responseModel) {
        if (getActivity() == null || responseModel == null) {
            return;
        }
        if (responseModel.getCenters() != null && !responseModel.getCenters().isEmpty()) {
            SessionCache.peekInstance().setCenter(responseModel);
            this.allCenters = responseModel.getCenters();
            groupCentersByCity(responseModel.getCenters());
            this.responseCenters = responseModel.getCenters();
            for (CenterNew center : responseModel.getCenters()) {
                zoneMap.put(center.getId(), center.getZone());
            }
            if (responseCenters != null) {
                for (int i = 0; i < responseCenters.size(); i++) {
                    responseCenters.get(i).setZone(zoneMap.get(responseCenters.get(i).getId()));
                }
            }


            if (listingItems != null) {
                for (int j = 0; j < listingItems.size(); j++) {
                    if(listingItems.get(j).getCenter() != null) {
                        listingItems.get(j).getCenter().setZone(zoneMap.get(listingItems.get(j).getCenter().getId()));
                    }
                }
            }

            sortFavorites(listingItems);

        } else {
            AlertDialogHelper.showMessageDialog(getActivity(), getActivity().getString(R.string.center_empty_title), getActivity().getString(R.string.center_empty_message));
        }
    }

    /**
     * Creates a new layout manager and adapter on every call, and shows the no-data text when the
     * list is empty, for example when no center can book.
     */
    private void showCenterList(List<CenterStickyModel> listingItems) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        CenterSearchAdapter centerSearchAdapter = new CenterSearchAdapter(listingItems, getActivity(), this, fromGiftCard, this);

        centerRecyclerview.setLayoutManager(mLayoutManager);
        centerRecyclerview.setAdapter(centerSearchAdapter);
        if (listingItems.size() == 0) {
            nodataTv.setVisibility(View.VISIBLE);
        } else {
            nodataTv.setVisibility(View.GONE);
        }

    }


    /**
     * Acts only in gift-card mode with an attached activity. center_id is the catalog's gift-card
     * sale center id when that is non-empty, otherwise the center's own id, and center_name
     * prefers the display name over the name. The hosting activity then finishes with RESULT_OK.
     */
    @Override
    public void onCenterClick(CenterNew center) {
        if (fromGiftCard) {
            if (getActivity() != null) {
                String centerId = TextUtils.isEmpty(center.getCatalogSettings().getGiftCardSaleCenterId()) ? center.getId() : center.getCatalogSettings().getGiftCardSaleCenterId();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("center_id", centerId);
                resultIntent.putExtra("center_name", !TextUtils.isEmpty(center.getDisplayName()) ? center.getDisplayName() : center.getName());
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                getActivity().finish();
            }
        }
    }


    public void showProgress(boolean show) {
        progressbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * Adds the permission fragment into container_permission under a tag. commitAllowingStateLoss
     * lets the commit go through even after state has been saved, and such a change may then be
     * lost on restore.
     */
    private void setupPermissionFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        locationPermissionFragment = LocationPermissionFragment.newInstance(fromGiftCard);

        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        fragmentTransaction.add(R.id.container_permission, locationPermissionFragment, "location_permission_fragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onFavoritesChanged() {
        // Re-sorts the list so the changed center moves into its favourites group.
        sortFavorites(listingItems);
    }
}
