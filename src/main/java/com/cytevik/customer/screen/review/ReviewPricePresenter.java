/*
 * Runs the price review screen's server calls and hands each result to the view. Every public
 * request method follows the same path: it turns on loading, subscribes to an ApiClient observable
 * on the io scheduler and receives delivery on the Android main thread. On success it passes the
 * cast result to a matching protected handle method, which shows it and turns loading off; on
 * failure it logs, calls showError and turns loading off. All subscriptions are collected in one
 * CompositeSubscription, so unsubscribe cancels any that are still in flight.
 */
package com.cytevik.customer.screen.review;

import android.util.Log;

import com.cytevik.customer.models.addon.CatalogAddOnServiceRequest;
import com.cytevik.customer.models.addon.CatalogAddOnServiceResponse;
import com.cytevik.customer.models.appointment.CancelReservationResponse;
import com.cytevik.customer.models.appointment.ConfirmBookingRequest;
import com.cytevik.customer.models.appointment.ConfirmBookingResponse;
import com.cytevik.customer.models.appointment.ConfirmSlotResponseModel;
import com.cytevik.customer.models.appointment.CreditCardFileResponse;
import com.cytevik.customer.models.appointment.InvoiceResponse;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.membership.ApplyCampaignRequest;
import com.cytevik.customer.models.membership.ApplyCampaignResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReviewPricePresenter implements ReviewPriceContract.Presenter {


    /**
     * Log tag for the failure messages written from every onError callback.
     */
    public static final String TAG = "b";
    private final ReviewPriceContract.View2 view;
    /**
     * Owns every request subscription made by this presenter; once it is unsubscribed, RxJava's
     * CompositeSubscription also unsubscribes anything added later, so requests started after
     * unsubscribe are cancelled as soon as they are added.
     */
    private CompositeSubscription subscriptions;

    /**
     * Registers itself on the view before any request can run, so the view can call back into this
     * presenter from the start.
     */
    public ReviewPricePresenter(ReviewPriceContract.View2 view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        this.view.setPresenter(this);
    }

    /**
     * Cancels all pending requests; a cancelled request calls neither its result nor its error
     * callback, so setLoading(false) is not sent for it and the view keeps whatever loading state
     * it had.
     */
    @Override
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    @Override
    public void fetchInvoice(String invoiceId) {
        // Only the result or error callback below clears the loading state; setLoading keeps no
        // count, so when two requests overlap, the first one to finish turns it off.
        view.setLoading(true);

        // The network call runs on the io scheduler and its callbacks run on the Android main
        // thread, where touching the view is allowed.
        Subscription subscription = ApiClient.getInstance().fetchInvoice(invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        // CallbackSubscriber hands over the result as Object; the cast assumes
                        // ApiClient.fetchInvoice emits an InvoiceResponse.
                        handleInvoice((InvoiceResponse) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only the localized message is logged; the view gets no detail of the
                        // failure.
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.showError();
                        view.setLoading(false);
                    }
                });
        // Tracked so that unsubscribe can cancel the request while it is still running.
        subscriptions.add(subscription);
    }

    @Override
    public void requestCreditCardFile(String centerId, String userId, int invoiceId, final boolean isAlternatePayment) {

        view.setLoading(true);

        // The same centerId is given for both of the first two arguments, and the int parameter
        // goes last.
        Subscription subscription = ApiClient.getInstance()
                .requestCreditCardFile(centerId, centerId, userId, invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        // isAlternatePayment is final so this anonymous subscriber can capture it
                        // and use it to pick the view callback when the result arrives.
                        handleCreditCardFile((CreditCardFileResponse) result, isAlternatePayment);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.showError();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);
    }
    @Override
    public void applyCampaign( ApplyCampaignRequest applyCampaignRequest) {

        view.setLoading(true);
        // The request object is passed to ApiClient as given; its result goes to
        // showApplyCampaign.
        Subscription subscription = ApiClient.getInstance()
                .applyCampaign(applyCampaignRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleApplyCampaign((ApplyCampaignResponse) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.showError();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);

    }
    /**
     * Sends the booking request as given; the confirmed booking reaches showConfirmBooking through
     * handleConfirmBooking.
     */
    @Override
    public void confirmBooking(ConfirmBookingRequest bookingRequest) {
        view.setLoading(true);
        Subscription subscription = ApiClient.getInstance()
                .confirmBooking(bookingRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleConfirmBooking((ConfirmBookingResponse) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Every onError repeats this sequence of log, showError, then
                        // setLoading(false), so a failure never leaves the loading state on.
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.showError();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);

    }
    @Override
    public void confirmSlot(ConfirmBookingRequest bookingRequest, String provider) {
        view.setLoading(true);
        // The slot string comes first in the ApiClient call, before the request body, which is the
        // reverse of this method's parameter order.
        Subscription subscription = ApiClient.getInstance()
                .confirmSlot(provider, bookingRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleConfirmSlot((ConfirmSlotResponseModel) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.showError();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);

    }
    @Override
    public void fetchCenterSetting(String centerId) {
        view.setLoading(true);

        Subscription subscription = ApiClient.getInstance()
                .getCenterSetting(centerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleCenterSetting((GetCenterSettingResponse) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.showError();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);

    }
    @Override
    public void fetchServiceVariants(String centerId, String userId, String itineraryId) {

        view.setLoading(true);
        // Arguments are forwarded by position. The names here differ from those in
        // ReviewPriceContract, so callers must follow the order centerId, userId, itineraryId used
        // by getServiceVariants.
        Subscription subscription = ApiClient.getInstance()
                .getServiceVariants(centerId, userId, itineraryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleServiceVariants((ServiceVariantListingResponse) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.showError();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);

    }
    @Override
    public void fetchCatalogAddOns(String centerId, CatalogAddOnServiceRequest catalogAddOnServiceRequest) {
        view.setLoading(true);
        // The center id and request body are forwarded as given; the add-on catalog result reaches
        // the view through handleCatalogAddOns.
        Subscription subscription = ApiClient.getInstance()
                .getCatalogAddOns(centerId, catalogAddOnServiceRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleCatalogAddOns((CatalogAddOnServiceResponse) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.showError();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);

    }
    @Override
    public void cancelReservation(String sessionId) {
        view.setLoading(true);
        // The session id string is the only input; the cancel result goes to
        // showCancelReservation.
        Subscription subscription = ApiClient.getInstance()
                .cancelReservation(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleCancelReservation((CancelReservationResponse) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.showError();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);

    }


    /**
     * Each handle method shows the result before clearing loading. They are protected, so a
     * subclass can change what a successful result does without repeating the subscription code.
     */
    protected void handleInvoice(InvoiceResponse response) {
        view.showInvoice(response);
        view.setLoading(false);
    }

    protected void handleCreditCardFile(CreditCardFileResponse response, boolean isAlternatePayment) {
        // false sends the response to showCreditCardFile and true sends it to
        // showAltCreditCardFile; loading is cleared either way.
        if (!isAlternatePayment) {
            view.showCreditCardFile(response);
        } else {
            view.showAltCreditCardFile(response);
        }
        view.setLoading(false);
    }

    protected void handleServiceVariants(ServiceVariantListingResponse response) {
        view.showServiceVariants(response);
        view.setLoading(false);
    }

    protected void handleCenterSetting(GetCenterSettingResponse response) {
        view.showCenterSetting(response);
        view.setLoading(false);
    }
    protected void handleApplyCampaign(ApplyCampaignResponse response) {
        view.showApplyCampaign(response);
        view.setLoading(false);
    }
    /**
     * Like the other handlers, passes the response on unchanged, with no check for null or for an
     * error status inside it.
     */
    protected void handleConfirmBooking(ConfirmBookingResponse response) {
        view.showConfirmBooking(response);
        view.setLoading(false);
    }
    protected void handleCatalogAddOns(CatalogAddOnServiceResponse response) {
        view.showCatalogAddOns(response);
        view.setLoading(false);
    }
    protected void handleConfirmSlot(ConfirmSlotResponseModel response) {
        view.showConfirmSlot(response);
        view.setLoading(false);
    }
    protected void handleCancelReservation(CancelReservationResponse response) {
        view.showCancelReservation(response);
        view.setLoading(false);
    }
}
