/*
 * Shows one purchased package. The fragment receives a Packages object through its arguments, asks
 * PackageViewModel to fetch that package's benefit details, and fills in the name, price, validity
 * range and a benefit list once the details arrive. The host context must implement both the
 * toolbar title callback and LoadingListener2, since onAttach casts it to each. Control runs
 * onAttach, then onCreateView (bind views, read the argument), then onViewCreated (create
 * observers, start the fetch, subscribe), then the LiveData callbacks; onDestroyView removes the
 * observers again. The header values come from the argument object, and only the benefit list
 * comes from the network response.
 */
package com.cytevik.customer.screen.account.packages;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.packages.PackageDetailsResponse;
import com.cytevik.customer.models.packages.Packages;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.serenityspa.R;

import java.util.HashMap;

public class PackageDetailsFragment extends BaseFragment {

    @BindView(R.id.tv_package_name)
    TextView packageName;

    @BindView(R.id.tv_package_price)
    TextView packagePrice;

    @BindView(R.id.tv_package_validity)
    TextView packageValidity;

    @BindView(R.id.package_price_lyt)
    LinearLayout packagePriceLyt;

    @BindView(R.id.rv_package_benefits)
    RecyclerView packageBenefitsRV;

    @BindView(R.id.package_benefits_lyt)
    LinearLayout benefitsLyt;

    @BindView(R.id.package_validity_lyt)
    LinearLayout validityLyt;

    private LoadingListener2 progressListener;

    /**
     * Set from the "package" argument in onCreateView and stays null if no arguments were set; it
     * must be non-null by onViewCreated, which reads its user package ID to start the fetch.
     */
    Packages packageData;
    private Observer<PackageDetailsResponse> detailsObserver;
    private Observer<Boolean> errorObserver;
    private Observer<Boolean> loadingObserver;
    private PackageViewModel viewModel;
    private HomeFragment.HostCallbacks.TitleCallback toolbarHost;

    public PackageDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the package as a Parcelable under the "package" key, so the argument survives
     * fragment recreation and onCreateView reads it back under the same key.
     */
    public static PackageDetailsFragment newInstance(Packages packages) {

        Bundle args = new Bundle();
        args.putParcelable("package",packages);
        PackageDetailsFragment fragment = new PackageDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host activity implements TitleCallback
        // and LoadingListener2.
        toolbarHost = (HomeFragment.HostCallbacks.TitleCallback) context;
        progressListener = (LoadingListener2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.pacakge_details, container, false);
        ButterKnife.bind(this, view);
        toolbarHost.setOrganisationName(getString(R.string.package_details_toolbar_text));

        Bundle args = getArguments();

        if(args != null) {
            packageData = (Packages)args.getParcelable("package");
        }
        AnalyticsLogger.logEvent("view-package-details", new HashMap<>());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes and is a separate instance from the one PackageFragment uses.
        viewModel = ViewModelProviders.of(this).get(PackageViewModel.class);
        createObservers();
        // The request finishes later on the main thread, and LiveData hands its latest value to an
        // observer when that observer registers or becomes active, so registering after the fetch
        // starts loses no result.
        viewModel.fetchPackageDetails(packageData.getPackageUserId());
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.getDetailsLiveData().observe(this, detailsObserver);
        viewModel.getErrorLiveData().observe(this, errorObserver);
        viewModel.getLoadingLiveData().observe(this, loadingObserver);
    }

    /**
     * Each handler is kept in a field so that removeObservers can pass the same instance to
     * removeObserver.
     */
    private void createObservers() {
        detailsObserver = (PackageDetailsResponse response) -> handleDetailsResponse(response);
        errorObserver = (Boolean error) -> handleErrorState(error);
        loadingObserver = (Boolean isLoading) -> handleLoadingState(isLoading);
    }

    /**
     * A response that carries an error object shows that server message instead of the details; a
     * null response is ignored.
     */
    private void handleDetailsResponse(PackageDetailsResponse response) {

        if(response != null) {
            if(response.getError() != null) {
                showError(response.getError().getMessage());
            } else {
                handleDetails(response);
            }
        }
    }

    private void handleErrorState(Boolean error) {

        // The value is boxed and may be null; only an explicit true shows the generic message, and
        // the view model sets false after each success.
        if(error != null && error) {
            showGenericError();
        }
    }

    private void handleLoadingState(Boolean isLoading) {

        // Null leaves the host's loading indicator as it is; true or false is forwarded to it.
        if(isLoading != null) {
            showLoading(isLoading);
        }
    }

    /**
     * This must mirror observeViewModel, because removeObserver only removes the exact instance
     * that was registered.
     */
    private void removeObservers() {
        viewModel.getDetailsLiveData().removeObserver(detailsObserver);
        viewModel.getLoadingLiveData().removeObserver(loadingObserver);
        viewModel.getErrorLiveData().removeObserver(errorObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeObservers();
    }

    private void handleDetails(PackageDetailsResponse response) {
        if(response != null) {
            showPackageDetails(response);
        }
    }

    private void showPackageDetails(PackageDetailsResponse response) {

        // If packageData is null, nothing is rendered, not even the benefit list from the
        // response.
        if(packageData != null) {
            packageName.setText(packageData.getPackageName());

            // The price is turned into a string and parsed back as a double before formatting, so
            // a price whose string form is not numeric throws NumberFormatException; for example,
            // a value printing as "1500" becomes 1500.0.
            packagePrice.setText(AppUtils.formatPrice(Double.parseDouble(packageData.getPackagePrice().toString())));

            // The local endDate holds the reformatted start date and startDate holds the end date,
            // so validity_text's first placeholder receives the start and the second the end; both
            // are converted from yyyy-MM-dd'T'HH:mm:ss to MMM dd, yyyy.
            String endDate = DateTimeUtils.reformatDate(packageData.getStartDate(),"yyyy-MM-dd'T'HH:mm:ss", "MMM dd, yyyy");
            String startDate = DateTimeUtils.reformatDate(packageData.getEndDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd, yyyy");

            packageValidity.setText(String.format(getContext().getString(R.string.validity_text), endDate, startDate));

            // A new adapter and layout manager are built for every details response rather than
            // updating an existing adapter.
            PackageServicesListAdapter servicesListAdapter = new PackageServicesListAdapter(response.getPackageDetails(), getActivity());
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            packageBenefitsRV.setLayoutManager(layoutManager);
            packageBenefitsRV.setNestedScrollingEnabled(false);
            packageBenefitsRV.setAdapter(servicesListAdapter);
        }
    }

    public void showLoading(boolean isShow) {
        progressListener.setLoading(isShow);
    }

    public void showGenericError() {
        // Both error paths show a snackbar anchored to packagePriceLyt; this one uses the
        // something_wrong string, while showError shows the server's own message.
        AppUtils.showSnackbar(packagePriceLyt, getString(R.string.something_wrong));
    }

    public void showError(String error) {
        AppUtils.showSnackbar(packagePriceLyt, error);
    }
}
