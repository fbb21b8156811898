/*
 * Retrofit interface for organization, guest, feedback, invoice, card-reader, push-registration,
 * analytics and payment-initialization calls, plus booking calls. It is created from the same
 * ApiClient backend client as ApiInterface, so it shares the base URL and token interceptor.
 * io.reactivex.Observable is written out in full because rx.Observable is the imported name.
 */
package com.cytevik.customer.network;

import com.cytevik.customer.models.AppUpdateRespose;
import com.cytevik.customer.models.DeregisterReqModel;
import com.cytevik.customer.models.DeregisterResModel;
import com.cytevik.customer.models.InvoiceCloseResponse;
import com.cytevik.customer.models.OrganizationCatalogSettingsResponse;
import com.cytevik.customer.models.PushNotificationRegistrationRequest;
import com.cytevik.customer.models.PushNotificationRegistrationResponse;
import com.cytevik.customer.models.analytics.AnalyticsReqModel;
import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.AvailableTimeResponseModel;
import com.cytevik.customer.models.appointment.GuestDetailsResponse;
import com.cytevik.customer.models.appointment.OrganisationLableResponse;
import com.cytevik.customer.models.appointment.ReserveSlotRequest;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.appointment.TherapistResponse;
import com.cytevik.customer.models.appointment.UpcomingAppointmentResponse;
import com.cytevik.customer.models.feedback.FeedbackGetResponseNew;
import com.cytevik.customer.models.feedback.OrgFeedbackResponse;
import com.cytevik.customer.models.forms.FormResponseCombined;
import com.cytevik.customer.models.orgcatalog.OrganisationCatalogResModel;
import com.cytevik.customer.models.payment.CardReaderResponse;
import com.cytevik.customer.models.payment.InitializePaymentRequest;
import com.cytevik.customer.models.payment.InitializePaymentResponse;
import com.cytevik.customer.models.setting.InvoiceSettingResponse;
import com.cytevik.customer.models.tcpa.OrganizationTemplateResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The backend calls reached through ApiClient.getService(). The booking calls used by the view
 * models return RxJava 2 observables; the rest return RxJava 1 observables.
 */
public interface ApiService {

    /**
     * Same GET as ApiInterface.fetchOrganisationCatalog.
     */
    @GET("api/Catalog/Organization")
    Observable<OrganisationCatalogResModel> getCatalog();

    /**
     * version and platform are query strings, and each is omitted when null.
     */
    @GET("api/Catalog/AppUpdate")
    Observable<AppUpdateRespose> getAppUpdate(@Query("version") String version, @Query("platform") String platform);

    /**
     * organizationId is an int here and always sent, while getFeedbackOptions takes it as a
     * String.
     */
    @GET("api/Catalog/Organization/Settings")
    Observable<OrganizationCatalogSettingsResponse> getSettings(@Query("organizationId") int organizationId);

    @GET("api/Catalog/Organization/Labels")
    Observable<OrganisationLableResponse> getLabels();

    /**
     * The Template comes back wrapped in OrganizationTemplateResponse.
     */
    @GET("api/Catalog/Organization/Template")
    Observable<OrganizationTemplateResponse> getOrganizationTemplate();

    /**
     * Same path as ApiInterface.getOrgFeedback.
     */
    @GET("api/Catalog/Organization/FeedbackSettings")
    Observable<OrgFeedbackResponse> getFeedbackOptions(@Query("organizationId") String organizationId);

    /**
     * Same request as ApiInterface.getGuestDetails.
     */
    @GET("api/Catalog/Guests/{guestId}/Details")
    Observable<GuestDetailsResponse> getGuestDetails(@Path("guestId") String guestId);

    @GET("api/Catalog/Feedback/{AppointmentGroupId}")
    Observable<FeedbackGetResponseNew> getFeedback(@Path("AppointmentGroupId") String appointmentGroupId,
                                                   @Query("entityTypeId") int entityTypeId);

