/*
 * Declares a view for an appointment list and a presenter for it. The view takes past
 * appointments, a service-variant listing with the appointment and list position it belongs to, an
 * error signal and a progress switch. The presenter interface adds nothing to BasePresenter, so
 * loads are called on the implementing class.
 */
package com.cytevik.customer.screen.appointmentbooked;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.appointment.Appointment;
import com.cytevik.customer.models.appointment.PastAppointmentResponse;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;

public interface AppointmentListContract {
    interface AppointmentListPresenter extends BasePresenter {

    }

    interface AppointmentListView extends BaseView<AppointmentListPresenter> {
        void showPastAppointments(PastAppointmentResponse pastAppointments);

        void showServiceVariants(ServiceVariantListingResponse serviceVariantListingResponse, Appointment appointment, int position);

        void showError();

        void showProgress(boolean value);
    }
}
