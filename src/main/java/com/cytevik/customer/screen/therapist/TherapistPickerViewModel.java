package com.cytevik.customer.screen.therapist;

import a.a.b.b_2;

import android.arch.lifecycle.m;
import android.util.Log;

import com.cytevik.customer.common.BaseViewModel;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.appointment.TherapistResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.ResultSubscriber;

import java.util.ArrayList;

/**
 * Runs the therapist and variant requests for the picker screen and exposes their results, loading
 * state and error state to the fragment.
 */
public class TherapistPickerViewModel extends BaseViewModel {
    public static final String TAG = "TherapistPickerViewModel";

    private a.a.b.a_2 disposables = new a.a.b.a_2();
    private m<Boolean> loading = new m<>();
    private m<Boolean> error = new m<>();
    private m<TherapistResult> therapistResult = new m<>();
    private m<ServiceVariantListingResponse> variantResult = new m<>();

    /**
     * Pairs a therapist response with the service id it was requested for, since results for
     * several services arrive through one holder.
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

    /**
     * serviceId is captured by the subscriber so each response is tagged with its own service,
     * whatever order the responses arrive in.
     */
    public void loadTherapists(String centerId, ArrayList<String> serviviceAndAddonIds, final String serviceId) {
        loading.a(true);
        b_2 d = ApiClient.getService()
                .getTherapists(centerId, serviviceAndAddonIds, 100)
                .b(a.a.h.a_2.a())
                .a(a.a.a.b.a_2.a())
                .c(new ResultSubscriber() {
                    @Override
                    protected void onResult(Object response) {
                        handleResponse((TherapistResponse)response);
                    }

                    protected void handleResponse(TherapistResponse response) {
                        TherapistResult result = new TherapistResult();
                        result.setServiceId(serviceId);
                        result.setResponse(response);
                        therapistResult.a(result);
                        // Loading is cleared only after the result has been posted.
                        loading.a(false);
                    }

                    @Override
                    protected void onError(Throwable e) {
                        Log.e(TAG, " callTherapist failure: " + e.getLocalizedMessage());
                        // On failure no therapist result is posted for this service. Only the
                        // shared error flag is set.
                        error.a(true);
                        loading.a(false);
                    }
                });

        disposables.a(d);
    }

    /**
     * Variant responses are posted untagged, and the fragment matches them to booked services
     * through the service in the response.
     */
    public void loadServiceVariant(String serviceId, String centerId, String mVariantId) {
        loading.a(true);
        b_2 d = ApiClient.getService()
                .getServiceVariants(serviceId, centerId, mVariantId)
                .b(a.a.h.a_2.a())
                .a(a.a.a.b.a_2.a())
                .c(new ResultSubscriber() {
                    @Override
                    protected void onResult(Object response) {
                        handleVariantResponse((ServiceVariantListingResponse)response);
                    }

                    protected void handleVariantResponse(ServiceVariantListingResponse response) {
                        variantResult.a(response);
                        loading.a(false);
                    }

                    @Override
                    protected void onError(Throwable e) {
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        error.a(true);
                        loading.a(false);
                    }
                });

        disposables.a(d);
    }

    public m<TherapistResult> getTherapistResult() {
        return therapistResult;
    }

    public m<ServiceVariantListingResponse> getVariantResult() {
        return variantResult;
    }

    @Override
    protected m<Boolean> getErrorLiveData() {
        return error;
    }

    @Override
    protected m<Boolean> getLoadingLiveData() {
        return loading;
    }
}
