/*
 * Pairs a view that shows fetched centers and a loading state with a presenter that loads centers;
 * the view receives its presenter through setPresenter from BaseView.
 */
package com.cytevik.customer.screen.location;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.center.CenterResponseModel;

public interface LocationSearchContract {
    interface View extends BaseView<Presenter> {


        public void showCenters(CenterResponseModel centerResponseModel);


        void setLoading(boolean isLoading);


    }

    interface Presenter extends BasePresenter {
        void loadCenters(boolean use_cache, String location, String filter, String timeZone);
    }
}
