/*
 * Turns each gift card API call into a value on the LiveData the screens observe. The public loads
 * go through request, which subscribes on the io scheduler, delivers on the main thread and keeps
 * the subscription in one CompositeDisposable that onCleared clears. Each call has its own result
 * LiveData, while loading and error are shared by all calls. Two requests running at once
 * therefore report through the same two flags.
 */
package com.cytevik.customer.screen.giftcard;

import android.arch.lifecycle.MutableLiveData;

import com.cytevik.customer.common.BaseViewModel;
import com.cytevik.customer.models.appointment.CheckoutResponseModel;
import com.cytevik.customer.models.giftcard.GetGiftCardOccasions;
import com.cytevik.customer.models.giftcard.GiftCardAmounts;
import com.cytevik.customer.models.giftcard.GiftCardCustomAmountResponse;
import com.cytevik.customer.models.giftcard.GiftCardInvoiceRequest;
import com.cytevik.customer.models.giftcard.GiftCardSendMailResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.ResultSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Backs the gift card purchase screens: amounts, custom amount, occasions, the gift card invoice,
 * its e-mail after payment, and the cancel of an unpaid invoice. Every request raises loading
 * first; a failure posts true on the error data, a success posts false.
 */
public class GiftCardViewModel extends BaseViewModel {

    /**
     * Holds the subscription of every request, so clearing it stops pending answers from reaching
     * LiveData once the model is cleared.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final MutableLiveData<GiftCardAmounts> giftCardAmounts = new MutableLiveData<>();
    private final MutableLiveData<GiftCardCustomAmountResponse> customAmountResponse = new MutableLiveData<>();
    private final MutableLiveData<GetGiftCardOccasions> occasions = new MutableLiveData<>();
    private final MutableLiveData<CheckoutResponseModel> invoice = new MutableLiveData<>();
    private final MutableLiveData<GiftCardSendMailResponse> sendMailResponse = new MutableLiveData<>();
    private final MutableLiveData<Boolean> error = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public void loadGiftCardAmounts(String centerId) {
        request(ApiClient.getApiService().getGiftCardAmounts(centerId), giftCardAmounts);
    }

    public void loadCustomAmount(String centerId, String amount, String validityDays) {
        request(ApiClient.getApiService().getGiftCardCustomAmount(centerId, amount, validityDays), customAmountResponse);
    }

    public void loadOccasions() {
        request(ApiClient.getApiService().getGiftCardOccasions("Occasions"), occasions);
    }

    public void createInvoice(GiftCardInvoiceRequest request) {
        request(ApiClient.getApiService().createGiftCardInvoice(request), invoice);
    }

    public void sendMail(String invoiceId) {
        request(ApiClient.getApiService().sendGiftCardMail(invoiceId), sendMailResponse);
    }

    /**
     * Releases an invoice that was never paid. The screen asking is leaving, so the request is not
     * tied to this model's lifetime and its answer is not shown.
     */
    public void cancelInvoice(String invoiceId) {
        // There is no observeOn here, and both callbacks are empty, so neither success nor failure
        // touches loading, error or any result LiveData.
        ApiClient.getApiService().cancelInvoice(invoiceId)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, throwable -> { });
    }

    private <T> void request(Observable<T> observable, final MutableLiveData<T> target) {
        // setValue must run on the main thread. The public loads are called from UI code, and the
        // callbacks below run there because of observeOn.
        loading.setValue(true);
        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber<T>() {
                    @Override
                    protected void onResult(T result) {
                        // Loading is lowered before the result is set, so an observer reacting to
                        // the result already sees loading as false.
                        loading.setValue(false);
                        target.setValue(result);
                        // Error is reset to false after each success, so a later success clears an
                        // earlier failure for observers.
                        error.setValue(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure, the result LiveData keeps its previous value; only the two
                        // shared flags change.
                        loading.setValue(false);
                        error.setValue(true);
                    }
                }));
    }

    @Override
    protected void onCleared() {
        // clear disposes the pending subscriptions but leaves the container usable for new ones.
        disposables.clear();
    }

    public MutableLiveData<GiftCardAmounts> getGiftCardAmounts() {
        return giftCardAmounts;
    }

    public MutableLiveData<GiftCardCustomAmountResponse> getCustomAmountResponse() {
        return customAmountResponse;
    }

    public MutableLiveData<GetGiftCardOccasions> getOccasions() {
        return occasions;
    }

    public MutableLiveData<CheckoutResponseModel> getInvoice() {
        return invoice;
    }

    public MutableLiveData<GiftCardSendMailResponse> getSendMailResponse() {
        return sendMailResponse;
    }

    public MutableLiveData<Boolean> getError() {
        return error;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    @Override
    protected MutableLiveData<Boolean> getErrorLiveData() {
        return error;
    }

    @Override
    protected MutableLiveData<Boolean> getLoadingLiveData() {
        // Returns the same instance as getLoading.
        return loading;
    }
}
