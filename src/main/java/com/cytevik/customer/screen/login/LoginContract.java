/*
 * Links the login screen to its presenter, which covers three actions: logging in, requesting a
 * password reset, and fetching auto-pay settings for a user. Each action has a matching view
 * callback. Failures go through showError, and setLoading tracks pending work.
 */
package com.cytevik.customer.screen.login;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.ForgetPasswordReqModel;
import com.cytevik.customer.models.ForgetPasswordResponseModel;
import com.cytevik.customer.models.login.LoginReqModel;
import com.cytevik.customer.models.login.LoginResponseModel;
import com.cytevik.customer.models.payment.AutoPayGetResponse;

public interface LoginContract {

    interface LoginContractView extends BaseView<LoginContractPresenter> {

        void showForgotPassword(ForgetPasswordResponseModel forgetPasswordResponseModel);

        void showLogin(LoginResponseModel loginResponseModel);

        /**
         * LoginPresenter passes null here when the auto-pay fetch fails.
         */
        void showAutoPay(AutoPayGetResponse autoPayGetResponse);

        /**
         * LoginPresenter passes an empty string for an auto-pay failure, and the throwable's
         * message, which can be null, for the other failures.
         */
        void showError(String error);

        void setLoading(boolean active);

    }

    interface LoginContractPresenter extends BasePresenter {

        void forgotPassword(ForgetPasswordReqModel model);

        void login(LoginReqModel user);

        void fetchAutoPay(String userId);

    }
}
