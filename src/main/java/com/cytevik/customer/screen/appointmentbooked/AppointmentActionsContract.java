/*
 * Declares both sides of an appointment-actions screen. The presenter loads upcoming appointments,
 * past appointments and service variants, and updates an appointment's status. The view receives
 * each of those results, plus an error signal and a progress on/off switch. showServiceVariants
 * takes an AppointmentService next to the listing, which matches the service argument of
 * loadServiceVariants. BaseView ties the view to this presenter type.
 */
package com.cytevik.customer.screen.appointmentbooked;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.AppointmentStatusRequest;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.AppointmentStatusResponse;
import com.cytevik.customer.models.appointment.PastAppointmentResponse;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.appointment.UpcomingAppointmentResponse;

public interface AppointmentActionsContract {
    interface AppointmentActionsPresenter extends BasePresenter {
        void loadUpcomingAppointments();

        void loadPastAppointments();

        void loadServiceVariants(String centerid, String enterpriseid, String appointmentid, AppointmentService service);

        void updateStatus(String appointmentId, AppointmentStatusRequest appointmentStatus);
    }

    interface AppointmentActionsView extends BaseView<AppointmentActionsPresenter> {
        void showUpcomingAppointments(UpcomingAppointmentResponse upcomingAppointments);

        void showPastAppointments(PastAppointmentResponse pastAppointments);

        void showServiceVariants(ServiceVariantListingResponse serviceVariantListingResponse, AppointmentService appointmentService);

        void showStatusUpdated(AppointmentStatusResponse status);

        void showError();

        void showProgress(boolean value);
    }
}
