/*
 * Turns each presenter call into an API observable and runs it through one helper, run. run
 * switches progress on, subscribes on the io scheduler, delivers on the main thread to a view
 * callback, and keeps the subscription so that detach can cancel every request still pending.
 */
package com.cytevik.customer.screen.payment;

import com.cytevik.customer.models.InitiatePaymentRequest;
import com.cytevik.customer.models.ProcessPaymentRequest;
import com.cytevik.customer.models.payment.InitializePaymentRequest;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs the payment screen's requests. Each shows progress while it runs; a transport failure is
 * reported through onError with its message.
 */
public class PaymentPresenterImpl implements PaymentContract.PaymentPresenter {

    private final PaymentContract.PaymentView view;
    /**
     * Collects every request's subscription. After detach it is unsubscribed and also cancels
     * anything added to it later.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The presenter hands itself to the view here, so the view needs no separate setup call.
     */
    public PaymentPresenterImpl(PaymentContract.PaymentView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * A view callback that takes the response; the methods below pass method references such as
     * view::onCenterSettings.
     */
    private interface Result<T> {
        void deliver(T response);
    }

    private <T> void run(Observable<T> request, final Result<T> result) {
        view.showProgress(true);
        subscriptions.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<T>() {
                    @Override
                    protected void onResult(T response) {
                        // Progress goes off before the result is delivered, so a request started
                        // from inside that callback keeps its own progress on.
                        view.showProgress(false);
                        result.deliver(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showProgress(false);
                        // String.valueOf turns a missing message into the text "null" rather than
                        // passing null.
                        view.onError(String.valueOf(e.getMessage()));
                    }
                }));
    }

    @Override
    public void fetchCenterPaymentSettings(String centerId) {
        run(ApiClient.getInstance().getCenterPaymentSettings(centerId), view::onCenterPaymentSettings);
    }

    @Override
    public void fetchCenterSettings(String centerId) {
        run(ApiClient.getInstance().getCenterSettings(centerId), view::onCenterSettings);
    }

    @Override
    public void getCreditCardsOnFile(String guestId, String centerId, int paymentGatewayId) {
        run(ApiClient.getInstance().requestCreditCardFile(guestId, guestId, centerId, paymentGatewayId), view::onCreditCardsLoaded);
    }

    @Override
    public void initializePayment(InitializePaymentRequest request) {
        run(ApiClient.getService().initializePayment(request), view::onInitializePaymentResponse);
    }

    @Override
    public void initiatePayment(InitiatePaymentRequest request) {
        run(ApiClient.getInstance().initiatePayment(request), view::onInitiatePaymentResponse);
    }

    @Override
    public void processPayment(String invoiceId, ProcessPaymentRequest request) {
        // The saved-card payment result comes back through onSavedCardResponse.
        run(ApiClient.getInstance().processPayment(invoiceId, request), view::onSavedCardResponse);
    }

    /**
     * Requests still running are cancelled, and their callbacks never reach the view.
     */
    @Override
    public void detach() {
        subscriptions.unsubscribe();
    }
}
