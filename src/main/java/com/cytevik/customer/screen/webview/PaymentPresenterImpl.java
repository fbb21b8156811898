/*
 * Asks the backend to start a payment or a card save, and hands the hosted page it returns to the
 * view. Each request turns on the view's progress, runs the service call on the io scheduler and
 * delivers the answer on the main thread. Success shows the page and then hides progress; failure
 * hides progress, logs the message and calls showError. Every subscription goes into one
 * CompositeSubscription that onDestroy unsubscribes, which drops pending answers; with RxJava a
 * subscription added after that is unsubscribed at once.
 */
package com.cytevik.customer.screen.webview;

import android.util.Log;

import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.screen.account.GuestProfilePresenter;
import com.cytevik.customer.models.payment.InitializePaymentRequest;
import com.cytevik.customer.models.payment.InitializePaymentResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PaymentPresenterImpl implements WebPaymentContract.PaymentPresenter {

	/**
	 * The tag is GuestProfilePresenter's simple name, so log lines from this class carry that tag.
	 */
	public static final String TAG = GuestProfilePresenter.class
			.getSimpleName();

	private final WebPaymentContract.PaymentView view;
	private CompositeSubscription subscriptions;

	public PaymentPresenterImpl(WebPaymentContract.PaymentView view) {
		this.view = view;
		this.subscriptions = new CompositeSubscription();
		// The presenter registers itself with the view during construction, so callers need not
		// call setPresenter.
		this.view.setPresenter(this);
	}

	@Override
	public void onDestroy() {
		subscriptions.unsubscribe();
	}

	@Override
	public void initializePayment(InitializePaymentRequest request) {

		view.showProgress(true);

		Subscription subscription = ApiClient.getService().initializePayment(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CallbackSubscriber() {
					@Override
					protected void onResult(Object response) {
						// The cast relies on the service call emitting an
						// InitializePaymentResponse.
						handleResponse((InitializePaymentResponse) response);
					}

					protected void handleResponse(
							InitializePaymentResponse response) {
						view.showPaymentPage(response);
						view.showProgress(false);
					}

					@Override
					public void onError(Throwable e) {
						Log.e(TAG, "failure: " + e.getLocalizedMessage());
						view.showProgress(false);
						view.showError();
					}
				});
		// Keeping the subscription lets onDestroy cancel the call if the screen goes away before
		// the answer arrives.
		subscriptions.add(subscription);

	}

	@Override
	public void initializeSaveCard(InitializePaymentRequest request) {

		view.showProgress(true);

		// This is the same flow as initializePayment, except that the save-card endpoint's page
		// goes to showSaveCardPage.
		Subscription subscription = ApiClient.getService()
				.initializeSaveCard(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CallbackSubscriber() {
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
					public void onError(Throwable e) {
						Log.e(TAG,
								"initializeSaveCard failure: "
										+ e.getLocalizedMessage());
						view.showProgress(false);
						view.showError();
					}
				});
		subscriptions.add(subscription);
	}
}
