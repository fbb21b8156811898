/*
 * Static helpers that send backend requests through ApiClient's service, run each one on the
 * RxJava io scheduler and hand the result to an anonymous CallbackSubscriber on the Android main
 * thread. On success, each subscriber's onResult passes the response to a named handler. That
 * handler stores data in SessionCache, PreferenceUtils or FeatureFlags, passes it to one of the
 * callback interfaces declared here, or does both. Each method subscribes and returns without a
 * handle, so results arrive later and requests cannot be cancelled by the caller. Most failures
 * are only logged, and only a few paths tell the caller or change stored state on error.
 */
package com.cytevik.customer.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cytevik.customer.models.DeregisterReqModel;
import com.cytevik.customer.models.DeregisterResModel;
import com.cytevik.customer.models.InvoiceCloseResponse;
import com.cytevik.customer.models.OrganizationCatalogSettingsResponse;
import com.cytevik.customer.models.PushNotificationRegistrationRequest;
import com.cytevik.customer.models.PushNotificationRegistrationResponse;
import com.cytevik.customer.models.analytics.AnalyticsReqModel;
import com.cytevik.customer.models.appointment.GuestDetailsResponse;
import com.cytevik.customer.models.appointment.OrganisationLableResponse;
import com.cytevik.customer.models.appointment.UpcomingAppointmentResponse;
import com.cytevik.customer.models.enums.DeviceType;
import com.cytevik.customer.models.enums.OsTypes;
import com.cytevik.customer.models.enums.TransactionSource;
import com.cytevik.customer.models.feedback.FeedbackGetResponseNew;
import com.cytevik.customer.models.feedback.OrgFeedbackResponse;
import com.cytevik.customer.models.forms.FormResponseCombined;
import com.cytevik.customer.models.orgcatalog.OrganisationCatalogResModel;
import com.cytevik.customer.models.payment.CardReaderResponse;
import com.cytevik.customer.models.setting.InvoiceSettingResponse;
import com.cytevik.customer.models.tcpa.OrganizationTemplateResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.cytevik.customer.utils.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * Utility class with static methods to simplify communications with the backend api
 */
public class CustomerApiCalls {

	/**
	 * loadOrganizationSettings calls this with null when the request fails, and with the response
	 * only when that response is non-null.
	 */
	public interface SettingCallback {
		void onGettingSettingCall(OrganizationCatalogSettingsResponse response);
	}

	public interface GuestDetailsCallback {
		void onGuestDetailsCall(GuestDetailsResponse guest);
	}

	/**
	 * The two methods are fed by different loaders: loadFeedbackOptions calls only
	 * onOrgFeedbackResponse, and loadFeedback calls only onFeedbackGetResponse.
	 */
	public interface FeedbackCallback {
		void onOrgFeedbackResponse(OrgFeedbackResponse orgFeedback);
		void onFeedbackGetResponse(FeedbackGetResponseNew feedbackResponse);
	}

	public interface UpcomingAppointmentCallback {
		void onUpcomingAppointments(UpcomingAppointmentResponse appointment);
	}

	/**
	 * Neither method is called when the request itself fails; that failure is only logged.
	 */
	public interface CardReaderCallback {
		void onCardReaders(CardReaderResponse response);
		void onCardReaderError(com.cytevik.customer.models.appointment.Error error);
	}

	public interface InvoiceSettingCallback {
		void onInvoiceSetting(InvoiceSettingResponse response);
	}

	/**
	 * Tag shared by every android.util.Log call in this class.
	 */
	public static final String LOG_TAG = "e";

