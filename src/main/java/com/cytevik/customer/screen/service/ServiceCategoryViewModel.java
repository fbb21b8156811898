package com.cytevik.customer.screen.service;

import a.a.b.b_2;

import android.arch.lifecycle.m;
import android.util.Log;

import com.cytevik.customer.common.BaseViewModel;
import com.cytevik.customer.models.appointment.CatalogServiceResponse;
import com.cytevik.customer.models.appointment.ServiceDetailsMapping;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.ResultSubscriber;
import com.cytevik.customer.utils.SessionCache;

/**
 * Loads catalog services and service variants for a center. Results, errors and loading state go
 * out through separate live data holders, and every subscription is collected in disposables.
 */
public class ServiceCategoryViewModel extends BaseViewModel {
    /**
     * The tag takes ServicePagerViewModel's name, so this class logs under that name.
     */
    public static final String TAG = ServicePagerViewModel.class.getSimpleName();
    private a.a.b.a_2 disposables = new a.a.b.a_2();
    private m<Boolean> loadingLiveData = new m<>();
    private m<Boolean> errorLiveData = new m<>();
    private m<CatalogServiceResponse> catalogLiveData = new m<>();
    private m<ServiceVariantListingResponse> variantsLiveData = new m<>();

    @Override
    protected m<Boolean> getErrorLiveData() {
        return errorLiveData;
    }

    @Override
    protected m<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public m<CatalogServiceResponse> getCatalogResponse() {
        return catalogLiveData;
    }

    public m<ServiceVariantListingResponse> getVariantResponse() {
        return variantsLiveData;
    }

    public void loadCatalogServices(String centerId, String categoryId) {
        // Loading turns true here, and both onResult and onError turn it false again. Overlapping
        // loads share this one flag, so the first to finish clears it while the other is still
        // pending.
        loadingLiveData.a(true);
        b_2 disposable = ApiClient.getApiService()
                .getCatalogServices(centerId, categoryId, 100)
                .b(a.a.h.a_2.a())
                .a(a.a.a.b.a_2.a())
                .c(new ResultSubscriber<CatalogServiceResponse>() {
                    @Override
                    protected void onResult(CatalogServiceResponse response) {
                        catalogLiveData.a(response);
                        loadingLiveData.a(false);
                    }

                    @Override
                    protected void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        // Only true is ever posted here. Each failure re-posts true, and nothing
                        // in this class resets it.
                        errorLiveData.a(true);
                        loadingLiveData.a(false);
                    }
                });
        disposables.a(disposable);
    }

    public void loadServiceVariants(final String serviceId, final String centerId) {

        loadingLiveData.a(true);
        b_2 disposable = ApiClient.getApiService()
                .getServiceDetails(serviceId, centerId, "")
                .b(a.a.h.a_2.a())
                .a(a.a.a.b.a_2.a())
                .c(new ResultSubscriber<ServiceVariantListingResponse>() {
                    @Override
                    protected void onResult(ServiceVariantListingResponse response) {

                        variantsLiveData.a(response);
                        // The response is stored under a mapping of serviceId, "" and centerId,
                        // the same values sent in the request. A lookup must build its key the
                        // same way to find it.
                        SessionCache.peekInstance().getServiceVariantMap().put(new ServiceDetailsMapping(serviceId, "", centerId), response);
                        loadingLiveData.a(false);
                    }

                    @Override
                    protected void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        errorLiveData.a(true);
                        loadingLiveData.a(false);
                    }
                });
        disposables.a(disposable);
    }
}
