/*
 * Loads the home screen's data through ApiClient and passes each result or failure to the view
 * callbacks. Each public load method builds an observable and hands it to request. request runs it
 * on the io scheduler, delivers on the main thread and adds it to one CompositeSubscription, so
 * detach cancels every call still in flight. Only loadOrganisationCatalog writes shared state: the
 * default center id goes to the preferences, and the default center and catalog go to
 * SessionCache. loadCatalog reads that state to choose its center id, so it should run after the
 * organisation catalog has loaded or after a center has been set some other way. Failures of the
 * authorization, center-setting and guest-detail calls are only logged, while the other calls tell
 * the view.
 */
package com.cytevik.customer.screen.home;

import android.text.TextUtils;
import android.util.Log;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.models.appointment.CatalogServiceCategoryResponse;
import com.cytevik.customer.models.appointment.GuestDetailsResponse;
import com.cytevik.customer.models.appointment.PastAppointmentResponse;
import com.cytevik.customer.models.appointment.UpcomingAppointmentResponse;
import com.cytevik.customer.models.center.CenterNew;
import com.cytevik.customer.models.orgcatalog.OrganisationCatalogResModel;
import com.cytevik.customer.models.payment.AuthorizationResponseModel;
import com.cytevik.customer.models.payment.AutoPayGetResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the home screen. It loads the organisation, the categories of the current center,
 * the guest's appointments, autopay state and authorizations, center settings and guest details,
 * and hands each result to the HomeFragment callbacks.
 */
public class HomePresenterImpl implements BasePresenter {

    public static final String TAG = "HomePresenterImpl";

