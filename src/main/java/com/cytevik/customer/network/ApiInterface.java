package com.cytevik.customer.network;

import com.cytevik.customer.models.AppointmentStatusRequest;
import com.cytevik.customer.models.CenterPaymentSettingResponse;
import com.cytevik.customer.models.InitiatePaymentRequest;
import com.cytevik.customer.models.InitiatePaymentResponse;
import com.cytevik.customer.models.PaymentSavedCardResponse;
import com.cytevik.customer.models.ProcessPaymentRequest;
import com.cytevik.customer.models.ForgetPasswordReqModel;
import com.cytevik.customer.models.ForgetPasswordResponseModel;
import com.cytevik.customer.models.LoyaltyProgSummaryResponse;
import com.cytevik.customer.models.addon.CatalogAddOnServiceRequest;
import com.cytevik.customer.models.addon.CatalogAddOnServiceResponse;
import com.cytevik.customer.models.appointment.AppointmentCancelRequest;
import com.cytevik.customer.models.appointment.AppointmentStatusResponse;
import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.AvailableTimeResponseModel;
import com.cytevik.customer.models.appointment.CancelAppointmentResponse;
import com.cytevik.customer.models.appointment.CancelReservationResponse;
import com.cytevik.customer.models.appointment.CatalogServiceCategoryResponse;
import com.cytevik.customer.models.appointment.CheckoutRequestModel;
import com.cytevik.customer.models.appointment.CheckoutResponseModel;
import com.cytevik.customer.models.appointment.ConfirmBookingRequest;
import com.cytevik.customer.models.appointment.ConfirmBookingResponse;
import com.cytevik.customer.models.appointment.ConfirmSlotResponseModel;
import com.cytevik.customer.models.appointment.CreditCardFileResponse;
import com.cytevik.customer.models.appointment.GuestDetailsResponse;
import com.cytevik.customer.models.appointment.GuestUpdateReq;
import com.cytevik.customer.models.appointment.GuestUpdateResponse;
import com.cytevik.customer.models.appointment.InvoiceResponse;
import com.cytevik.customer.models.appointment.PastAppointmentResponse;
import com.cytevik.customer.models.appointment.ReserveSlotRequest;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.appointment.UpcomingAppointmentResponse;
import com.cytevik.customer.models.center.CenterResponseModel;
import com.cytevik.customer.models.feedback.FeedbackGetResponseNew;
import com.cytevik.customer.models.feedback.FeedbackPostRequest;
import com.cytevik.customer.models.feedback.FeedbackreviewSettingResponse;
import com.cytevik.customer.models.feedback.OrgFeedbackResponse;
import com.cytevik.customer.models.login.ChangeGuestPasswordRequest;
import com.cytevik.customer.models.login.ChangeGuestPasswordResponse;
import com.cytevik.customer.models.login.CheckUserNameResponse;
import com.cytevik.customer.models.login.LoginResponseModel;
import com.cytevik.customer.models.login.RegisterGuestRequest;
import com.cytevik.customer.models.login.RegisterGuestResponse;
import com.cytevik.customer.models.membership.AddMembershipRequest;
import com.cytevik.customer.models.membership.AddPaymentResponse;
import com.cytevik.customer.models.membership.MembershipBalanceResponse;
import com.cytevik.customer.models.membership.ApplyCampaignRequest;
import com.cytevik.customer.models.membership.ApplyCampaignResponse;
import com.cytevik.customer.models.membership.ProcessBasicPricingResponse;
import com.cytevik.customer.models.membership.RemovePaymentRequest;
import com.cytevik.customer.models.membership.RemovePaymentResponse;
import com.cytevik.customer.models.orgcatalog.OrganisationCatalogResModel;
import com.cytevik.customer.models.otp.SendOtpReq;
import com.cytevik.customer.models.otp.SendOtpResponse;
import com.cytevik.customer.models.otp.VerifyOtpRequest;
import com.cytevik.customer.models.otp.VerifyOtpResponse;
import com.cytevik.customer.models.payment.AuthorizationResponseModel;
import com.cytevik.customer.models.payment.AutoPayConfigRequest;
import com.cytevik.customer.models.payment.AutoPayConfigResponse;
import com.cytevik.customer.models.payment.AutoPayGetResponse;
import com.cytevik.customer.models.payment.GetUserPaymentAccountsResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.models.setting.InvoiceSettingResponse;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The backend calls reached through ApiClient.getInstance(), as RxJava 1 observables. Guest-scoped
 * calls without a guest id act on the guest of the Authorization token.
 */
public interface ApiInterface {

