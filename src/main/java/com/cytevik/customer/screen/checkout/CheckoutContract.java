/*
 * Declares the checkout screen's MVP pair. Presenter lists the requests the screen can make:
 * submitting checkout, applying a campaign, removing a payment, adding a membership, and loading
 * the invoice, settings, campaigns and center settings. View2 lists how results, messages and
 * loading state are shown. View2 is tied to this Presenter type through BaseView<Presenter>.
 */
package com.cytevik.customer.screen.checkout;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.appointment.CheckoutRequestModel;
import com.cytevik.customer.models.appointment.CheckoutResponseModel;
import com.cytevik.customer.models.membership.AddMembershipRequest;
import com.cytevik.customer.models.membership.AddPaymentResponse;
import com.cytevik.customer.models.membership.ApplyCampaignRequest;
import com.cytevik.customer.models.membership.ApplyCampaignResponse;
import com.cytevik.customer.models.membership.ProcessBasicPricingResponse;
import com.cytevik.customer.models.membership.RemovePaymentRequest;
import com.cytevik.customer.models.membership.RemovePaymentResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.models.setting.InvoiceSettingResponse;

/**
 * Interface for checkout screen
 */

public interface CheckoutContract {
    interface Presenter extends BasePresenter {
        void submitCheckout(CheckoutRequestModel requestData);
        void applyCampaign(ApplyCampaignRequest applyCampaignRequest);
        void removePayment(RemovePaymentRequest removePaymentRequest);
        void loadInvoice(String invoiceId);
        void addMembership(String paymentId, AddMembershipRequest addMembershipRequest);
        void loadSettings();
        void loadCampaigns(String guestId);
        void loadCenterSettings(String centerId);
        void clearSubscriptions();
    }
    /**
     * The view side; each show method takes one response model, so results reach the screen
     * already in those types.
     */
    interface View2 extends BaseView<Presenter> {
        void showProgress();
        void showCheckout(CheckoutResponseModel responseModel);
        void showMessage(String message);
        void showAddPaymentResult(AddPaymentResponse addPaymentResponse);
        void showApplyCampaignResult(ApplyCampaignResponse applyCampaignResponse);
        void showRemovePaymentResult(RemovePaymentResponse removePaymentResponse);
        void showBasicPricing(ProcessBasicPricingResponse basicPricingResponse);
        /**
         * Takes a flag, unlike showProgress which takes none, so one call can turn the loading
         * state either on or off.
         */
        void setLoading(boolean isLoading);
        void showCenterSetting(GetCenterSettingResponse centerSetting);
        void showInvoiceSetting(InvoiceSettingResponse invoiceSetting);
    }
}
