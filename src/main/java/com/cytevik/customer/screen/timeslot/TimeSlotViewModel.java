package com.cytevik.customer.screen.timeslot;

import a.a.b.b_2;

import android.arch.lifecycle.m;

import com.cytevik.customer.common.BaseViewModel;
import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.AvailableTimeResponseModel;
import com.cytevik.customer.models.appointment.FutureDay;
import com.cytevik.customer.models.appointment.ReserveSlotRequest;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.ResultSubscriber;

import java.util.List;

/**
 * Runs the slot search and reservation requests, and publishes results, errors and the loading
 * flag for the screen to observe.
 */
public class TimeSlotViewModel extends BaseViewModel {

    private a.a.b.a_2 disposables = new a.a.b.a_2();
    private final m<AvailableTimeResponseModel> availableTimes = new m<>();
    private final m<AvailableTimeResponseModel> nextAvailableTimes = new m<>();
    private final m<List<FutureDay>> futureDays = new m<>();
    private final m<ReserveSlotResponse> reserveResult = new m<>();
    private final m<Boolean> errorEvent = new m<>();
    private final m<Boolean> loading = new m<>();

    /**
     * firstLoad picks the destination: true fills availableTimes and false fills
     * nextAvailableTimes, so later results arrive on a separate stream.
     */
    public void loadAvailableTimes(final AvailableTimeRequestModel availableTimeRequestModel, final boolean firstLoad) {
        loading.a(true);
        b_2 disposable = ApiClient.getService()
                .request(availableTimeRequestModel)
                .b(a.a.h.a_2.a())
                .a(a.a.a.b.a_2.a())
                .c(new ResultSubscriber<AvailableTimeResponseModel>() {
            @Override
            protected void onResult(AvailableTimeResponseModel result) {
                handleResult(result);
            }

            protected void handleResult(AvailableTimeResponseModel result) {
                // A null result publishes no times, but loading is still cleared below.
                if (!firstLoad && result != null) {
                    nextAvailableTimes.a(result);
                }
                else if (result != null) {
                    availableTimes.a(result);
                }
                loading.a(false);
            }

            @Override
            protected void onError(Throwable error) {
                // Errors raise the flag and clear loading, so a failed call does not leave the
                // loading state on.
                errorEvent.a(true);
                loading.a(false);
            }
        });
        // Every request is added here so that onCleared reaches all of them.
        disposables.a(disposable);
    }

    /**
     * Unlike the other loads, this one never sets loading to true. It only clears it when done.
     */
    public void loadFutureDays(final AvailableTimeRequestModel availableTimeRequestModel, boolean forceRefresh) {

        b_2 disposable = ApiClient.getService()
                .request(availableTimeRequestModel)
                .b(a.a.h.a_2.a())
                .a(a.a.a.b.a_2.a())
                .c(new ResultSubscriber<AvailableTimeResponseModel>() {
                    @Override
                    protected void onResult(AvailableTimeResponseModel result) {
                        handleResult(result);
                    }

                    protected void handleResult(AvailableTimeResponseModel result) {
                        // getFutureDays is published even if it returns null. Only a null response
                        // is skipped.
                        if (result != null)
                            futureDays.a(result.getFutureDays());
                        loading.a(false);
                    }

                    @Override
                    protected void onError(Throwable error) {
                        errorEvent.a(true);
                        loading.a(false);
                    }
                });
        disposables.a(disposable);
    }

    public void reserveSlot(ReserveSlotRequest reserveSlotRequest) {
        loading.a(true);
        b_2 disposable = ApiClient.getService()
                .request(reserveSlotRequest)
                .b(a.a.h.a_2.a())
                .a(a.a.a.b.a_2.a())
                .c(new ResultSubscriber<ReserveSlotResponse>() {
                    @Override
                    protected void onResult(ReserveSlotResponse result) {
                        handleResult(result);
                    }

                    protected void handleResult(ReserveSlotResponse result) {
                        // There is no null check here, so observers of reserveResult may receive
                        // null.
                        reserveResult.a(result);
                        loading.a(false);
                    }

                    @Override
                    protected void onError(Throwable error) {
                        errorEvent.a(true);
                        loading.a(false);
                    }
                });
        disposables.a(disposable);
    }


    public m<AvailableTimeResponseModel> getAvailableTimes() {
        return availableTimes;
    }

    public m<AvailableTimeResponseModel> getNextAvailableTimes() {
        return nextAvailableTimes;
    }

    public m<List<FutureDay>> getFutureDays() {
        return futureDays;
    }

    public m<ReserveSlotResponse> getReserveResult() {
        return reserveResult;
    }

    @Override
    protected m<Boolean> getError() {
        return errorEvent;
    }

    @Override
    protected m<Boolean> getLoading() {
        return loading;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // disposables is set to null after use, so a second onCleared skips this block.
        if (disposables != null) {
            disposables.c();
            disposables = null;
        }
    }
}
