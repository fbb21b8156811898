/*
 * Wraps one network call. loadCenters marks loading, fetches on an IO thread, and then, on the
 * main thread, stores either the response or an error flag before clearing loading. Screens
 * observe the three holders, and the base class reaches the error and loading holders through the
 * protected getters. Each request's subscription joins a composite that is cleared when the view
 * model is destroyed.
 */
package com.cytevik.customer.screen.center;

import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.cytevik.customer.common.BaseViewModel;
import com.cytevik.customer.models.center.CenterResponseModel;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.ResultSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the organisation's centers for the center lists. The result, the error flag and the
 * loading state are posted to separate live data holders.
 */
public class CenterViewModel extends BaseViewModel {

    public static final String TAG = "CenterViewModel";

    /**
     * Holds every request still running so onCleared can cancel them; results that arrive after
     * that are dropped.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private MutableLiveData<CenterResponseModel> centers = new MutableLiveData<>();
    private MutableLiveData<Boolean> errorState = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public void loadCenters(boolean active, String zone, String workingHours, String catalogSettings,
                            String services) {
        // setValue must be called on the main thread, so loadCenters has to be called from it too.
        loadingState.setValue(true);
        // The arguments go straight to the API and repeated calls are not merged. Two quick calls
        // run two requests, and whichever finishes last sets the list.
        Disposable disposable = ApiClient.getApiService()
                .getCenters(active, zone, workingHours, catalogSettings, services)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber<CenterResponseModel>() {
                    @Override
                    protected void onResult(CenterResponseModel centerResponseModel) {
                        // The result is stored before loading turns false, so an observer that
                        // reacts to loading ending already sees the new list.
                        centers.setValue(centerResponseModel);
                        loadingState.setValue(false);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        Log.e(TAG, "failure: " + ex.getLocalizedMessage());
                        // errorState is only ever set to true; a later successful load does not
                        // reset it.
                        errorState.setValue(true);
                        loadingState.setValue(false);
                    }
                });
        disposables.add(disposable);
    }

    public MutableLiveData<CenterResponseModel> getCenters() {
        return centers;
    }

    public MutableLiveData<Boolean> getErrorState() {
        return errorState;
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    @Override
    protected MutableLiveData<Boolean> getErrorLiveData() {
        return errorState;
    }

    @Override
    protected MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingState;
    }

    @Override
    protected void onCleared() {
        // clear disposes the subscriptions but leaves the composite usable.
        disposables.clear();
    }
}
