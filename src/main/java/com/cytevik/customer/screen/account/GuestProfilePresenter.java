/*
 * Loads and updates the signed-in guest's profile for the account screen. Each call shows the
 * view's loading indicator and runs an ApiClient request on the io scheduler. The result arrives
 * on the Android main thread, and the indicator is hidden again on both success and error. Loaded
 * guest data is also stored in SessionCache, where GcListAdapter later reads the guest's email.
 * Every request subscription goes into one CompositeSubscription, so onDestroy cancels whatever is
 * still pending.
 */
package com.cytevik.customer.screen.account;

import android.text.TextUtils;
import android.util.Log;

import com.cytevik.customer.models.appointment.GuestDetailsResponse;
import com.cytevik.customer.models.appointment.GuestUpdateReq;
import com.cytevik.customer.models.appointment.GuestUpdateResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;

/**
 * Our Presenter keeps its RxJava subscriptions in a composite subscription, which is
 * unsubscribed in {@link #onDestroy()}.
 */
public class GuestProfilePresenter implements AccountContract.AccountContractPresenter {
    /**
     * Log tag passed to Log.e in both error callbacks.
     */
    public static final String TAG = "b";
    private final AccountContract.AccountContractView view;
    /**
     * Holds every in-flight request started by this presenter; it is created once in the
     * constructor and emptied by onDestroy.
     */
    private CompositeSubscription subscriptions;

    public GuestProfilePresenter(AccountContract.AccountContractView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        // Registers this presenter with the view as soon as both exist, so the view can call
        // loadProfile or updateProfile right after construction.
        view.setPresenter(this);
    }

    @Override public void onDestroy() {
        // RxJava's CompositeSubscription.unsubscribe cancels all held requests and also marks the
        // composite as unsubscribed, so any subscription added after this call is unsubscribed at
        // once and its result never reaches the view.
        subscriptions.unsubscribe();
    }


    /**
     * Update the guest profile and log the result.
     */
    @Override
    public void updateProfile(GuestUpdateReq guestUpdateReq) {
        view.showLoading(true);
        Subscription subscription = ApiClient.getInstance().updateGuest(guestUpdateReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<GuestUpdateResponse>() {
                    @Override
                    protected void onResult(GuestUpdateResponse guestUpdateResponse) {
                        //Update UI - show update result
                        view.onGuestUpdated(guestUpdateResponse);
                        view.showLoading(false);

                        HashMap<String, Object> map = new HashMap<>();
                        // getSuccess may return null, so the null check comes first. Null and
                        // false both log failure: null gives status failure, and true gives status
                        // success.
                        if (guestUpdateResponse.getSuccess() != null && guestUpdateResponse.getSuccess()) {
                            map.put("status", "success");
                        } else {
                            map.put("status", "failure");
                        }

                        // The analytics event is sent only when a response is received; a
                        // transport error goes to onError, which logs nothing to analytics.
                        AnalyticsLogger.logEvent("newcma-guest-update-profile", map);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //Something went wrong, handle error
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        view.showLoading(false); //Hide any loading indicator
                    }
                });
        //Add "subscription" to CompositeSubscription
        subscriptions.add(subscription);
    }

    /**
     * Load the details of the logged in guest.
     */
    @Override
    public void loadProfile() {
        view.showLoading(true);

        // Falls back to an empty string when no user id has been saved, which the check below
        // treats the same as a missing id.
        String userId = PreferenceUtils.getString("user_id", "");

        // Without a user id no request is made and the indicator is turned off straight away, so
        // the view never stays in the loading state.
        if(userId != null && !TextUtils.isEmpty(userId)) {
            subscriptions.add(ApiClient.getInstance().getGuestDetails(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackSubscriber<GuestDetailsResponse>() {
                        @Override
                        protected void onResult(GuestDetailsResponse guestDetailsResponse) {
                            //Update UI - show guest details
                            SessionCache.peekInstance().setGuestEmployee(guestDetailsResponse.getGuest());
                            // The guest is cached just before the view is notified, so anything
                            // the view does in onGuestDetailsLoaded can already read it from
                            // SessionCache.
                            view.onGuestDetailsLoaded(guestDetailsResponse);
                            view.showLoading(false); //Hide any loading indicator
                        }

                        @Override
                        public void onError(Throwable e) {
                            //Something went wrong, handle error
                            Log.e(TAG, "guestdetails failure: " + e.getLocalizedMessage());
                            view.showLoading(false); //Hide any loading indicator
                        }
                    }));
        } else {
            view.showLoading(false); //Hide any loading indicator
        }
    }
}
