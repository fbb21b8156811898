/*
 * Defines the home screen's contract as two nested interfaces. Presenter receives each loaded
 * result (catalog, guest details, past and upcoming appointments, organisation catalog,
 * authorization, auto-pay and center settings), along with loading, retry, refresh and error
 * signals. View2 exposes what the screen can show: warnings, titles, errors, progress, retry,
 * empty state, a badge count and toasts. Implementations on both sides are written elsewhere and
 * are tied together only through these method signatures.
 */
package com.cytevik.customer.screen.home;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.appointment.CatalogServiceCategoryResponse;
import com.cytevik.customer.models.appointment.GuestDetailsResponse;
import com.cytevik.customer.models.appointment.PastAppointmentResponse;
import com.cytevik.customer.models.appointment.UpcomingAppointmentResponse;
import com.cytevik.customer.models.orgcatalog.OrganisationCatalogResModel;
import com.cytevik.customer.models.payment.AuthorizationResponseModel;
import com.cytevik.customer.models.payment.AutoPayGetResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;

public interface HomeContract {

    /**
     * Parameterised with View2 through BaseView, which links the data-receiving side to the
     * display interface declared below.
     */
    interface Presenter extends BaseView<View2> {
        void onRetryRequested();

        void onRefresh();

        void onCatalogLoaded(CatalogServiceCategoryResponse catalogServiceCategoryResponse);

        void onGuestDetailsLoaded(GuestDetailsResponse guestDetailsResponse);

        /**
         * callType is handed through with the past-appointments response, so one callback can
         * serve more than one kind of request.
         */
        void onPastAppointmentsLoaded(PastAppointmentResponse pastAppointmentResponse, int callType);

        void onUpcomingLoaded(UpcomingAppointmentResponse upcomingAppointmentResponse);

        void onOrgCatalogLoaded(OrganisationCatalogResModel organisationCatalogResModel);

        void onAuthorized(AuthorizationResponseModel authorizationResponseModel);

        void onAutoPayLoaded(AutoPayGetResponse body);

        void showLoading(boolean loading);

        void onCenterSettingLoaded(GetCenterSettingResponse getCenterSettingResponse);

        void onErrorMessage(String errorMessage);

    }

    /**
     * Extends BasePresenter. Every method here is a display action that the Presenter side drives
     * once it has results.
     */
    interface View2 extends BasePresenter {
        void showWarning(String warningMsg);

        void showTitle(String title);

        void showError(String errorMsg);

        void hideProgress();

        void showRetry();

        void showEmpty();

        /**
         * The count to display is passed straight in; nothing in this interface limits its range.
         */
        void showBadgeCount(int i);

        void showToast(String string);
    }

}
