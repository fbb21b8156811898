/*
 * Shows a city search box above an embedded center picker and, once centers load, lets a typed
 * city name select a location. onViewCreated wires the search view, places CenterPickerFragment in
 * the result container and asks LocationSearchPresenter for centers; showCenters fills the cities
 * set that searchRunnable matches each query against. A match stores the place in SessionCache and
 * preferences, then starts CenterPickerActivity. The host activity must implement both
 * LoadingListener2 and LocationSearchHost, and onDestroyView cancels the pending search and the
 * presenter's requests.
 */
package com.cytevik.customer.screen.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.center.CenterNew;
import com.cytevik.customer.models.center.CenterResponseModel;
import com.cytevik.customer.screen.center.CenterPickerActivity;
import com.cytevik.customer.screen.center.CenterPickerFragment;
import com.cytevik.customer.utils.AlertDialogHelper;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.HashSet;
import java.util.Set;

@Deprecated
public class LocationSearchFragment extends BaseFragment implements LocationSearchAdapter.LocationSelectListener,
        LocationSearchContract.View {

    @BindView(R.id.sv_location_search)
    SearchView sv_location_Search;
    @BindView(R.id.tv_location_search_header)
    TextView tv_header;
    @BindView(R.id.center_result_container)
    FrameLayout centerResultContainer;
    /**
     * Latest text from the search view, read later by searchRunnable when it runs.
     */
    private String query;
    private Handler handler = new Handler();
    private Runnable searchRunnable;
    /**
     * Never assigned, so it stays 0 and each queued search runs on the next pass of the
     * main-thread queue.
     */
    private long searchDelay;
    private LoadingListener2 loadingListener;
    private LocationSearchContract.Presenter presenter;
    /**
     * City names gathered from loaded centers; the set drops exact duplicates, while matching
     * against a query ignores case.
     */
    private Set<String> cities = new HashSet<>();
    private LocationSearchHost host;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the attaching activity implements these
        // interfaces.
        loadingListener = (LoadingListener2) context;
        host = (LocationSearchHost) context;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_search, container, false);
        ButterKnife.bind(LocationSearchFragment.this, view);
        return view;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        addCenterPickerFragment();
        // Its constructor calls back setPresenter, which this class leaves empty, so this field is
        // the only reference kept.
        presenter = new LocationSearchPresenter(this);
        // Runs after setupViews, so the query listeners exist before centers arrive; until
        // showCenters fills cities, no query can match.
        presenter.loadCenters(true, "zone", "working_hours", AppUtils.getTimeZone());
    }

    /**
     * setup the all the ui related content
     */
    private void setupViews() {
        // The header is filled only when both the catalog and its organization are present;
        // otherwise it keeps the layout's text.
        if (SessionCache.peekInstance().getOrganisationCatalog() != null
                && SessionCache.peekInstance().getOrganisationCatalog().getOrganization() != null) {
            /***
             * Intialise heading
             */
            tv_header.setText(String.format(getString(R.string.location_search),
                    SessionCache.peekInstance().getOrganisationCatalog().getOrganization().getName()));
        }


        /**
         * Change the color of the search input field
         */
        int searchTextViewId = sv_location_Search.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);

        // Reaches the platform SearchView's inner text field by resolving its framework id name at
        // runtime.
        EditText searchTextView = (EditText) sv_location_Search.findViewById(searchTextViewId);
        searchTextView.setTextColor(getResources().getColor(R.color.body_text_color));


        // A query naming one of the loaded cities picks that city.
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                // Every city equal to the query ignoring case is selected; for example the query
                // "pune" matches a stored "Pune".
                for (String city : cities) {
                    if (city.equalsIgnoreCase(query)) {
                        onLocationSelected(city);
                    }
                }
            }
        };

        sv_location_Search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                query = s;
                // Removing the pending run first means a burst of keystrokes leaves only the last
                // query queued.
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, searchDelay);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                query = s;
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, searchDelay);
                // Any edit, including clearing the text, reports false to the host; only closing
                // the view reports true.
                host.setSearchActive(false);
                return true;
            }
        });

        sv_location_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the collapsed view expands it into the editable field.
                sv_location_Search.setIconified(false);
            }
        });

        // notify the host when the search view is closed
        sv_location_Search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                host.setSearchActive(true);
                // Returning false lets the SearchView carry out its default close behaviour.
                return false;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a queued search so it cannot call onLocationSelected after the view is gone.
        handler.removeCallbacks(searchRunnable);
        if (presenter != null) {
            // Cancels in-flight center requests so showCenters is not called on a destroyed view.
            presenter.unsubscribe();
        }

    }

    @Override
    public void setPresenter(LocationSearchContract.Presenter presenter) {

    }

    @Override
    public void setLoading(boolean isLoading) {
        loadingListener.setLoading(isLoading);

    }

    /**
     * opens the center picker screen
     */
    private void openCenterPicker() {
        // Skipped when the fragment is detached, since the Intent needs an activity context.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), CenterPickerActivity.class);
            startActivity(intent);
        }
    }


    /**
     * @desc creates a new instance of the center picker fragment and replaces it into the result container
     */
    private void addCenterPickerFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace rather than add, so running onViewCreated again leaves a single picker under
        // this tag.
        fragmentTransaction.replace(R.id.center_result_container, CenterPickerFragment.newInstance(false), "fragment_center_picker");
        // Allows the commit even after state is saved, at the cost of the transaction being lost
        // if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showCenters(CenterResponseModel centerResponseModel) {
        // Ignores results that arrive after detach or carry no body.
        if (getActivity() == null || centerResponseModel == null) {
            return;
        }
        if (centerResponseModel.getCenters() == null || centerResponseModel.getCenters().isEmpty()) {
            AlertDialogHelper
                    .showMessageDialog(getActivity(), getActivity().getString(R.string.center_empty_title),
                            getActivity().getString(R.string.center_empty_message));
        } else {
            // The whole response is cached for the session before cities are collected; centers
            // with no city add nothing.
            SessionCache.peekInstance().setCenter(centerResponseModel);
            for (CenterNew centerNew : centerResponseModel.getCenters()) {
                if (centerNew.getAddressInfo().getCity() != null) {
                    cities.add(centerNew.getAddressInfo().getCity());
                }
            }

        }


    }

    @Override
    public void onLocationSelected(String placeName) {
        // The same place name goes into both session fields and is also persisted, together with
        // the location-added flag, so it outlives the session.
        SessionCache.peekInstance().setPlaceName(placeName);
        SessionCache.peekInstance().setNote(placeName);
        PreferenceUtils.put("place_name", placeName);
        PreferenceUtils.put("is_location_added", true);
        openCenterPicker();
    }
}
