/*
 * Performs the cancel screen's two network calls: loading the center's settings, and cancelling an
 * appointment group with a comment. Each call turns the view's loading state on, subscribes on an
 * IO thread and observes on the main thread, so view methods run on the UI thread. On success the
 * response is cast and passed to the view. On failure the error is logged, loading is turned off,
 * and the view either shows an error (cancel) or enables the policy button (settings). All
 * subscriptions go into one composite that onDestroy cancels.
 */
package com.cytevik.customer.screen.cancel;

import android.util.Log;

import com.cytevik.customer.models.appointment.AppointmentCancelRequest;
import com.cytevik.customer.models.appointment.CancelAppointmentResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Listens to user actions from the UI fragment,
 * retrieves the data and updates the UI as required.
 */
public class CancelAppointmentPresenterImpl implements CancelAppointmentContract.CancelAppointmentPresenter {

    public static final String TAG = "b";
    private final CancelAppointmentContract.CancelAppointmentView view;
    /**
     * Once onDestroy unsubscribes it, the composite also unsubscribes anything added later, so
     * later requests are dropped at once.
     */
    private CompositeSubscription subscriptions;

    public CancelAppointmentPresenterImpl(CancelAppointmentContract.CancelAppointmentView view) {
        this.view = view;
        this.subscriptions = new CompositeSubscription();
        // The cancel fragment's setPresenter stores nothing; it keeps the reference it created
        // itself.
        this.view.setPresenter(this);
    }

    @Override
    public void cancelAppointment(String aptGrpId, AppointmentCancelRequest addNote) {
        view.setLoading(true);
        Subscription subscription = ApiClient.getInstance().cancelAppointment(aptGrpId, addNote)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object object) {
                        onCancelSuccess((CancelAppointmentResponse) object);
                    }

                    protected void onCancelSuccess(CancelAppointmentResponse response) {
                        // showCancelResult finishes the activity, so the loading call that follows
                        // reaches a view whose activity is already finishing.
                        view.showCancelResult(response);
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        // Loading is turned off first, then the error is shown; the guest can then
                        // submit again from the same screen.
                        view.setLoading(false);
                        view.showError();
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadCenterSetting(String centerId) {
        view.setLoading(true);
        Subscription request = ApiClient.getInstance().getCenterSettings(centerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object object) {
                        onCenterSettingSuccess((GetCenterSettingResponse) object);
                    }

                    protected void onCenterSettingSuccess(GetCenterSettingResponse getCenterSettingResponse) {
                        view.showCenterSetting(getCenterSettingResponse);
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        // A settings failure is not reported to the guest. Only the policy button
                        // is enabled, so it falls back to the cached text.
                        view.enableCancellationPolicy();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(request);
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
    }
}
