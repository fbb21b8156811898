/*
 * Declares the two sides of a view–presenter pair for a bottom sheet. The presenter takes requests
 * for available times and slot reservations. The view gets back the loading state, each result, or
 * a generic error.
 */
package com.cytevik.customer.screen.bottomsheet;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.AvailableTimeResponseModel;
import com.cytevik.customer.models.appointment.ReserveSlotRequest;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface BottomSheetContract {

    /**
     * In the shown presenter, each request first turns loading on. When it completes, it calls the
     * matching show method or showError, then turns loading off.
     */
    interface BottomSheetView extends BaseView<BottomSheetPresenter> {

        void setLoading(boolean active);

        void showError();

        void showAvailableTime(AvailableTimeResponseModel info);

        void showReserveSlotResult(ReserveSlotResponse response);
    }

    interface BottomSheetPresenter extends BasePresenter {

        void loadAvailableTime(AvailableTimeRequestModel model);

        void reserveSlot(ReserveSlotRequest request);
    }
}
