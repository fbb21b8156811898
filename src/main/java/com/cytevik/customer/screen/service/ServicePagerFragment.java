/*
 * Hosts the service-category tabs of a booking flow and decides what happens when the user
 * confirms a selection. Categories come from SessionCache and each becomes one ViewPager page; the
 * cart count and done bar are refreshed from the session's booked services. Network loads go
 * through ServicePagerViewModel, whose LiveData streams call back into onCentersLoaded,
 * onVariantsLoaded and showProgress. The done button's label and the secondTimeCall flag pick the
 * next step: center picker (after location or permission), therapist picker, time slots, or
 * closing the screen. Public methods such as setSelectedDetails, onProceedRequested and
 * updateCartSummary are entry points for other screens, and removeCartItem and reloadCategories
 * fan out to every list fragment the adapter holds.
 */
package com.cytevik.customer.screen.service;

import timber.log.Timber;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.CatalogServiceCategoryResponse;
import com.cytevik.customer.models.appointment.Category;
import com.cytevik.customer.models.appointment.Service;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.ServiceCatDetails;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.appointment.Variant;
import com.cytevik.customer.models.center.CenterNew;
import com.cytevik.customer.models.center.CenterResponseModel;
import com.cytevik.customer.screen.addon.AddonSelectionActivity;
import com.cytevik.customer.screen.center.CenterListBottomSheetFragment;
import com.cytevik.customer.screen.location.LocationPermissionActivity;
import com.cytevik.customer.screen.service.adapter.ServiceCategoryPagerAdapter;
import com.cytevik.customer.screen.therapist.TherapistPickerActivity;
import com.cytevik.customer.screen.timeslot.TimeSlotActivity;
import com.cytevik.customer.utils.AlertDialogHelper;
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