    /** OAuth password grant, form encoded. */
    @FormUrlEncoded
    @POST("api/Catalog/Token")
    Observable<LoginResponseModel> login(@Field("grant_type") String grantType, @Field("username") String username,
                                         @Field("password") String password, @Field("client_id") String clientId,
                                         @Field("app_id") String appId, @Field("app_secret") String appSecret,
                                         @Field("user_type") int userType, @Field("remember_me") boolean rememberMe);

    /**
     * userName is URL-encoded into the query; a null name drops the parameter entirely.
     */
    @GET("api/Catalog/Guests/CheckUserName")
    Observable<CheckUserNameResponse> checkUserName(@Query("userName") String userName);

    /**
     * Gson serializes ForgetPasswordReqModel, leaving its null fields out of the JSON.
     */
    @POST("api/Catalog/Guests/ForgotPassword")
    Observable<ForgetPasswordResponseModel> forgotPassword(@Body ForgetPasswordReqModel request);

    /**
     * ApiClient adds the Authorization header only while AppConstants.authToken is non-blank, so a
     * call made without a token goes out bare.
     */
    @POST("api/Catalog/Guests/ChangePassword")
    Observable<ChangeGuestPasswordResponse> changePassword(@Body ChangeGuestPasswordRequest request);

    /**
     * Each subscription to the returned Observable posts SendOtpReq again.
     */
    @POST("api/Catalog/Guests/SendOtp")
    Observable<SendOtpResponse> sendOtp(@Body SendOtpReq request);

    /**
     * A non-2xx status reaches the subscriber as an error, not as a VerifyOtpResponse.
     */
    @POST("api/Catalog/Guests/VerifyOtp")
    Observable<VerifyOtpResponse> verifyOtp(@Body VerifyOtpRequest request);

    /**
     * If AppConstants.authToken is still blank, ApiClient attaches no Authorization header to this
     * registration.
     */
    @POST("api/Catalog/Guests/Register")
    Observable<RegisterGuestResponse> registerGuest(@Body RegisterGuestRequest request);

    /**
     * Same GET as ApiService.getCatalog, and both are built on the one client from ApiClient.
     */
    @GET("api/Catalog/Organization")
    Observable<OrganisationCatalogResModel> fetchOrganisationCatalog();

    /**
     * A null guestId makes Retrofit throw IllegalArgumentException when the call is built; any
     * other value is URL-encoded into the path.
     */
    @GET("api/Catalog/Guests/{guestId}/AutoPay")
    Observable<AutoPayGetResponse> fetchAutoPay(@Path("guestId") String guestId);

    /**
     * Same request as ApiService.getGuestDetails.
     */
    @GET("api/Catalog/Guests/{guestId}/Details")
    Observable<GuestDetailsResponse> getGuestDetails(@Path("guestId") String guestId);

    /**
     * GuestUpdateReq goes as JSON, and Gson drops its null fields, so unset fields are not sent.
     */
    @POST("api/Catalog/Guests/Update")
    Observable<GuestUpdateResponse> updateGuest(@Body GuestUpdateReq request);

    /**
     * Takes no parameters, so the GET carries only the Authorization header from ApiClient's
     * interceptor.
     */
    @GET("api/Catalog/Guests/LoyaltySummary")
    Observable<LoyaltyProgSummaryResponse> getLoyaltySummary();

    /**
     * Fills the path with the guest id first, then the membership id; swapped arguments still
     * compile because both are strings.
     */
    @GET("api/Catalog/Guests/{guestId}/Memberships/{membershipId}/Balance")
    Observable<MembershipBalanceResponse> getMembershipBalance(@Path("guestId") String guestId, @Path("membershipId") String membershipId);

    /**
     * page and size go out as request.page and request.size; being ints, they are always sent, 0
     * included.
     */
    @GET("api/Catalog/Appointments/Upcoming")
    Observable<UpcomingAppointmentResponse> getUpcomingAppointments(@Query("request.page") int page,
                                                                    @Query("request.size") int size);

    /**
     * Only request.size is sent, with no page parameter, unlike getUpcomingAppointments.
     */
    @GET("api/Catalog/Appointments/Past")
    Observable<PastAppointmentResponse> getPastAppointments(@Query("request.size") int size);

    /**
     * The group id fills the path and AppointmentStatusRequest is the JSON body.
     */
    @POST("api/Catalog/Appointments/{AppointmentGroupId}/Status")
    Observable<AppointmentStatusResponse> updateAppointmentStatus(@Path("AppointmentGroupId") String appointmentGroupId,
                                                                  @Body AppointmentStatusRequest request);

