/*
 * Fetches the loyalty program summary for the loyalty view. loadSummary shows the indicator and
 * requests the summary on the io scheduler. On the main thread it then passes the response to
 * showSummary and hides the indicator; an error is only logged before hiding it. Pending requests
 * are kept in a CompositeSubscription that onDestroy empties.
 */
package com.cytevik.customer.screen.account;

import android.util.Log;

import com.cytevik.customer.models.LoyaltyProgSummaryResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoyaltyPresenter implements LoyaltyContract.LoyaltyContractPresenter {

    /**
     * Log tag used by the error callback.
     */
    public static final String TAG = "d";

    private final LoyaltyContract.LoyaltyContractView view;
    private CompositeSubscription subscriptions;

    public LoyaltyPresenter(LoyaltyContract.LoyaltyContractView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        // clear cancels the held requests but, unlike unsubscribe, leaves the composite usable, so
        // a later loadSummary on the same presenter still delivers its result.
        subscriptions.clear();
    }

    @Override
    public void loadSummary() {
        view.showLoading(true);
        Subscription subscription = ApiClient.getInstance().getLoyaltySummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<LoyaltyProgSummaryResponse>() {
                    @Override
                    protected void onResult(LoyaltyProgSummaryResponse loyaltyProgSummaryResponse) {
                        //Update UI - show loyalty summary
                        view.showSummary(loyaltyProgSummaryResponse);
                        view.showLoading(false); //Hide any loading indicator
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
}
