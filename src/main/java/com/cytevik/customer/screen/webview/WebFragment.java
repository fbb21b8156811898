/*
 * Builds a payment or card-save request from the fragment's arguments and session data, asks
 * PaymentPresenterImpl for a hosted page and shows that page in a WebView. The page reports its
 * outcome through a JavaScript bridge named "Android". Success closes the activity with RESULT_OK
 * after one second; failure closes it as cancelled with the page's message, and a form-style
 * payload can show snackbars or press back. The WebViewClient records the host of every page that
 * starts, and the bridge acts only while that host matches the host of the URL the backend
 * returned. Loading state reaches the hosting activity through LoadingListener2.
 */
package com.cytevik.customer.screen.webview;

import timber.log.Timber;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.enums.TransactionSource;
import com.cytevik.customer.models.enums.TransactionType;
import com.cytevik.customer.models.payment.InitializePaymentRequest;
import com.cytevik.customer.models.payment.InitializePaymentResponse;
import com.cytevik.customer.models.payment.TransactionDetails;
import com.cytevik.customer.screen.webview.digitalforms.HtmlFormsWebView;
import com.cytevik.customer.utils.AlertDialogHelper;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends BaseFragment implements
		WebPaymentContract.PaymentView {

	String invoiceId;
	String centerId;

	@BindView(R.id.webViewPayment)
	WebView webViewPayment;
	@BindView(R.id.fragment_full_lyt)
	RelativeLayout fragmentFullLyt;
	@BindView(R.id.progressbar)
	ProgressBar progressbar;

	private WebPaymentContract.PaymentPresenter presenter;
	private Unbinder unbinder;

	/**
	 * onPageStarted and shouldOverrideUrlLoading clear pageFinished. A link followed before the
	 * current page finishes sets redirected, which stops onPageFinished from hiding loading for
	 * that intermediate page.
	 */
	boolean pageFinished = true;
	boolean redirected = false;
	private LoadingListener2 host;
	private Handler handler = new Handler();

	/**
	 * Set when the client loads a link itself; together with reloaded it decides whether
	 * onPageFinished resets the flags.
	 */
	private boolean navigated;
	/** The host of the hosted payment page, and of the page now shown; the bridge answers only while they match. */
	private volatile String paymentHost, pageHost;

	/**
	 * The argument keys set here are the ones onCreateView reads back.
	 */
	public static WebFragment newInstance(String invoiceId, String centerId,
			boolean saveCardOnly,
			InitializePaymentRequest initializePaymentRequest) {
		Bundle args = new Bundle();
		WebFragment fragment = new WebFragment();
		args.putString("invoice_id", invoiceId);
		args.putString("center_id", centerId);
		args.putBoolean("saved_card_only", saveCardOnly);
		args.putParcelable("payment_data", initializePaymentRequest);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement LoadingListener2, otherwise this cast throws;
		// WebViewActivity does.
		host = (LoadingListener2) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_web_view, container,
				false);
		unbinder = ButterKnife.bind(this, view);
		setHasOptionsMenu(true);

		invoiceId = getArguments().getString("invoice_id");
		centerId = getArguments().getString("center_id");
		boolean savedCardOnly = getArguments().getBoolean("saved_card_only");
		InitializePaymentRequest initializePaymentRequest = getArguments()
				.getParcelable("payment_data");

		// PaymentPresenterImpl calls setPresenter, which is empty here, so this assignment is what
		// keeps the presenter.
		presenter = new PaymentPresenterImpl(this);

		PreferenceUtils.getString("email_id", "");
		PreferenceUtils.getString("password", "");
		progressbar.setVisibility(View.VISIBLE);

		InitializePaymentRequest paymentRequestData = new InitializePaymentRequest();
		TransactionDetails transactionDetails = new TransactionDetails();

		// The request starts from the caller's transaction details when there are any, or from
		// empty ones otherwise; the lines below fill in the remaining fields.
		if (initializePaymentRequest != null
				&& initializePaymentRequest.getTransactionDetails() != null) {
			paymentRequestData.setTransactionDetails(initializePaymentRequest
					.getTransactionDetails());

			transactionDetails = paymentRequestData.getTransactionDetails();
		}

		if (initializePaymentRequest != null
				&& initializePaymentRequest.getBillingInfo() != null) {
			paymentRequestData
					.setBillingInfo(initializePaymentRequest.getBillingInfo());
		}

		transactionDetails.setCenterId(centerId);
		transactionDetails.setUserId(SessionCache.peekInstance()
				.getUserId());

		// Save-card mode sends CREATE_ACCOUNT with no invoice or payment details. Sale mode sends
		// SALE with the invoice id and payment details, so it needs a non-null payment request in
		// the arguments.
		if (savedCardOnly) {
			transactionDetails.setTransactionType(TransactionType.CREATE_ACCOUNT
					.getValue());
		} else {
			transactionDetails.setTransactionType(TransactionType.SALE
					.getValue());
			transactionDetails.setInvoiceId(invoiceId);
			paymentRequestData.setPaymentDetails(initializePaymentRequest
					.getPaymentDetails());
		}
		transactionDetails.setSource(TransactionSource.MOBILE.getValue());
		transactionDetails.setCardreaderId(-1);
		// The application_source string is used as a format string, with the app version filled
		// in.
		transactionDetails
				.setApplicationSource(String.format(getString(R.string.application_source),
						AppUtils.getAppVersion(getActivity())));
		transactionDetails
				.setGuestName(SessionCache.peekInstance().getGuestEmployee() != null ? SessionCache
						.peekInstance().getGuestEmployee().getGuestFName() : null);
		// The processor id comes from the first card reader in the session, so the session must
		// hold at least one.
		transactionDetails.setProcessorId(SessionCache.peekInstance()
				.getCardReader().getCardReaders().get(0).getProcessorId());
		transactionDetails.setProtocol("https");
		transactionDetails.setShareCardsToWeb(true);
		paymentRequestData.setTransactionDetails(transactionDetails);

		// The endpoint matches the transaction type chosen above.
		if (savedCardOnly) {
			presenter.initializeSaveCard(paymentRequestData);
		} else {
			presenter.initializePayment(paymentRequestData);
		}

		return view;
	}

	@Override
	public void showProgress(boolean show) {
		host.setLoading(show);
	}

	@Override
	public void showPaymentPage(InitializePaymentResponse response) {
		// webViewPayment is null once the view has been unbound, so a late answer is not shown.
		if (response != null && webViewPayment != null) {
			String url = response.getHostedPaymentURL();
			Timber.i("url hosted    " + url);
			// Both hosts are set to the returned URL's host, so the bridge is open for the first
			// page before onPageStarted updates pageHost.
			paymentHost = pageHost = Uri.parse(url).getHost();
			webViewPayment.loadUrl(url);
			webViewPayment.getSettings().setJavaScriptEnabled(true);
			// Page scripts see the bridge as window.Android; postMessage is its only exposed
			// method.
			webViewPayment.addJavascriptInterface(
					new JsBridge(getContext()), "Android");
			webViewPayment.setWebViewClient(new PaymentWebViewClient());
			webViewPayment.setWebChromeClient(new PaymentWebChromeClient());
			webViewPayment.loadUrl(response.getHostedPaymentURL());

		}

		// A response error is shown as a snackbar, even when a page URL also came back.
		if (response != null && response.getError() != null
				&& fragmentFullLyt != null) {
			AppUtils.showSnackbar(fragmentFullLyt, response.getError()
					.getMessage());
		}

	}

	/** No page to show: the screen closes with the message, as a failed payment does. */
	@Override
	public void showError() {
		if (isAdded())
			closeWithError(getString(R.string.something_wrong));
	}

	/** The screen closes as cancelled, and its caller shows the message. */
	private void closeWithError(String message) {
		// The check guards against a late callback arriving after the fragment has left its
		// activity.
		if (!(getActivity() == null) && isAdded()) {
			Intent intent = new Intent();
			intent.putExtra("error_messages", message);
			getActivity().setResult(Activity.RESULT_CANCELED,
					intent);
			getActivity().finish();
		}
	}

	/**
	 * Keeps every link inside the WebView and tracks the loading flags and the current page host.
	 */
	public class PaymentWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			host.setLoading(true);
			pageFinished = false;
			// The host is updated for every page start. If the page moves to another host, the
			// bridge stays silent until the page returns to the payment host.
			pageHost = Uri.parse(url).getHost();
			Timber.i("onPageStarted " + url);

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (!pageFinished)
				redirected = true;
			Timber.i("shouldOverrideUrlLoading " + url);
			pageFinished = false;
			// Returning true after loading the URL itself keeps navigation inside this WebView
			// instead of handing it to another app.
			view.loadUrl(url);

			navigated = true;
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Timber.i("onPageFinished " + url);
			progressbar.setVisibility(View.GONE);

			// Example: page A starts, and a link to B is followed before A finishes, so redirected
			// is true. The next onPageFinished leaves pageFinished false and keeps loading on, and
			// the else branch clears redirected and navigated. B's onPageFinished then sets
			// pageFinished and hides loading.
			if (!redirected) {
				pageFinished = true;
			}

			if (!redirected && pageFinished)
				host.setLoading(false);

			// reloaded turns true the first time a page reached through a followed link finishes
			// without a redirect. From then on, every finish takes the reset branch.
			if (pageFinished && !redirected && navigated && !reloaded) {
				reloaded = true;
			} else {
				redirected = false;
				navigated = false;
			}

		}
	}

	/**
	 * Read and written only in PaymentWebViewClient.onPageFinished.
	 */
	private boolean reloaded = false;

	/**
	 * Same steps as showPaymentPage, but without the response-error snackbar.
	 */
	@Override
	public void showSaveCardPage(InitializePaymentResponse response) {
		if (response != null && webViewPayment != null) {
			String url = response.getHostedPaymentURL();
			Timber.i("url hosted    " + url);
			paymentHost = pageHost = Uri.parse(url).getHost();
			webViewPayment.loadUrl(url);
			webViewPayment.getSettings().setJavaScriptEnabled(true);
			webViewPayment.addJavascriptInterface(
					new JsBridge(getContext()), "Android");
			webViewPayment.setWebViewClient(new PaymentWebViewClient());
			webViewPayment.setWebChromeClient(new PaymentWebChromeClient());
			webViewPayment.loadUrl(response.getHostedPaymentURL());
		}
	}

	@Override
	public void onDestroyView() {
		// The bridge is removed and the WebView destroyed before unbind, because unbind nulls
		// webViewPayment.
		if (webViewPayment != null) {
			webViewPayment.removeJavascriptInterface("Android");
			webViewPayment.destroy();
		}
		if (unbinder != null) {
			unbinder.unbind();
		}
		super.onDestroyView();
	}

	public class PaymentWebChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {

			// The page's alert() becomes an app dialog, and result.confirm on OK unblocks the page
			// script. Returning true tells the WebView that the alert has been handled.
			AlertDialogHelper.showConfirmDialog(getActivity(), message,
					getString(R.string.ok_lable),
					new AlertDialogHelper.DialogClickListener() {
						@Override
						public void onClickDialog(boolean isClick) {
							result.confirm();
						}
					});

			return true;
		}
	}

	@Instrumented
	public class JsBridge {
		Context context;

		JsBridge(Context context) {
			this.context = context;
		}

		/**
		 * WebView calls JavascriptInterface methods on a background thread, not the UI thread,
		 * which is why paymentHost and pageHost are volatile.
		 */
		@JavascriptInterface
		public void postMessage(String dataObject) {
			Timber.d("javascriptInterface postMessage" + dataObject);
			// Messages are ignored until a page has been shown, and whenever the current page host
			// differs from the payment host, compared without case.
			if (paymentHost == null || !paymentHost.equalsIgnoreCase(pageHost))
				return;
			try {
				JSONObject jsonObject = new JSONObject(dataObject);
				// The payload needs a boolean "success" and a string "Message". A missing key
				// throws JSONException, which is logged, and the form parsing below still runs.
				// Example: {"success":false,"Message":"Declined"} closes the screen as cancelled
				// with "Declined".
				boolean success = (boolean) jsonObject.get("success");
				String message = (String) jsonObject.get("Message");

				Timber.d("state payment" + success);

				if (success) {

					// The handler was created with the fragment on the main thread, so this runs
					// on the main thread. It checks attachment again because the fragment may be
					// gone after the delay.
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							if (!(getActivity() == null) && isAdded()) {
								getActivity().setResult(Activity.RESULT_OK);
								getActivity().finish();
							}
						}
					};
					handler.postDelayed(runnable, 1000);
				} else {
					closeWithError(message);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// This second parse runs for every message, whatever the first one found. Only
			// payloads that are not valid JSON for FormResponse end here, logged.
			try {
				Gson gson = new Gson();
				HtmlFormsWebView.FormResponse formResponse = gson
						.fromJson(dataObject, HtmlFormsWebView.FormResponse.class);

				Timber.d(String.valueOf(formResponse));
				if (formResponse != null) {

					HtmlFormsWebView.FormMessage message = formResponse
							.getMessage();
					if (message != null) {
						String messageText = message.getText();
						if (!TextUtils.isEmpty(messageText)) {
							AppUtils.showSnackbar(fragmentFullLyt, messageText);
						}
					}

					HtmlFormsWebView.FormAlert formAlert = formResponse
							.getAlert();

					if (formAlert != null) {
						String messageText = formAlert.getText();
						if (!TextUtils.isEmpty(messageText)) {
							AppUtils.showSnackbar(fragmentFullLyt, messageText);
						}
					}
					String status = formResponse.getStatus();
					// Switching on a null String throws, so a null status becomes "". Only "Save"
					// and "Submit" act, pressing back; every other status does nothing.
					switch (status != null ? status : "") {
					case "Save":
						getActivity().onBackPressed();
						break;
					case "DataLoad":
						break;
					case "Submit":
						getActivity().onBackPressed();
						break;
					case "ImageUpload":
						break;
					}

				}

			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Left empty; the presenter is kept from onCreateView.
	 */
	@Override
	public void setPresenter(WebPaymentContract.PaymentPresenter presenter) {

	}
}
