package com.cytevik.customer.screen.cancel;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.appointment.AppointmentCancelRequest;
import com.cytevik.customer.models.appointment.CancelAppointmentResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface CancelAppointmentContract {

    interface CancelAppointmentView extends BaseView<CancelAppointmentPresenter> {

        void setLoading(boolean active);

        void showCancelResult(CancelAppointmentResponse cancelAppointmentResponse);
        /**
         * Called when the cancel request itself fails, so the guest knows nothing was cancelled.
         */
        void showError();
        /**
         * Called when the center setting request fails, so the policy button still becomes usable
         * with the fallback text.
         */
        void enableCancellationPolicy();

        void showCenterSetting(GetCenterSettingResponse getCenterSettingResponse);
    }

    interface CancelAppointmentPresenter extends BasePresenter {

        void loadCenterSetting(String centerId);

        /**
         * addNote is the whole request, with the note already set as its comments.
         */
        void cancelAppointment(String aptGrpId, AppointmentCancelRequest addNote);
    }
}
