/*
 * Declares the two sides of a quick-book page. The page calls the Presenter to fetch slots, fetch
 * service details and reserve a slot, and gets each answer back through the matching View2
 * callback. In QuickBookPresenterImpl, a missing or failed slot answer leads to showNoSlots and a
 * failed reservation leads to onRetry.
 */
package com.cytevik.customer.screen.home;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.AvailableTimeResponseModel;
import com.cytevik.customer.models.appointment.ReserveSlotRequest;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;

/**
 * Contract between a quick-book page and its presenter: three free slots, the service details
 * that rebuild the booking, and the reservation of a picked slot.
 */
public interface QuickBookContract {

    /**
     * Extends BasePresenter, so an implementation must also supply detach for cancelling its
     * calls.
     */
    interface Presenter extends BasePresenter {
        void loadSlots(AvailableTimeRequestModel request);

        /**
         * In QuickBookPresenterImpl this requests the service variants for these three ids, and
         * the answer comes through onServiceVariantLoaded, not onSlotsLoaded.
         */
        void fetchSlots(String serviceId, String centerId, String therapistId);

        void reserveSlot(ReserveSlotRequest request);
    }

    /**
     * Through BaseView the view receives its presenter, which QuickBookPresenterImpl sets in its
     * constructor.
     */
    interface View2 extends BaseView<Presenter> {
        void onSlotsLoaded(AvailableTimeResponseModel availableTimeResponseModel);

        void onServiceVariantLoaded(ServiceVariantListingResponse serviceVariantListingResponse);

        void onSlotReserved(ReserveSlotResponse reserveSlotResponse);

        void showEmptyState();

        void showNoSlots();

        void setLoading(boolean loading);

        void onRetry();
    }
}
