/*
 * Registers a guest account. It runs the network check and shows loading, calls the API on the io
 * scheduler, and handles the outcome on the main thread. On a response the view is updated and an
 * analytics event records success or failure. On an error the view only gets showError. The
 * subscription is held so detach can cancel it.
 */
package com.cytevik.customer.screen.login;

import android.util.Log;

import com.cytevik.customer.models.login.RegisterGuestRequest;
import com.cytevik.customer.models.login.RegisterGuestResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppConstants;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;

public class GuestSignupPresenter implements GuestSignupContract.GuestSignupContractPresenter {

    public static final String TAG = "i";
    private final GuestSignupContract.GuestSignupContractView view;
    /**
     * Holds every pending registration call so detach can unsubscribe them all at once.
     */
    private CompositeSubscription subscriptions;

    public GuestSignupPresenter(GuestSignupContract.GuestSignupContractView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        subscriptions.unsubscribe();
    }

    @Override
    public void registerGuest(RegisterGuestRequest registerGuestRequest) {
        // Loading is shown before the network check runs.
        view.setLoading(true);
        AppConstants.checkNetwork(AppConstants.NETWORK_CHECK);

        Subscription subscription = ApiClient.getInstance().registerGuest(registerGuestRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleRegisterGuest((RegisterGuestResponse) result);
                    }

                    protected void handleRegisterGuest(RegisterGuestResponse response) {
                        view.setLoading(false);
                        view.showRegisterGuest(response);
                        HashMap<String, Object> properties = new HashMap<>();
                        // getSuccess returns a Boolean, so it is null-checked before unboxing. A
                        // null response, a null flag and a false flag are all logged as failure.
                        if (response != null && response.getSuccess() != null && response.getSuccess()) {
                            properties.put("status", "success");
                            AnalyticsLogger.logEvent("newcma-guest-signup", properties);
                        } else {
                            properties.put("status", "failure");
                            AnalyticsLogger.logEvent("newcma-guest-signup", properties);
                        }

                    }

                    // Unlike a failed response, a thrown error records no analytics event. The
                    // view gets only a detail-free showError.
                    @Override
                    public void onError(Throwable e) {
                        view.setLoading(false);
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        view.showError();
                    }
                });

        // Registering the subscription lets detach cancel this call.
        subscriptions.add(subscription);
    }

}
