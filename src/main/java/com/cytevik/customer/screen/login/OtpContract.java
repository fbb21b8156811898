/*
 * Links the OTP screen to its presenter, which can send an OTP, verify one, and fetch the
 * organisation catalog. The view gets the matching responses, one error signal with no details,
 * and the loading state.
 */
package com.cytevik.customer.screen.login;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.orgcatalog.OrganisationCatalogResModel;
import com.cytevik.customer.models.otp.SendOtpReq;
import com.cytevik.customer.models.otp.SendOtpResponse;
import com.cytevik.customer.models.otp.VerifyOtpRequest;
import com.cytevik.customer.models.otp.VerifyOtpResponse;

public interface OtpContract {

    interface OtpContractView extends BaseView<OtpContractPresenter> {

        /**
         * Both sendOtp and verifyOtp report failures through this one signal, so the view cannot
         * tell which request failed.
         */
        void showOtpError();

        /**
         * Called only after the presenter has already stored the default center taken from this
         * catalog.
         */
        void showOrganisationCatalog(OrganisationCatalogResModel organisationCatalogResModel);

        void showSendOtp(SendOtpResponse sendOtpResponse);

        void showVerifyOtp(VerifyOtpResponse verifyOtpResponse);

        void setLoading(boolean active);

    }

    interface OtpContractPresenter extends BasePresenter {

        void sendOtp(SendOtpReq model);

        void verifyOtp(VerifyOtpRequest model);

        void fetchOrganisationCatalog();

    }
}