    /**
     * Uses the same query names as ApiInterface.getUpcomingAppointments, and both ints always go
     * out.
     */
    @GET("api/Catalog/Appointments/Upcoming")
    Observable<UpcomingAppointmentResponse> getUpcomingAppointments(@Query("request.page") int page,
                                                                    @Query("request.size") int size);

    @POST("api/Catalog/Invoices/{InvoiceId}/Close")
    Observable<InvoiceCloseResponse> closeInvoice(@Path("InvoiceId") String invoiceId);

    /** Callers pass a CardReadersAction name and a center id. */
    @GET("api/Catalog/CardReaders")
    Observable<CardReaderResponse> getCardReaders(@Query("action") String action, @Query("centerId") String centerId,
                                                  @Query("source") String source);

    /**
     * Same GET as ApiInterface.getInvoiceSettings.
     */
    @GET("api/Catalog/Centers/{CenterId}/InvoiceSettings")
    Observable<InvoiceSettingResponse> getInvoiceSetting(@Path("CenterId") String centerId);

    /**
     * guestId is a query parameter dropped when null, while entityTypeId, an int, is always sent.
     */
    @GET("api/Catalog/Appointments/{AppointmentGroupId}/Forms")
    Observable<FormResponseCombined> getFormResponse(@Path("AppointmentGroupId") String appointmentGroupId,
                                                     @Query("guestId") String guestId,
                                                     @Query("entityTypeId") int entityTypeId);

    /**
     * PushNotificationRegistrationRequest is posted as JSON; deregisterPush uses its own request
     * type.
     */
    @POST("api/Catalog/Notifications/Register")
    Observable<PushNotificationRegistrationResponse> registerPush(@Body PushNotificationRegistrationRequest request);

    @POST("api/Catalog/Notifications/Deregister")
    Observable<DeregisterResModel> deregisterPush(@Body DeregisterReqModel request);

    /** url is absolute: the event tracker endpoint plus its path. */
    @POST
    Observable<Void> sendAnalytics(@Url String url, @Body List<AnalyticsReqModel> events);

    /**
     * initializeSaveCard shares this request and response type and differs only in path.
     */
    @POST("api/Catalog/Payments/Initialize")
    Observable<InitializePaymentResponse> initializePayment(@Body InitializePaymentRequest request);

    @POST("api/Catalog/Payments/InitializeSaveCard")
    Observable<InitializePaymentResponse> initializeSaveCard(@Body InitializePaymentRequest request);

    /**
     * Each entry of serviceIds becomes its own parameter, so [a, b] gives
     * request.serviceIds=a&request.serviceIds=b and an empty list adds none. It needs
     * RxJava2CallAdapterFactory, which ApiClient registers.
     */
    @GET("api/Catalog/Therapists")
    io.reactivex.Observable<TherapistResponse> getTherapists(@Query("request.centerId") String centerId,
                                                             @Query("request.serviceIds") ArrayList<String> serviceIds,
                                                             @Query("request.size") int limit);

    /**
     * RxJava 2 twin of ApiInterface.getServiceVariants; a null CenterId or TherapistId is left
     * out.
     */
    @GET("api/Catalog/Services/{ServiceId}")
    io.reactivex.Observable<ServiceVariantListingResponse> getServiceVariants(@Path("ServiceId") String serviceId,
                                                                              @Query("CenterId") String centerId,
                                                                              @Query("TherapistId") String therapistId);

    /**
     * Overloaded with the next method; Java picks the overload by the argument's static type, so a
     * bare null argument does not compile without a cast.
     */
    @POST("api/Catalog/Appointments/AvailableTimes")
    io.reactivex.Observable<AvailableTimeResponseModel> request(@Body AvailableTimeRequestModel request);

    /**
     * Same ReserveSlots endpoint as ApiInterface.reserveSlot, returned as an RxJava 2 Observable.
     */
    @POST("api/Catalog/Appointments/ReserveSlots")
    io.reactivex.Observable<ReserveSlotResponse> request(@Body ReserveSlotRequest request);
}
