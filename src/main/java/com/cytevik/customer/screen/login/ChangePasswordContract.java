package com.cytevik.customer.screen.login;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.login.ChangeGuestPasswordRequest;
import com.cytevik.customer.models.login.ChangeGuestPasswordResponse;

/**
 * This specifies the contract between the view and the presenter
 */
public interface ChangePasswordContract {

    interface ChangePasswordPresenter extends BasePresenter {
        // Sends the change password request
        void changePassword(ChangeGuestPasswordRequest changeGuestPasswordRequest);
    }

    interface ChangePasswordView extends BaseView<ChangePasswordPresenter> {
        // This method is used by the presenter to show the error on the UI
        void showError();

        // This response is shown to the user when successfully changed password
        void showChangePassword(ChangeGuestPasswordResponse response);

        // Show loading if this flag is true or hide it if false
        void setLoading(boolean isLoading);
    }
}
