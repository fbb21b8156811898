/*
 * Runs the two network loads used by the service pager screen and publishes results through
 * LiveData. Each load sets loading to true, runs the API call on the io scheduler, switches to the
 * main thread, then posts the result or an error flag and clears loading. Every subscription goes
 * into one CompositeDisposable, which onCleared empties so no callbacks arrive after the view
 * model is gone.
 */
package com.cytevik.customer.screen.service;

import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.cytevik.customer.common.BaseViewModel;
import com.cytevik.customer.models.appointment.ServiceDetailsMapping;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.center.CenterResponseModel;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.ResultSubscriber;
import com.cytevik.customer.utils.SessionCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ServicePagerViewModel extends BaseViewModel {

  public static final String TAG = "ServicePagerViewModel";

  /**
   * Holds the subscriptions from both loads until onCleared.
   */
  private CompositeDisposable disposables = new CompositeDisposable();
  private MutableLiveData<Boolean> loadingLiveData;
  private MutableLiveData<Boolean> errorLiveData;
  private MutableLiveData<ServiceVariantListingResponse> variantsLiveData;
  private MutableLiveData<CenterResponseModel> centersLiveData;

  {
    // Created in an instance initializer so they exist before any getter or load call.
    loadingLiveData = new MutableLiveData<>();
    errorLiveData = new MutableLiveData<>();
    variantsLiveData = new MutableLiveData<>();
    centersLiveData = new MutableLiveData<>();
  }

  /**
   * observeOn the main thread is needed because the callbacks use setValue, which must run on the
   * main thread; the third API argument is an empty string.
   */
  public void loadVariants(final String categoryId, final String serviceId) {
    loadingLiveData.setValue(true);
    Disposable disposable =
        ApiClient.getApiService().getServiceVariants(categoryId, serviceId,
            "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
            new ResultSubscriber<ServiceVariantListingResponse>() {
              @Override
              protected void onResult(ServiceVariantListingResponse serviceVariantListingResponse) {
                handleVariantResult(serviceVariantListingResponse);
              }

              // Besides publishing, caches the response in SessionCache's variant map under a
              // ServiceDetailsMapping built from both ids with an empty middle value.
              protected void handleVariantResult(
                  ServiceVariantListingResponse serviceVariantListingResponse) {
                variantsLiveData.setValue(serviceVariantListingResponse);
                SessionCache.peekInstance().getServiceVariantMap().put(
                    new ServiceDetailsMapping(categoryId, "", serviceId),
                    serviceVariantListingResponse);
                loadingLiveData.setValue(false);
              }

              @Override
              public void onError(Throwable ex) {
                Log.e(TAG, "failure: " + ex.getLocalizedMessage());
                errorLiveData.setValue(true);
                loadingLiveData.setValue(false);
              }
            });

    disposables.add(disposable);
  }

  /**
   * Same flow as loadVariants but nothing is cached here; the fragment caches a non-empty list
   * itself in onCentersLoaded.
   */
  public void loadCenters(boolean active, String zone, String workingHours, String catalogSettings,
                          String include) {
    loadingLiveData.setValue(true);
    Disposable disposable =
        ApiClient.getApiService().getCenters(active, zone, workingHours, catalogSettings,
            include).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
            new ResultSubscriber<CenterResponseModel>() {
              @Override
              protected void onResult(CenterResponseModel centerResponseModel) {
                handleCenterResult(centerResponseModel);
              }

              protected void handleCenterResult(CenterResponseModel centerResponseModel) {
                centersLiveData.setValue(centerResponseModel);
                loadingLiveData.setValue(false);
              }

              @Override
              public void onError(Throwable ex) {
                Log.e(TAG, "failure: " + ex.getLocalizedMessage());
                errorLiveData.setValue(true);
                loadingLiveData.setValue(false);
              }
            });

    disposables.add(disposable);
  }

  @Override
  protected MutableLiveData<Boolean> getErrorLiveData() {
    return errorLiveData;
  }

  @Override
  protected MutableLiveData<Boolean> getLoadingLiveData() {
    return loadingLiveData;
  }

  public MutableLiveData<CenterResponseModel> getCentersLiveData() {
    return centersLiveData;
  }

  public MutableLiveData<ServiceVariantListingResponse> getVariantsLiveData() {
    return variantsLiveData;
  }

  @Override
  protected void onCleared() {
    // Disposes pending calls so no LiveData is set after the view model is cleared.
    disposables.clear();
    super.onCleared();
  }
}
