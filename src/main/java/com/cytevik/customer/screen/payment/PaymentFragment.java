/*
 * Runs the checkout payment screen for one invoice. It works out the balance due from the checkout
 * model, then lets the guest pay with a saved card, with a new card entered in a web view, or with
 * Google Pay. Each route goes through a presenter whose replies come back in the PaymentView
 * callbacks, or through activity results that onActivityResult sorts by request code. For Google
 * Pay, initiatePayment must finish before the wallet sheet opens, because processPayment reuses
 * the token id from that response. Flags from the center settings and the card-reader load (AVS,
 * eghl, auto-pay, card reader) are filled at start-up and read by later clicks, and each
 * successful payment leads to showPaymentDoneDialog, then finishCheckout and navigation away.
 */
package com.cytevik.customer.screen.payment;

import timber.log.Timber;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;
import com.stripe.android.b.t;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.models.AppointmentStatusRequest;
import com.cytevik.customer.models.CenterPaymentSettingResponse;
import com.cytevik.customer.models.InitiatePaymentRequest;
import com.cytevik.customer.models.InitiatePaymentResponse;
import com.cytevik.customer.models.PaymentSavedCardResponse;
import com.cytevik.customer.models.ProcessPaymentRequest;
import com.cytevik.customer.models.appointment.CheckoutResponseModel;
import com.cytevik.customer.models.appointment.CreditCardFileResponse;
import com.cytevik.customer.models.appointment.InvoiceService;
import com.cytevik.customer.models.enums.AppointmentProgress;
import com.cytevik.customer.models.enums.AppointmentStatus;
import com.cytevik.customer.models.enums.CardReadersAction;
import com.cytevik.customer.models.enums.TransactionSource;
import com.cytevik.customer.models.enums.TransactionType;
import com.cytevik.customer.models.payment.BillingInfo;
import com.cytevik.customer.models.payment.CardReaderResponse;
import com.cytevik.customer.models.payment.InitializePaymentRequest;
import com.cytevik.customer.models.payment.InitializePaymentResponse;
import com.cytevik.customer.models.payment.PaymentAccount;
import com.cytevik.customer.models.payment.PaymentDetails;
import com.cytevik.customer.models.payment.TransactionDetails;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.screen.autopay.AutoPayActivity;
import com.cytevik.customer.screen.feedback.FeedbackActivity;
import com.cytevik.customer.screen.webview.WebViewActivity;
import com.cytevik.customer.utils.AlertDialogHelper;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.CurrencyCache;
import com.cytevik.customer.utils.CustomerApiCalls;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PaymentFragment extends BaseFragment implements View.OnClickListener,
        PaymentSavedCCAdapter.OnCardSelectedListener, PaymentContract.PaymentView {

    /**
     * Static, so every instance of the fragment shares one list, and it keeps whatever the last
     * card-reader response left in it; showSaveCardDialog reads its size to choose between a
     * choice dialog and paying at once.
     */
    private static ArrayList<String> saveCardOptions = new ArrayList<>();
    @BindView(R.id.doneButton)
    Button doneButton;
    @BindView(R.id.payment_types_lyt)
    NestedScrollView paymentTypesLyt;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.payment_lyt_full)
    RelativeLayout paymentLytFull;
    @BindView(R.id.add_card_lyt)
    RelativeLayout addCardLyt;
    @BindView(R.id.payment_invoice_tv)
    TextView paymentInvoiceTv;
    @BindView(R.id.payment_invoice_amount)
    TextView paymentInvoiceAmount;
    @BindView(R.id.addNewCard)
    TextView addNewCard;
    @BindView(R.id.savedcc_rv)
    RecyclerView savedccRv;
    @BindView(R.id.pay_google)
    LinearLayout payGoogle;
    @BindView(R.id.payButton)
    Button payButton;
    @BindView(R.id.saved_card_tv_lable)
    TextView savedCardTvLable;
    @BindView(R.id.header_payment)
    LinearLayout headerPayment;
    @BindView(R.id.savedcard_rl)
    RelativeLayout savedcardRl;
    @BindView(R.id.pay_googlecc_text)
    TextView payGoogleccText;
    @BindView(R.id.pay_googleccslected)
    ImageView payGoogleccslected;
    @BindView(R.id.ic_card_image_gpay)
    ImageView icCardImageGpay;

    /**
     * Balance still due, set in updateInvoiceViews; the same value goes into the Google Pay,
     * saved-card and web-view requests.
     */
    private double amount = 0.0;
    /**
     * Starts as the tip passed in the arguments and is replaced by the AppUtils.calculateTipAmount
     * result in updateInvoiceViews, so every request carries the calculated tip.
     */
    private double tipAmount = 0.0;
    private String invoiceId;
    private String invoiceNumber;
    private CheckoutResponseModel checkoutModel;

    private PaymentContract.PaymentPresenter presenter;
    private PaymentSavedCCAdapter savedCardAdapter;

    /**
     * Starts as an empty account; payNow sends nothing until onCardSelected stores an account with
     * a non-empty id.
     */
    private PaymentAccount selectedAccount = new PaymentAccount();
    /**
     * Starts non-null so buildTokenizationParameters can read it before onCenterPaymentSettings
     * arrives; a null response keeps this default.
     */
    private CenterPaymentSettingResponse centerPaymentSetting = new CenterPaymentSettingResponse();
    private List<PaymentAccount> paymentAccounts = new ArrayList<>();
    private PaymentsClient paymentsClient;
    /**
     * Set in onInitiatePaymentResponse and read by processPayment for its token id, so a Google
     * Pay result can only be used after that response has arrived.
     */
    private InitiatePaymentResponse initiatePaymentResponse;
    private String centerId;
    /**
     * Picks the pay-button route: true goes through Google Pay, false through the selected saved
     * card; tapping a saved card sets it back to false.
     */
    private boolean googlePaySelected = false;
    android.support.v7.app.AlertDialog.Builder dialogBuilder;
    private boolean fromGiftCard;
    /**
     * Runs the delayed close of the done dialog; its pending work is cleared in onDestroyView.
     */
    private Handler handler = new Handler();
    private String guestId;
    /**
     * True only after the card-reader load succeeds and its first reader has a processor id; it
     * gates the add-new-card flow.
     */
    private boolean cardReaderAvailable;
    private boolean autoPayEnabled;
    /**
     * Message from a failed card-reader load, shown when adding a card is refused; when it is
     * empty, a generic string is shown instead.
     */
    private String cardErrorMessage;
    /**
     * When true, the new-card flow collects a billing address before the web view opens.
     */
    private boolean avsEnabled;
    /**
     * Passed to the address screen; onCenterSettings sets it when the gateway processor id
     * contains eghl or airpay.
     */
    private boolean eghlEnabled;
    /**
     * Address returned under request 138 and attached to the web-view payment request.
     */
    private BillingInfo billingInfo;
    /**
     * Whether the new card should be stored; chosen in showSaveCardDialog and applied in
     * openWebViewPayment.
     */
    private boolean saveCard;

    static {
        // Default order of the new-card choices. When the card reader's processor cannot save
        // cards, the list is reset to only the pay-now choice.
        saveCardOptions.add("Save Card & Pay");
        saveCardOptions.add("Pay Now (Ask me next time)");
    }

    /**
     * Packs the checkout data into arguments so the fragment can be recreated. onCreateView reads
     * back every key except center_id, and takes the center id from the checkout model instead.
     */
    public static PaymentFragment newInstance(double tips,
                                              String invoiceId, CheckoutResponseModel checkoutModel, String invoiceNumber,
                                              boolean fromGiftcard, String centerId) {

        final Bundle args = new Bundle();
        final PaymentFragment fragment = new PaymentFragment();
        args.putString("invoice_id", invoiceId);
        args.putString("invoice_number", invoiceNumber);
        args.putDouble("tips", tips);
        args.putParcelable("checkout_model", checkoutModel);
        args.putBoolean("from_gift_card", fromGiftcard);
        args.putString("center_id", centerId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds views, restores arguments and starts every background load. The order matters:
     * updateInvoiceViews needs the bound views and checkoutModel, and checkGooglePayAvailability
     * needs paymentsClient, which is built just above it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_payment, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (null != bundle) {
            invoiceId = bundle.getString("invoice_id");
            invoiceNumber = bundle.getString("invoice_number");
            tipAmount = bundle.getDouble("tips");
            checkoutModel = bundle.getParcelable("checkout_model");
            fromGiftCard = bundle.getBoolean("from_gift_card");
        }

        // Guest and center ids come from the invoice inside the checkout model, and every
        // center-scoped call below uses this centerId.
        if (checkoutModel != null) {
            guestId = checkoutModel.getInvoice().getGuest().getId();
            centerId = checkoutModel.getInvoice().getCenterId();
        }

        AnalyticsLogger.logEvent("newcma-payments-view", new HashMap<String, String>());
        // The presenter is created before any fetch because every reply comes back through the
        // PaymentView callbacks on this fragment.
        presenter = new PaymentPresenterImpl(this);
        presenter.fetchCenterPaymentSettings(centerId);
        presenter.fetchCenterSettings(centerId);
        updateInvoiceViews();

        paymentsClient =
                Wallet.getPaymentsClient(
                        getActivity(),
                        new Wallet.WalletOptions.Builder()
                                .setEnvironment(1)
                                .build());


        // With the flag off, the Google Pay row is hidden. With it on, availability is checked in
        // the background and a tap marks Google Pay as the chosen method.
        if (FeatureFlags.googlePayEnabled) {
            checkGooglePayAvailability();

            payGoogle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    googlePaySelected = true;
                    updateGooglePaySelection(true);
                }
            });
        } else {
            payGoogle.setVisibility(View.GONE);
        }


        // The card-reader load decides whether the add-card button works and which save-card
        // choices are offered; only the first reader in the response is read.
        com.cytevik.customer.utils.CustomerApiCalls.loadCardReaders(CardReadersAction.Payment.toString(),
                centerId, new CustomerApiCalls.CardReaderCallback() {
                    @Override
                    public void onCardReaders(CardReaderResponse readerResponse) {
                        SessionCache.peekInstance().setCardReader(readerResponse);
                        cardReaderAvailable = true;
                        // The options are rebuilt from scratch on each response. A reader whose
                        // processor can save cards gives two choices; otherwise only pay-now
                        // remains, which makes showSaveCardDialog skip the dialog.
                        if (readerResponse.getCardReaders().get(0).getProcessorSettings().getSaveCards()) {
                            saveCardOptions.removeAll(saveCardOptions);
                            saveCardOptions.add("Save Card & Pay");
                            saveCardOptions.add("Pay Now (Ask me next time)");
                        } else {
                            saveCardOptions.removeAll(saveCardOptions);
                            saveCardOptions.add("Pay Now (Ask me next time)");
                        }
                        // A first reader without a processor id still has its options rebuilt, but
                        // the add-card flow is turned off.
                        if (TextUtils.isEmpty(readerResponse.getCardReaders().get(0).getProcessorId())) {
                            cardReaderAvailable = false;
                        }
                    }

                    @Override
                    public void onCardReaderError(com.cytevik.customer.models.appointment.Error error) {
                        // Any failure disables the add-card flow. Status 900 gets a formatted
                        // message that includes the center label; other codes keep the server
                        // message.
                        cardReaderAvailable = false;
                        if (error.getStatusCode().intValue() == 900) {
                            cardErrorMessage = String.format(getString(R.string.card_reader_900_error_message),
                                    LabelUtils.getCenterLabel2());
                        } else cardErrorMessage = error.getMessage();
                    }
                });

        // Saved cards load only when the session has a guest employee, and the results come back
        // in onCreditCardsLoaded.
        if (SessionCache.peekInstance().getGuestEmployee() != null) {
            presenter.getCreditCardsOnFile(SessionCache.peekInstance().getGuestEmployee().getId(),
                    centerId, 8);
        }
        return view;
    }

    /**
     * Balance due is the final price plus the service tip plus the calculated tip, minus payments
     * already made. For example, final 100, service tip 5, calculated tip 10 and payments 40 give
     * 75. A balance of zero or less hides the payment choices and shows only the done button,
     * which is relabelled for feedback when all services are complete and the invoice collects
     * feedback.
     */
    private void updateInvoiceViews() {
        paymentInvoiceTv.setText(String.format(Locale.ENGLISH, getString(R.string.invoice_number), invoiceNumber));
        double serviceTip = checkoutModel.getInvoice().getPrice().getTip();
        double payment = AppUtils.getTotalPayments(checkoutModel.getInvoice().getPayments());
        amount = checkoutModel.getInvoice().getPrice().getFinal();
        tipAmount = AppUtils.calculateTipAmount(tipAmount, serviceTip);
        amount = (amount + serviceTip + tipAmount) - payment;
        paymentInvoiceAmount.setText(AppUtils.formatPrice(amount));
        if (amount <= 0) {
            hideViews(addCardLyt, paymentTypesLyt);
            showViews(doneButton);
        } else {
            showViews(addCardLyt, paymentTypesLyt);
        }

        if (allServicesCompleted() && checkoutModel.getInvoice().getCollectFeedback()) {
            doneButton.setText(R.string.proceed_to_feedback);
        }
    }

    private void hideViews(View... views) {
        for (final View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    private void showViews(View... views) {
        for (final View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selecting Google Pay shows its check mark and clears the saved-card highlight by setting
     * position -1, but only once cards exist. Deselecting just hides the mark. The pay button
     * appears either way, since both choices can be paid.
     */
    private void updateGooglePaySelection(boolean selected) {
        if (selected) {
            payGoogleccslected.setVisibility(View.VISIBLE);
            if (savedCardAdapter != null && paymentAccounts.size() > 0) {
                savedCardAdapter.setSelectedPosition(-1);
            }
        } else {
            payGoogleccslected.setVisibility(View.INVISIBLE);
        }

        payButton.setVisibility(View.VISIBLE);
    }

    /**
     * First Google Pay step: asks the server to start a payment for the balance and tip. The reply
     * goes to onInitiatePaymentResponse, which opens the wallet sheet.
     */
    private void initiatePayment() {
        InitiatePaymentRequest initiatePaymentRequest = new InitiatePaymentRequest();
        initiatePaymentRequest.setInvoiceId(invoiceId);
        initiatePaymentRequest.setAmount(amount);
        initiatePaymentRequest.setTipAmount(tipAmount);
        initiatePaymentRequest.setGuestId(guestId);
        presenter.initiatePayment(initiatePaymentRequest);
    }

    /**
     * Checks whether Google Pay can be used and hides its option when it cannot.
     */
    private void checkGooglePayAvailability() {

        // Allows the same two payment methods as buildPaymentDataRequest, so the readiness check
        // matches what is later requested.
        IsReadyToPayRequest request = IsReadyToPayRequest.
                newBuilder().
                addAllowedPaymentMethod(1).
                addAllowedPaymentMethod(2).build();

        paymentsClient
                .isReadyToPay(request)
                .addOnCompleteListener(
                        new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(Task<Boolean> task) {
                                // A false result or a failed check hides the Google Pay option.
                                try {
                                    // getResult rethrows a failed task's error as ApiException,
                                    // which is how the catch branch below is reached.
                                    boolean result =
                                            task.getResult(ApiException.class);
                                    if (!result) {
                                        payGoogleccText.setText("Google pay n/a ");
                                        payGoogle.setEnabled(false);
                                        payGoogle.setVisibility(View.GONE);
                                    }
                                } catch (ApiException exception) {
                                    Timber.d(exception, "Google pay readiness check failed");
                                    payGoogle.setEnabled(false);
                                    payGoogle.setVisibility(View.GONE);
                                }
                            }
                        });
    }

    /**
     * Builds the wallet request from the session currency and the balance due; the tokenization
     * parameters come from the center's gateway settings.
     */
    private PaymentDataRequest buildPaymentDataRequest() {
        // The currency id from the login response is looked up in CurrencyCache to get the code
        // that both TransactionInfo and Currency.getInstance need.
        String currency_code = CurrencyCache
                .findCurrencyById(Integer.valueOf(SessionCache.peekInstance().getLoginResponse().getCurrencyId()).intValue())
                .getCode();
        // The amount is rounded to the currency's minor unit and sent as plain text, so 75.0
        // becomes "75.00" for a two-digit currency.
        int fractionDigits = Math.max(0, Currency.getInstance(currency_code).getDefaultFractionDigits());
        // Math.max above keeps the scale at zero or more if the currency reports a negative digit
        // count. HALF_UP turns 75.005 into "75.01", and a currency with no minor unit turns 75.0
        // into "75".
        String amount_string = BigDecimal.valueOf(amount)
                .setScale(fractionDigits, RoundingMode.HALF_UP).toPlainString();

        PaymentDataRequest.Builder paymentDataRequest = PaymentDataRequest.newBuilder();


        TransactionInfo data = TransactionInfo.newBuilder().setTotalPriceStatus(3).setTotalPrice(amount_string).setCurrencyCode(currency_code).build();

        paymentDataRequest
                .setTransactionInfo(data).
                addAllowedPaymentMethod(1).addAllowedPaymentMethod(2
        ).setCardRequirements(CardRequirements.newBuilder().addAllowedCardNetworks(Arrays.asList(1,2,5,4)).build());
        paymentDataRequest.setPaymentMethodTokenizationParameters(buildTokenizationParameters());
        PaymentDataRequest paymentDataRequest1 = paymentDataRequest.build();

        return paymentDataRequest1;
    }

    /**
     * Returns gateway parameters carrying the center's publishable key only when the settings hold
     * a payment gateway; otherwise it returns null.
     */
    private PaymentMethodTokenizationParameters buildTokenizationParameters() {
        if (centerPaymentSetting != null && centerPaymentSetting.getPaymentGateway() != null) {
            return PaymentMethodTokenizationParameters.newBuilder().setPaymentMethodTokenizationType(1).addParameter("gateway", "stripeconnectus")
            .addParameter("stripe:publishableKey", centerPaymentSetting.getPaymentGateway().getCredentials().getStripePublishableKey())
            .addParameter("stripe:version", "5.1.0").build();
        } else
            return null;
    }

    /**
     * Replaces the account list and the adapter each time cards load, so updateGooglePaySelection
     * checks the latest list; this fragment receives the taps as the adapter's listener.
     */
    private void setupSavedCards(List<PaymentAccount> savedCards) {
        PaymentSavedCCAdapter.OnCardSelectedListener listener = this;
        this.paymentAccounts = savedCards;
        savedCardAdapter = new PaymentSavedCCAdapter(savedCards, listener);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity());
        savedccRv.setLayoutManager(linearLayoutManager);
        savedccRv.setAdapter(savedCardAdapter);
    }

    @Override
    public void onDestroyView() {
        // Drops any pending delayed dialog close, so finishCheckout does not run after the view is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * A saved-card tap moves the pay route away from Google Pay and stores the account that payNow
     * will charge.
     */
    @Override
    public void onCardSelected(PaymentAccount paymentAccount) {
        googlePaySelected = false;
        selectedAccount = paymentAccount;
        updateGooglePaySelection(false);
    }

    @Override
    public void setPresenter(PaymentContract.PaymentPresenter presenter) {
    }

    /**
     * A null or empty card list leaves the saved-card section and its label untouched.
     */
    @Override
    public void onCreditCardsLoaded(CreditCardFileResponse creditCardFileResponse) {
        if (null != creditCardFileResponse.getCreditCardsOnFile()
                && creditCardFileResponse.getCreditCardsOnFile().size() > 0) {
            setupSavedCards(creditCardFileResponse.getCreditCardsOnFile());
            savedCardTvLable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress(boolean show) {
        progressbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A server error is shown in a snackbar; success opens the done dialog.
     */
    @Override
    public void onSavedCardResponse(PaymentSavedCardResponse paymentResponse) {
        if (paymentResponse.getError() != null) {
            AppUtils.showSnackbar(paymentLytFull, paymentResponse.getError().getMessage());
        } else {
            showPaymentDoneDialog();
        }
    }

    /**
     * The response is stored before the sheet opens, because processPayment reads its token id
     * when the 113 result comes back in onActivityResult.
     */
    @Override
    public void onInitiatePaymentResponse(InitiatePaymentResponse initiatePaymentResponse) {

        this.initiatePaymentResponse = initiatePaymentResponse;
        PaymentDataRequest request = buildPaymentDataRequest();
        if (request != null) {
            AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request),
                    getActivity(), 113);
        }
    }

    /**
     * Only a message equal to HTTP 500, ignoring case and surrounding spaces, gets the
     * server-error text; every other message gets the generic one.
     */
    @Override
    public void onError(String error) {
        if (error.trim().equalsIgnoreCase("HTTP 500"))
            AppUtils.showSnackbar(paymentLytFull, "Internal Server Error");
        else AppUtils.showSnackbar(paymentLytFull, getString(R.string.something_wrong));

    }

    /**
     * A null response keeps the previous settings and is only logged.
     */
    @Override
    public void onCenterPaymentSettings(CenterPaymentSettingResponse centerPaymentSettingResponse) {
        if (centerPaymentSettingResponse != null) {
            centerPaymentSetting = centerPaymentSettingResponse;
        } else {
            Timber.d("center payment setting failed");
        }
    }

    /**
     * Last step of the saved-card route: no error means the payment is done; otherwise the server
     * message is shown.
     */
    @Override
    public void onInitializePaymentResponse(InitializePaymentResponse response) {
        if (response.getError() == null) {
            showPaymentDoneDialog();
        } else {
            AppUtils.showSnackbar(paymentLytFull, response.getError().getMessage());
        }
    }

    /**
     * Auto-pay and AVS flags are read only when settings exist, and AVS also needs a gateway that
     * enables it. The error toast appears only when the eghl/airpay check fails, so a matching
     * gateway never shows a toast even if an error is present.
     */
    @Override
    public void onCenterSettings(final GetCenterSettingResponse response) {
        if (response != null) {
            if (response.getSettings() != null) {
                autoPayEnabled = response.getSettings().isAutoPayEnabledAtCenter();
                avsEnabled = response.getPaymentGateway() != null && response.getPaymentGateway().getEnableAVS();
            }
            if (response.getPaymentGateway() != null &&
                    (response.getPaymentGateway().getProcessorId().toLowerCase(Locale.ROOT).contains("eghl") ||
                            response.getPaymentGateway().getProcessorId().toLowerCase(Locale.ROOT).contains("airpay"))) {
                eghlEnabled = true;
            } else if (response.getError() != null && response.getError().getMessage() != null) {
                showToast(response.getError().getMessage());
            }
        }
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Routes results by request code: Google Pay 113, saved-card reload 108, web-view payment 120,
     * auto-pay screen 126 and billing address 138.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 113 is the request code of the Google Pay payment data request
        switch (requestCode) {
            case 113:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The wallet token string is handed to t.a; when that returns non-null,
                        // its id becomes the gateway token for processPayment.
                        PaymentData paymentData = PaymentData.getFromIntent(data);

                        t stripeToken = t.a(paymentData.getPaymentMethodToken().getToken());
                        if (stripeToken != null) {
                            processPayment(stripeToken.getId());
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        Timber.d("Error paying google pay");
                        AppUtils.showSnackbar(paymentLytFull, getString(R.string.error_paying_google_pay));
                        break;
                    // Result code 1 shows the same message as a cancel and also reads the status
                    // from the intent.
                    case 1:
                        Timber.d("Error paying google pay");
                        AppUtils.showSnackbar(paymentLytFull, getString(R.string.error_paying_google_pay));
                        AutoResolveHelper.getStatusFromIntent(data);
                        break;
                }
                break;
            case 108:
                // Success logs the event and reloads saved cards. A cancel carrying an
                // error_messages extra shows it in a dialog, and a cancel without data does
                // nothing.
                if (resultCode == Activity.RESULT_OK && requestCode == 108) {
                    AnalyticsLogger.logEvent("app-add-cardonfile", new HashMap<String, String>());
                    presenter.getCreditCardsOnFile(SessionCache.peekInstance().getGuestEmployee().getId(), centerId, 8);
                } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 108) {
                    if (data == null) return;
                    String errorMsg = data.getStringExtra("error_messages");
                    if (errorMsg != null) {
                        AlertDialogHelper.showMessageDialog(getContext(), "", errorMsg);
                    }
                }
                break;
            case 120:
                // Only RESULT_OK from the web-view payment counts as paid; other results leave the
                // screen as it is.
                if (resultCode == Activity.RESULT_OK) {
                    showPaymentDoneDialog();
                }
                break;
            case 126:
                // Any return from the auto-pay screen, whatever its result code, moves on to
                // navigation.
                navigateAfterCheckout(checkoutModel.getInvoice().getAppointmentGroupId());
                break;
            case 138:
                // The billing address is stored before the web view opens so that
                // openWebViewPayment can attach it.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    billingInfo = data.getParcelableExtra("billing_address_info");
                    openWebViewPayment();
                }
                break;
        }

    }

    /**
     * Second Google Pay step: joins the server token from initiatePayment with the wallet's
     * gateway token, using the same amount and tip.
     */
    private void processPayment(String gatewayToken) {
        ProcessPaymentRequest processPaymentRequest = new ProcessPaymentRequest();
        processPaymentRequest.setTokenID(initiatePaymentResponse.getTokenID());
        processPaymentRequest.setGatewayToken(gatewayToken);
        processPaymentRequest.setAmount(amount);
        processPaymentRequest.setTipAmount(tipAmount);
        presenter.processPayment(invoiceId, processPaymentRequest);
    }

    /**
     * Pay follows the chosen route, done finishes checkout, and add-card starts the new-card flow
     * only when a card reader is available.
     */
    @OnClick({R.id.payButton, R.id.doneButton, R.id.addNewCard})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payButton:
                onPayButtonClick();
                break;
            case R.id.doneButton:
                finishCheckout();
                break;
            case R.id.addNewCard:
                if (cardReaderAvailable) {
                    showSaveCardDialog();
                } else {
                    AppUtils.showSnackbar(paymentLytFull,
                            TextUtils.isEmpty(cardErrorMessage) ?
                                    getString(R.string.saving_card_not_allowed_lable) : cardErrorMessage);
                }
                break;
        }
    }

    /**
     * The address screen reports back under 138, where the billing info is kept and the web view
     * opens.
     */
    private void openPaymentAddress() {
        Intent intent = new Intent(getActivity(), PaymentAddressActivity.class);
        intent.putExtra("eghl_enabled", eghlEnabled);
        startActivityForResult(intent, 138);
    }

    /**
     * Two or more options show a choice dialog; one or none skip it and pay without saving. Saving
     * is decided by matching the chosen label, so a list holding only pay-now can never save.
     */
    private void showSaveCardDialog() {
        String options[] = saveCardOptions.toArray(new String[0]);

        if (saveCardOptions == null || saveCardOptions.size() <= 1) {
            saveCard = false;
            proceedToPayment();
            return;
        }

        AlertDialogHelper.showListDialog(getActivity(), getString(R.string.save_card), getString(R.string.save_card_message), options, new AlertDialogHelper.ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                saveCard = saveCardOptions.get(index).equalsIgnoreCase("Save Card & Pay");
                proceedToPayment();
            }
        });

    }

    /**
     * With AVS on, a billing address is collected first; both routes end in openWebViewPayment.
     */
    private void proceedToPayment() {
        if (avsEnabled)
            openPaymentAddress();
        else openWebViewPayment();
    }

    /**
     * The web view's center id comes from stored preferences, not from the centerId field. The
     * request carries the save flag and billing info only when they are set, and the result
     * returns under 120.
     */
    private void openWebViewPayment() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("invoice_id", invoiceId);
        intent.putExtra("center_id", PreferenceUtils.getString("payment_center_id", ""));
        intent.putExtra("saved_card_only", false);
        InitializePaymentRequest paymentRequest = buildInitializePaymentRequest();
        if (saveCard)
            paymentRequest.getTransactionDetails().setSaveCard(true);
        if (billingInfo != null)
            paymentRequest.setBillingInfo(billingInfo);
        intent.putExtra("payment_data", paymentRequest);
        startActivityForResult(intent, 120);
    }

    /**
     * Google Pay starts with initiatePayment; a saved card goes through payNow.
     */
    private void onPayButtonClick() {
        if (googlePaySelected) {
            initiatePayment();
        } else {
            payNow();
        }
    }

    /**
     * Shown after each successful payment. When auto-pay can be offered (not a gift-card checkout,
     * allowed by the app and the center, and not yet configured), the dialog waits for the user.
     * Otherwise a runnable closes it and finishes checkout after 2000 ms.
     */
    public void showPaymentDoneDialog() {
        AnalyticsLogger.logEvent("newcma-selfpay-payment-done", new HashMap<String, String>());
        dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.payment_done, null);
        TextView enableAutopay = (TextView) dialogView.findViewById(R.id.dialog_enable_autopay);
        TextView done = (TextView) dialogView.findViewById(R.id.dialog_done);
        RelativeLayout autopayContainer = (RelativeLayout) dialogView.findViewById(R.id
                .rl_autopay_dialog);
        dialogBuilder.setView(dialogView);
        final android.support.v7.app.AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        Runnable runnable = null;
        if (!fromGiftCard && AppUtils.isAutoPayEnabled() && !AppUtils.isAutoPayConfigured() && autoPayEnabled) {
            autopayContainer.setVisibility(View.VISIBLE);
            enableAutopay.setOnClickListener(this::openAutoPaySettings);
            done.setOnClickListener(this::onDoneDialogClick);
        } else {
            runnable = new Runnable() {
                public void run() {
                    dialog.dismiss();
                    finishCheckout();
                }
            };
        }
        handler.postDelayed(runnable, 2000);
    }

    private void openAutoPaySettings(View view) {
        startActivityForResult(new Intent(getActivity(), AutoPayActivity.class), 126);
    }

    private void onDoneDialogClick(View view) {
        finishCheckout();
    }

    /**
     * Closes the invoice only when all non-add-on services are complete, then navigates in every
     * case.
     */
    private void finishCheckout() {
        if (allServicesCompleted()) {
            AppointmentStatusRequest appointmentStatusRequest = new AppointmentStatusRequest();
            appointmentStatusRequest.setStatus(AppointmentStatus.CLOSED.getValue());
            com.cytevik.customer.utils.CustomerApiCalls.closeInvoice(checkoutModel.getInvoice().getId());
        }
        navigateAfterCheckout(checkoutModel.getInvoice().getAppointmentGroupId());
    }

    /**
     * Counts non-add-on services and compares that with how many are completed. For example, two
     * regular services both completed plus one add-on give 2 of 2, so true. A null or empty list
     * gives false, while a list of only add-ons gives 0 of 0, so true.
     */
    private boolean allServicesCompleted() {
        boolean hasAllServicesCompleted = false;
        if (checkoutModel != null && checkoutModel.getInvoice().getInvoiceServices() != null &&
                checkoutModel.getInvoice().getInvoiceServices().size() > 0) {
            int serviceCount = 0;
            int completedServiceCount = 0;
            for (InvoiceService service : checkoutModel.getInvoice().getInvoiceServices()) {
                if (service.getAppointmentService().getAddOn() != null &&
                        service.getAppointmentService().getAddOn()) {
                    continue;
                }

                serviceCount = serviceCount + 1;

                if (service.getAppointmentService().getProgress().intValue() ==
                        AppointmentProgress.COMPLETED.getValue()) {
                    completedServiceCount = completedServiceCount + 1;
                }
            }
            if (serviceCount == completedServiceCount) {
                hasAllServicesCompleted = true;
            }
        }
        return hasAllServicesCompleted;
    }

    /**
     * Does nothing once the fragment is detached. A gift-card checkout whose invoice holds gift
     * cards returns RESULT_OK to the caller. Otherwise feedback opens in a cleared task when all
     * services are complete and feedback is collected, or else the home screen opens.
     */
    private void navigateAfterCheckout(String groupId) {
        if (getActivity() != null) {
            if (fromGiftCard && checkoutModel.getInvoice() != null && checkoutModel.getInvoice().
                    getInvoiceGiftCards() != null && checkoutModel.getInvoice().getInvoiceGiftCards().size() > 0) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                if (checkoutModel.getInvoice() != null && allServicesCompleted() && checkoutModel.getInvoice().getCollectFeedback()) {
                    Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                    intent.putExtra("appointment_group_id", groupId);
                    intent.putExtra("checkout_model", checkoutModel);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("open_main_activity", true);
                    intent.putExtra("show_feedback_skip", true);
                    startActivity(intent);
                } else
                    AppUtils.openHomeScreen(getActivity());
            }
        }
    }

    /**
     * A zero balance is refused with a message. Nothing is sent unless the selected account has a
     * non-empty id, and the reply arrives in onInitializePaymentResponse.
     */
    private void payNow() {
        if (amount == 0) {
            AppUtils.showSnackbar(paymentLytFull, getActivity().getResources().getString(R.string.please_enter_valid_amount));
            return;
        }

        if (selectedAccount != null && !TextUtils.isEmpty(selectedAccount.getId())) {
            InitializePaymentRequest initializePaymentRequest = buildInitializePaymentRequest();
            presenter.initializePayment(initializePaymentRequest);
        }
    }


    /**
     * Shared by the saved-card and web-view routes. Invoice values are used, and the account id is
     * whatever selectedAccount holds at call time.
     */
    private InitializePaymentRequest buildInitializePaymentRequest() {
        InitializePaymentRequest initializePaymentRequest = new InitializePaymentRequest();
        PaymentDetails paymentDetails = new PaymentDetails();
        paymentDetails.setTipAmount(tipAmount);
        paymentDetails.setTransactionAmount(amount);
        paymentDetails.setUseInvoiceValues(true);

        TransactionDetails transactionDetails = new TransactionDetails();
        transactionDetails.setSource(TransactionSource.MOBILE.getValue());
        transactionDetails.setPaymentaccountID(selectedAccount.getId());
        transactionDetails.setInvoiceId(invoiceId);
        transactionDetails.setTransactionType(TransactionType.SALE.getValue());
        // The user id field is filled with the session's user id.
        transactionDetails.setUserId(SessionCache.peekInstance().getUserId());
        // The application source is the string resource formatted with the app version.
        transactionDetails.setApplicationSource(String.format(getString(R.string.application_source),
                AppUtils.getAppVersion(getActivity())));
        initializePaymentRequest.setTransactionDetails(transactionDetails);
        initializePaymentRequest.setPaymentDetails(paymentDetails);
        return initializePaymentRequest;
    }
}
