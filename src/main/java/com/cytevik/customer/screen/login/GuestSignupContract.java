/*
 * Links the guest sign-up screen to its presenter. The presenter takes a registration request. The
 * view gets the response, an error signal with no details, or the loading state.
 */
package com.cytevik.customer.screen.login;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.login.RegisterGuestRequest;
import com.cytevik.customer.models.login.RegisterGuestResponse;

public interface GuestSignupContract {

    interface GuestSignupContractView extends BaseView<GuestSignupContractPresenter> {

        void showError();

        void showRegisterGuest(RegisterGuestResponse registerGuestResponse);

        void setLoading(boolean active);

    }

    interface GuestSignupContractPresenter extends BasePresenter {

        void registerGuest(RegisterGuestRequest registerGuestRequest);

    }
}