    /**
     * Posts to the group's Cancel path with AppointmentCancelRequest as the body; failures arrive
     * through onError.
     */
    @POST("api/Catalog/Appointments/{AppointmentGroupId}/Cancel")
    Observable<CancelAppointmentResponse> cancelAppointment(@Path("AppointmentGroupId") String appointmentGroupId,
                                                            @Body AppointmentCancelRequest request);

    /**
     * Passing null for centerId or therapistId omits CenterId or TherapistId from the query.
     * ApiService.getServiceVariants sends the same request as an RxJava 2 Observable.
     */
    @GET("api/Catalog/Services/{ServiceId}")
    Observable<ServiceVariantListingResponse> getServiceVariants(@Path("ServiceId") String serviceId,
                                                                 @Query("CenterId") String centerId,
                                                                 @Query("TherapistId") String therapistId);

    /**
     * Same GET as getCenterSettings, and both parse into GetCenterSettingResponse.
     */
    @GET("api/Catalog/Centers/{CenterId}/Settings")
    Observable<GetCenterSettingResponse> getCenterSetting(@Path("CenterId") String centerId);

    /**
     * Same path and return type as getCenterSetting, so either one reaches the same endpoint.
     */
    @GET("api/Catalog/Centers/{CenterId}/Settings")
    Observable<GetCenterSettingResponse> getCenterSettings(@Path("CenterId") String centerId);

    /**
     * Same GET as ApiService.getInvoiceSetting.
     */
    @GET("api/Catalog/Centers/{CenterId}/InvoiceSettings")
    Observable<InvoiceSettingResponse> getInvoiceSettings(@Path("CenterId") String centerId);

    /** Three arguments share the name "expand", as in CatalogApi.getCenters. */
    @GET("v1/Centers")
    Observable<CenterResponseModel> getCenters(@Query("catalog_enabled") boolean catalogEnabled,
                                               @Query("expand") String zone, @Query("expand") String workingHours,
                                               @Query("time_zone") String timeZone);

    /**
     * Same endpoint as ApiService.request(AvailableTimeRequestModel), which returns an RxJava 2
     * Observable instead.
     */
    @POST("api/Catalog/Appointments/AvailableTimes")
    Observable<AvailableTimeResponseModel> getAvailableTime(@Body AvailableTimeRequestModel request);

    /**
     * Same endpoint as ApiService.request(ReserveSlotRequest), the RxJava 2 form.
     */
    @POST("api/Catalog/Appointments/ReserveSlots")
    Observable<ReserveSlotResponse> reserveSlot(@Body ReserveSlotRequest request);

    /** Takes an invoice id or an appointment group id. */
    @GET("api/Catalog/Invoices/{InvoiceId}")
    Observable<InvoiceResponse> fetchInvoice(@Path("InvoiceId") String invoiceId);

    /**
     * Same GET as fetchInvoice, also parsed into InvoiceResponse.
     */
    @GET("api/Catalog/Invoices/{InvoiceId}")
    Observable<InvoiceResponse> getInvoice(@Path("InvoiceId") String invoiceId);

    /**
     * paymentGatewayId is an int, so it is always in the query; userId and centerId drop out when
     * null.
     */
    @GET("api/Catalog/Guests/{guestId}/CreditCards")
    Observable<CreditCardFileResponse> requestCreditCardFile(@Path("guestId") String guestId, @Query("userId") String userId,
                                                             @Query("centerId") String centerId,
                                                             @Query("paymentGatewayId") int paymentGatewayId);

    /**
     * Carries no invoice id in the path, so ApplyCampaignRequest is the only input.
     */
    @POST("api/Catalog/Invoices/ApplyCampaign")
    Observable<ApplyCampaignResponse> applyCampaign(@Body ApplyCampaignRequest request);

    /**
     * A POST, not a GET: the service id fills the path and CatalogAddOnServiceRequest goes as the
     * body.
     */
    @POST("api/Catalog/Services/{ServiceId}/AddOns")
    Observable<CatalogAddOnServiceResponse> getCatalogAddOns(@Path("ServiceId") String serviceId,
                                                             @Body CatalogAddOnServiceRequest request);

    /**
     * Takes the same ConfirmBookingRequest type as confirmSlot, but with no booking id in the
     * path.
     */
    @POST("api/Catalog/Appointments/ConfirmBooking")
    Observable<ConfirmBookingResponse> confirmBooking(@Body ConfirmBookingRequest request);

    /**
     * Booking id in the path plus a ConfirmBookingRequest body; the answer is
     * ConfirmSlotResponseModel, not ConfirmBookingResponse.
     */
    @POST("api/Catalog/Bookings/{BookingId}/Confirm")
    Observable<ConfirmSlotResponseModel> confirmSlot(@Path("BookingId") String bookingId,
                                                     @Body ConfirmBookingRequest request);

