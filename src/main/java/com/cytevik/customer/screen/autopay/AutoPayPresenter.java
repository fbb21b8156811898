/*
 * Runs each autopay request on an IO thread and hands its answer to the view on the main thread,
 * through the one helper run. Every public method only picks the API call and the view callback
 * that receives the result. All subscriptions go into one CompositeSubscription, and detach
 * unsubscribes it so no answer reaches a view that is gone. In RxJava 1, a request added after
 * detach is unsubscribed at once.
 */
package com.cytevik.customer.screen.autopay;

import android.util.Log;

import com.cytevik.customer.models.payment.AutoPayConfigRequest;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs the autopay requests for AutoPayContract.View. Progress shows while a request runs; every
 * request ends with onAutoPayActionDone.
 */
public class AutoPayPresenter implements AutoPayContract.Presenter {

    private static final String TAG = AutoPayPresenter.class.getSimpleName();

    private final AutoPayContract.View view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public AutoPayPresenter(AutoPayContract.View view) {
        this.view = view;
        // Registers itself with the view, so constructing the presenter is all the wiring the pair
        // needs.
        view.setPresenter(this);
    }

    /**
     * Adapts each view callback, with its own response type, to the single success path in run.
     */
    private interface Result<T> {
        void deliver(T response);
    }

    /**
     * Progress is switched on before subscribing. On success the order is progress off, then the
     * result, then onAutoPayActionDone. On error no result callback runs, so the view sees
     * onAutoPayActionDone without a preceding result.
     */
    private <T> void run(Observable<T> request, final Result<T> result) {
        view.showProgress(true);
        subscriptions.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<T>() {
                    @Override
                    protected void onResult(T response) {
                        view.showProgress(false);
                        result.deliver(response);
                        view.onAutoPayActionDone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the localized message is logged. The stack trace is not.
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        view.showProgress(false);
                        view.onAutoPayActionDone();
                    }
                }));
    }

    @Override
    public void loadPaymentAccounts(String userId, String centerId, String source, int paymentGatewayId) {
        run(ApiClient.getInstance().getPaymentAccounts(userId, centerId, source, paymentGatewayId), view::onPaymentAccountsLoaded);
    }

    @Override
    public void fetchAutoPay(String userId, final boolean afterSave) {
        // afterSave is captured by the lambda and handed back unchanged with the response.
        run(ApiClient.getInstance().fetchAutoPay(userId), response -> view.onAutoPayFetched(response, afterSave));
    }

    @Override
    public void configureAutoPay(String userId, AutoPayConfigRequest request) {
        run(ApiClient.getInstance().configureAutoPay(userId, request), view::onAutoPayConfigured);
    }

    @Override
    public void checkAuthorizations(String userId) {
        run(ApiClient.getInstance().getAuthorizations(userId), view::onAuthorizationsChecked);
    }

    @Override
    public void detach() {
        // Cancels requests still in flight, so their callbacks no longer reach the view.
        subscriptions.unsubscribe();
    }
}
