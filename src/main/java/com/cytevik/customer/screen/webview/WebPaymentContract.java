/*
 * Pairs the payment screen's view and presenter. The presenter takes an InitializePaymentRequest
 * and answers through showProgress, followed by showPaymentPage, showSaveCardPage or showError.
 */
package com.cytevik.customer.screen.webview;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.payment.InitializePaymentRequest;
import com.cytevik.customer.models.payment.InitializePaymentResponse;

public interface WebPaymentContract {

	interface PaymentView extends BaseView<PaymentPresenter> {

		/**
		 * Receives the hosted page for a sale; showSaveCardPage receives the page for saving a
		 * card.
		 */
		void showPaymentPage(InitializePaymentResponse response);

		void showSaveCardPage(InitializePaymentResponse response);

		void showProgress(boolean active);

		/** The payment or save-card page could not be asked for. */
		void showError();
	}

	interface PaymentPresenter extends BasePresenter {

		void initializePayment(InitializePaymentRequest request);

		void initializeSaveCard(InitializePaymentRequest request);

	}
}
