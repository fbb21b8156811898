/*
 * Lists the user's purchased packages and opens the details screen for a tapped one. On view
 * creation it resolves a user ID, taking the guest employee's ID from SessionCache when one is set
 * and otherwise the stored user_id preference, asks PackageViewModel for page 1 with 20 entries,
 * and observes the package, error and loading streams. Each package response rebuilds the list
 * adapter and shows or hides the empty-state text. A tap comes in through PackagesListAdapter's
 * click interface and replaces the container with PackageDetailsFragment on the back stack.
 */
package com.cytevik.customer.screen.account.packages;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.cytevik.customer.models.packages.Packages;
import com.cytevik.customer.models.packages.PackagesResponse;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link PackageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PackageFragment extends BaseFragment implements PackagesListAdapter.PackageClickListener {

    @BindView(R.id.packages_list_rl)
    LinearLayout packagesRl;
    @BindView(R.id.packages_recyclerview)
    RecyclerView packagesRV;
    @BindView(R.id.nodataText)
    TextView nodataText;

    private LoadingListener2 progressListener;
    private Observer<PackagesResponse> packagesObserver;
    /**
     * The names are crossed relative to their handlers: loadingObserver calls handleErrorState and
     * errorObserver calls handleLoadingState. observeViewModel and removeObservers pair each field
     * with the stream its handler expects, so renaming one means changing all three methods
     * together.
     */
    private Observer<Boolean> errorObserver;
    private Observer<Boolean> loadingObserver;
    private PackageViewModel viewModel;
    private HomeFragment.HostCallbacks.TitleCallback toolbarHost;

    public static PackageFragment newInstance() {

        Bundle args = new Bundle();
        PackageFragment fragment = new PackageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting throws ClassCastException unless the host implements both TitleCallback and
        // LoadingListener2.
        toolbarHost = (HomeFragment.HostCallbacks.TitleCallback) context;
        progressListener = (LoadingListener2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_packages, container, false);
        ButterKnife.bind(this, view);

        toolbarHost.setOrganisationName(getString(R.string.packages_toolbar_text));

        //Analytics
        AnalyticsLogger.logEvent("view-package-list", new HashMap<>());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(PackageViewModel.class);
        createObservers();
        String userId = "";

        // A guest employee in the session takes precedence over the stored user ID.
        if (SessionCache.peekInstance().getGuestEmployee() != null) {
            userId = SessionCache.peekInstance().getGuestEmployee().getId();
        } else {
            // The empty-string default is what gets sent to fetchPackages when neither source
            // yields an ID.
            userId = PreferenceUtils.getString("user_id", "");
        }
        // This fragment never asks for a later page, so at most the first page of 20 is requested.
        viewModel.fetchPackages(userId, 1, 20);
        observeViewModel();
    }

    private void showPackages(List<Packages> packages) {

        // A fresh adapter is created for each response, with this fragment as its click listener.
        PackagesListAdapter packagesListAdapter = new PackagesListAdapter(packages, getActivity(), this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        packagesRV.setLayoutManager(layoutManager);
        packagesRV.setNestedScrollingEnabled(false);
        packagesRV.setAdapter(packagesListAdapter);
        updateEmptyState(packages);
    }

    private void updateEmptyState(List<Packages> packages) {

        // Only a non-null empty list shows the no-purchased-packages text; a null list hides it,
        // just as a non-empty list does.
        if(packages != null && packages.size() == 0) {
            nodataText.setText(getString(R.string.no_purchased_packages));
            nodataText.setVisibility(View.VISIBLE);
        } else {
            nodataText.setVisibility(View.GONE);
        }
    }

    private void observeViewModel() {
        viewModel.getPackagesLiveData().observe(this, packagesObserver);
        viewModel.getErrorLiveData().observe(this, loadingObserver);
        viewModel.getLoadingLiveData().observe(this, errorObserver);
    }

    private void createObservers() {
        packagesObserver = (PackagesResponse response) -> handleResponse(response);
        loadingObserver = (Boolean error) -> handleErrorState(error);
        errorObserver = (Boolean isLoading) -> handleLoadingState(isLoading);
    }

    private void handleResponse(PackagesResponse response) {

        // A server-reported error shows its message and leaves whatever list is already displayed
        // in place.
        if(response != null) {
            if(response.getError() != null) {
                showError(response.getError().getMessage());
            } else {
                showPackages(response.getPackages());
            }
        }
    }

    private void handleErrorState(Boolean error) {

        if(error != null && error) {
            showGenericError();
        }
    }

    private void handleLoadingState(Boolean isLoading) {

        if(isLoading != null) {
            showLoading(isLoading);
        }
    }

    private void removeObservers() {
        viewModel.getPackagesLiveData().removeObserver(packagesObserver);
        // Removal uses the same crossed pairing as registration, so each stream gets back the
        // instance that was registered on it.
        viewModel.getLoadingLiveData().removeObserver(errorObserver);
        viewModel.getErrorLiveData().removeObserver(loadingObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observers are tied to the fragment's lifecycle, which lasts longer than the view
        // while the fragment sits on the back stack; removing them here stops a re-created view
        // from adding a second set.
        removeObservers();
    }

    public void showLoading(boolean isShow) {
        progressListener.setLoading(isShow);
    }

    public void showGenericError() {
        AppUtils.showSnackbar(packagesRl, getString(R.string.something_wrong));
    }

    public void showError(String error) {
        AppUtils.showSnackbar(packagesRl, error);
    }

    @Override
    public void onPackageClick(Packages packages) {

        // The fragment manager can be null when the fragment is not attached, and in that case the
        // tap does nothing.
        FragmentManager fragmentManager = getFragmentManager();
        final String FRAGMENT_TAG = "fragment_package_details";
        PackageDetailsFragment fragment = PackageDetailsFragment.newInstance(packages);
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The first pair of animations plays when this transaction runs and the second pair
            // when the back stack pops it.
            fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left,
                    R.anim.slide_from_right, R.anim.slide_to_left);
            // replace removes this list from R.id.container; addToBackStack lets Back restore it,
            // which runs onCreateView and onViewCreated again and so starts another fetch.
            fragmentTransaction.replace(R.id.container, fragment, FRAGMENT_TAG);
            fragmentTransaction.addToBackStack(FRAGMENT_TAG);
            // commitAllowingStateLoss lets the transaction run even after the host has saved its
            // state, but the change can then be lost if the activity is restored from that saved
            // state.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
