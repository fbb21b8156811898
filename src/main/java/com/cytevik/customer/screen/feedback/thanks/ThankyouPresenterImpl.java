/*
 * Requests a center's review settings on the io scheduler and hands the response to the view on
 * the main thread. Failures are only logged, so the view gets no callback for them. The
 * constructor registers the presenter with its view, and detach cancels the pending request.
 */
package com.cytevik.customer.screen.feedback.thanks;

import android.util.Log;

import com.cytevik.customer.models.feedback.FeedbackreviewSettingResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the review-site settings of a center for the thank-you screen.
 */
public class ThankyouPresenterImpl implements ThankyouContract.ThankyouPresenter {

    private static final String TAG = ThankyouPresenterImpl.class.getSimpleName();

    private final ThankyouContract.ThankyouView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ThankyouPresenterImpl(ThankyouContract.ThankyouView view) {
        this.view = view;
        view.setThankyouPresenter(this);
    }

    @Override
    public void loadReviewSettings(String centerId) {
        Subscription subscription = ApiClient.getInstance().getReviewSettings(centerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<FeedbackreviewSettingResponse>() {
                    @Override
                    protected void onResult(FeedbackreviewSettingResponse response) {
                        view.onReviewSettingsLoaded(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is retried, and the screen keeps whatever buttons it already
                        // showed.
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                    }
                });
        // Kept in the composite so detach can cancel it; after detach, any newly added
        // subscription is unsubscribed immediately.
        subscriptions.add(subscription);
    }

    @Override
    public void detach() {
        subscriptions.unsubscribe();
    }
}