    /**
     * Receives every callback, always on the main thread because request observes on
     * AndroidSchedulers.mainThread().
     */
    private final HomeContract.Presenter view;
    /**
     * A CompositeSubscription that has been unsubscribed also unsubscribes anything added to it
     * later, so after detach any new load call is cancelled at once and this presenter cannot be
     * reused.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public HomePresenterImpl(HomeContract.Presenter view) {
        this.view = view;
    }

    @Override
    public void detach() {
        // After this no onResult or onError reaches the view, so a closed screen never gets
        // callbacks.
        subscriptions.unsubscribe();
    }

    /**
     * Every load method goes through here, which is what lets detach reach all pending calls.
     */
    private <T> void request(Observable<T> call, CallbackSubscriber<T> subscriber) {
        subscriptions.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Works without a login. The organisation and its default center go into the session (and the
     * default center id into the preferences) before the view is told.
     */
    public void loadOrganisationCatalog() {
        // Each path below turns the loader off again, on success and on failure.
        view.showLoading(true);
        request(ApiClient.getInstance().fetchOrganisationCatalog(), new CallbackSubscriber<OrganisationCatalogResModel>() {
            @Override
            protected void onResult(OrganisationCatalogResModel catalog) {
                view.showLoading(false);
                // When the catalog or its organization is null, nothing is stored, but the view is
                // still told at the end with whatever arrived.
                if (catalog != null && catalog.getOrganization() != null) {
                    // Written before the center lookup, so loadCatalog has a fallback id even when
                    // no center matches it.
                    PreferenceUtils.setString("default_center_id", catalog.getOrganization().getDefaultCenterId());
                    CenterNew defaultCenter = AppUtils.getCenterById(catalog.getOrganization().getDefaultCenterId(), catalog);
                    // If the default id matches no center in the catalog, the current center keeps
                    // its earlier value.
                    if (defaultCenter != null) {
                        SessionCache.peekInstance().setCurrentCenter(defaultCenter);
                    }
                    SessionCache.peekInstance().setOrganisationCatalog(catalog);
                }
                // Called after the session is written, so the view can read the new center and
                // catalog from SessionCache.
                view.onOrgCatalogLoaded(catalog);
            }

            @Override
            public void onError(Throwable e) {
                view.showLoading(false);
                view.onErrorMessage(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Categories of the current center, else of the organisation's default center.
     */
    public void loadCatalog() {
        // Example: when the current center has id "c1", the request uses "c1"; when there is no
        // current center or its id is empty, the stored default center id is used.
        String centerId = SessionCache.peekInstance().getCurrentCenter() != null
                ? SessionCache.peekInstance().getCurrentCenter().getId() : null;
        // isEmpty covers both null and "", so an empty id also falls back to the preference.
        if (TextUtils.isEmpty(centerId)) {
            centerId = PreferenceUtils.getString("default_center_id", "");
        }
        view.showLoading(true);
        request(ApiClient.getInstance().getCatalogCategories(centerId), new CallbackSubscriber<CatalogServiceCategoryResponse>() {
            @Override
            protected void onResult(CatalogServiceCategoryResponse response) {
                view.showLoading(false);
                view.onCatalogLoaded(response);
            }

            @Override
            public void onError(Throwable e) {
                view.showLoading(false);
                view.onErrorMessage(e.getLocalizedMessage());
            }
        });
    }

    /**
     * count is handed back with the result: 3 feeds the appointment card, 20 the quick-book pager.
     * A failure hides the section that asked.
     */
    public void loadPastAppointments(final int count) {
        request(ApiClient.getInstance().getPastAppointments(count), new CallbackSubscriber<PastAppointmentResponse>() {
            @Override
            protected void onResult(PastAppointmentResponse response) {
                // A missing response or list goes through the same failure path as a network
                // error, so the view never gets a null list.
                if (response == null || response.getAppointments() == null) {
                    onError(new IllegalStateException("no appointments"));
                    return;
                }
                view.onPastAppointmentsLoaded(response, count);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "past appointments: " + e.getLocalizedMessage());
                // Only a count of exactly 3 maps to onRetryRequested; 20 and any other value go to
                // onRefresh.
                if (count == 3) {
                    view.onRetryRequested();
                } else {
                    view.onRefresh();
                }
            }
        });
    }

    public void loadUpcomingAppointments() {
        request(ApiClient.getInstance().getUpcomingAppointments(0, 20), new CallbackSubscriber<UpcomingAppointmentResponse>() {
            @Override
            protected void onResult(UpcomingAppointmentResponse response) {
                view.onUpcomingLoaded(response);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "upcoming appointments: " + e.getLocalizedMessage());
                // Shares onRetryRequested with the three-item past-appointment failure.
                view.onRetryRequested();
            }
        });
    }

    /**
     * A failed request is reported as no autopay (null).
     */
    public void loadAutoPay(String guestId) {
        request(ApiClient.getInstance().fetchAutoPay(guestId), new CallbackSubscriber<AutoPayGetResponse>() {
            @Override
            protected void onResult(AutoPayGetResponse response) {
                view.onAutoPayLoaded(response);
            }

            @Override
            public void onError(Throwable e) {
                view.onAutoPayLoaded(null);
            }
        });
    }

    public void loadAuthorizations(String guestId) {
        request(ApiClient.getInstance().getAuthorizations(guestId), new CallbackSubscriber<AuthorizationResponseModel>() {
            @Override
            protected void onResult(AuthorizationResponseModel response) {
                view.onAuthorized(response);
            }

            @Override
            public void onError(Throwable e) {
                // The view is not told, so it keeps whatever authorization state it had before.
                Log.e(TAG, "authorizations: " + e.getLocalizedMessage());
            }
        });
    }

    public void loadCenterSettings(String centerId) {
        request(ApiClient.getInstance().getCenterSettings(centerId), new CallbackSubscriber<GetCenterSettingResponse>() {
            @Override
            protected void onResult(GetCenterSettingResponse response) {
                view.onCenterSettingLoaded(response);
            }

            @Override
            public void onError(Throwable e) {
                // The failure is only logged, so the view keeps its earlier settings.
                Log.e(TAG, "center settings: " + e.getLocalizedMessage());
            }
        });
    }

    public void loadGuestDetails(String guestId) {
        request(ApiClient.getInstance().getGuestDetails(guestId), new CallbackSubscriber<GuestDetailsResponse>() {
            @Override
            protected void onResult(GuestDetailsResponse response) {
                view.onGuestDetailsLoaded(response);
            }

            @Override
            public void onError(Throwable e) {
                // The failure is only logged; onGuestDetailsLoaded is not called.
                Log.e(TAG, "guest details: " + e.getLocalizedMessage());
            }
        });
    }
}
