package com.cytevik.customer.screen.account.giftcards;

import a.a.b.a_2;
import a.a.b.b_2;

import android.arch.lifecycle.m;

import com.cytevik.customer.common.BaseViewModel;
import com.cytevik.customer.models.giftcard.GiftCardResendResponse;
import com.cytevik.customer.models.giftcard.GiftCardResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.ResultSubscriber;

/**
 * Used by both the list and resend screens. ViewModelProviders.of(this) scopes each instance to
 * its fragment, so the two screens never share this data.
 */
public class GiftCardsViewModel extends BaseViewModel {
    private a_2 disposables;

    private final m<GiftCardResponse> responseData;
    private final m<GiftCardResendResponse> resendData;
    /**
     * false is passed here after every success and true after every failure; the fragments act
     * only on true.
     */
    private final m<Boolean> errorData;
    private final m<Boolean> loadingData;

    public GiftCardsViewModel() {
        disposables = new a_2();

        responseData = new m<>();
        resendData = new m<>();
        errorData = new m<>();
        loadingData = new m<>();
    }

    /**
     * true is passed to loadingData before the request is made. Both callbacks pass false to it
     * first, before the result or error.
     */
    public void loadGiftCards(int pageIndex) {
        loadingData.a(true);

        b_2 disposable = ApiClient.getApiService().getGiftCards(pageIndex)
                .b(a.a.h.a_2.a())
                .a(a.a.a.b.a_2.a())
                .c(new ResultSubscriber() {
                    @Override
                    protected void onResult(Object object) {
                        // The result must be a GiftCardResponse, or this cast throws
                        // ClassCastException.
                        handleResponse((GiftCardResponse) object);
                    }

                    protected void handleResponse(GiftCardResponse response) {
                        loadingData.a(false);
                        responseData.a(response);
                        errorData.a(false);
                    }

                    @Override
                    protected void onError(Throwable throwable) {
                        loadingData.a(false);
                        errorData.a(true);
                    }
                });

        disposables.a(disposable);
    }

    /**
     * The resend screen passes sendCopyEnabled as false only together with an empty copyEmail.
     */
    public void resendGiftCard(String giftCardNumber, String recipientEmail, boolean sendCopyEnabled, String copyEmail) {
        loadingData.a(true);

        b_2 disposable = ApiClient.getApiService().resendGiftCard(giftCardNumber, recipientEmail, sendCopyEnabled, copyEmail)
                .b(a.a.h.a_2.a())
                .a(a.a.a.b.a_2.a())
                .c(new ResultSubscriber() {
                    @Override
                    protected void onResult(Object object) {
                        // The result must be a GiftCardResendResponse, or this cast throws
                        // ClassCastException.
                        handleResendResponse((GiftCardResendResponse) object);
                    }

                    protected void handleResendResponse(GiftCardResendResponse response) {
                        loadingData.a(false);
                        resendData.a(response);
                        errorData.a(false);
                    }

                    @Override
                    protected void onError(Throwable throwable) {
                        loadingData.a(false);
                        errorData.a(true);
                    }
                });

        disposables.a(disposable);
    }

    @Override
    protected m<Boolean> getErrorData() {
        return errorData;
    }

    @Override
    protected m<Boolean> getLoadingData() {
        return loadingData;
    }

    public m<GiftCardResponse> getResponseData() {
        return responseData;
    }

    public m<GiftCardResendResponse> getResendData() {
        return resendData;
    }
}
