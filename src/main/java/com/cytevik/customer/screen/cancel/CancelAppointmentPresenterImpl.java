package com.cytevik.customer.screen.cancel;

import android.util.Log;

import com.cytevik.customer.models.appointment.AppointmentCancelRequest;
import com.cytevik.customer.models.appointment.CancelAppointmentResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;

import e.k;

/**
 * Listens to user actions from the UI fragment,
 * retrieves the data and updates the UI as required.
 */
public class CancelAppointmentPresenterImpl implements CancelAppointmentContract.CancelAppointmentPresenter {

    public static final String TAG = "b";
    private final CancelAppointmentContract.CancelAppointmentView view;
    private e.h.b_2 subscriptions;

    /**
     * The view receives this presenter inside the constructor. CancelAppointmentFragment ignores
     * it and keeps its own reference.
     */
    public CancelAppointmentPresenterImpl(CancelAppointmentContract.CancelAppointmentView view) {
        this.view = view;
        this.subscriptions = new e.h.b_2();
        this.view.setPresenter(this);
    }

    @Override
    public void cancelAppointment(String aptGrpId, AppointmentCancelRequest addNote) {
        view.setLoading(true);
        k subscription = ApiClient.getInstance().cancelAppointment(aptGrpId, addNote)
                .b(e.g.a_2.a())
                .a(e.a.b.a_2.a())
                .b(new CallbackSubscriber() {
                    @Override
                    protected void onNext(Object object) {
                        // Assumes the endpoint emits CancelAppointmentResponse. Any other type
                        // throws ClassCastException here.
                        onCancelSuccess((CancelAppointmentResponse) object);
                    }

                    protected void onCancelSuccess(CancelAppointmentResponse response) {
                        view.showCancelResult(response);
                        view.setLoading(false);
                    }

                    @Override
                    protected void onError(Throwable e) {
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        view.setLoading(false);
                    }
                });
        subscriptions.a(subscription);
    }

    @Override
    public void loadCenterSetting(String centerId) {
        view.setLoading(true);
        // Success shows the setting and failure enables the policy button, so the button leaves
        // its disabled state either way.
        k request = ApiClient.getInstance().getCenterSettings(centerId)
                .b(e.g.a_2.a())
                .a(e.a.b.a_2.a())
                .b(new CallbackSubscriber() {
                    @Override
                    protected void onNext(Object object) {
                        onCenterSettingSuccess((GetCenterSettingResponse) object);
                    }

                    protected void onCenterSettingSuccess(GetCenterSettingResponse getCenterSettingResponse) {
                        view.showCenterSetting(getCenterSettingResponse);
                        view.setLoading(false);
                    }

                    @Override
                    protected void onError(Throwable e) {
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        view.enableCancellationPolicy();
                        view.setLoading(false);
                    }
                });
        subscriptions.a(request);
    }

    @Override
    public void onDestroy() {
        // Acts on every subscription added above in one call.
        subscriptions.j_();
    }
}
