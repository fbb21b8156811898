/*
 * Builds the customer home screen. It logs an open event, loads the background and logo images,
 * hides social icons whose link string is empty, and parses the home.json asset with Gson into
 * cards. The cards go into a RecyclerView that a feature flag lays out as one column or a
 * two-column grid. Card taps come back through onItemClick, which opens HomeActivity in a fresh
 * task, the gift card flow, or CustomerWebView with the card URL. The gift card flow uses the
 * organisation's default gift card center from SessionCache if there is one. Otherwise it reads
 * the last known location, stores it and opens the center picker, or opens the location permission
 * screen.
 */
package com.cytevik.customer.screen.customerhome;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.models.home.HomeItemCardModel;
import com.cytevik.customer.screen.center.CenterPickerActivity;
import com.cytevik.customer.screen.giftcard.GiftCardActivity;
import com.cytevik.customer.screen.home.HomeActivity;
import com.cytevik.customer.screen.location.LocationPermissionActivity;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AssetUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.ImageLoader;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

@Instrumented
public class CustomerHomeFragment extends BaseFragment implements CustomerHomeAdapter.OnItemClickListener {

    @BindView(R.id.rl_new_home_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.rv_new_home_items)
    RecyclerView rv_new_home_items;
    @BindView(R.id.iv_home_bg)
    ImageView iv_home_bg;
    @BindView(R.id.iv_new_home_client)
    ImageView ivNewHomeClient;
    @BindView(R.id.iv_home_instagram)
    ImageView ivHomeInstagram;
    @BindView(R.id.iv_home_facebook)
    ImageView ivHomeFacebook;
    @BindView(R.id.ll_new_home_footer)
    LinearLayout llNewHomeFooter;
    /**
     * Created in onCreateView only when an activity is attached; requestLocation uses it to ask
     * for the last known location.
     */
    private FusedLocationProviderClient locationClient;


    public CustomerHomeFragment() {

    }

    /**
     * Sets no arguments; the screen's content comes from string resources, the home.json asset and
     * shared session state.
     */
    public static CustomerHomeFragment newInstance() {
        CustomerHomeFragment fragment = new CustomerHomeFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new_screen, container, false);
        ButterKnife.bind(this, view);
        // The open event is sent with a single entry, "Type" mapped to "custom".
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("Type", "custom");
        AnalyticsLogger.logEvent("newcma-opened-app", eventMap);
        ImageLoader.loadImage(getActivity(), getString(R.string.bg_url_home), iv_home_bg);
        ImageLoader.loadImage(getActivity(), getString(R.string.bg_logo_home), ivNewHomeClient);
        if (getActivity() != null) {
            locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        }
        // Hide the social icons that have no link configured
        if (TextUtils.isEmpty(getString(R.string.fb_link))) {
            ivHomeFacebook.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(getString(R.string.insta_link))) {
            ivHomeInstagram.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so rv_new_home_items exists when the
        // adapter is attached.
        loadHomeItems();
    }

    private void loadHomeItems() {
        // Only the values 0 and 1 trigger a load, and 0 here reloads bg_url_home into iv_home_bg.
        loadBackground(0);
        // The anonymous TypeToken subclass keeps the full generic type List<HomeItemCardModel> for
        // Gson, which a plain List.class would lose.
        Type listType = new TypeToken<List<HomeItemCardModel>>() {
        }.getType();
        List<HomeItemCardModel> homeItems = new Gson().fromJson(AssetUtils.loadJsonFromAsset("home.json"), listType);
        setupRecyclerView(homeItems);
    }

    /**
     * Any value other than 0 or 1 leaves the background unchanged.
     */
    private void loadBackground(int value) {
        if (value == 0 || value == 1) {
            ImageLoader.loadImage(getActivity(), getString(R.string.bg_url_home), iv_home_bg);
        }
    }


