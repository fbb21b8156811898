package com.cytevik.customer.screen.confirm;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.appointment.InvoiceResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;

/**
 * Contract between the booking confirmation screen and its presenter.
 */
public interface ConfirmContract {

    interface ConfirmContractView extends BaseView<ConfirmContractPresenter> {

        void setProgressVisible(boolean visible);

        void onPresenterReady();

        /**
         * Receives the re-read invoice, whose appointment carries the digital forms.
         */
        void loadForms(InvoiceResponse invoiceResponse);

        void onCenterSettingsLoaded(GetCenterSettingResponse response);
    }

    interface ConfirmContractPresenter extends BasePresenter {

        void getCenterSettings(String centerId);

        void getInvoice(String invoiceId);
    }
}
