package com.cytevik.customer.screen.autopay;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.payment.AuthorizationResponseModel;
import com.cytevik.customer.models.payment.AutoPayConfigRequest;
import com.cytevik.customer.models.payment.AutoPayConfigResponse;
import com.cytevik.customer.models.payment.AutoPayGetResponse;
import com.cytevik.customer.models.payment.GetUserPaymentAccountsResponse;

/**
 * Pairs the autopay configuration screen with its presenter: the guest's cards, the saved autopay
 * settings, saving them, and the open authorizations that block switching autopay off.
 */
public interface AutoPayContract {

    interface Presenter extends BasePresenter {
        void loadPaymentAccounts(String userId, String centerId, String source, int paymentGatewayId);

        /**
         * afterSave is handed back with the result, so the view can tell a reload after saving
         * from the first load.
         */
        void fetchAutoPay(String userId, boolean afterSave);

        void configureAutoPay(String userId, AutoPayConfigRequest request);

        void checkAuthorizations(String userId);
    }

    interface View extends BaseView<Presenter> {
        void onPaymentAccountsLoaded(GetUserPaymentAccountsResponse response);

        void onAutoPayFetched(AutoPayGetResponse response, boolean afterSave);

        void onAutoPayConfigured(AutoPayConfigResponse response);

        void onAuthorizationsChecked(AuthorizationResponseModel response);

        void onAutoPayActionDone();

        void showProgress(boolean show);
    }
}
