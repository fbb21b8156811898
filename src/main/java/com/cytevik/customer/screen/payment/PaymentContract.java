/*
 * Declares the payment screen's presenter and view as a pair. The view calls a presenter method,
 * and PaymentPresenterImpl answers through the matching on… callback or through onError, with
 * showProgress around each call.
 */
package com.cytevik.customer.screen.payment;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.CenterPaymentSettingResponse;
import com.cytevik.customer.models.InitiatePaymentRequest;
import com.cytevik.customer.models.InitiatePaymentResponse;
import com.cytevik.customer.models.PaymentSavedCardResponse;
import com.cytevik.customer.models.ProcessPaymentRequest;
import com.cytevik.customer.models.appointment.CreditCardFileResponse;
import com.cytevik.customer.models.payment.InitializePaymentRequest;
import com.cytevik.customer.models.payment.InitializePaymentResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;

/**
 * Pairs the payment screen with its presenter: center settings, saved cards, payment with a saved
 * card, and the Google Pay initiate/process pair.
 */
public interface PaymentContract {

    /**
     * Each method starts one request and returns nothing; results arrive later on the view.
     */
    interface PaymentPresenter extends BasePresenter {
        void fetchCenterPaymentSettings(String centerId);

        void fetchCenterSettings(String centerId);

        /**
         * In PaymentPresenterImpl the result goes to onCreditCardsLoaded.
         */
        void getCreditCardsOnFile(String guestId, String centerId, int paymentGatewayId);

        void initializePayment(InitializePaymentRequest request);

        void initiatePayment(InitiatePaymentRequest request);

        /**
         * The result of this call arrives in onSavedCardResponse, not in a callback named after
         * it.
         */
        void processPayment(String invoiceId, ProcessPaymentRequest request);
    }

    interface PaymentView extends BaseView<PaymentPresenter> {
        void onCenterPaymentSettings(CenterPaymentSettingResponse response);

        void onCenterSettings(GetCenterSettingResponse response);

        void onCreditCardsLoaded(CreditCardFileResponse response);

        void onInitializePaymentResponse(InitializePaymentResponse response);

        void onInitiatePaymentResponse(InitiatePaymentResponse response);

        void onSavedCardResponse(PaymentSavedCardResponse response);

        /**
         * Carries the failure's message text, which reads "null" when the failure had none.
         */
        void onError(String error);

        /**
         * Called with true when a request starts, and with false before its result or error is
         * delivered.
         */
        void showProgress(boolean show);
    }
}
