/*
 * Loads data for the appointment list view through ApiClient and hands the results back to it.
 * Each load turns the view's progress on and runs the request on the io scheduler. It delivers on
 * the Android main thread and, on success or error, calls the matching view method and then turns
 * progress off. Every subscription goes into one CompositeSubscription, and onDestroy unsubscribes
 * it. The load methods are public members of this class, not of AppointmentListPresenter, so
 * callers need this concrete type.
 */
package com.cytevik.customer.screen.appointmentbooked;

import android.util.Log;

import com.cytevik.customer.models.appointment.Appointment;
import com.cytevik.customer.models.appointment.PastAppointmentResponse;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AppointmentListPresenterImpl implements AppointmentListContract.AppointmentListPresenter {
    public static final String TAG = "c";
    private final AppointmentListContract.AppointmentListView view;
    /**
     * Holds every in-flight request. Once onDestroy has unsubscribed it, RxJava unsubscribes
     * anything added later straight away, so a load started after that delivers nothing to the
     * view.
     */
    private CompositeSubscription subscriptions;

    public AppointmentListPresenterImpl(AppointmentListContract.AppointmentListView view) {
        this.view = view;
        this.subscriptions = new CompositeSubscription();
        // Registers itself with the view during construction, so the view must be able to accept
        // the presenter at that point.
        view.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
    }


    public void loadPastAppointments() {
        view.showProgress(true);

        // CallbackSubscriber hands over a raw Object, so onResult casts it, and a response of
        // another type throws ClassCastException in the callback.
        Subscription networkSubscription = ApiClient.getInstance().getPastAppointments(20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object tResponse) {
                        onPastAppointments((PastAppointmentResponse) tResponse);
                    }

                    protected void onPastAppointments(PastAppointmentResponse response) {
                        // The list reaches the view before progress is hidden, and the error path
                        // also ends with progress off.
                        view.showPastAppointments(response);
                        view.showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only this load logs its failure before telling the view.
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        view.showError();
                        view.showProgress(false);
                    }
                });

        subscriptions.add(networkSubscription);
    }

    /**
     * The appointment and position are captured by the callback and returned unchanged with the
     * listing, so the view can tell which row asked.
     */
    public void loadServiceVariants(String centerid, String enterpriseid, String appointmentid, Appointment appointment, int position) {
        view.showProgress(true);

        Subscription networkSubscription = ApiClient.getInstance().getServiceVariants(centerid, enterpriseid, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object tResponse) {
                        onServiceVariants((ServiceVariantListingResponse) tResponse);
                    }

                    protected void onServiceVariants(ServiceVariantListingResponse response) {
                        view.showServiceVariants(response, appointment, position);
                        view.showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here reach the view without being logged.
                        view.showError();
                        view.showProgress(false);
                    }
                });

        subscriptions.add(networkSubscription);
    }
}
