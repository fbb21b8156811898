/*
 * Holds the state for both package screens. Each fetch marks loading, calls the API on an IO
 * thread, and back on the main thread publishes either the result or an error flag through
 * LiveData that the fragments observe. The loading and error streams are shared by both fetch
 * methods, so within one instance either call can set them. Every subscription goes into a
 * CompositeDisposable, which is disposed when the view model is cleared.
 */
package com.cytevik.customer.screen.account.packages;

import android.arch.lifecycle.MutableLiveData;

import com.cytevik.customer.common.BaseViewModel;
import com.cytevik.customer.models.packages.PackageDetailsResponse;
import com.cytevik.customer.models.packages.PackagesResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.ResultSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PackageViewModel extends BaseViewModel {

    /**
     * Collecting each request here is what lets onCleared stop all of them at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private final MutableLiveData<PackagesResponse> packagesLiveData = new MutableLiveData<>();
    private final MutableLiveData<PackageDetailsResponse> detailsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public PackageViewModel() {
    }

    public void fetchPackages(String userId, int pageNumber, int pageSize) {

        loadingLiveData.setValue(true);
        // subscribeOn runs the network call on the IO scheduler, and observeOn brings the
        // callbacks back to the main thread, where setValue is allowed.
        Disposable disposable = ApiClient.getApiService().getPackages(userId, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber() {

                    @Override
                    protected void onResult(Object onResult) {
                        // The result arrives as Object and is cast, so a response of any other
                        // type throws ClassCastException here.
                        handlePackagesResponse((PackagesResponse) onResult);
                    }

                    protected void handlePackagesResponse(PackagesResponse response) {
                        // Loading is turned off before the data is published, then the error flag
                        // is reset to false; observers therefore see the spinner stop before the
                        // list is rebuilt.
                        loadingLiveData.setValue(false);
                        packagesLiveData.setValue(response);
                        errorLiveData.setValue(false);

                    }

                    @Override
                    public void onError(Throwable error) {
                        // On failure only the flags change; packagesLiveData keeps its last value,
                        // so its observer receives nothing new.
                        loadingLiveData.setValue(false);
                        errorLiveData.setValue(true);
                    }
                });

        disposables.add(disposable);
    }

    public void fetchPackageDetails(String userPackageId) {

        loadingLiveData.setValue(true);
        Disposable disposable = ApiClient.getApiService().getPackageDetails(userPackageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber() {

                    @Override
                    protected void onResult(Object onResult) {
                        handleDetailsResponse((PackageDetailsResponse) onResult);
                    }

                    protected void handleDetailsResponse(PackageDetailsResponse response) {
                        loadingLiveData.setValue(false);
                        detailsLiveData.setValue(response);
                        errorLiveData.setValue(false);

                    }

                    @Override
                    public void onError(Throwable error) {
                        loadingLiveData.setValue(false);
                        errorLiveData.setValue(true);
                    }
                });

        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        // Disposing cancels pending requests so their callbacks no longer set values once the
        // owning fragment is gone.
        disposables.dispose();
        super.onCleared();
    }

    /**
     * It is declared protected, but the fragments can still call it because Java's protected
     * access includes classes in the same package.
     */
    @Override
    protected MutableLiveData<Boolean> getErrorLiveData() {
        return errorLiveData;
    }

    @Override
    protected MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public MutableLiveData<PackagesResponse> getPackagesLiveData() {
        return packagesLiveData;
    }

    public MutableLiveData<PackageDetailsResponse> getDetailsLiveData() {
        return detailsLiveData;
    }
}
