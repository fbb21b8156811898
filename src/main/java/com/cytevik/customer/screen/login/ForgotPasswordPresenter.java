/*
 * Runs two independent requests for the forgot-password screen: a user-name check and a
 * password-reset request. Each request runs the shared network check and shows loading, then
 * subscribes on the io scheduler and delivers the outcome on the main thread. Results go to the
 * matching view method and errors to showError, and both paths end by hiding loading. Every
 * subscription is collected so that detach cancels all pending calls together.
 */
package com.cytevik.customer.screen.login;

import android.util.Log;

import com.cytevik.customer.models.ForgetPasswordReqModel;
import com.cytevik.customer.models.ForgetPasswordResponseModel;
import com.cytevik.customer.models.login.CheckUserNameResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.utils.AppConstants;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ForgotPasswordPresenter implements ForgotPasswordContract.ForgotPasswordContractPresenter {

    public static final String TAG = "d";
    private final ForgotPasswordContract.ForgotPasswordContractView view;
    /**
     * One container holds every pending request. After detach unsubscribes it, any later add is
     * unsubscribed immediately.
     */
    private CompositeSubscription subscriptions;

    public ForgotPasswordPresenter(ForgotPasswordContract.ForgotPasswordContractView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        subscriptions.unsubscribe();
    }

    @Override
    public void checkUserName(String userName) {
        // Here the network check runs before loading is shown; in forgotPassword the order is
        // reversed.
        AppConstants.checkNetwork(AppConstants.NETWORK_CHECK);

        view.setLoading(true);
        Subscription subscription = ApiClient.getInstance().checkUserName(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleCheckUserName((CheckUserNameResponse) result);
                    }

                    // The response is handed over exactly as received, null included, and loading
                    // is hidden only after the view has handled it.
                    protected void handleCheckUserName(CheckUserNameResponse checkUserNameResponse) {
                        view.showCheckUserName(checkUserNameResponse);
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error callback logs the failure, then passes the localized message,
                        // which can be null, to the view before hiding loading.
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

                    // This follows the same show-then-hide order as handleCheckUserName. This path
                    // records no analytics, unlike the reset path in LoginPresenter.
                    protected void handleForgotPassword(ForgetPasswordResponseModel forgetPasswordResponseModel) {
                        view.showForgotPassword(forgetPasswordResponseModel);
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        // This path uses getMessage, while checkUserName uses getLocalizedMessage;
                        // either can yield null.
                        view.showError(e.getMessage());
                        view.setLoading(false);
                    }
                });

        subscriptions.add(subscription);
    }
}
