package com.cytevik.customer.screen.location;

import com.cytevik.customer.models.center.CenterResponseModel;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;

import e.k;

/**
 * Loads centers for the location search view. The view's onDestroyView calls unsubscribe.
 */
public class LocationSearchPresenter implements LocationSearchContract.Presenter {
    private LocationSearchContract.View view;
    private e.h.b_2 disposables;


    /**
     * @desc initialise the view and setPrsenter on the view
     * @param view
     */
    public LocationSearchPresenter(LocationSearchContract.View view) {
        this.view = view;
        disposables = new e.h.b_2();
        // The view receives this presenter while it is still being constructed.
        view.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        disposables.j_();
    }


    @Override
    public void loadCenters(boolean use_cache, final String location, final String filter, final String timeZone) {

        // Loading is switched on before the request. Both the result path and the error path
        // switch it off.
        view.setLoading(true);

        k subscription = ApiClient.getInstance()
                .getCenters(use_cache, location, filter, timeZone)
                .b(e.g.a_2.a())
                .a(e.a.b.a_2.a())
                .b(new CallbackSubscriber() {

                    @Override
                    protected void onResult(Object result) {
                        // The result must be a CenterResponseModel, or the cast throws
                        // ClassCastException.
                        handleCenters((CenterResponseModel) result);
                    }

                    protected void handleCenters(CenterResponseModel centerResponseModel) {
                        // Centers are shown before the loading state is cleared.
                        view.showCenters(centerResponseModel);
                        view.setLoading(false);
                    }

                    @Override
                    protected void onError(Throwable throwable) {
                        // Errors only clear the loading state; nothing is shown to the user.
                        view.setLoading(false);


                    }
                });
        disposables.a(subscription);
    }


}
