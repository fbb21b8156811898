/*
 * Links the forgot-password screen to its presenter. The presenter takes either a reset request or
 * a user name to check. The view receives the matching response, an error message, or the loading
 * state.
 */
package com.cytevik.customer.screen.login;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.ForgetPasswordReqModel;
import com.cytevik.customer.models.ForgetPasswordResponseModel;
import com.cytevik.customer.models.login.CheckUserNameResponse;

public interface ForgotPasswordContract {

    interface ForgotPasswordContractView extends BaseView<ForgotPasswordContractPresenter> {

        void showForgotPassword(ForgetPasswordResponseModel forgetPasswordResponseModel);

        void showCheckUserName(CheckUserNameResponse checkUserNameResponse);

        /**
         * ForgotPasswordPresenter passes the throwable's message text here, and that text can be
         * null.
         */
        void showError(String error);

        void setLoading(boolean active);

    }

    interface ForgotPasswordContractPresenter extends BasePresenter {

        void forgotPassword(ForgetPasswordReqModel model);

        void checkUserName(String userName);
    }
}
