package com.cytevik.customer.screen.bottomsheet;

import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.AvailableTimeResponseModel;
import com.cytevik.customer.models.appointment.ReserveSlotRequest;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;

import e.k;

/**
 * Listens to user actions from the UI ,
 * retrieves the data and updates the UI as required.
 */
public class CenterBottomSheetPresenterImpl implements BottomSheetContract.BottomSheetPresenter {

    private BottomSheetContract.BottomSheetView view;
    private e.h.b_2 subscriptions;

    /**
     * The view receives this presenter from inside the constructor, so view must be non-null and
     * able to accept it at that point.
     */
    public CenterBottomSheetPresenterImpl(BottomSheetContract.BottomSheetView view) {
        this.view = view;
        this.subscriptions = new e.h.b_2();
        this.view.setPresenter(this);
    }


    @Override
    public void onDestroy() {
        // Every request subscription is added to this one container, so this single call acts on
        // all of them.
        subscriptions.j_();
    }

    @Override
    public void reserveSlot(ReserveSlotRequest request) {

        // Loading is one flag shared by both requests. If they overlap, whichever finishes first
        // clears it while the other is still running.
        view.setLoading(true);
        k subscription = ApiClient.getInstance().reserveSlot(request)
                .b(e.g.a_2.a())
                .a(e.a.b.a_2.a())
                .b(new CallbackSubscriber() {
                    @Override
                    protected void onNext(Object object) {
                        // The cast assumes the reserve endpoint emits ReserveSlotResponse. Any
                        // other type throws ClassCastException here.
                        onReserveSuccess((ReserveSlotResponse) object);
                    }

                    protected void onReserveSuccess(ReserveSlotResponse response) {
                        view.showReserveSlotResult(response);
                        view.setLoading(false);
                    }

                    @Override
                    protected void onError(Throwable e) {
                        // Both the success and error paths end with setLoading(false). A new exit
                        // path must do the same, or the loading state stays on.
                        view.showError();
                        view.setLoading(false);
                    }
                });
        subscriptions.a(subscription);

    }

    @Override
    public void loadAvailableTime(AvailableTimeRequestModel model) {
        view.setLoading(true);
        k subscription = ApiClient.getInstance().getAvailableTime(model)
                .b(e.g.a_2.a())
                .a(e.a.b.a_2.a())
                .b(new CallbackSubscriber() {
                    @Override
                    protected void onNext(Object object) {
                        onAvailableTimeSuccess((AvailableTimeResponseModel) object);
                    }

                    protected void onAvailableTimeSuccess(AvailableTimeResponseModel model) {
                        view.showAvailableTime(model);
                        view.setLoading(false);
                    }

                    @Override
                    protected void onError(Throwable e) {
                        view.showError();
                        view.setLoading(false);
                    }
                });
        subscriptions.a(subscription);
    }
}
