package com.cytevik.customer.screen.login;

import android.util.Log;

import com.cytevik.customer.models.login.RegisterGuestRequest;
import com.cytevik.customer.models.login.RegisterGuestResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppConstants;

import e.k;

import java.util.HashMap;

/**
 * Presenter for guest sign-up. Each registration response is sent to analytics as a success or a
 * failure.
 */
public class GuestSignupPresenter implements GuestSignupContract.GuestSignupContractPresenter {

    public static final String TAG = "i";
    private final GuestSignupContract.GuestSignupContractView view;
    private e.h.b_2 subscriptions;

    public GuestSignupPresenter(GuestSignupContract.GuestSignupContractView view) {
        this.view = view;
        subscriptions = new e.h.b_2();
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        subscriptions.j_();
    }

    @Override
    public void registerGuest(RegisterGuestRequest registerGuestRequest) {
        view.setLoading(true);
        AppConstants.checkNetwork(AppConstants.NETWORK_CHECK);

        k subscription = ApiClient.getInstance().registerGuest(registerGuestRequest)
                .b(e.g.a_2.a())
                .a(e.a.b.a_2.a())
                .b(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleRegisterGuest((RegisterGuestResponse) result);
                    }

                    protected void handleRegisterGuest(RegisterGuestResponse response) {
                        // Loading is cleared before the response reaches the view, and the view
                        // gets the response even when it is null.
                        view.setLoading(false);
                        view.showRegisterGuest(response);
                        HashMap<String, Object> properties = new HashMap<>();
                        // A null response, a null getSuccess() and false all count as "failure".
                        if (response != null && response.getSuccess() != null && response.getSuccess()) {
                            properties.put("status", "success");
                            AnalyticsLogger.logEvent("newcma-guest-signup", properties);
                        } else {
                            properties.put("status", "failure");
                            AnalyticsLogger.logEvent("newcma-guest-signup", properties);
                        }

                    }

                    @Override
                    protected void onError(Throwable e) {
                        // Request errors clear loading and show an error, but they send no
                        // analytics event.
                        view.setLoading(false);
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        view.showError();
                    }
                });

        // The subscription is kept in the container that detach() acts on.
        subscriptions.a(subscription);
    }

}
