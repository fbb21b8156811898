/*
 * Loads, for one center, the catalog services of a category and the variants of one service from
 * the API. The work runs on the io scheduler and the results are delivered as LiveData on the main
 * thread. Each load sets loading true. On success it stores the response, and variant responses
 * are also put into the session's service-variant map. On failure it sets the error flag. Both
 * paths then set loading false. Every subscription goes into one CompositeDisposable, which
 * onCleared clears, so replies that arrive after the owner is gone are dropped.
 */
package com.cytevik.customer.screen.service;

import io.reactivex.disposables.Disposable;

import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.cytevik.customer.common.BaseViewModel;
import com.cytevik.customer.models.appointment.CatalogServiceResponse;
import com.cytevik.customer.models.appointment.ServiceDetailsMapping;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.ResultSubscriber;
import com.cytevik.customer.utils.SessionCache;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ServiceCategoryViewModel extends BaseViewModel {
    public static final String TAG = ServicePagerViewModel.class.getSimpleName();
    /**
     * clear disposes every held request, but unlike dispose it leaves the container able to take
     * new ones.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true, so an observer that attaches later still receives true if any earlier
     * load failed.
     */
    private MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();
    private MutableLiveData<CatalogServiceResponse> catalogLiveData = new MutableLiveData<>();
    private MutableLiveData<ServiceVariantListingResponse> variantsLiveData = new MutableLiveData<>();

    @Override
    protected MutableLiveData<Boolean> getErrorLiveData() {
        return errorLiveData;
    }

    @Override
    protected MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public MutableLiveData<CatalogServiceResponse> getCatalogResponse() {
        return catalogLiveData;
    }

    public MutableLiveData<ServiceVariantListingResponse> getVariantResponse() {
        return variantsLiveData;
    }

    @Override
    protected void onCleared() {
        // Clearing first stops the callbacks below from touching LiveData once the view model is
        // finished.
        disposables.clear();
        super.onCleared();
    }

    public void loadCatalogServices(String centerId, String categoryId) {
        // setValue asserts the main thread, so both load methods must be called from the main
        // thread.
        loadingLiveData.setValue(true);
        Disposable disposable = ApiClient.getApiService()
                .getCatalogServices(centerId, categoryId, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber<CatalogServiceResponse>() {
                    @Override
                    protected void onResult(CatalogServiceResponse response) {
                        catalogLiveData.setValue(response);
                        loadingLiveData.setValue(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        errorLiveData.setValue(true);
                        loadingLiveData.setValue(false);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * The parameters are final because the anonymous subscriber captures them for the cache key.
     */
    public void loadServiceVariants(final String serviceId, final String centerId) {

        loadingLiveData.setValue(true);
        Disposable disposable = ApiClient.getApiService()
                .getServiceDetails(serviceId, centerId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber<ServiceVariantListingResponse>() {
                    @Override
                    protected void onResult(ServiceVariantListingResponse response) {

                        // setValue dispatches to active observers synchronously, so they run
                        // before the put below and cannot yet find this response in the session
                        // map.
                        variantsLiveData.setValue(response);
                        // The map key is built from the same service, center and third value that
                        // the request used.
                        SessionCache.peekInstance().getServiceVariantMap().put(new ServiceDetailsMapping(serviceId, "", centerId), response);
                        loadingLiveData.setValue(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        errorLiveData.setValue(true);
                        loadingLiveData.setValue(false);
                    }
                });
        disposables.add(disposable);
    }
}
