/*
 * Sends a guest password-change request on the io scheduler and hands the result to the view on
 * the Android main thread, recording a success or failure analytics event for each outcome. The
 * constructor stores the view and registers this presenter with it. Each request's subscription
 * goes into one CompositeSubscription. detach unsubscribes that group, which cancels pending
 * calls; in RxJava any subscription added after that is unsubscribed at once, so a detached
 * presenter cannot start new requests.
 */
package com.cytevik.customer.screen.login;

import com.cytevik.customer.models.login.ChangeGuestPasswordRequest;
import com.cytevik.customer.models.login.ChangeGuestPasswordResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.utils.AnalyticsLogger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;

public class ChangeGuestPasswordPresenter implements ChangePasswordContract.ChangePasswordPresenter {
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private ChangePasswordContract.ChangePasswordView view;

    public ChangeGuestPasswordPresenter(ChangePasswordContract.ChangePasswordView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        subscriptions.unsubscribe();
    }

    @Override
    public void changePassword(ChangeGuestPasswordRequest changePasswordRequest) {
        // Loading is switched on before the call starts, and both the result path and the error
        // path switch it off again.
        view.setLoading(true);
        Subscription subscription = ApiClient.getInstance().changePassword(changePasswordRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleResponse((ChangeGuestPasswordResponse) result);
                    }

                    protected void handleResponse(ChangeGuestPasswordResponse response) {
                        view.setLoading(false);
                        // The view gets the response before the outcome is checked, so it may
                        // receive null.
                        view.showChangePassword(response);
                        HashMap<String, Object> properties = new HashMap<>();
                        // A null response and a response whose isSuccess is false are both logged
                        // as failure under the same event name.
                        if (response != null && response.isSuccess()) {
                            properties.put("status", "success");
                            AnalyticsLogger.logEvent("newcma-reset-password", properties);
                        } else {
                            properties.put("status", "failure");
                            AnalyticsLogger.logEvent("newcma-reset-password", properties);
                        }
                    }

                    // A transport or parsing error is logged under the same event name as a failed
                    // response, but the view gets showError instead of a response.
                    @Override
                    public void onError(Throwable e) {
                        HashMap<String, Object> properties = new HashMap<>();
                        properties.put("status", "failure");
                        AnalyticsLogger.logEvent("newcma-reset-password", properties);
                        view.setLoading(false);
                        view.showError();
                    }
                });
        // Registering the subscription lets detach cancel this call, so its callbacks cannot reach
        // a view that is gone.
        subscriptions.add(subscription);
    }
}