public class ServicePagerFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Passed to setOffscreenPageLimit, so up to five pages on each side of the current tab stay
   * alive instead of being rebuilt on swipe.
   */
  private static final int PRE_FETCH_ITEMS = 5;
  /**
   * Static and overwritten by setupPager with the category count, so it holds the count from
   * whichever instance built its pager last.
   */
  public static int tabCount = 1;
  /**
   * Tab opened first; read from the "service_cat_pager_position" argument, which defaults to 0
   * when absent.
   */
  int pagerPosition = 1;
  private List<Category> categories = new ArrayList<>();
  /**
   * True when the screen is reopened to edit a booking; it changes the done label, turns off
   * single-center mode and reroutes proceedToNext.
   */
  boolean secondTimeCall;
  /**
   * Details last reported through setSelectedDetails; null means nothing is picked, and on a first
   * visit proceedToNext then just closes the screen.
   */
  private ServiceCatDetails selectedDetails = null;
  private Variant selectedVariant = null;
  /**
   * Both listeners are the host activity, cast in onAttach.
   */
  private CartListener cartListener;
  private LoadingListener2 progressDisplay;
  @BindView(R.id.service_selection_tablayout) TabLayout serviceSelectionTablayout;
  @BindView(R.id.service_selection_viewpager) ViewPager serviceSelectionViewpager;
  @BindView(R.id.card_item_btn) TextView cardItemBtn;
  @BindView(R.id.opencart) RelativeLayout opencart;
  @BindView(R.id.done_btn_lyt) LinearLayout doneBtnLyt;
  @BindView(R.id.single_center_rl_lyt) RelativeLayout rlSingleCenter;
  @BindView(R.id.single_center_name) TextView tvSingleCenterName;
  @BindView(R.id.single_center_address) TextView tvSingleCenterAddress;
  @BindView(R.id.icon_cart_done) TextView iconCartDone;
  @BindView(R.id.doneBtnTxt) TextView doneBtnTxt;
  private FusedLocationProviderClient locationClient;
  private ServicePagerViewModel viewModel;

  public ServicePagerFragment() {

  }

  /**
   * Packs the category response, start tab and edit flag into the arguments bundle so they survive
   * fragment re-creation; onCreateView reads back the position and flag.
   */
  public static ServicePagerFragment newInstance(CatalogServiceCategoryResponse categoryResponse,
                                                 int position, boolean isSecondTimeCall) {
    Bundle args = new Bundle();
    ServicePagerFragment fragment = new ServicePagerFragment();
    args.putParcelable("service_cat_data", categoryResponse);
    args.putInt("service_cat_pager_position", position);
    args.putBoolean("is_second_time_ser_call", isSecondTimeCall);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.cartListener = (CartListener) context;
    this.progressDisplay = (LoadingListener2) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.fragment_service_selection, container, false);
    // Must run before any bound view field below is touched.
    ButterKnife.bind(this, view);
    locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    viewModel = ViewModelProviders.of(this).get(ServicePagerViewModel.class);
    // Observers are tied to this fragment's lifecycle, so updates stop reaching it once it is
    // destroyed.
    observeViewModel();
    Bundle bundle = getArguments();
    if (bundle != null) {
      secondTimeCall = bundle.getBoolean("is_second_time_ser_call");
      pagerPosition = bundle.getInt("service_cat_pager_position", 0);
    }
    // In single-center mode the center list is fetched up front so updateSingleCenterView can show
    // the only center without the picker.
    if (isSingleCenterMode()) {
      viewModel.loadCenters(true, "zone", "working_hours", "catalog_settings",
          AppUtils.getCenterRequestParam());
    }
    // Must be set before setupPager, which sizes the tabs from this list.
    categories = SessionCache.peekInstance().getCategories();
    setupPager(pagerPosition);
    // The center bar starts hidden; updateSingleCenterView shows it once the cart has items and a
    // center is cached.
    rlSingleCenter.setVisibility(View.GONE);
    opencart.setOnClickListener(this);
    // When returning with items already booked, the done bar and count appear at once; a null or
    // empty list leaves the layout's defaults.
    if (SessionCache.peekInstance().getBookedServices() != null &&
        SessionCache.peekInstance().getBookedServices().size() > 0) {
      doneBtnLyt.setVisibility(View.VISIBLE);
      cardItemBtn.setText(
          SessionCache.peekInstance().getBookedServices().size() + "");
    }
    String selectCenterText =
        String.format(getString(R.string.select_center), LabelUtils.getCenterLabel2());
    doneBtnTxt.setOnClickListener(this);
    // Example: a first visit shows the formatted select-center text, an edit visit shows done;
    // onDoneButtonClick later compares this label to choose the next screen.
    String doneBtnText = secondTimeCall ? getString(R.string.done) : selectCenterText;
    doneBtnTxt.setText(doneBtnText);
    return view;
  }

  private void observeViewModel() {
    // Every observer ignores null values, and the error stream reacts only to true.
    viewModel.getCentersLiveData().observe(this, centerResponseModel -> {
      if (centerResponseModel != null) {
        this.onCentersLoaded(centerResponseModel);
      }
    });
    viewModel.getVariantsLiveData().observe(this, serviceVariantListingResponse -> {
      if (serviceVariantListingResponse != null) {
        this.onVariantsLoaded(serviceVariantListingResponse);
      }
    });
    viewModel.getErrorLiveData().observe(this, isError -> {
      if (isError != null && isError) {
        this.onRefreshComplete();
      }
    });
    viewModel.getLoadingLiveData().observe(this, booleanLiveData -> {
      if (booleanLiveData != null) {
        this.showProgress(booleanLiveData);
      }
    });
  }

  private void setupPager(int position) {
    // With 1 or 4 categories the layout's own tab mode is kept; only a count of exactly 2 passes
    // the check below.
    tabCount = categories.size();
    // Two categories fill the tab bar instead of scrolling
    if (tabCount < 3 && tabCount > 1) {
      serviceSelectionTablayout.setTabMode(TabLayout.MODE_FIXED);
      serviceSelectionTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }
    ServiceCategoryPagerAdapter pagerAdapter =
        new ServiceCategoryPagerAdapter(getChildFragmentManager(), categories,
            secondTimeCall);
    serviceSelectionViewpager.setAdapter(pagerAdapter);
    serviceSelectionViewpager.setCurrentItem(position);
    serviceSelectionViewpager.setOffscreenPageLimit(PRE_FETCH_ITEMS);
    // setupWithViewPager builds one tab per adapter page and selects the pager's current item.
    serviceSelectionTablayout.setupWithViewPager(serviceSelectionViewpager, true);

    // Unselected tabs use the nav color at half alpha, the selected tab the full color.
    int darkColor = AppUtils.adjustAlpha(getResources().getColor(R.color.nav_foreground_color), 0.5f);
    int lightColor = getResources().getColor(R.color.nav_foreground_color);
    serviceSelectionTablayout.setTabTextColors(darkColor, lightColor);

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.doneBtnTxt:
        // When add-ons are mandatory and none is chosen, the add-on screen opens first; its OK
        // result (code 129) returns through onActivityResult and resumes onDoneButtonClick.
        if (AppUtils.isAddonMandatory() && !AppUtils.isAddonSelected()) {
          openAddonSelection();
        } else {
          onDoneButtonClick();
        }
        break;
      case R.id.opencart:
        cartListener.openCart();
        break;
    }
  }

  @Override
  public void onResume() {
    // The count is refreshed because the booked list in SessionCache may change while this screen
    // is in the background.
    super.onResume();
    Timber.i(" onResume called");
    if (SessionCache.peekInstance().getBookedServices() != null &&
        SessionCache.peekInstance().getBookedServices().size() > 0) {
      cardItemBtn.setText(String.valueOf(SessionCache.peekInstance().getBookedServices().size()));
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 119 is the code openLocationPermission uses and 129 the one openAddonSelection uses; other
    // codes and non-OK results are ignored.
    super.onActivityResult(requestCode, resultCode, data);
    if ((resultCode == Activity.RESULT_OK && requestCode == 119)) {
      showCenterPicker();
    } else if (resultCode == Activity.RESULT_OK && requestCode == 129) {
      onDoneButtonClick();
    }
  }

  /**
   * Dispatches on the button's current label, ignoring case: the therapist label prepares the
   * booking and opens the picker, the time label opens time slots, and any other text (select
   * center or done) goes to proceedToNext(false).
   */
  private void onDoneButtonClick() {
    String pickTherapistText =
        String.format(getString(R.string.select_therapist), LabelUtils.getTherapistLabel());
    if (doneBtnTxt.getText().toString().equalsIgnoreCase(pickTherapistText)) {
      AppUtils.prepareBooking(getActivity());
      openTherapistPicker();
    } else if (doneBtnTxt.getText().toString()
        .equalsIgnoreCase(getString(R.string.picktherapist_time_lable))) {
      openTimeSlots();
    } else {
      proceedToNext(false);
    }
  }

  /**
   * Example: first visit with nothing selected closes the screen; edit visit with proceedSelected
   * true removes the booked item matching the selection and opens the therapist picker; otherwise
   * the selection is recorded, the booking prepared, and either variants load (edit) or location
   * drives the center picker (first visit).
   */
  private void proceedToNext(boolean proceedSelected) {
    int index = -1;
    if (getSelectedDetails() == null && !secondTimeCall) {
      getActivity().finish();
    } else if (proceedSelected && secondTimeCall) {
      // findSelectedIndex returns -1 when no booked item matches, and nothing is removed then.
      index = findSelectedIndex();
      if (index != -1) {
        removeCartItem(SessionCache.peekInstance().getBookedServices().get(index));
      }
      openTherapistPickerForResult();
    } else if (proceedSelected && !secondTimeCall) {
      getActivity().finish();
    } else {

      if (getSelectedDetails() != null) {
        SessionCache.peekInstance().getServiceCatDetails().add(getSelectedDetails());
      }

      AppUtils.prepareBooking(getActivity());
      // In edit mode with a selection, the therapist picker opens only after onVariantsLoaded
      // receives the response; without one it opens directly.
      if (secondTimeCall) {
        if (selectedDetails != null) {
          viewModel.loadVariants(selectedDetails.getId(),
              SessionCache.peekInstance().getCurrentCenter().getId());
        } else {
          openTherapistPickerForResult();
        }
      } else {

        // Without permission, or when the last known location is null, the permission screen
        // opens; its OK result (119) returns to onActivityResult, which shows the center picker.
        if (AppUtils.hasLocationPermission(getActivity())) {
          // Use the last known location to pick centers, else ask for a location
          locationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener() {
            @Override
            public void onSuccess(Object o) {
              handleLocation((Location) o);
            }

            // Stores the resolved place name in SessionCache and the name plus coordinates in
            // preferences before the picker opens.
            public void handleLocation(Location location) {
              if (location != null) {
                String cityName = AppUtils.getAddressFromLocation(location, getActivity());
                SessionCache.peekInstance().setPlaceName(cityName);

                PreferenceUtils.save("place_name", cityName);
                PreferenceUtils.save("is_location_added", true);
                PreferenceUtils.save("address_text", cityName);
                PreferenceUtils.save("latitude", location.getLatitude());
                PreferenceUtils.save("longitude", location.getLongitude());
                showCenterPicker();
              } else {
                openLocationPermission();
              }
            }

          });
        } else {
          openLocationPermission();
        }
      }
    }

  }

  /**
   * Request code 129 routes the OK result back to onDoneButtonClick through onActivityResult.
   */
  private void openAddonSelection() {
    Intent intent = new Intent(getActivity(), AddonSelectionActivity.class);
    intent.putExtra("is_mandatory", true);
    startActivityForResult(intent, 129);
  }

  private void openLocationPermission() {
    Intent locationPermissionIntent = new Intent(getActivity(), LocationPermissionActivity.class);
    startActivityForResult(locationPermissionIntent, 119);
  }

  private void showCenterPicker() {
    CenterListBottomSheetFragment centerFragment = CenterListBottomSheetFragment.newInstance(true);
    centerFragment.show(getActivity().getSupportFragmentManager(), "center_bottom_Sheet_list");
  }

  public ServiceCatDetails getSelectedDetails() {
    return selectedDetails;
  }

  public void setSelectedDetails(ServiceCatDetails details, Service service) {
    this.selectedDetails = details;
  }

  /**
   * Passing true takes the remove-and-repick path when editing, or closes the screen on a first
   * visit.
   */
  public void onProceedRequested(boolean proceedSelected) {
    proceedToNext(proceedSelected);
  }

  /**
   * With items in the cart it logs a cart-add analytics event, shows the done bar, refreshes the
   * single-center bar and sets the count; with none it hides both bars.
   */
  public void updateCartSummary() {

    if (SessionCache.peekInstance().getBookedServices().size() > 0) {
      HashMap<String, String> properties = new HashMap<>();
      properties.put("itemtype", "Services");
      properties.put("From", "Service Selection Page");
      AnalyticsLogger
          .logEvent("newcma-cart-add-item", properties);
      doneBtnLyt.setVisibility(View.VISIBLE);
      updateSingleCenterView();
      cardItemBtn.setText(SessionCache.peekInstance().getBookedServices().size() + "");
    } else {
      doneBtnLyt.setVisibility(View.GONE);
      rlSingleCenter.setVisibility(View.GONE);
    }
  }

  /**
   * Collects every list fragment held in the adapter's fragments map, in the map's key order.
   */
  public List<ServiceCatogoryListFragment> getCategoryFragments() {
    List<ServiceCatogoryListFragment> fragments = new ArrayList<ServiceCatogoryListFragment>();
    int position = serviceSelectionViewpager.getCurrentItem();
    ServiceCategoryPagerAdapter adapter =
        (ServiceCategoryPagerAdapter) serviceSelectionViewpager.getAdapter();
    for (Integer key : adapter.fragments.keySet()) {
      fragments.add(adapter.fragments.get(key));
    }
    return fragments;
  }

  /**
   * Finds the model by equality; if it is not in the session list nothing changes. On removal it
   * updates the count, clears the model's category details through AppUtils and tells each list
   * fragment so its selection redraws.
   */
  public void removeCartItem(final ServiceBookedModel model) {
    int position = SessionCache.peekInstance().getBookedServices().indexOf(model);

    if (position != -1) {
      Timber.d("Service deleted success " + model.getVariant().getName());
      SessionCache.peekInstance().getBookedServices().remove(position);
      cardItemBtn.setText(String.valueOf(SessionCache.peekInstance().getBookedServices().size()));
      AppUtils.clearServiceDetails(model.getServiceCatDetails());
      for (ServiceCatogoryListFragment listFragment : getCategoryFragments()) {
        listFragment.onServiceDeleted();
      }
    }

  }

  public void refreshCategories() {
    reloadCategories();
  }

  public void reloadCategories() {
    for (ServiceCatogoryListFragment listFragment : getCategoryFragments()) {
      listFragment.refreshSelection();
    }
  }

  /**
   * Even an error response opens the therapist picker after showing the message, so the flow
   * continues either way.
   */
  public void onVariantsLoaded(ServiceVariantListingResponse serviceVariantListingResponse) {
    if (serviceVariantListingResponse.getError() != null) {
      AppUtils.showMessage(getActivity(),
          serviceVariantListingResponse.getError().getMessage());
    }
    openTherapistPickerForResult();
  }

  public void onCentersLoaded(CenterResponseModel mCenterResponse) {
    // Returns early once the fragment has no activity; a non-empty center list is cached for
    // updateSingleCenterView, and a null or empty one shows the no-centers dialog.
    if (getActivity() == null || mCenterResponse == null) {
      return;
    }
    if (mCenterResponse.getCenters() != null && (mCenterResponse.getCenters() != null
        && !mCenterResponse.getCenters().isEmpty())) {
      SessionCache.peekInstance().setCenter(mCenterResponse);
    } else {
      AlertDialogHelper.showMessageDialog(getActivity(),
          getActivity().getString(R.string.center_empty_title),
          getActivity().getString(R.string.center_empty_message));
    }
  }

  /**
   * Marks the host's result OK with the picker intent, starts the picker from the host with
   * request code 102, then finishes the host; does nothing when detached.
   */
  private void openTherapistPickerForResult() {
    if (getActivity() != null) {
      Intent therapistIntent = new Intent(getActivity(), TherapistPickerActivity.class);
      getActivity().setResult(Activity.RESULT_OK, therapistIntent);
      getActivity().startActivityForResult(therapistIntent, 102);
      getActivity().finish();
    }
  }

  /**
   * Same as the method above but sets no result and uses no request code.
   */
  private void openTherapistPicker() {
    if (getActivity() != null) {
      Intent therapistIntent = new Intent(getActivity(), TherapistPickerActivity.class);
      getActivity().startActivity(therapistIntent);
      getActivity().finish();
    }
  }

  /**
   * The request model comes from AppUtils.buildAvailableTimeRequest; the host is not finished, so
   * back returns here.
   */
  private void openTimeSlots() {
    AnalyticsLogger.logEvent("app-check-availability", new HashMap<String, String>());
    AvailableTimeRequestModel availableTimeRequestModel = AppUtils.buildAvailableTimeRequest();
    Intent timeSlotIntent = new Intent(getActivity(), TimeSlotActivity.class);
    timeSlotIntent.putExtra("timeslot_req_data", availableTimeRequestModel);
    getActivity().startActivity(timeSlotIntent);
  }

  /**
   * Returns the first booked item whose details id matches selectedDetails ignoring case; variant
   * services compare their variant details. Example: ids "x" and "Y" with selected id "y" gives 1;
   * no match or no selection gives -1.
   */
  private int findSelectedIndex() {

    List<ServiceBookedModel> items = SessionCache.peekInstance().getBookedServices();
    for (int i = 0; i < items.size(); i++) {
      ServiceCatDetails details = null;
      ServiceBookedModel model = items.get(i);
      if (AppUtils.isVariantService(model)) {
        details = model.getServiceVariantCatDetails();
      } else {
        details = model.getServiceCatDetails();
      }
      if (model.getServiceCatDetails() != null &&
          selectedDetails != null && details.getId()
          .equalsIgnoreCase(selectedDetails.getId())) {
        return i;
      }
    }
    return -1;
  }

  public void showProgress(boolean visible) {
    // Forwards the view model's loading flag to the host activity.
    progressDisplay.setLoading(visible);
  }

  public void onRefreshComplete() {

  }

  /**
   * Acts only in single-center mode: with no cached centers it hides the done bar, otherwise it
   * shows the center bar, moves the pager above it, shows the first center and makes it current,
   * then relabels the done button to therapist or time by feature flag, which drives
   * onDoneButtonClick.
   */
  public void updateSingleCenterView() {
    if (isSingleCenterMode()) {
      if (SessionCache.peekInstance().getCenter() == null) {
        doneBtnLyt.setVisibility(View.GONE);
      } else {
        rlSingleCenter.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) serviceSelectionViewpager.getLayoutParams();
        // Passing 0 clears any earlier ABOVE anchor before the new one is set.
        params.addRule(RelativeLayout.ABOVE, 0);
        params.addRule(RelativeLayout.ABOVE, R.id.single_center_rl_lyt);
        serviceSelectionViewpager.setLayoutParams(params);
        // onCentersLoaded caches only non-empty lists, so index 0 exists for a response stored
        // there.
        CenterNew center = SessionCache.peekInstance().getCenter().getCenters().get(0);
        if (center != null) {
          tvSingleCenterName.setText(center.getName());
          StringBuilder addressBuffer = AppUtils.getCenterAddress(center, false);
          tvSingleCenterAddress.setText(addressBuffer.toString());
          SessionCache.peekInstance().setCurrentCenter(center);
        }
        if (FeatureFlags.allowPreferredTherapistSelection) {
          doneBtnTxt.setText(
              String.format(getString(R.string.select_therapist), LabelUtils.getTherapistLabel()));
        } else {
          doneBtnTxt.setText(getString(R.string.picktherapist_time_lable));
        }
      }
    }
  }

  // Single-center catalogs skip the center picker on the first visit
  private boolean isSingleCenterMode() {
    return SessionCache.peekInstance().getCatalogSettings() != null &&
        SessionCache.peekInstance().getCatalogSettings().getGeneral() != null &&
        !SessionCache.peekInstance().getCatalogSettings().getGeneral().isHasMultipleCenters() &&
        !secondTimeCall;
  }

  /**
   * Implemented by the host activity (cast in onAttach); a click on the cart area calls openCart.
   */
  public interface CartListener {

    void openCart();
  }

}
