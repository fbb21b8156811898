/*
 * Fetches centers and directions over the network and hands each result back to the map view. Each
 * request runs on an io thread and delivers on the Android main thread. It turns the view's
 * loading flag on, then off when the request ends. Each request is kept in a composite
 * subscription that destroy cancels.
 */
package com.cytevik.customer.screen.queue.map;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.cytevik.customer.models.appointment.CenterResponse;
import com.cytevik.customer.models.queue.direction.Direction;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.screen.account.GuestProfilePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

public class CenterPickerPresenter implements MapContract.Presenter {

    private final MapContract.View2 view;
    private CompositeSubscription disposables;
    public static final String TAG = GuestProfilePresenter.class.getSimpleName();


    public CenterPickerPresenter(MapContract.View2 view) {
        this.view = view;
        disposables = new CompositeSubscription();
        // The view learns of the presenter as soon as the presenter exists.
        view.setPresenter(this);
    }

    @Override
    public void destroy() {
        // Cancels every request still held, so no later result or error reaches the view.
        // Subscriptions added afterwards are unsubscribed at once.
        disposables.unsubscribe();
    }

    @Override
    public void fetchCenters(List<String> centerIds) {
        view.setLoading(true);
        Subscription subscription = ApiClient.getApi().getCenters(centerIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackSubscriber() {
            @Override
            protected void onResult(Object data) {
                // The callback receives an untyped result, which is cast here to the expected
                // response type.
                handleCenters((CenterResponse) data);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "failure: " + e.getLocalizedMessage());
                // On failure the error is only logged and loading is turned off; the view gets no
                // centers.
                view.setLoading(false);
            }

            protected void handleCenters(CenterResponse centerResponse) {
                view.showCenters(centerResponse);
                view.setLoading(false);
            }
        });
        // Holding the subscription lets destroy cancel it.
        disposables.add(subscription);
    }

    @Override
    public void fetchDirections(LatLng origin, LatLng destination, String apiKey) {
        view.setLoading(true);
        // Each point is sent as its latitude and longitude joined by a comma. For example, latitude 17.4 and
        // longitude 78.5 become "17.4,78.5".
        Subscription subscription = ApiClient.getMapsApi().getDirections(origin.latitude + "," + origin.longitude, destination.latitude + "," + destination.longitude,apiKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackSubscriber() {
            @Override
            protected void onResult(Object data) {
                handleDirections((Direction) data);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "failure: " + e.getLocalizedMessage());
                // As with centers, an error turns loading off without calling showDirections.
                view.setLoading(false);
            }

            protected void handleDirections(Direction direction) {
                view.showDirections(direction);
                view.setLoading(false);

            }
        });
        disposables.add(subscription);
    }
}
