package com.cytevik.customer.network;

import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.AvailableTimeResponseModel;
import com.cytevik.customer.models.appointment.CatalogServiceResponse;
import com.cytevik.customer.models.appointment.CheckoutResponseModel;
import com.cytevik.customer.models.appointment.ReserveSlotRequest;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.appointment.TherapistResponse;
import com.cytevik.customer.models.center.CenterResponseModel;
import com.cytevik.customer.models.giftcard.GetGiftCardOccasions;
import com.cytevik.customer.models.giftcard.GiftCardAmounts;
import com.cytevik.customer.models.giftcard.GiftCardCustomAmountResponse;
import com.cytevik.customer.models.giftcard.GiftCardInvoiceRequest;
import com.cytevik.customer.models.giftcard.GiftCardResendResponse;
import com.cytevik.customer.models.giftcard.GiftCardResponse;
import com.cytevik.customer.models.giftcard.GiftCardSendMailResponse;
import com.cytevik.customer.models.invoice.CancelInvoiceResponse;
import com.cytevik.customer.models.packages.PackageDetailsResponse;
import com.cytevik.customer.models.packages.PackagesResponse;

import a.a.e_2;
import d.c.a_2;
import d.c.f_2;
import d.c.o;
import d.c.s;
import d.c.t;

import java.util.ArrayList;

public interface CatalogApi {


    /**
     * The int goes out under the name "GiftCardType", whatever the Java parameter is called.
     */
    @f_2(a = "api/Catalog/Guests/GiftCards")
    e_2<GiftCardResponse> getGiftCards(@t(a = "GiftCardType") int giftCardtype

    );

    /**
     * The whole request model is the single annotated argument, not separate named values.
     */
    @o(a = "api/Catalog/Appointments/AvailableTimes")
    e_2<AvailableTimeResponseModel> getAvailableTimes(@a_2 AvailableTimeRequestModel requestModel

    );

    @o(a = "api/Catalog/Appointments/ReserveSlots")
    e_2<ReserveSlotResponse>
    reserveSlots(@a_2 ReserveSlotRequest reserveSlotRequest);


    @o(a = "api/Catalog/Invoices/GiftCard")
    e_2<CheckoutResponseModel>
    createGiftCardInvoice(@a_2 GiftCardInvoiceRequest giftCardInvoiceRequest);

    @f_2(a = "api/Catalog/GiftCards/Amounts")
    e_2<GiftCardAmounts> getGiftCardAmounts(@t(a = "center_id") String centerId

    );

    /**
     * The "{guestId}" placeholder is filled from the argument annotated "guestId", and the names
     * must match exactly. Paging uses "request.page" and "request.size".
     */
    @f_2(a = "api/Catalog/Guests/{guestId}/SeriesPackages")
    e_2<PackagesResponse> getSeriesPackages(@s(a = "guestId") String guestId,

                                              @t(a = "request.page") int pageNumber,

                                              @t(a = "request.size") int limit

    );

    @f_2(a = "api/Catalog/Services")
    e_2<CatalogServiceResponse> getCatalogServices(@t(a = "request.centerId") String centerId,
                                                     @t(a = "request.categoryId") String categoryId,
                                                     @t(a = "request.size") int limit

    );

    /**
     * "{ServiceId}" must match its annotation name, case included.
     */
    @f_2(a = "api/Catalog/Services/{ServiceId}")
    e_2<ServiceVariantListingResponse> getServiceVariants(@s(a = "ServiceId") String serviceId,

                                                            @t(a = "CenterId") String centerId,
                                                            @t(a = "TherapistId") String therapistId
    );

    /**
     * The flag and copy address go under "send_a_copy" and "copy_email".
     */
    @o(a = "api/Catalog/GiftCards/{GiftCardCode}/ResendEmail")
    e_2<GiftCardResendResponse>
    resendGiftCardEmail(
            @s(a = "GiftCardCode") String giftCardCode,
            @t(a = "email") String email,
            @t(a = "send_a_copy") boolean sendACopyOfTheMailToStore,
            @t(a = "copy_email") String copyEmail);

    /**
     * The whole list is bound to the single name "request.serviceIds".
     */
    @f_2(a = "api/Catalog/Therapists")
    e_2<TherapistResponse> getTherapists(@t(a = "request.centerId") String centerId,
                                           @t(a = "request.serviceIds")
                                                   ArrayList<String> serviceIds,
                                           @t(a = "request.size") int limit

    );

    /**
     * Three arguments share the name "expand", and Java parameter names have no effect on it.
     * addons is sent under "services".
     */
    @f_2(a = "v1/Centers")
    e_2<CenterResponseModel> getCenters(@t(a = "catalog_enabled") boolean catalogEnabled,
                                          @t(a = "expand") String cashBalances_active,
                                          @t(a = "expand") String invoiceSettings,
                                          @t(a = "expand") String centerConfiguration,
                                          @t(a = "services") String addons

    );

    @f_2(a = "api/Catalog/GiftCards/Occasions")
    e_2<GetGiftCardOccasions> getGiftCardOccasions(@t(a = "expand") String expand

    );



    /**
     * amount and validityDays are strings and are sent as given, with no numeric check here.
     */
    @f_2(a = "api/Catalog/GiftCards/CustomAmount")
    e_2<GiftCardCustomAmountResponse> getGiftCardCustomAmount(@t(a = "center_id") String centerId,
    @t(a = "amount") String amount,
    @t(a = "validityDays") String validityDays

    );

    @o(a = "api/catalog/invoices/{InvoiceId}/Cancel")
    e_2<CancelInvoiceResponse> cancelInvoice(@s(a = "InvoiceId") String invoiceId);

    @o(a = "api/Catalog/Invoices/GiftCard/{InvoiceId}/SendMail")
    e_2<GiftCardSendMailResponse> sendGiftCardMail(@s(a = "InvoiceId") String invoiceId);

    @f_2(a = "api/Catalog/Guests/SeriesPackage/{PackageUserId}/PackageDetails")
    e_2<PackageDetailsResponse> getPackageDetails(@s(a = "PackageUserId") String packageUserId);
}