    @POST("api/Catalog/Reservations/{ReservationId}/Cancel")
    Observable<CancelReservationResponse> cancelReservation(@Path("ReservationId") String reservationId);

    /**
     * CheckoutRequestModel goes as JSON, with no invoice id in the URL.
     */
    @POST("api/Catalog/Invoices/Checkout")
    Observable<CheckoutResponseModel> checkout(@Body CheckoutRequestModel request);

    /**
     * An empty-body POST that only the invoice id in the path identifies.
     */
    @POST("api/Catalog/Invoices/{InvoiceId}/BasicPricing")
    Observable<ProcessBasicPricingResponse> processBasicPricing(@Path("InvoiceId") String invoiceId);

    /**
     * Invoice id in the path and AddMembershipRequest as the body; the answer is an
     * AddPaymentResponse.
     */
    @POST("api/Catalog/Invoices/{InvoiceId}/Payments/Membership")
    Observable<AddPaymentResponse> addMembership(@Path("InvoiceId") String invoiceId, @Body AddMembershipRequest request);

    /**
     * Unlike addMembership, it has no invoice in the path, so RemovePaymentRequest carries
     * everything.
     */
    @POST("api/Catalog/Invoices/RemovePayment")
    Observable<RemovePaymentResponse> removePayment(@Body RemovePaymentRequest request);

    /**
     * entityTypeId is an int and always sent; ApiService.getFeedback makes the same request.
     */
    @GET("api/Catalog/Feedback/{AppointmentGroupId}")
    Observable<FeedbackGetResponseNew> getFeedback(@Path("AppointmentGroupId") String appointmentGroupId,
                                                   @Query("entityTypeId") int entityTypeId);

    /** The answer is a bare JSON true or false. */
    @POST("api/Catalog/Feedback/{AppointmentGroupId}")
    Observable<Boolean> postFeedback(@Path("AppointmentGroupId") String appointmentGroupId,
                                     @Body FeedbackPostRequest request);

    /**
     * organizationId is a String here; ApiService.getFeedbackOptions hits the same path.
     */
    @GET("api/Catalog/Organization/FeedbackSettings")
    Observable<OrgFeedbackResponse> getOrgFeedback(@Query("organizationId") String organizationId);

    /**
     * Puts the center id in the path and parses the answer into FeedbackreviewSettingResponse.
     */
    @GET("api/Catalog/Centers/{CenterId}/ReviewSettings")
    Observable<FeedbackreviewSettingResponse> getReviewSettings(@Path("CenterId") String centerId);

    /**
     * centerId is a query parameter, not a path segment, so a null center omits it.
     */
    @GET("api/Catalog/Categories")
    Observable<CatalogServiceCategoryResponse> getCatalogCategories(@Query("centerId") String centerId);

    /**
     * Same path as fetchAutoPay, but a POST that sends AutoPayConfigRequest as the body.
     */
    @POST("api/Catalog/Guests/{guestId}/AutoPay")
    Observable<AutoPayConfigResponse> configureAutoPay(@Path("guestId") String guestId, @Body AutoPayConfigRequest request);

    /**
     * A GET for the guest's Authorizations, with guestId URL-encoded into the path.
     */
    @GET("api/Catalog/Guests/{guestId}/Authorizations")
    Observable<AuthorizationResponseModel> getAuthorizations(@Path("guestId") String guestId);

    /**
     * paymentGatewayId is always sent as an int, while centerId and source drop out when null.
     */
    @GET("api/Catalog/Guests/{guestId}/PaymentAccounts")
    Observable<GetUserPaymentAccountsResponse> getPaymentAccounts(@Path("guestId") String guestId,
                                                                  @Query("centerId") String centerId,
                                                                  @Query("source") String source,
                                                                  @Query("paymentGatewayId") int paymentGatewayId);

    /**
     * Puts the center id in the path; the answer is CenterPaymentSettingResponse.
     */
    @GET("api/Catalog/Centers/{CenterId}/PaymentSettings")
    Observable<CenterPaymentSettingResponse> getCenterPaymentSettings(@Path("CenterId") String centerId);

    /** Google Pay: opens a payment and returns the TokenID that processPayment sends back. */
    @POST("api/Catalog/Payments/Initiate")
    Observable<InitiatePaymentResponse> initiatePayment(@Body InitiatePaymentRequest request);

    /**
     * Invoice id in the path and ProcessPaymentRequest as the body; the answer is
     * PaymentSavedCardResponse.
     */
    @POST("api/Catalog/Invoices/{InvoiceId}/Payments/Process")
    Observable<PaymentSavedCardResponse> processPayment(@Path("InvoiceId") String invoiceId,
                                                        @Body ProcessPaymentRequest request);
}
