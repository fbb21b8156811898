/*
 * Declares the presenter and view pair for the price review screen. The presenter starts server
 * work for an invoice, a saved card file, service variants, center settings, a campaign, the
 * add-on catalog, slot and booking confirmation, and reservation cancelling. The view receives
 * each outcome through a show method, and also has showError and setLoading. BaseView<Presenter>
 * ties a view to its presenter, which ReviewPricePresenter sets from its constructor.
 */
package com.cytevik.customer.screen.review;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.addon.CatalogAddOnServiceRequest;
import com.cytevik.customer.models.addon.CatalogAddOnServiceResponse;
import com.cytevik.customer.models.appointment.CancelReservationResponse;
import com.cytevik.customer.models.appointment.ConfirmBookingRequest;
import com.cytevik.customer.models.appointment.ConfirmBookingResponse;
import com.cytevik.customer.models.appointment.ConfirmSlotResponseModel;
import com.cytevik.customer.models.appointment.CreditCardFileResponse;
import com.cytevik.customer.models.appointment.InvoiceResponse;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.membership.ApplyCampaignRequest;
import com.cytevik.customer.models.membership.ApplyCampaignResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;

public interface ReviewPriceContract {

    interface Presenter extends BasePresenter {

        void fetchInvoice(String invoiceId);
        /**
         * The boolean decides which of showCreditCardFile and showAltCreditCardFile receives the
         * result in ReviewPricePresenter; true selects the alternate one.
         */
        void requestCreditCardFile(String centerId, String userId, int paymentGatewayId, boolean isDefaultCard);
        void fetchServiceVariants(String userId, String tokenId, String appurl);
        void fetchCenterSetting(String centerId);
        void applyCampaign(ApplyCampaignRequest applyCampaignRequest);
        void fetchCatalogAddOns(String centerId, CatalogAddOnServiceRequest catalogAddOnServiceRequest);
        /**
         * In ReviewPricePresenter the string is passed to the network call ahead of the request
         * body.
         */
        void confirmSlot(ConfirmBookingRequest body, String slotId);
        void confirmBooking(ConfirmBookingRequest bookingRequest);
        void cancelReservation(String data);

    }

    interface View2 extends BaseView<Presenter> {

        void showInvoice(InvoiceResponse invoiceResponse);
        void showCreditCardFile(CreditCardFileResponse invoiceResponse);
        void showAltCreditCardFile(CreditCardFileResponse response);
        void showServiceVariants(ServiceVariantListingResponse serviceVariantListingResponse);
        void showCenterSetting(GetCenterSettingResponse centerSetting);
        void showApplyCampaign(ApplyCampaignResponse applyCampaignResponse);
        void showCatalogAddOns(CatalogAddOnServiceResponse catalogAddOnServiceResponse);
        void showConfirmSlot(ConfirmSlotResponseModel confirmSlotResponseModel);
        void showCancelReservation(CancelReservationResponse cancelReservationResponse);
        void showConfirmBooking(ConfirmBookingResponse confirmBookingResponse);

        /**
         * Takes no argument, so the view gets no detail about which request failed.
         */
        void showError();

        /**
         * Called with true when a request starts and with false when it succeeds or fails.
         */
        void setLoading(boolean active);

    }
}
