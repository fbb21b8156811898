/*
 * Runs the login screen's three network calls. Each call subscribes on the io scheduler, delivers
 * on the main thread, and ends by hiding loading. A successful login also stores the returned ids
 * in the session cache and in preferences, then starts the session. A reset request records
 * analytics for every outcome. An auto-pay failure still calls showAutoPay, with null. All
 * subscriptions share one container, so detach cancels every pending call.
 */
package com.cytevik.customer.screen.login;

import android.util.Log;

import com.cytevik.customer.models.ForgetPasswordReqModel;
import com.cytevik.customer.models.ForgetPasswordResponseModel;
import com.cytevik.customer.models.login.LoginReqModel;
import com.cytevik.customer.models.login.LoginResponseModel;
import com.cytevik.customer.models.payment.AutoPayGetResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;

public class LoginPresenter implements LoginContract.LoginContractPresenter {

    public static final String TAG = "h";
    private final LoginContract.LoginContractView view;
    private CompositeSubscription subscriptions;

    public LoginPresenter(LoginContract.LoginContractView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        subscriptions.unsubscribe();
    }

    @Override
    public void login(LoginReqModel loginReqModel) {
        view.setLoading(true);
        AppConstants.checkNetwork(AppConstants.NETWORK_CHECK);
        // The request is built from six fields of the model plus two fixed arguments, 1 and true,
        // which are sent the same way on every login.
        Subscription subscription = ApiClient.getInstance().
                login(loginReqModel.getGrantType(), loginReqModel.getUsername(), loginReqModel.getPassword(),
                        loginReqModel.getClientId(), loginReqModel.getAppId(), loginReqModel.getAppSecret(), 1, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleLogin((LoginResponseModel) result);
                    }

                    protected void handleLogin(LoginResponseModel loginResponseModel) {
                        // The view sees the response first. The response's center id and center
                        // name are then copied into the session cache, and the user id is saved
                        // under "user_id". All of this is written before AppUtils.initSession runs
                        // and before loading is hidden.
                        view.showLogin(loginResponseModel);
                        SessionCache.peekInstance().setClientId(loginResponseModel.getCenterId());
                        SessionCache.peekInstance().setClientSecret(loginResponseModel.getCenterName());
                        PreferenceUtils.putString("user_id", loginResponseModel.getUserId());
                        AppUtils.initSession();

                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path logs the localized message and passes the same text,
                        // which can be null, to the view.
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        view.showError(e.getLocalizedMessage());
                        view.setLoading(false);
                    }
                });

        // Registering the subscription lets detach cancel this call.
        subscriptions.add(subscription);
    }

    @Override
    public void forgotPassword(ForgetPasswordReqModel forgetPasswordReqModel) {
        view.setLoading(true);
        AppConstants.checkNetwork(AppConstants.NETWORK_CHECK);
        Subscription subscription = ApiClient.getInstance().forgotPassword(forgetPasswordReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleForgotPassword((ForgetPasswordResponseModel) result);
                    }

                    // The view is updated and loading is hidden before the analytics event is
                    // sent.
                    protected void handleForgotPassword(ForgetPasswordResponseModel forgetPasswordResponseModel) {
                        view.showForgotPassword(forgetPasswordResponseModel);
                        view.setLoading(false);
                        HashMap<String, Object> properties = new HashMap<>();
                        // Success requires a non-null response and a non-null Boolean flag that is
                        // true. Any other case, including a missing flag, is logged as failure.
                        if (forgetPasswordResponseModel != null && forgetPasswordResponseModel.getSuccess() != null && forgetPasswordResponseModel.getSuccess()) {
                            properties.put("status", "success");
                            AnalyticsLogger.logEvent("newcma-forgot-password", properties);
                        } else {
                            properties.put("status", "failure");
                            AnalyticsLogger.logEvent("newcma-forgot-password", properties);
                        }
                    }

                    // A thrown error is logged under the same event name with failure status.
                    // Unlike GuestSignupPresenter, this path also records analytics.
                    @Override
                    public void onError(Throwable e) {
                        HashMap<String, Object> properties = new HashMap<>();
                        properties.put("status", "failure");
                        AnalyticsLogger.logEvent("newcma-forgot-password", properties);
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        view.showError(e.getMessage());
                        view.setLoading(false);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void fetchAutoPay(String userId) {
        // This call shows loading without running the network check that the other two calls
        // perform.
        view.setLoading(true);

        Subscription subscription = ApiClient.getInstance().fetchAutoPay(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleAutoPay((AutoPayGetResponse) result);
                    }

                    protected void handleAutoPay(AutoPayGetResponse autoPayGetResponse) {
                        view.showAutoPay(autoPayGetResponse);
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        // On failure the view first receives a null response, so it must handle
                        // null. It then gets an empty error message and finally the loading flag
                        // cleared.
                        view.showAutoPay(null);
                        view.showError("");
                        view.setLoading(false);
                    }
                });

        // Registering the subscription lets detach cancel this call.
        subscriptions.add(subscription);
    }
}
