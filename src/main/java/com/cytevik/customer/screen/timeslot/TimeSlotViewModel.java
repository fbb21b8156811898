/*
 * Fetches open appointment times, upcoming days and slot reservations through ApiClient and
 * publishes each outcome in its own LiveData for the screen to observe. Each request runs on the
 * io scheduler and delivers on the Android main thread, which LiveData.setValue requires, and its
 * subscription is kept in disposables so onCleared can cancel any still in flight. Every failure
 * sets errorEvent to true, and loading is set to false whenever a request ends.
 */
package com.cytevik.customer.screen.timeslot;

import io.reactivex.disposables.Disposable;

import android.arch.lifecycle.MutableLiveData;

import com.cytevik.customer.common.BaseViewModel;
import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.AvailableTimeResponseModel;
import com.cytevik.customer.models.appointment.FutureDay;
import com.cytevik.customer.models.appointment.ReserveSlotRequest;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.ResultSubscriber;

import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TimeSlotViewModel extends BaseViewModel {

    /**
     * Holds every request subscription; it is set to null in onCleared, so no load may be started
     * after the view model is cleared.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * First-load results go to availableTimes and later ones to nextAvailableTimes, letting
     * observers tell an initial load from a later one.
     */
    private final MutableLiveData<AvailableTimeResponseModel> availableTimes = new MutableLiveData<>();
    private final MutableLiveData<AvailableTimeResponseModel> nextAvailableTimes = new MutableLiveData<>();
    private final MutableLiveData<List<FutureDay>> futureDays = new MutableLiveData<>();
    private final MutableLiveData<ReserveSlotResponse> reserveResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> errorEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Raises loading before the call; firstLoad decides which LiveData receives the response, e.g.
     * firstLoad false posts to nextAvailableTimes. A null response publishes nothing but still
     * clears loading.
     */
    public void loadAvailableTimes(final AvailableTimeRequestModel availableTimeRequestModel, final boolean firstLoad) {
        loading.setValue(true);
        Disposable disposable = ApiClient.getService()
                .request(availableTimeRequestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber<AvailableTimeResponseModel>() {
            @Override
            protected void onResult(AvailableTimeResponseModel result) {
                handleResult(result);
            }

            protected void handleResult(AvailableTimeResponseModel result) {
                if (!firstLoad && result != null) {
                    nextAvailableTimes.setValue(result);
                }
                else if (result != null) {
                    availableTimes.setValue(result);
                }
                loading.setValue(false);
            }

            @Override
            public void onError(Throwable error) {
                errorEvent.setValue(true);
                loading.setValue(false);
            }
        });
        disposables.add(disposable);
    }

    /**
     * Uses the same request type as loadAvailableTimes but publishes only the response's future
     * days. It does not set loading to true itself, though it sets it to false when finished.
     */
    public void loadFutureDays(final AvailableTimeRequestModel availableTimeRequestModel, boolean forceRefresh) {

        Disposable disposable = ApiClient.getService()
                .request(availableTimeRequestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber<AvailableTimeResponseModel>() {
                    @Override
                    protected void onResult(AvailableTimeResponseModel result) {
                        handleResult(result);
                    }

                    protected void handleResult(AvailableTimeResponseModel result) {
                        // A null response leaves the previous list in place.
                        if (result != null)
                            futureDays.setValue(result.getFutureDays());
                        loading.setValue(false);
                    }

                    @Override
                    public void onError(Throwable error) {
                        errorEvent.setValue(true);
                        loading.setValue(false);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Reserves the slot described by the request and posts the response, even a null one, to
     * reserveResult.
     */
    public void reserveSlot(ReserveSlotRequest reserveSlotRequest) {
        loading.setValue(true);
        Disposable disposable = ApiClient.getService()
                .request(reserveSlotRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber<ReserveSlotResponse>() {
                    @Override
                    protected void onResult(ReserveSlotResponse result) {
                        handleResult(result);
                    }

                    protected void handleResult(ReserveSlotResponse result) {
                        reserveResult.setValue(result);
                        loading.setValue(false);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // errorEvent is only ever set to true in this class, so observers see the
                        // same value repeated on each failure.
                        errorEvent.setValue(true);
                        loading.setValue(false);
                    }
                });
        disposables.add(disposable);
    }


    public MutableLiveData<AvailableTimeResponseModel> getAvailableTimes() {
        return availableTimes;
    }

    public MutableLiveData<AvailableTimeResponseModel> getNextAvailableTimes() {
        return nextAvailableTimes;
    }

    public MutableLiveData<List<FutureDay>> getFutureDays() {
        return futureDays;
    }

    public MutableLiveData<ReserveSlotResponse> getReserveResult() {
        return reserveResult;
    }

    /**
     * Exposes errorEvent and loading to BaseViewModel through these two overrides.
     */
    @Override
    protected MutableLiveData<Boolean> getErrorLiveData() {
        return errorEvent;
    }

    @Override
    protected MutableLiveData<Boolean> getLoadingLiveData() {
        return loading;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every pending request so no callback writes to LiveData after the view
        // model is gone; the null check makes a second onCleared call do nothing.
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }
}
