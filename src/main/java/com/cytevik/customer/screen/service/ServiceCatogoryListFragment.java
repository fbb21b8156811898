/*
 * Lists a category's services and handles picking one. onCreateView asks the view model for the
 * current center's catalog for the category in the arguments. The catalog observer then sorts the
 * services, marks those already booked in the session, and shows them. Tapping a service marks it,
 * remembers it and its row, and requests its variants. When the reply comes, either the service
 * goes to the host as a Variant with a new booked model, or it is reported to the host's cart and
 * the list is rebuilt with its variants at the tapped position. The host must implement
 * LoadingListener2, ServiceCartListener and VariantSelectionListener.
 */
package com.cytevik.customer.screen.service;

import timber.log.Timber;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.common.ServiceCartListener;
import com.cytevik.customer.models.appointment.CatalogServiceResponse;
import com.cytevik.customer.models.appointment.Category;
import com.cytevik.customer.models.appointment.Service;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.ServiceCatDetails;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.appointment.Variant;
import com.cytevik.customer.screen.service.adapter.ServiceCategoryListAdapter;
import com.cytevik.customer.screen.service.adapter.ServiceListVarientAdapter;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServiceCatogoryListFragment extends BaseFragment implements ServiceCategoryListAdapter.ServiceClickListener, ServiceListVarientAdapter.VariantSelectionListener {

    @BindView(R.id.recyclerViewServiceCategory)
    RecyclerView recyclerViewServiceCategory;

    @BindView(R.id.nodataText)
    TextView noDataText;

    @BindView(R.id.memvership_lable_message)
    TextView membershipLabelMessage;

    /**
     * All three callbacks are the host context, cast in onAttach.
     */
    private LoadingListener2 loadingCallback;
    private ServiceCartListener variantSelector;
    private VariantSelectionListener catalogListener;
    private LinearLayoutManager layoutManager;
    private ServiceCategoryListAdapter categoryAdapter;
    /**
     * Null until a catalog with at least one service arrives. The adapter that reports clicks is
     * created only after this is set, so onServiceClicked always sees a list.
     */
    private List<Service> services;


    private ServiceBookedModel bookedModel;
    private ServiceCategoryViewModel viewModel;

    /**
     * Set by onServiceClicked before the variant request and read when its reply arrives. A
     * position of -1 means no row has been tapped yet.
     */
    private Service selectedService;
    private Variant selectedVariant;
    private int selectedPosition = -1;

    /**
     * The category goes in under the key that onCreateView reads back, so it survives the fragment
     * being recreated.
     */
    public static ServiceCatogoryListFragment newInstance(Category category, boolean secCall) {
        Bundle args = new Bundle();
        ServiceCatogoryListFragment fragment = new ServiceCatogoryListFragment();
        args.putParcelable("service_cat_individual_data", category);
        args.putBoolean("service_cat_is_sec_call", secCall);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each cast throws ClassCastException if the host does not implement that interface.
        this.loadingCallback = (LoadingListener2) context;
        this.variantSelector = (ServiceCartListener) context;
        this.catalogListener = (VariantSelectionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_category, container, false);
        ButterKnife.bind(this, view);

        // ViewModelProviders.of(this) scopes the view model to the fragment, so it outlives the
        // view, and the catalog is requested again on every onCreateView.
        viewModel = ViewModelProviders.of(this).get(ServiceCategoryViewModel.class);
        observeViewModel();

        if (getArguments() != null) {

            Category individualCategories = getArguments().getParcelable("service_cat_individual_data");

            // Loads only when both the category id and the current center id exist. Otherwise the
            // list stays empty and noDataText keeps its layout visibility.
            if (individualCategories != null && individualCategories.getId() != null && SessionCache.peekInstance().getCurrentCenter() != null && SessionCache.peekInstance().getCurrentCenter().getId() != null) {
                viewModel.loadCatalogServices(SessionCache.peekInstance().getCurrentCenter().getId(), individualCategories.getId());
            }

        }


        // The membership hint takes priority over the therapist-price hint. If neither applies,
        // the label keeps its layout visibility.
        if (SessionCache.peekInstance().getGuestEmployee() != null && SessionCache.peekInstance().getGuestEmployee().getMemberships() != null && SessionCache.peekInstance().getGuestEmployee().getMemberships().size() > 0) {
            membershipLabelMessage.setVisibility(View.VISIBLE);
            membershipLabelMessage.setText(getString(R.string.service_helptext));
        } else if (SessionCache.peekInstance().getOrganizationTemplate() != null && SessionCache.peekInstance().getOrganizationTemplate().getTherapistPrice() != null && SessionCache.peekInstance().getOrganizationTemplate().getTherapistPrice().equalsIgnoreCase("true")) {
            membershipLabelMessage.setVisibility(View.VISIBLE);
            membershipLabelMessage.setText(getString(R.string.therapist_price_helptext));
        }

        return view;
    }

    private void observeViewModel() {
        // The owner is the fragment, not its view, so removing old observers first keeps repeated
        // onCreateView calls from stacking duplicate callbacks.
        viewModel.getCatalogResponse().removeObservers(this);
        viewModel.getVariantResponse().removeObservers(this);
        viewModel.getErrorLiveData().removeObservers(this);
        viewModel.getLoadingLiveData().removeObservers(this);
        viewModel.getCatalogResponse().observe(this, this::onCatalogResponse);
        viewModel.getVariantResponse().observe(this, this::onVariantResponse);
        // Because the error flag stays true once set, re-observing delivers it again and calls
        // onRefresh on every new view.
        viewModel.getErrorLiveData().observe(this, this::onRefreshRequested);
        viewModel.getLoadingLiveData().observe(this, this::onLoadingStateChanged);
    }

    private void onCatalogResponse(CatalogServiceResponse response) {
        if (response != null) {
            showCatalog(response);
        }
    }

    private void onVariantResponse(ServiceVariantListingResponse response) {
        if (response != null) {
            showVariants(response);
        }
    }

    private void onRefreshRequested(Boolean refreshRequested) {
        // Checking for null avoids an unboxing NullPointerException if a null value is ever set.
        if (refreshRequested != null && refreshRequested) {
            onRefresh();
        }
    }

    private void onLoadingStateChanged(Boolean loading) {
        if (loading != null) {
            setLoadingVisible(loading);
        }
    }

    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.i("called");
    }


    public void showCatalog(CatalogServiceResponse response) {

        showServices(response);
    }

    public void showVariants(ServiceVariantListingResponse response) {

        // The variant branch passes the tapped service, as a variant, and a new booked model to the
        // host. The other branch rebuilds the list around selectedPosition with the service's variants.
        if (response != null && response.getService() != null && response.getService().isVariant()) {
            bookedModel = new ServiceBookedModel();
            // The Gson round trip copies into the Variant only the fields whose JSON names match
            // fields of Service, and the rest keep their defaults.
            selectedVariant = new Gson().fromJson(new Gson().toJson(selectedService), Variant.class);
            bookedModel.setServiceVariantCatDetails(response.getService());
            catalogListener.onVariantSelected(selectedVariant, bookedModel);
        } else if (response != null && response.getService() != null) {
            variantSelector.onServiceAdded(selectedService, response.getService());
            // A new adapter and a new layout manager replace the old ones, which resets the scroll
            // position.
            categoryAdapter = new ServiceCategoryListAdapter(getActivity(), this, services, response.getService(), response.getService().getVariants(), selectedPosition, this);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerViewServiceCategory.setLayoutManager(layoutManager);
            recyclerViewServiceCategory.setAdapter(categoryAdapter);
        }
    }

    public void setLoadingVisible(boolean visible) {
        loadingCallback.setLoading(visible);
    }

    private void showServices(CatalogServiceResponse response) {
        if (response.getServices() != null && response.getServices().size() > 0) {
            noDataText.setVisibility(View.GONE);
            services = response.getServices();
            // Sorts in place the list held by the response, using Service's natural ordering.
            Collections.sort(services);
            markSelectedServices();
            // An empty detail object, an empty variant list and -1 mean that no service is shown
            // with variants.
            categoryAdapter = new ServiceCategoryListAdapter(getActivity(), this, services, new ServiceCatDetails(), new ArrayList<>(), -1, this);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerViewServiceCategory.setLayoutManager(layoutManager);
            recyclerViewServiceCategory.setAdapter(categoryAdapter);
        } else {
            // The previous adapter, if any, stays attached under the no-data text.
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For each service, this checks every booked entry and marks a match by id, ignoring case, for
     * example service "A1" against a booked "a1". It only sets flags and never clears them.
     */
    private void markSelectedServices() {
        for (int i = 0; i < services.size(); i++) {
            for (ServiceBookedModel service : SessionCache.peekInstance().getBookedServices()) {

                Service ab = services.get(i);
                Service sc = service.getService();

                if (sc != null && sc.getId().equalsIgnoreCase(ab.getId())) {
                    services.get(i).setSelected(true);
                }
            }

        }
    }

    @Override
    public void onServiceClicked(Service service, int position) {
        // Every service with the tapped id is marked, and earlier marks stay as they are.
        for (int i = 0; i < services.size(); i++) {
            Service ab = services.get(i);
            if (service.getId().equalsIgnoreCase(ab.getId())) {
                services.get(i).setSelected(true);
            }

        }

        categoryAdapter.setServices(services);
        selectedService = service;
        selectedPosition = position;
        // selectedService and selectedPosition must be set before this call, because the variant
        // reply handler reads them.
        viewModel.loadServiceVariants(selectedService.getId(), SessionCache.peekInstance().getCurrentCenter().getId());
    }

    public void onServiceDeleted() {
        Timber.i("Ser cat delete");

        // categoryAdapter is null until a catalog with services has been shown.
        if (categoryAdapter != null) {
            categoryAdapter.refreshVariants();
        }

    }

    public void refreshSelection() {
        if (services != null) {
            // All flags are cleared first, so services no longer in AppUtils.getSelectedServices()
            // lose their mark, unlike markSelectedServices, which only adds marks.
            for (int i = 0; i < services.size(); i++) {
                services.get(i).setSelected(false);
            }
            for (int i = 0; i < services.size(); i++) {
                Service service1 = services.get(i);
                for (Service service2 : AppUtils.getSelectedServices()) {
                    if (service1.getId().equalsIgnoreCase(service2.getId())) {
                        services.get(i).setSelected(true);
                        Timber.d("selected service " + service2.getName() + " <<>>" + service1.getName());
                    }
                }
            }
            // Not null here, because showServices assigns services and the adapter together.
            categoryAdapter.setServices(services);
        }
    }

}
