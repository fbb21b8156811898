/*
 * Runs two independent server requests for the confirmation screen, one for the center settings
 * and one for the invoice. Each is subscribed on the io scheduler, delivers its result on the main
 * thread and passes the typed result to the view. The constructor registers itself with the view
 * and then signals readiness, so the view may start requests from onPresenterReady. All
 * subscriptions go into one composite that destroy cancels.
 */
package com.cytevik.customer.screen.confirm;

import android.util.Log;

import com.cytevik.customer.models.appointment.InvoiceResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the center settings (autopay card) and the invoice (digital forms) for the booking
 * confirmation. Each request shows progress until its result or error.
 */
public class ConfirmPresenter implements ConfirmContract.ConfirmContractPresenter {

    public static final String TAG = "ConfirmPresenter";
    private final ConfirmContract.ConfirmContractView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ConfirmPresenter(ConfirmContract.ConfirmContractView view) {
        this.view = view;
        // setPresenter runs before onPresenterReady, so the view already holds this presenter when
        // it starts calling getCenterSettings or getInvoice.
        view.setPresenter(this);
        view.onPresenterReady();
    }

    @Override
    public void getCenterSettings(String centerId) {
        view.setProgressVisible(true);
        Subscription subscription = ApiClient.getInstance().getCenterSettings(centerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        // The result arrives as Object and is cast to the settings response; the
                        // view is handed the data before progress is hidden.
                        view.onCenterSettingsLoaded((GetCenterSettingResponse) result);
                        view.setProgressVisible(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the view gets no data callback; only the progress indicator
                        // is turned off.
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.setProgressVisible(false);
                    }
                });
        // Once destroy has run the composite is unsubscribed, and any subscription added to it
        // afterwards is unsubscribed at once, so requests made after destroy deliver nothing.
        subscriptions.add(subscription);
    }

    @Override
    public void getInvoice(String invoiceId) {
        view.setProgressVisible(true);
        Subscription subscription = ApiClient.getInstance().getInvoice(invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        view.loadForms((InvoiceResponse) result);
                        view.setProgressVisible(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.setProgressVisible(false);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void destroy() {
        subscriptions.unsubscribe();
    }
}
