/*
 * Fetches therapists and variant details for a service through ApiClient and publishes them as
 * LiveData for the therapist picker. Each request runs on the io scheduler and delivers on the
 * main thread. It sets the loading flag to true at start and to false on its answer or error, and
 * an error also sets the error flag. Therapist answers are wrapped with the service id they were
 * requested for, since one LiveData carries answers for every service. All subscriptions are
 * collected and cleared when the ViewModel is cleared.
 */
package com.cytevik.customer.screen.therapist;

import io.reactivex.disposables.Disposable;

import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.cytevik.customer.common.BaseViewModel;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.appointment.TherapistResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.ResultSubscriber;

import java.util.ArrayList;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TherapistPickerViewModel extends BaseViewModel {
    public static final String TAG = "TherapistPickerViewModel";

    /**
     * Holds every request's subscription so onCleared can dispose them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Shared by both request kinds; each answer or error sets it to false.
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Boolean> error = new MutableLiveData<>();
    /**
     * One LiveData carries therapist answers for all services. An inactive observer receives only
     * the latest value once it becomes active again.
     */
    private MutableLiveData<TherapistResult> therapistResult = new MutableLiveData<>();
    private MutableLiveData<ServiceVariantListingResponse> variantResult = new MutableLiveData<>();

    /**
     * Pairs a therapist answer with the service id it was requested for, so the observer knows
     * which map entry to fill.
     */
    public class TherapistResult {
        private String serviceId;
        private TherapistResponse response;

        public TherapistResponse getResponse() {
            return response;
        }

        public void setResponse(TherapistResponse response) {
            this.response = response;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }
    }

    public void loadTherapists(String centerId, ArrayList<String> serviviceAndAddonIds, final String serviceId) {
        // setValue must be called on the main thread, so this method must be too; later updates
        // arrive there through observeOn.
        loading.setValue(true);
        Disposable d = ApiClient.getService()
                .getTherapists(centerId, serviviceAndAddonIds, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber() {
                    @Override
                    protected void onResult(Object response) {
                        handleResponse((TherapistResponse)response);
                    }

                    protected void handleResponse(TherapistResponse response) {
                        TherapistResult result = new TherapistResult();
                        // The service id comes from the final parameter captured by this
                        // subscriber, not from the response.
                        result.setServiceId(serviceId);
                        result.setResponse(response);
                        therapistResult.setValue(result);
                        loading.setValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, " callTherapist failure: " + e.getLocalizedMessage());
                        // Logs the message, raises the error flag, then clears loading so the host
                        // stops showing progress.
                        error.setValue(true);
                        loading.setValue(false);
                    }
                });

        disposables.add(d);
    }

    public void loadServiceVariant(String serviceId, String centerId, String mVariantId) {
        loading.setValue(true);
        Disposable d = ApiClient.getService()
                .getServiceVariants(serviceId, centerId, mVariantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber() {
                    @Override
                    protected void onResult(Object response) {
                        handleVariantResponse((ServiceVariantListingResponse)response);
                    }

                    protected void handleVariantResponse(ServiceVariantListingResponse response) {
                        // The variant answer is published as is; the fragment counts these to
                        // decide when to build its list.
                        variantResult.setValue(response);
                        loading.setValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        error.setValue(true);
                        loading.setValue(false);
                    }
                });

        disposables.add(d);
    }

    public MutableLiveData<TherapistResult> getTherapistResult() {
        return therapistResult;
    }

    public MutableLiveData<ServiceVariantListingResponse> getVariantResult() {
        return variantResult;
    }

    @Override
    protected MutableLiveData<Boolean> getErrorLiveData() {
        return error;
    }

    @Override
    protected MutableLiveData<Boolean> getLoadingLiveData() {
        return loading;
    }

    @Override
    protected void onCleared() {
        // Disposes all pending requests so no callback touches LiveData after the ViewModel is
        // cleared.
        disposables.clear();
        super.onCleared();
    }
}
