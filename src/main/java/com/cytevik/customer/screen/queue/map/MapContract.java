/*
 * Defines the contract between the center map view and its presenter. The presenter fetches
 * centers and directions, and the view shows them along with a loading state.
 */
package com.cytevik.customer.screen.queue.map;

import com.google.android.gms.maps.model.LatLng;
import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.appointment.CenterResponse;
import com.cytevik.customer.models.queue.direction.Direction;

import java.util.List;

public interface MapContract {
    /**
     * Implemented by CenterPickerMapFragment and called back by CenterPickerPresenter.
     */
    interface View2 extends BaseView<Presenter> {
        void setLoading(boolean b);
        void showCenters(CenterResponse response);
        void showDirections(Direction direction);
    }

    interface Presenter extends BasePresenter{
        void fetchCenters(List<String>centerIds);
        void fetchDirections(LatLng origin, LatLng destination, String apiKey);
    }
}
