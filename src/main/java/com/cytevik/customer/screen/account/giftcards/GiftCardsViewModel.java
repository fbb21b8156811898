/*
 * Fetches the gift card list and sends resend requests through ApiClient, running each call on the
 * IO scheduler and delivering its result on the main thread. Results go into separate response and
 * resend LiveData, while a single shared pair of loading and error LiveData serves both calls.
 * Every subscription is collected in disposables, which onCleared disposes.
 */
package com.cytevik.customer.screen.account.giftcards;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.arch.lifecycle.MutableLiveData;

import com.cytevik.customer.common.BaseViewModel;
import com.cytevik.customer.models.giftcard.GiftCardResendResponse;
import com.cytevik.customer.models.giftcard.GiftCardResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.ResultSubscriber;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GiftCardsViewModel extends BaseViewModel {
    private CompositeDisposable disposables;

    private final MutableLiveData<GiftCardResponse> responseData;
    private final MutableLiveData<GiftCardResendResponse> resendData;
    /**
     * Shared by both requests. Error is set to true on failure and to false after each success,
     * and loading is true from the start of a call until its result or error arrives.
     */
    private final MutableLiveData<Boolean> errorData;
    private final MutableLiveData<Boolean> loadingData;

    public GiftCardsViewModel() {
        disposables = new CompositeDisposable();

        responseData = new MutableLiveData<>();
        resendData = new MutableLiveData<>();
        errorData = new MutableLiveData<>();
        loadingData = new MutableLiveData<>();
    }

    public void loadGiftCards(int pageIndex) {
        // setValue must run on the main thread, so both request methods must be called from it.
        // The callbacks below also run there because of observeOn.
        loadingData.setValue(true);

        Disposable disposable = ApiClient.getApiService().getGiftCards(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber() {
                    @Override
                    protected void onResult(Object object) {
                        // Casts the result to this call's response type.
                        handleResponse((GiftCardResponse) object);
                    }

                    protected void handleResponse(GiftCardResponse response) {
                        // Loading is cleared before the data is set and error is reset after it,
                        // so observers see the changes in that order.
                        loadingData.setValue(false);
                        responseData.setValue(response);
                        errorData.setValue(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the response LiveData keeps its previous value, and only
                        // loading and error change.
                        loadingData.setValue(false);
                        errorData.setValue(true);
                    }
                });

        disposables.add(disposable);
    }

    public void resendGiftCard(String giftCardNumber, String recipientEmail, boolean sendCopyEnabled, String copyEmail) {
        loadingData.setValue(true);

        Disposable disposable = ApiClient.getApiService().resendGiftCard(giftCardNumber, recipientEmail, sendCopyEnabled, copyEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber() {
                    @Override
                    protected void onResult(Object object) {
                        handleResendResponse((GiftCardResendResponse) object);
                    }

                    protected void handleResendResponse(GiftCardResendResponse response) {
                        loadingData.setValue(false);
                        resendData.setValue(response);
                        errorData.setValue(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loadingData.setValue(false);
                        errorData.setValue(true);
                    }
                });

        disposables.add(disposable);
    }

    @Override
    protected MutableLiveData<Boolean> getErrorLiveData() {
        return errorData;
    }

    @Override
    protected MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingData;
    }

    public MutableLiveData<GiftCardResponse> getResponseData() {
        return responseData;
    }

    public MutableLiveData<GiftCardResendResponse> getResendData() {
        return resendData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes any pending subscriptions, so a call that finishes after the ViewModel is gone
        // does not set its LiveData.
        disposables.dispose();
    }
}