    private void setupRecyclerView(List<HomeItemCardModel> homeItems) {
        CustomerHomeAdapter adapter = new CustomerHomeAdapter(homeItems, getActivity(), this);
        // With the flag on, the cards form one vertical column; with it off, a two-column grid, so
        // five cards fill three rows and the last row is half full.
        if (FeatureFlags.customerHomeVerticalTiles) {
            rv_new_home_items.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            rv_new_home_items.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        rv_new_home_items.setAdapter(adapter);
    }

    /**
     * Both social icons share this handler, and the view id selects which link, app package and
     * title go to CustomerWebView, which tries the app before its own web view.
     */
    @OnClick({R.id.iv_home_facebook, R.id.iv_home_instagram})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home_facebook:
                Intent intent = new Intent(getActivity(), CustomerWebView.class);
                // CustomerWebView reads these extras: home_card is the URL, app_package is the app
                // to try, app_page_id is used to build the app link, and home_card_title goes on
                // the toolbar.
                intent.putExtra("home_card", getString(R.string.fb_link));
                intent.putExtra("app_package", "com.facebook.katana");
                intent.putExtra("app_page_id", getString(R.string.insta_id));
                intent.putExtra("home_card_title", "Facebook");
                startActivity(intent);
                break;
            case R.id.iv_home_instagram:
                Intent instaIntent = new Intent(getActivity(), CustomerWebView.class);
                instaIntent.putExtra("home_card", getString(R.string.insta_link));
                instaIntent.putExtra("app_package", "com.instagram.android");
                instaIntent.putExtra("app_page_id", getString(R.string.insta_id));
                instaIntent.putExtra("home_card_title", "Instagram");
                startActivity(instaIntent);
                break;
        }
    }


    @Override
    public void onItemClick(HomeItemCardModel item) {
        // Item ids are compared ignoring case. "item1" opens HomeActivity. "item2" opens the gift
        // card flow only when its name is GIFT CARD. Every other card, including an "item2" with
        // another name, opens its URL in CustomerWebView.
        if (item.getItem().equalsIgnoreCase("item1")) {
            // A user who is not logged in browses as a guest, in the guest flow, before
            // HomeActivity starts.
            if (!PreferenceUtils.getBoolean("is_loggedin", false)) {
                SessionCache.peekInstance().setGuestBrowsing(true);
                AppConstants.setGuestFlow(AppConstants.GUEST_FLOW);
            }
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the current task, so back from HomeActivity
            // does not return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (item.getItem().equalsIgnoreCase("item2") && item.getItemName().equalsIgnoreCase("GIFT CARD")) {
            openGiftCard();
        } else {
            Intent cardIntent = new Intent(getActivity(), CustomerWebView.class);
            cardIntent.putExtra("home_card", item.getUrl());
            cardIntent.putExtra("home_card_title", item.getItemName());
            startActivity(cardIntent);
        }
    }

    // Uses the organization's default gift card center, else asks for a center by location.
    private void openGiftCard() {
        String gcCenterId = null;
        // Both the catalog and its organization are checked before the default center id is read;
        // if either is missing, gcCenterId stays null and the location path runs.
        if (SessionCache.peekInstance().getOrganisationCatalog() != null && SessionCache.peekInstance().getOrganisationCatalog().getOrganization() != null)
            gcCenterId = SessionCache.peekInstance().getOrganisationCatalog().getOrganization().getDefaultGiftCardCenterId();
        if (gcCenterId != null) {
            Intent intent = new Intent(getActivity(), GiftCardActivity.class);
            // Only the center id is known here, so center_name is sent empty.
            intent.putExtra("center_id", gcCenterId);
            intent.putExtra("center_name", "");
            startActivity(intent);
        } else {
            requestLocation();
        }
    }

    private void requestLocation() {
        // If location services are off, or no activity is attached, the permission screen opens.
        // The success listener is registered with the activity, so the Tasks API removes it when
        // that activity stops.
        if (AppUtils.isLocationEnabled(getActivity()) && getActivity() != null) {
            locationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    handleLocation(location);
                }
            });
        } else {
            openLocationPermission();
        }
    }

    private void handleLocation(Location location) {
        // getLastLocation can deliver null, for example when no fix is cached, and that case also
        // opens the permission screen.
        if (location != null) {
            String addressText = AppUtils.getAddressFromLocation(location, getActivity());
            SessionCache.peekInstance().setPlaceName(addressText);
            // The resolved address is saved under both place_name and address_text, with the
            // coordinates under latitude and longitude and is_location_added set to true, before
            // the center picker opens.
            PreferenceUtils.put("place_name", addressText);
            PreferenceUtils.put("is_location_added", true);
            PreferenceUtils.put("address_text", addressText);
            PreferenceUtils.put("latitude", location.getLatitude());
            PreferenceUtils.put("longitude", location.getLongitude());
            openCenterPicker();
        } else {
            openLocationPermission();
        }
    }

    private void openCenterPicker() {
        Intent intent = new Intent(getActivity(), CenterPickerActivity.class);
        // The center picker and the permission screen both receive from_gift_card set to true.
        intent.putExtra("from_gift_card", true);
        startActivity(intent);
    }

    private void openLocationPermission() {
        Intent intent = new Intent(getActivity(), LocationPermissionActivity.class);
        intent.putExtra("from_gift_card", true);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
