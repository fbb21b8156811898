/*
 * Runs the bottom sheet's two network calls on an IO thread and hands their results to the view on
 * the Android main thread. Each call first switches the view's loading state on. Its subscriber
 * then passes the cast response to the matching view method, or shows an error, and turns loading
 * off in both cases. Every subscription goes into one composite, so onDestroy can cancel whatever
 * is still in flight.
 */
package com.cytevik.customer.screen.bottomsheet;

import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.AvailableTimeResponseModel;
import com.cytevik.customer.models.appointment.ReserveSlotRequest;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Listens to user actions from the UI ,
 * retrieves the data and updates the UI as required.
 */
public class CenterBottomSheetPresenterImpl implements BottomSheetContract.BottomSheetPresenter {

    private BottomSheetContract.BottomSheetView view;
    /**
     * Holds each request's subscription. Once onDestroy unsubscribes it, RxJava's composite also
     * unsubscribes anything added later, so later results never reach the view.
     */
    private CompositeSubscription subscriptions;

    public CenterBottomSheetPresenterImpl(BottomSheetContract.BottomSheetView view) {
        this.view = view;
        this.subscriptions = new CompositeSubscription();
        // Hands this presenter to the view so that the view's actions can call back into it.
        this.view.setPresenter(this);
    }


    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
    }

    @Override
    public void reserveSlot(ReserveSlotRequest request) {

        view.setLoading(true);
        // Subscribes on the IO scheduler so the network work stays off the UI thread. Results are
        // observed on the main thread, where the view may be touched.
        Subscription subscription = ApiClient.getInstance().reserveSlot(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object object) {
                        // The cast depends on reserveSlot emitting a ReserveSlotResponse through
                        // CallbackSubscriber's onResult.
                        onReserveSuccess((ReserveSlotResponse) object);
                    }

                    protected void onReserveSuccess(ReserveSlotResponse response) {
                        view.showReserveSlotResult(response);
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both outcomes end with setLoading(false), so the loading indicator is
                        // cleared whether the reservation succeeds or fails.
                        view.showError();
                        view.setLoading(false);
                    }
                });
        // Tracked in the composite so that onDestroy can cancel the reservation if it is still
        // running.
        subscriptions.add(subscription);

    }

    @Override
    public void loadAvailableTime(AvailableTimeRequestModel model) {
        view.setLoading(true);
        Subscription subscription = ApiClient.getInstance().getAvailableTime(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object object) {
                        onAvailableTimeSuccess((AvailableTimeResponseModel) object);
                    }

                    protected void onAvailableTimeSuccess(AvailableTimeResponseModel model) {
                        view.showAvailableTime(model);
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);
    }
}
