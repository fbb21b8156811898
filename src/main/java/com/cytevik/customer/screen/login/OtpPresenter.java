/*
 * Sends and verifies OTPs and fetches the organisation catalog, each as an io-scheduler request
 * observed on the main thread. The two OTP calls toggle loading and route any failure to
 * showOtpError. The catalog fetch shows no loading. On success it saves the default center id to
 * preferences, sets the matching center as the session's current center, passes the catalog to the
 * view and logs it as JSON. On failure it only logs. Every subscription is held so detach can
 * cancel it.
 */
package com.cytevik.customer.screen.login;

import android.util.Log;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.cytevik.customer.models.orgcatalog.OrganisationCatalogResModel;
import com.cytevik.customer.models.otp.SendOtpReq;
import com.cytevik.customer.models.otp.SendOtpResponse;
import com.cytevik.customer.models.otp.VerifyOtpRequest;
import com.cytevik.customer.models.otp.VerifyOtpResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OtpPresenter implements OtpContract.OtpContractPresenter {

    public static final String TAG = "f";
    private final OtpContract.OtpContractView view;
    private CompositeSubscription subscriptions;

    public OtpPresenter(OtpContract.OtpContractView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        subscriptions.unsubscribe();
    }

    @Override
    public void sendOtp(SendOtpReq model) {
        // In sendOtp the network check runs before loading is shown; verifyOtp shows loading
        // first.
        AppConstants.checkNetwork(AppConstants.NETWORK_CHECK);
        view.setLoading(true);
        Subscription subscription = ApiClient.getInstance().sendOtp(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleSendOtp((SendOtpResponse) result);
                    }

                    protected void handleSendOtp(SendOtpResponse sendOtpResponse) {
                        view.showSendOtp(sendOtpResponse);
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        // The error detail is only logged; the view gets a generic OTP error.
                        view.showOtpError();
                        view.setLoading(false);
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void verifyOtp(VerifyOtpRequest model) {
        view.setLoading(true);
        AppConstants.checkNetwork(AppConstants.NETWORK_CHECK);
        // The verification request is passed through unchanged, and the verdict is left to the
        // view's handling of the response.
        Subscription subscription = ApiClient.getInstance().verifyOtp(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleVerifyOtp((VerifyOtpResponse) result);
                    }

                    protected void handleVerifyOtp(VerifyOtpResponse verifyOtpResponse) {

                        view.showVerifyOtp(verifyOtpResponse);
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        view.showOtpError();
                        view.setLoading(false);
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void fetchOrganisationCatalog() {
        // This fetch never calls setLoading, so a pending catalog request leaves the loading state
        // unchanged.
        AppConstants.checkNetwork(AppConstants.NETWORK_CHECK);

        Subscription subscription = ApiClient.getInstance().fetchOrganisationCatalog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {

                        handleOrganisationCatalog((OrganisationCatalogResModel) result);
                    }

                    protected void handleOrganisationCatalog(OrganisationCatalogResModel organisationCatalogResModel) {

                        // The same default center id is written to preferences and then used to
                        // look up the center within this catalog. Both steps read getOrganization,
                        // so a catalog without an organization throws here.
                        PreferenceUtils.putString("default_center_id", organisationCatalogResModel.getOrganization().getDefaultCenterId());
                        // The current center is set before the view is notified, so the view's
                        // handler can read it from SessionCache.
                        SessionCache.peekInstance().setCurrentCenter(AppUtils.getCenterById(organisationCatalogResModel.getOrganization().getDefaultCenterId(), organisationCatalogResModel));
                        view.showOrganisationCatalog(organisationCatalogResModel);

                        // Serialization goes through the New Relic Gson instrumentation
                        Gson gson = new Gson();
                        // Because gson is created as a Gson, the instanceof test always holds. The
                        // logged JSON therefore always comes from GsonInstrumentation.toJson.
                        Log.i(TAG, "onSuccess getCatalogueCall new call: " + (!(gson instanceof Gson)
                                ? gson.toJson(organisationCatalogResModel)
                                : GsonInstrumentation.toJson(gson, organisationCatalogResModel)));

                    }

                    // A failed catalog fetch only writes a log line. The view gets no callback,
                    // and no default center is stored.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "failure: getCatalogueCall " + e.getLocalizedMessage());
                    }
                });

        // Registering the subscription lets detach cancel this fetch.
        subscriptions.add(subscription);
    }


}