	/**
	 * Fetches organisation labels; a failure is only logged, so whatever labels SessionCache
	 * already holds stay in place.
	 */
	public static void loadCatalogLabels() {
		ApiClient.getService().getLabels().subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new CallbackSubscriber<OrganisationLableResponse>() {
			@Override protected void onResult(OrganisationLableResponse organisationCatalogueResponse) {
				onLabelsLoaded(organisationCatalogueResponse);
			}

			@Override public void onError(Throwable e) {
				Log.e(LOG_TAG, "failure: getCatalogueLableCall " + e.getLocalizedMessage());
			}

			protected void onLabelsLoaded(OrganisationLableResponse organisationCatalogueResponse) {
				// The labels are stored in SessionCache before LabelUtils.loadLabels runs, and
				// that call takes no arguments.
				SessionCache.peekInstance().setOrganisationLabels(organisationCatalogueResponse);
				LabelUtils.loadLabels();
				// The whole response is serialised with a new Gson instance just for this log
				// line, on the main thread.
				Log.i(LOG_TAG, "getCatalogueLableCall new call: " + new
					Gson().toJson(organisationCatalogueResponse));
			}
		});
	}

	/**
	 * The loading state is set before the request starts. Only a failure changes it again, to
	 * CATALOG_FAILED.
	 */
	public static void loadOrganisationCatalog() {
		// The state is set before subscribing, so it reads CATALOG_LOADING even before the request
		// leaves; success does not set another state here.
		AppConstants.setLoadingState(AppConstants.CATALOG_LOADING);
		ApiClient.getService().getCatalog().subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new CallbackSubscriber<OrganisationCatalogResModel>() {
			@Override protected void onResult(OrganisationCatalogResModel organisationCatalogueResponse) {
				onCatalogLoaded(organisationCatalogueResponse);
			}

			@Override public void onError(Throwable e) {
				Log.e(LOG_TAG, "failure: getCatalogueCall " + e.getLocalizedMessage());
				AppConstants.setLoadingState(AppConstants.CATALOG_FAILED);
			}

			// Expects a non-null response with an organization, since both are dereferenced
			// without checks; it saves the default center id, resolves that center and then caches
			// the catalog.
			protected void onCatalogLoaded(OrganisationCatalogResModel organisationCatalogueResponse) {
				// Store center id
				PreferenceUtils.setString("default_center_id", organisationCatalogueResponse.getOrganization
					().getDefaultCenterId());

				// default/first center (will be automatically set as current/default center )
				SessionCache.peekInstance().setCurrentCenter(AppUtils
					.getCenterById(organisationCatalogueResponse.getOrganization().getDefaultCenterId(), organisationCatalogueResponse));
				// The current center is looked up in the fresh response itself, not in the cached
				// catalog, which this line replaces only afterwards.
				SessionCache.peekInstance().setOrganisationCatalog(organisationCatalogueResponse);


				Log.i(LOG_TAG, "onSuccess getCatalogueCall new call: " + new
					Gson().toJson(organisationCatalogueResponse));
			}
		});
	}

	/**
	 * Loads organisation settings by id, caches them and updates feature flags; the caller is told
	 * through SettingCallback.
	 */
	public static void loadOrganizationSettings(int organizationId, final SettingCallback callback) {
		ApiClient.getService().getSettings(organizationId).subscribeOn(Schedulers
			.io())
			.observeOn(AndroidSchedulers
			.mainThread()).subscribe(new CallbackSubscriber<OrganizationCatalogSettingsResponse>() {
			@Override protected void onResult(OrganizationCatalogSettingsResponse organizationCatalogSettingsResponse) {
				onSettingsLoaded
					(organizationCatalogSettingsResponse);
			}

			@Override public void onError(Throwable e) {
				// On a failed request the callback receives null, so implementers must treat null
				// as failure.
				callback.onGettingSettingCall(null);
				Log.e(LOG_TAG, "failure: getSettingSelectedCall " + e.getLocalizedMessage());
			}

			protected void onSettingsLoaded(OrganizationCatalogSettingsResponse response) {
				// A null response skips caching, the callback and the flag updates, so in that
				// case the caller gets no callback at all, unlike the failure path.
				if (response != null) {
					Logger.debug("organisation setting " + response.toString());
					SessionCache.peekInstance().setCatalogSettings(response);
					callback.onGettingSettingCall(response);
					// Runs after the new settings are cached and after the caller's callback has
					// returned.
					AppUtils.refreshCenterSettings();
					if (response.getGeneral() != null) {
						// paymentEnabled follows the server's self-pay value whether it is true or
						// false, while beaconEnabled can only be switched on here. A false
						// self-checkin value leaves the earlier beacon flag as it was.
						FeatureFlags.paymentEnabled = response.getGeneral().getEnableSelfPay();
						if (response.getGeneral().getEnableSelfCheckin()) {
							FeatureFlags.beaconEnabled = true;
						}
					}
				}
				Log.i(LOG_TAG, "onSuccess getSettingSelectedCall new call: " + new Gson().toJson(response));
			}
		});
	}

	public static void loadGuestDetails(final GuestDetailsCallback callback) {
		// With the empty default, no stored user id means no request is made and the callback
		// never fires.
		String userId = PreferenceUtils.getString("user_id", "");
		if (userId != null && !TextUtils.isEmpty(userId)) {
			ApiClient.getService().getGuestDetails(userId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackSubscriber<GuestDetailsResponse>() {
				@Override protected void onResult(GuestDetailsResponse guestDetailsResponse) {
					onGuestDetailsLoaded(guestDetailsResponse);
				}

				@Override public void onError(Throwable e) {
					Log.e(LOG_TAG, "guestdetails failure: " + e.getLocalizedMessage());
				}

				protected void onGuestDetailsLoaded(GuestDetailsResponse guestModel) {
					// The guest is stored in SessionCache before the callback runs, so the
					// callback can already read it from the session; a null response would throw
					// here.
					SessionCache.peekInstance().setGuestEmployee(guestModel.getGuest());
					callback.onGuestDetailsCall(guestModel);
				}
			});
		}
	}

	/**
	 * Fetches the organisation template; failures are only logged and leave any earlier template
	 * in place.
	 */
	public static void loadOrganizationTemplate() {
		ApiClient.getService().getOrganizationTemplate().subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new CallbackSubscriber<OrganizationTemplateResponse>() {
			@Override protected void onResult(OrganizationTemplateResponse organizationTemplateResponse) {
				onTemplateLoaded(organizationTemplateResponse);
			}

			@Override public void onError(Throwable e) {
				Log.e(LOG_TAG, "failure: getCatalogOrganizationTemplate " + e.getLocalizedMessage());
			}

			protected void onTemplateLoaded(OrganizationTemplateResponse organizationTemplateResponse) {
				// The response is cached and applied only when both it and its template are
				// present; otherwise the handler silently does nothing.
				if (organizationTemplateResponse != null && organizationTemplateResponse.getTemplate() != null) {
					SessionCache.peekInstance().setOrganizationTemplateResponse(organizationTemplateResponse);
					AppUtils.applyOrganizationTemplate(organizationTemplateResponse.getTemplate());
				}
			}
		});
	}

	/**
	 * Loads feedback options for a center; the caller hears back only on success with old feedback
	 * settings present, and never on failure.
	 */
	public static void loadFeedbackOptions(String centerId, final FeedbackCallback callback) {
		ApiClient.getService().getFeedbackOptions (centerId).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackSubscriber<OrgFeedbackResponse>() {

			@Override
			protected void onResult(OrgFeedbackResponse orgFeedbackResponse) {
				onFeedbackOptionsLoaded(orgFeedbackResponse);
			}

			@Override
			public void onError(Throwable e) {
				Log.e(LOG_TAG, "failure: getCallFeedbackOptions " + e.getLocalizedMessage());
			}

			protected void onFeedbackOptionsLoaded(OrgFeedbackResponse orgFeedbackResponse) {
				if ((orgFeedbackResponse != null) && (orgFeedbackResponse.getOldFeedbackSettings() != null)) {
					callback.onOrgFeedbackResponse(orgFeedbackResponse);
				}
				Log.i(LOG_TAG, "onSuccess getCallFeedbackOptions new call: " + new
					Gson().toJson(orgFeedbackResponse));
			}
		});
	}

	/**
	 * Loads feedback for an invoice and entity type and passes the response to the callback
	 * unchecked; a failure is only logged.
	 */
	public static void loadFeedback(String invoiceId, int entityTypeId, final FeedbackCallback callback) {
		ApiClient.getService().getFeedback (invoiceId, entityTypeId).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackSubscriber<FeedbackGetResponseNew>() {

			@Override
			protected void onResult(FeedbackGetResponseNew feedbackResponse) {
				onFeedbackLoaded(feedbackResponse);
			}

			@Override
			public void onError(Throwable e) {
				Log.e(LOG_TAG, "failure: getCallFeedbackOptions " + e.getLocalizedMessage());
			}

			protected void onFeedbackLoaded(FeedbackGetResponseNew feedbackResponse) {
				callback.onFeedbackGetResponse(feedbackResponse);
				Log.i(LOG_TAG, "onSuccess getCallFeedbackOptions new call: " + new
					Gson().toJson(feedbackResponse));
			}
		});
	}


	/**
	 * The stored "push_token" boolean records the outcome: true only when the response says
	 * registered and carries no error, and false when the request fails. A successful response
	 * that does not qualify leaves the flag unchanged.
	 */
	public static void registerPushNotification(PushNotificationRegistrationRequest request) {
		ApiClient.getService().registerPush(request).subscribeOn(Schedulers.io()
				).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CallbackSubscriber<PushNotificationRegistrationResponse>() {
					@Override
					protected void onResult(PushNotificationRegistrationResponse pushNotificationRegistrationResponse) {
						onPushRegistered(pushNotificationRegistrationResponse);
					}

					@Override
					public void onError(Throwable e) {
						PreferenceUtils.setBoolean("push_token", false);
						Log.e(LOG_TAG, "registerPushNotification failure:  " + e.getLocalizedMessage());
					}

					protected void onPushRegistered(PushNotificationRegistrationResponse response) {
						// The response is dereferenced without a null check.
						if (response.isIsRegistered() && response.getError() == null) {
							PreferenceUtils.setBoolean("push_token", true);
						}
						Log.i(LOG_TAG, "registerPushNotification onSuccess : " + new Gson().toJson(response));
					}
				}
				);
	}

	/**
	 * Asks the backend to drop this device's push registration, using the token kept under
	 * "device_token".
	 */
	public static void deregisterPushNotification() {
		String token = PreferenceUtils.getString("device_token", "");
		// The request model is built before the token check, but it is sent only when the token is
		// non-empty; otherwise only a warning is logged.
		DeregisterReqModel reqModel = new DeregisterReqModel();
		reqModel.setNotificationId(token);
		reqModel.setAppId(1);
		reqModel.setOsType(OsTypes.ANDROID.getValue());
		reqModel.setDeviceType(DeviceType.PHONE.getValue());
		if (token != null && !TextUtils.isEmpty(token)) {
			ApiClient.getService().deregisterPush(reqModel).subscribeOn(Schedulers.io()).observeOn
				(AndroidSchedulers.mainThread()).subscribe(new CallbackSubscriber<DeregisterResModel>() {
				@Override
				protected void onResult(DeregisterResModel deregisterResModel) {
					onDeregistered(deregisterResModel);
				}

				@Override
				public void onError(Throwable e) {
					Log.e(LOG_TAG, "registerPushNotification failure:  " + e.getLocalizedMessage());
				}

				// The outcome is only logged; unlike registration, the "push_token" preference is
				// not changed here.
				protected void onDeregistered(DeregisterResModel deregisterResModel) {
					Log.i(LOG_TAG, "registerPushNotification onSuccess : " + new Gson().toJson(deregisterResModel));
				}
			});
		} else {
			Logger.warn("token empty can't unregister");
		}
	}

	/**
	 * Fetches upcoming appointments with fixed arguments 0 and 20; the callback runs only on
	 * success, so callers never hear about failures.
	 */
	public static void loadUpcomingAppointments(final UpcomingAppointmentCallback callback) {
		ApiClient.getService().getUpcomingAppointments(0, 20).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new CallbackSubscriber<UpcomingAppointmentResponse>() {
			@Override protected void onResult(UpcomingAppointmentResponse appointment) {
				onUpcomingLoaded(appointment);
			}

			@Override public void onError(Throwable e) {
				Log.e(LOG_TAG, "failure: " + e.getLocalizedMessage());
			}

			protected void onUpcomingLoaded(UpcomingAppointmentResponse appointment) {
				callback.onUpcomingAppointments(appointment);
			}
		});
	}

	/**
	 * Closes an invoice and reports the result as the "newcma-close-appointment" analytics event;
	 * a failed request sends no event at all.
	 */
	public static void closeInvoice(String invoiceId) {
		ApiClient.getService().closeInvoice(invoiceId).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new CallbackSubscriber<InvoiceCloseResponse>() {
			@Override protected void onResult(InvoiceCloseResponse invoiceCloseResponse) {
				onInvoiceClosed(invoiceCloseResponse);
			}

			@Override public void onError(Throwable e) {
				Log.e(LOG_TAG, "closeInvoiceCall failure:   " + e.getLocalizedMessage());
			}

			protected void onInvoiceClosed(
				InvoiceCloseResponse invoiceCloseResponse) {
				Log.i(LOG_TAG, "closeInvoiceCall onSuccess      : " + new Gson().toJson(invoiceCloseResponse));
				HashMap<String, String> details = new HashMap<>();
				// The Boolean is null-checked before unboxing. For example, a null or false
				// isInvoiceClosed gives status "failure", and only true gives "success".
				if (invoiceCloseResponse.getIsInvoiceClosed() != null && invoiceCloseResponse.getIsInvoiceClosed()) {
					details.put("status", "success");
				} else {
					details.put("status", "failure");
				}
				AnalyticsLogger.logEvent("newcma-close-appointment", details);

			}
		});
	}

	/**
	 * The transaction source is always sent as TransactionSource.MOBILE's string form.
	 */
	public static void loadCardReaders(String centerId, String invoiceId, final CardReaderCallback callback) {
		ApiClient.getService().getCardReaders(centerId, invoiceId, TransactionSource.MOBILE.toString()).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackSubscriber<CardReaderResponse>() {
			@Override protected void onResult(CardReaderResponse cardReaderResponse) {
				onCardReadersLoaded(cardReaderResponse);
			}

			@Override public void onError(Throwable e) {
				Log.e(LOG_TAG, "getCardSetting failure:   " + e.getLocalizedMessage());
			}

			protected void onCardReadersLoaded(
				CardReaderResponse cardReaderResponse) {
				// Example: a response with an empty reader list and an error goes to
				// onCardReaderError, while an empty list without an error calls neither method.
				// Readers win when a response carries both readers and an error.
				if ((cardReaderResponse != null) && (cardReaderResponse.getCardReaders() != null) && (cardReaderResponse.getCardReaders().size() > 0)) {
					callback.onCardReaders(cardReaderResponse);
				} else if ((cardReaderResponse != null) && (cardReaderResponse.getError() != null)) {
					callback.onCardReaderError(cardReaderResponse.getError());
				}
				Log.i(LOG_TAG, "getCardSetting onSuccess      : " + new Gson().toJson(cardReaderResponse));
			}
		});
	}

	/**
	 * Loads invoice settings and passes the response to the callback unchecked; a failure is only
	 * logged and the callback is not called.
	 */
	public static void loadInvoiceSetting(String organisationId, final InvoiceSettingCallback callback) {
		ApiClient.getService().getInvoiceSetting(organisationId).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new CallbackSubscriber<InvoiceSettingResponse>() {
			@Override protected void onResult(InvoiceSettingResponse invoiceSettingResponse) {
				onInvoiceSettingLoaded(invoiceSettingResponse);
			}

			@Override public void onError(Throwable e) {
				Log.e(LOG_TAG, "getInvoiceSetting failure:   " + e.getLocalizedMessage());
			}

			protected void onInvoiceSettingLoaded(
				InvoiceSettingResponse invoiceSettingResponse) {
				callback.onInvoiceSetting(invoiceSettingResponse);
				Log.i(LOG_TAG, "getInvoiceSetting onSuccess      : " + new Gson().toJson(invoiceSettingResponse));
			}
		});
	}

	public interface FormResponseCallback {
		void onFormResponse(FormResponseCombined formResponse);
	}

	/**
	 * The callback gets the combined form response on success and null on failure, so null is the
	 * only failure signal callers receive.
	 */
	public static void loadFormResponse(String appointmentGroupId, String guestId, int entityTypeId, final FormResponseCallback
		formResponseCallback) {
		ApiClient.getService().getFormResponse(appointmentGroupId, guestId, entityTypeId).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new CallbackSubscriber<FormResponseCombined>() {

			@Override
			protected void onResult(FormResponseCombined formResponseCombined) {
				onFormLoaded(formResponseCombined);
			}

			@Override
			public void onError(Throwable e) {
				formResponseCallback.onFormResponse(null);
				Log.e(LOG_TAG, "getInvoiceSetting failure:   " + e.getLocalizedMessage());
			}

			protected void onFormLoaded(FormResponseCombined formResponseCombined) {
				formResponseCallback.onFormResponse(formResponseCombined);
				Log.i(LOG_TAG, "getInvoiceSetting onSuccess      : " + new Gson().toJson(formResponseCombined));

			}
		});
	}

	/**
	 * Sends analytic event to backend
	 * @param notificationId endpoint to be used
	 * @param model list of events be send
	 */
	public static void sendAnalyticsEvents(String notificationId, List<AnalyticsReqModel> model) {
		// the configured event tracker endpoint takes precedence over the given one
		String postEventTrackerUrl = notificationId;
		// The base URL is the app-update event tracker endpoint when that endpoint is present and
		// non-empty; otherwise it is notificationId. EVENT_TRACKER_PATH is then appended to
		// whichever base was chosen.
		if ((SessionCache.peekInstance().getAppUpdate() != null) && (SessionCache.peekInstance().getAppUpdate
			().getZntEventTrackerEndpoint() != null) && (!TextUtils.isEmpty(SessionCache.peekInstance().getAppUpdate()
			.getZntEventTrackerEndpoint()))) {
			// Example: with no app update in SessionCache, the URL becomes notificationId followed
			// by EVENT_TRACKER_PATH.
			postEventTrackerUrl =  SessionCache.peekInstance().getAppUpdate().getZntEventTrackerEndpoint();
		}
		postEventTrackerUrl += AppConstants.EVENT_TRACKER_PATH;
		Logger.debug("event_tracker_enabled for url " + notificationId);
		// The full URL is passed to sendAnalytics along with the list of events.
		ApiClient.getService().sendAnalytics(postEventTrackerUrl, model).subscribeOn(Schedulers.io()).
			observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackSubscriber<Void>() {
			@Override
			protected void onResult(Void aVoid) {
				onAnalyticsSent(aVoid);
			}

			// failures are ignored
			@Override
			public void onError(Throwable e) {
			}

			// Success does nothing either, so the caller gets no confirmation of delivery in any
			// case.
			protected void onAnalyticsSent(Void aVoid) {
			}
		});

	}


}
