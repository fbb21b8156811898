/*
 * Declares the catalog HTTP endpoints as a Retrofit interface: each method turns its arguments
 * into one request, with @Path values placed into the route, @Query values appended to the URL and
 * @Body objects serialized by whatever converter the Retrofit instance is built with. Every method
 * returns an RxJava 2 Observable, the same library ResultSubscriber observes. If Retrofit is built
 * with its RxJava 2 adapter, the request goes out when the Observable is subscribed, not when the
 * method is called.
 */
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

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.ArrayList;

public interface CatalogApi {


    /**
     * The gift card type goes out as an integer query value, so 2 gives ?GiftCardType=2.
     */
    @GET("api/Catalog/Guests/GiftCards")
    Observable<GiftCardResponse> getGiftCards(@Query("GiftCardType") int giftCardtype

    );

    /**
     * Unlike most lookups here this uses POST, carrying the whole request model as the body
     * instead of query values.
     */
    @POST("api/Catalog/Appointments/AvailableTimes")
    Observable<AvailableTimeResponseModel> getAvailableTimes(@Body AvailableTimeRequestModel requestModel

    );

    @POST("api/Catalog/Appointments/ReserveSlots")
    Observable<ReserveSlotResponse>
    reserveSlots(@Body ReserveSlotRequest reserveSlotRequest);


    /**
     * Creating a gift card invoice returns the checkout model, not a gift-card type, so callers
     * read it as a checkout result.
     */
    @POST("api/Catalog/Invoices/GiftCard")
    Observable<CheckoutResponseModel>
    createGiftCardInvoice(@Body GiftCardInvoiceRequest giftCardInvoiceRequest);

    /**
     * Retrofit drops a query parameter whose value is null, so a null centerId sends no center_id
     * at all.
     */
    @GET("api/Catalog/GiftCards/Amounts")
    Observable<GiftCardAmounts> getGiftCardAmounts(@Query("center_id") String centerId

    );

    /**
     * Page and size travel as request.page and request.size, so page 2 with size 20 gives
     * ?request.page=2&request.size=20.
     */
    @GET("api/Catalog/Guests/{guestId}/SeriesPackages")
    Observable<PackagesResponse> getSeriesPackages(@Path("guestId") String guestId,

                                              @Query("request.page") int pageNumber,

                                              @Query("request.size") int limit

    );

    /**
     * Only the center and category filters can be left out, by passing null; limit is a primitive
     * int and is always sent.
     */
    @GET("api/Catalog/Services")
    Observable<CatalogServiceResponse> getCatalogServices(@Query("request.centerId") String centerId,
                                                     @Query("request.categoryId") String categoryId,
                                                     @Query("request.size") int limit

    );

    /**
     * ServiceId is URL-encoded into the path, and Retrofit rejects a null path value with an
     * exception before any request; a null CenterId or TherapistId is just omitted.
     */
    @GET("api/Catalog/Services/{ServiceId}")
    Observable<ServiceVariantListingResponse> getServiceVariants(@Path("ServiceId") String serviceId,

                                                            @Query("CenterId") String centerId,
                                                            @Query("TherapistId") String therapistId
    );

    /**
     * The flag is sent as the text true or false; copy_email is sent whenever it is not null, even
     * if send_a_copy is false.
     */
    @POST("api/Catalog/GiftCards/{GiftCardCode}/ResendEmail")
    Observable<GiftCardResendResponse>
    resendGiftCardEmail(
            @Path("GiftCardCode") String giftCardCode,
            @Query("email") String email,
            @Query("send_a_copy") boolean sendACopyOfTheMailToStore,
            @Query("copy_email") String copyEmail);

    /**
     * A list query value repeats its key per element, so [s1, s2] becomes
     * request.serviceIds=s1&request.serviceIds=s2; an empty list adds no serviceIds parameter.
     */
    @GET("api/Catalog/Therapists")
    Observable<TherapistResponse> getTherapists(@Query("request.centerId") String centerId,
                                           @Query("request.serviceIds")
                                                   ArrayList<String> serviceIds,
                                           @Query("request.size") int limit

    );

    /**
     * This route sits under v1/ rather than api/Catalog. The three expand arguments share one key
     * and are sent in argument order, so values a, b, c give expand=a&expand=b&expand=c, with any
     * null skipped.
     */
    @GET("v1/Centers")
    Observable<CenterResponseModel> getCenters(@Query("catalog_enabled") boolean catalogEnabled,
                                          @Query("expand") String cashBalances_active,
                                          @Query("expand") String invoiceSettings,
                                          @Query("expand") String centerConfiguration,
                                          @Query("services") String addons

    );

    /**
     * The expand value is passed through unchanged and can be null to omit it.
     */
    @GET("api/Catalog/GiftCards/Occasions")
    Observable<GetGiftCardOccasions> getGiftCardOccasions(@Query("expand") String expand

    );



    /**
     * The amount and validityDays values are Strings sent as given, so any number formatting is up
     * to the caller.
     */
    @GET("api/Catalog/GiftCards/CustomAmount")
    Observable<GiftCardCustomAmountResponse> getGiftCardCustomAmount(@Query("center_id") String centerId,
    @Query("amount") String amount,
    @Query("validityDays") String validityDays

    );

    /**
     * Cancelling posts no body; the invoice id in the path is the only input.
     */
    @POST("api/catalog/invoices/{InvoiceId}/Cancel")
    Observable<CancelInvoiceResponse> cancelInvoice(@Path("InvoiceId") String invoiceId);

    /**
     * No body either: the mail is addressed by invoice id alone.
     */
    @POST("api/Catalog/Invoices/GiftCard/{InvoiceId}/SendMail")
    Observable<GiftCardSendMailResponse> sendGiftCardMail(@Path("InvoiceId") String invoiceId);

    /**
     * Looks up by package user id, not guest id as the package listing does.
     */
    @GET("api/Catalog/Guests/SeriesPackage/{PackageUserId}/PackageDetails")
    Observable<PackageDetailsResponse> getPackageDetails(@Path("PackageUserId") String packageUserId);

    /** Same routes as getSeriesPackages, resendGiftCardEmail and getServiceVariants, under the names the view models call. */
    @GET("api/Catalog/Guests/{guestId}/SeriesPackages")
    Observable<PackagesResponse> getPackages(@Path("guestId") String guestId, @Query("request.page") int pageNumber,
                                             @Query("request.size") int limit);

    @POST("api/Catalog/GiftCards/{GiftCardCode}/ResendEmail")
    Observable<GiftCardResendResponse> resendGiftCard(@Path("GiftCardCode") String giftCardCode, @Query("email") String email,
                                                      @Query("send_a_copy") boolean sendACopy, @Query("copy_email") String copyEmail);

    @GET("api/Catalog/Services/{ServiceId}")
    Observable<ServiceVariantListingResponse> getServiceDetails(@Path("ServiceId") String serviceId,
                                                                @Query("CenterId") String centerId, @Query("TherapistId") String therapistId);
}
