/*
 * Runs the network calls of one quick-book page and turns each outcome into a View2 callback.
 * Every call goes through request, which runs on the io scheduler, delivers on the main thread and
 * collects the subscription, so detach cancels whatever is still pending. Only reserveSlot
 * switches the loader on; fetchSlots and reserveSlot switch it off when they finish, and loadSlots
 * leaves it alone.
 */
package com.cytevik.customer.screen.home;

import android.util.Log;

import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.AvailableTimeResponseModel;
import com.cytevik.customer.models.appointment.ReserveSlotRequest;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of a quick-book page: asks for the free slots of the past appointment's service,
 * loads the service details and reserves the picked slot.
 */
public class QuickBookPresenterImpl implements QuickBookContract.Presenter {

    public static final String TAG = "QuickBookPresenterImpl";

    /**
     * Receives each callback on the main thread.
     */
    private final QuickBookContract.View2 view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public QuickBookPresenterImpl(QuickBookContract.View2 view) {
        this.view = view;
        // The presenter registers itself with the view as soon as it is built, so the view must be
        // able to accept setPresenter during construction.
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        // Cancels all pending calls; after this, calls that are added later are cancelled at once.
        subscriptions.unsubscribe();
    }

    private <T> void request(Observable<T> call, CallbackSubscriber<T> subscriber) {
        subscriptions.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    public void loadSlots(AvailableTimeRequestModel request) {
        request(ApiClient.getInstance().getAvailableTime(request), new CallbackSubscriber<AvailableTimeResponseModel>() {
            @Override
            protected void onResult(AvailableTimeResponseModel response) {
                // A null answer is treated like a failure, so the view shows the same no-slots
                // state in both cases.
                if (response == null) {
                    view.showNoSlots();
                } else {
                    view.onSlotsLoaded(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "slots: " + e.getLocalizedMessage());
                view.showNoSlots();
            }
        });
    }

    @Override
    public void fetchSlots(String serviceId, String centerId, String therapistId) {
        // The answer goes to onServiceVariantLoaded, even though this method is named fetchSlots.
        request(ApiClient.getInstance().getServiceVariants(serviceId, centerId, therapistId), new CallbackSubscriber<ServiceVariantListingResponse>() {
            @Override
            protected void onResult(ServiceVariantListingResponse response) {
                view.onServiceVariantLoaded(response);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "service details: " + e.getLocalizedMessage());
                // On failure the view only gets setLoading(false); onServiceVariantLoaded is not
                // called, so the page has to cope with having no service details.
                view.setLoading(false);
            }
        });
    }

    @Override
    public void reserveSlot(ReserveSlotRequest request) {
        // The loader is turned on before the call and turned off on both paths before the result
        // callback runs.
        view.setLoading(true);
        request(ApiClient.getInstance().reserveSlot(request), new CallbackSubscriber<ReserveSlotResponse>() {
            @Override
            protected void onResult(ReserveSlotResponse response) {
                view.setLoading(false);
                view.onSlotReserved(response);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "reserve: " + e.getLocalizedMessage());
                view.setLoading(false);
                // Called after the loader is cleared, so the view can start a retry right away.
                view.onRetry();
            }
        });
    }
}
