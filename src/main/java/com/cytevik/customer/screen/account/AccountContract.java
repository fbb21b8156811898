/*
 * Declares both sides of the account screen's MVP pair. The view receives loaded guest details,
 * update results and the loading state, while the presenter exposes profile loading and updating.
 * Each side is typed to the other through BaseView's generic parameter.
 */
package com.cytevik.customer.screen.account;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.appointment.GuestDetailsResponse;
import com.cytevik.customer.models.appointment.GuestUpdateReq;
import com.cytevik.customer.models.appointment.GuestUpdateResponse;

/**
 * This specifies the contract between the account views and GuestProfilePresenter.
 */
public interface AccountContract {

    interface AccountContractView extends BaseView<AccountContractPresenter> {

        void onGuestDetailsLoaded(GuestDetailsResponse response);

        void onGuestUpdated(GuestUpdateResponse response);

        /**
         * Show or hide the progress bar
         */
        void showLoading(boolean visible);
    }

    interface AccountContractPresenter extends BasePresenter {

        void loadProfile();

        void updateProfile(GuestUpdateReq guestUpdateReq);
    }
}
