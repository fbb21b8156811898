package com.cytevik.customer.screen.webview;

import android.util.Log;

import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.screen.account.GuestProfilePresenter;
import com.cytevik.customer.models.payment.InitializePaymentRequest;
import com.cytevik.customer.models.payment.InitializePaymentResponse;

import e.k;

public class PaymentPresenterImpl implements WebPaymentContract.PaymentPresenter {

	public static final String TAG = GuestProfilePresenter.class
			.getSimpleName();

	private final WebPaymentContract.PaymentView view;
	private e.h.b_2 subscriptions;

	public PaymentPresenterImpl(WebPaymentContract.PaymentView view) {
		this.view = view;
		this.subscriptions = new e.h.b_2();
		this.view.setPresenter(this);
	}

	@Override
	public void onDestroy() {
		subscriptions.j_();
	}

	@Override
	public void initializePayment(InitializePaymentRequest request) {

		view.showProgress(true);

		k subscription = ApiClient.getService().initializePayment(request)
				.b(e.g.a_2.a())
				.a(e.a.b.a_2.a())
				.b(new CallbackSubscriber() {
					@Override
					protected void onResult(Object response) {
						handleResponse((InitializePaymentResponse) response);
					}

					protected void handleResponse(
							InitializePaymentResponse response) {
						view.showPaymentPage(response);
						view.showProgress(false);
					}

					@Override
					protected void onError(Throwable e) {
						Log.e(TAG, "failure: " + e.getLocalizedMessage());
						view.showProgress(false);
					}
				});
		subscriptions.a(subscription);

	}

	@Override
	public void initializeSaveCard(InitializePaymentRequest request) {

		view.showProgress(true);

		k subscription = ApiClient.getService()
				.initializeSaveCard(request)
				.b(e.g.a_2.a())
				.a(e.a.b.a_2.a())
				.b(new CallbackSubscriber() {
					@Override
					protected void onResult(Object response) {
						handleResponse((InitializePaymentResponse) response);
					}

					protected void handleResponse(
							InitializePaymentResponse response) {
						view.showSaveCardPage(response);
						view.showProgress(false);
					}

					@Override
					protected void onError(Throwable e) {
						Log.e(TAG,
								"initializeSaveCard failure: "
										+ e.getLocalizedMessage());
						view.showProgress(false);
					}
				});
		subscriptions.a(subscription);
	}
}
