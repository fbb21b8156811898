/*
 * Drives the appointments screen as the presenter half of a view contract. Each load or update
 * method turns on the view's progress indicator, starts an ApiClient call on the IO scheduler and
 * delivers the result on the Android main thread. A success is cast to the expected response type
 * and handed to the matching view method, a failure calls showError, and either path then clears
 * progress. Every request's Subscription joins one CompositeSubscription, so a single unsubscribe
 * call cancels all pending work.
 */
package com.cytevik.customer.screen.appointmentbooked;

import android.util.Log;

import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.models.AppointmentStatusRequest;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.AppointmentStatusResponse;
import com.cytevik.customer.models.appointment.PastAppointmentResponse;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.appointment.UpcomingAppointmentResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AppointmentBookedPresenter implements AppointmentActionsContract.AppointmentActionsPresenter {

    /**
     * Used as the Log tag in the error handlers below.
     */
    public static final String TAG = "e";

    private final AppointmentActionsContract.AppointmentActionsView view;
    /**
     * Holds the Subscription of every request started here; it is created in the constructor, so
     * the load methods may be called right after construction.
     */
    private CompositeSubscription subscriptions;



    @Override
    public void unsubscribe() {
        // Cancels every request still in flight so no callback reaches the view afterwards; once
        // unsubscribed, a CompositeSubscription also unsubscribes anything added later, so
        // requests started after this call are cancelled at once.
        subscriptions.unsubscribe();
    }

    public AppointmentBookedPresenter(AppointmentActionsContract.AppointmentActionsView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        // Registers with the view last, so the subscriptions field is already set if the view
        // calls back into the presenter straight away.
        view.setPresenter(this);
    }


    @Override
    public void loadUpcomingAppointments() {

        // Turned on before the request starts; each callback below turns it off again, on success
        // or on error.
        view.showProgress(true);

        // subscribeOn runs the network call on the IO pool and observeOn moves every callback to
        // the main thread, where the view may be touched.
        Subscription subscription = ApiClient.getInstance().getUpcomingAppointments(0,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber()
                {
                    @Override
                    protected void onResult(Object result) {
                        // CallbackSubscriber passes an untyped Object, so this cast fixes the
                        // type; it holds only while this endpoint returns an
                        // UpcomingAppointmentResponse.
                        handleUpcoming((UpcomingAppointmentResponse) result);
                    }

                    protected void handleUpcoming(UpcomingAppointmentResponse response) {
                        view.showUpcomingAppointments(response);
                        view.showProgress(false);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Log.e(TAG, "failure: " + error.getLocalizedMessage());
                        view.showError();
                        view.showProgress(false);
                    }
                });



        // Tracked so unsubscribe can cancel it if the view goes away first.
        subscriptions.add(subscription);
    }

    @Override
    public void updateStatus(String savedCenterId, AppointmentStatusRequest request) {

        view.showProgress(true);

        // savedCenterId and request go to ApiClient as given; the server's answer comes back on
        // the main thread.
        Subscription subscription = ApiClient.getInstance().updateAppointmentStatus(savedCenterId, request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber()
                {
                    @Override
                    protected void onResult(Object result) {
                        handleStatus((AppointmentStatusResponse) result);
                    }

                    protected void handleStatus(AppointmentStatusResponse response) {
                        // The view gets the server's response to the status change, then progress
                        // is cleared.
                        view.showStatusUpdated(response);
                        view.showProgress(false);
                    }


                    // Logs, shows the error and clears progress, like the load methods.
                    @Override
                    public void onError(Throwable error) {
                        Log.e(TAG, "failure: " + error.getLocalizedMessage());
                        view.showError();
                        view.showProgress(false);
                    }
                });

        subscriptions.add(subscription);

    }

    /**
     * service is final because the anonymous subscriber below captures it; it is not sent with the
     * request but handed back to the view alongside the variants.
     */
    @Override
    public void loadServiceVariants(String guestId,String serviceId,String is_multple_service, final AppointmentService service) {

        view.showProgress(true);

        Subscription subscription = ApiClient.getInstance().getServiceVariants(guestId,serviceId,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber()
                {
                    @Override
                    protected void onResult(Object result) {
                        handleServiceVariants((ServiceVariantListingResponse) result);
                    }

                    protected void handleServiceVariants(ServiceVariantListingResponse response) {

                        view.showServiceVariants(response, service);

                        view.showProgress(false);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Shows the error and clears progress without writing a log line.
                        view.showError();
                        view.showProgress(false);
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void loadPastAppointments() {
        view.showProgress(true);
        // Same flow as loadUpcomingAppointments, ending in showPastAppointments.
        Subscription subscription = ApiClient.getInstance().getPastAppointments(3)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CallbackSubscriber()
        {
            @Override
            protected void onResult(Object result) {
                handlePast((PastAppointmentResponse) result);
            }

            protected void handlePast(PastAppointmentResponse response) {
                view.showPastAppointments(response);
                view.showProgress(false);
            }


            @Override
            public void onError(Throwable error) {
                Log.e(TAG, "failure: " + error.getLocalizedMessage());
                view.showError();
                view.showProgress(false);
            }
        });
        // Added so a later unsubscribe also cancels this request.
        subscriptions.add(subscription);
    }


}
