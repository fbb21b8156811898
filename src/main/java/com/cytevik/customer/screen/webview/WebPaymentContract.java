package com.cytevik.customer.screen.webview;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.payment.InitializePaymentRequest;
import com.cytevik.customer.models.payment.InitializePaymentResponse;

public interface WebPaymentContract {

	interface PaymentView extends BaseView<PaymentPresenter> {

		void showPaymentPage(InitializePaymentResponse response);

		void showSaveCardPage(InitializePaymentResponse response);

		void showProgress(boolean active);
	}

	interface PaymentPresenter extends BasePresenter {

		void initializePayment(InitializePaymentRequest request);

		void initializeSaveCard(InitializePaymentRequest request);

	}
}
