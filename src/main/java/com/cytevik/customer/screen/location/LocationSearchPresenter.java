/*
 * Fetches centers through ApiClient on an IO thread and hands the result to the view on the main
 * thread, toggling the view's loading state around the request. The constructor registers itself
 * with the view, loadCenters may run any number of times, and unsubscribe cancels every request
 * started so far through one CompositeSubscription.
 */
package com.cytevik.customer.screen.location;

import com.cytevik.customer.models.center.CenterResponseModel;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LocationSearchPresenter implements LocationSearchContract.Presenter {
    private LocationSearchContract.View view;
    private CompositeSubscription disposables;


    /**
     * @desc initialise the view and setPrsenter on the view
     * @param view
     */
    public LocationSearchPresenter(LocationSearchContract.View view) {
        this.view = view;
        disposables = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        // After this call the composite unsubscribes anything added later at once, so the
        // presenter is not meant for reuse after unsubscribe.
        disposables.unsubscribe();
    }


    @Override
    public void loadCenters(boolean use_cache, final String location, final String filter, final String timeZone) {

        view.setLoading(true);

        Subscription subscription = ApiClient.getInstance()
                .getCenters(use_cache, location, filter, timeZone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {

                    @Override
                    protected void onResult(Object result) {
                        // The subscriber passes an untyped result, which this request expects to
                        // be a CenterResponseModel.
                        handleCenters((CenterResponseModel) result);
                    }

                    protected void handleCenters(CenterResponseModel centerResponseModel) {
                        view.showCenters(centerResponseModel);
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failure only clears the loading state; the view gets no showCenters
                        // call and no message.
                        view.setLoading(false);


                    }
                });
        disposables.add(subscription);
    }


}
