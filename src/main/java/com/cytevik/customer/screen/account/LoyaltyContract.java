package com.cytevik.customer.screen.account;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.LoyaltyProgSummaryResponse;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface LoyaltyContract {

    interface  LoyaltyContractView extends BaseView<LoyaltyContractPresenter> {
        /**
         *Show the loyalty summary obj
         * @param loyaltySummary :loyalty summary obj
         **/
        void showSummary(LoyaltyProgSummaryResponse loyaltySummary);

        /**
         * Show or hide the progress bar
         */
        void  showLoading(boolean visible);

    }

    /**
     * This is the presenter's only action. LoyaltyPresenter shows loading before the request and
     * hides it on success or error.
     */
    interface LoyaltyContractPresenter extends BasePresenter {
        void loadSummary();

    }
}
