/*
 * Runs the checkout screen's server calls and passes each result to the view. Each public method
 * starts one ApiClient request on the io scheduler, receives the result on the Android main
 * thread, and adds the subscription to one shared CompositeSubscription, so clearSubscriptions can
 * cancel every call still in flight. Most methods turn the view's loading flag on before the
 * request and off on success or failure, but loadInvoice never touches it. On failure each method
 * logs the message and calls the view's showProgress, except loadSettings, which only logs and
 * clears loading.
 */
package com.cytevik.customer.screen.checkout;

import android.text.TextUtils;
import android.util.Log;

import com.cytevik.customer.models.appointment.CheckoutRequestModel;
import com.cytevik.customer.models.appointment.CheckoutResponseModel;
import com.cytevik.customer.models.appointment.GuestDetailsResponse;
import com.cytevik.customer.models.membership.AddMembershipRequest;
import com.cytevik.customer.models.membership.AddPaymentResponse;
import com.cytevik.customer.models.membership.ApplyCampaignRequest;
import com.cytevik.customer.models.membership.ApplyCampaignResponse;
import com.cytevik.customer.models.membership.ProcessBasicPricingResponse;
import com.cytevik.customer.models.membership.RemovePaymentRequest;
import com.cytevik.customer.models.membership.RemovePaymentResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.models.setting.InvoiceSettingResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CheckoutPresenterImpl implements CheckoutContract.Presenter {

    public static final String TAG = "d";

    /**
     * Gathers every request started by this presenter so that one unsubscribe cancels them all.
     */
    private CompositeSubscription subscriptions;

    private final CheckoutContract.View2 view;

    /**
     * Registers itself with the view at once, so the view holds this presenter as soon as the
     * constructor returns.
     */
    public CheckoutPresenterImpl(CheckoutContract.View2 view) {
        this.view = view;
        subscriptions = new CompositeSubscription();

        this.view.setPresenter(this);
    }

    /**
     * After this call, CompositeSubscription unsubscribes any subscription added later as soon as
     * it is added. Requests started afterwards on this presenter are therefore cancelled
     * immediately and their results never reach the view.
     */
    @Override
    public void clearSubscriptions() {
        subscriptions.unsubscribe();
    }

    @Override
    public void submitCheckout(CheckoutRequestModel request) {
        // Loading is set before the request. On success showCheckout runs first and loading is
        // cleared after it.
        view.setLoading(true);
        Subscription subscription = ApiClient.getInstance().checkout(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<CheckoutResponseModel>() {

                    // Each subscriber's onResult forwards to its own onSuccess, so the success
                    // steps for a call live in one method.
                    @Override
                    protected void onResult(CheckoutResponseModel response) {
                        onSuccess(response);
                    }

                    protected void onSuccess(CheckoutResponseModel checkoutResponseModel) {
                        view.showCheckout(checkoutResponseModel);
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.showProgress();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadCenterSettings(String centerId) {
        view.setLoading(true);
        // A success is handed to showCenterSetting.
        Subscription subscription = ApiClient.getInstance().getCenterSettings(centerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<GetCenterSettingResponse>() {

                    @Override
                    protected void onResult(GetCenterSettingResponse response) {
                        onSuccess(response);
                    }

                    protected void onSuccess(GetCenterSettingResponse getCenterSettingResponse) {
                        view.showCenterSetting(getCenterSettingResponse);
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.showProgress();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Sends the campaign request and passes the server's answer unchanged to
     * showApplyCampaignResult.
     */
    @Override
    public void applyCampaign(ApplyCampaignRequest request) {
        view.setLoading(true);
        Subscription subscription = ApiClient.getInstance().applyCampaign(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<ApplyCampaignResponse>() {

                    @Override
                    protected void onResult(ApplyCampaignResponse response) {
                        onSuccess(response);
                    }

                    protected void onSuccess(ApplyCampaignResponse applyCampaignResponse) {
                        view.showApplyCampaignResult(applyCampaignResponse);
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.showProgress();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Never sets or clears the loading flag, so this call leaves any indicator shown by another
     * request untouched. A failure still logs and calls showProgress.
     */
    @Override
    public void loadInvoice(String centerCode) {
        Subscription subscription = ApiClient.getInstance().getInvoiceSettings(centerCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<InvoiceSettingResponse>() {
                    @Override
                    protected void onResult(InvoiceSettingResponse response) {
                        onSuccess(response);
                    }

                    protected void onSuccess(InvoiceSettingResponse invoiceSettingResponse) {
                        view.showInvoiceSetting(invoiceSettingResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: invoice setting" + throwable.getLocalizedMessage());
                        view.showProgress();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Asks the server to process basic pricing for the given invoice id and shows the response
     * through showBasicPricing.
     */
    @Override
    public void loadCampaigns(String invoiceId) {
        view.setLoading(true);
        Subscription subscription = ApiClient.getInstance().processBasicPricing(invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<ProcessBasicPricingResponse>() {
                    @Override
                    protected void onResult(ProcessBasicPricingResponse response) {
                        onSuccess(response);
                    }

                    protected void onSuccess(ProcessBasicPricingResponse processBasicPricingResponse) {
                        view.showBasicPricing(processBasicPricingResponse);
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.showProgress();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void addMembership(String invoiceId, AddMembershipRequest request) {
        view.setLoading(true);
        Subscription subscription = ApiClient.getInstance().addMembership(invoiceId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<AddPaymentResponse>() {
                    @Override
                    protected void onResult(AddPaymentResponse response) {
                        onSuccess(response);
                    }

                    // Loading is cleared before the result is shown, which is the reverse of most
                    // calls here, so the view is no longer loading when showAddPaymentResult runs.
                    protected void onSuccess(AddPaymentResponse addPaymentResponse) {
                        view.setLoading(false);
                        view.showAddPaymentResult(addPaymentResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.showProgress();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void removePayment(RemovePaymentRequest request) {
        view.setLoading(true);
        Subscription subscription = ApiClient.getInstance().removePayment(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<RemovePaymentResponse>() {
                    @Override
                    protected void onResult(RemovePaymentResponse response) {
                        onSuccess(response);
                    }

                    protected void onSuccess(RemovePaymentResponse removePaymentResponse) {
                        view.setLoading(false);
                        // A response that arrives on the success path can still carry an error. If
                        // both the error and its message are non-null, only the message is shown
                        // and showRemovePaymentResult is skipped. An error object whose message is
                        // null falls through to the normal result.
                        if (removePaymentResponse.getError() != null && removePaymentResponse.getError().getMessage() != null) {
                            view.showMessage(removePaymentResponse.getError().getMessage());
                        } else {
                            view.showRemovePaymentResult(removePaymentResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "failure: " + throwable.getLocalizedMessage());
                        view.showProgress();
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Fetches the signed-in guest's details and stores the guest in SessionCache. The view
     * receives only the loading flag and never the data.
     */
    @Override
    public void loadSettings() {
        view.setLoading(true);
        // An empty default means a missing stored id skips the request entirely.
        String userId = PreferenceUtils.getString("user_id", "");
        if (!TextUtils.isEmpty(userId)) {
            Subscription subscription1 = ApiClient.getInstance().getGuestDetails(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackSubscriber<GuestDetailsResponse>() {
                        @Override
                        protected void onResult(GuestDetailsResponse response) {
                            onSuccess(response);
                        }

                        protected void onSuccess(GuestDetailsResponse response) {
                            // The guest goes to the session cache rather than to the view.
                            SessionCache.peekInstance().setGuestEmployee(response.getGuest());
                            view.setLoading(false);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Log.e(TAG, "guestdetails failure: " + throwable.getLocalizedMessage());
                            view.setLoading(false);
                        }
                    });
            subscriptions.add(subscription1);
        } else {
            // With no user id no request runs that could clear loading, so it is cleared here
            // straight away.
            view.setLoading(false);
        }
    }

}
