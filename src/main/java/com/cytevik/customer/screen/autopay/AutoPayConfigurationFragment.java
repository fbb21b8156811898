/*
 * Lets a customer switch autopay on or off, pick a saved card and pick a tip (one of three preset
 * circles or a typed amount), then saves that choice through the presenter. onCreate starts three
 * loads: the card reader check, the saved cards and the current autopay settings. Their results
 * arrive in the callbacks below and fill shared fields (autoPaySettings, paymentAccountsResponse,
 * selectedPaymentAccount, selectedTipAmount). onCreateView binds the views and loads tip and
 * invoice settings. Every user change goes through updateDoneButtonState, which re-checks the
 * form. A successful save refetches the settings, caches them, sets RESULT_OK and finishes the
 * host activity.
 */
package com.cytevik.customer.screen.autopay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.CircleviewtipsOnlyPercent;
import com.cytevik.customer.models.enums.CardReadersAction;
import com.cytevik.customer.models.payment.AuthorizationResponseModel;
import com.cytevik.customer.models.payment.AutoPayConfigRequest;
import com.cytevik.customer.models.payment.AutoPayConfigResponse;
import com.cytevik.customer.models.payment.AutoPayGetResponse;
import com.cytevik.customer.models.payment.CardReaderResponse;
import com.cytevik.customer.models.payment.GetUserPaymentAccountsResponse;
import com.cytevik.customer.models.payment.PaymentAccount;
import com.cytevik.customer.models.setting.InvoiceSettingResponse;
import com.cytevik.customer.models.setting.TipSettings;
import com.cytevik.customer.screen.payment.PaymentSavedCCAdapter;
import com.cytevik.customer.screen.webview.WebViewActivity;
import com.cytevik.customer.utils.AlertDialogHelper;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.CustomerApiCalls;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AutoPayConfigurationFragment extends BaseFragment implements View.OnClickListener, AutoPayContract.View, PaymentSavedCCAdapter.OnCardSelectedListener {
    @BindView(R.id.rv_credit_card)
    RecyclerView rvCreditCard;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.add_payment_btn)
    TextView addPaymentBtn;
    @BindView(R.id.tv_autopay_done_btn)
    TextView tvAutopayDoneBtn;
    @BindView(R.id.customtipview_one)
    CircleviewtipsOnlyPercent customtipviewOne;
    @BindView(R.id.customtipview_three)
    CircleviewtipsOnlyPercent customtipviewThree;
    @BindView(R.id.customtipview_two)
    CircleviewtipsOnlyPercent customtipviewTwo;
    @BindView(R.id.tv_tips_custome_lable)
    TextView tvTipsCustomeLable;
    @BindView(R.id.tv_tips_percent_lable)
    TextView tvTipsPercentLable;
    @BindView(R.id.tv_lable_select_payment)
    TextView tvLableSelectPayment;
    @BindView(R.id.rl_autopayconfig_full)
    RelativeLayout rlAutopayconfigFull;
    @BindView(R.id.switch_autopay)
    SwitchCompat switchAutopay;
    @BindView(R.id.et_custom_tip_amt)
    EditText etCustomTipAmt;
    @BindView(R.id.cv_cc_holder)
    CardView cvCcHolder;
    @BindView(R.id.cv_tips_percent)
    CardView cvTipsPercent;
    @BindView(R.id.selcted_tips_circle)
    LinearLayout selctedTipsCircle;
    @BindView(R.id.rl_enable_pay)
    RelativeLayout rlEnablePay;

    /**
     * Preset tip values. A fixed suggested tip keeps its amount here. Percent tips recompute these
     * as subtotal times the matching ratio.
     */
    double tipAmountOne;
    double tipAmountTwo;
    double tipAmountThree;
    /**
     * Starts as an empty response, so the null checks that read it pass before the first fetch
     * arrives. onAutoPayFetched and handleInvoiceSettings replace it.
     */
    private AutoPayGetResponse autoPaySettings = new AutoPayGetResponse();
    private PaymentSavedCCAdapter savedCardAdapter;
    private AutoPayContract.Presenter presenter;
    private TipSettings tipSettings;
    /**
     * Flipped by each suggested tip in loadTipSettings, so the last of the three tips processed
     * decides the mode. For example, percent, fixed, percent ends as true.
     */
    private boolean usePercentTips = true;
    private GetUserPaymentAccountsResponse paymentAccountsResponse;
    private String userId;
    /**
     * Default ratios used until dynamic tip settings override them. The circle labels show them
     * times 100, as 15%, 20% and 25%.
     */
    private double tipRatioOne = 0.15;
    private double tipRatioTwo = 0.20;
    private double tipRatioThree = 0.25;
    /**
     * selectedTipAmount holds a percentage (for example 20.0) after a percent circle is tapped. It
     * holds a currency amount after a fixed circle is tapped or a custom tip is typed. It is sent
     * unchanged in the save request.
     */
    private double subtotal, selectedTipAmount;
    private PaymentAccount selectedPaymentAccount;
    /**
     * The attaching activity, cast in onAttach. It is told about a saved change only when
     * AppUtils.shouldNotifyHost() allows it.
     */
    private AutoPayCallbacks host;
    /**
     * Set only by the card reader callback. It decides whether the add-card button opens the web
     * view or shows cardErrorMessage (or a default label when that message is empty).
     */
    private boolean saveCardsEnabled;
    private String cardErrorMessage;

    /**
     * The arguments bundle is empty. All state comes from SessionCache and the network calls
     * started in onCreate.
     */
    public static AutoPayConfigurationFragment newInstance() {
        Bundle args = new Bundle();

        AutoPayConfigurationFragment fragment = new AutoPayConfigurationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built here, so the view methods below can be called back as soon as the
        // loads that follow finish.
        presenter = new AutoPayPresenter(this);
        AnalyticsLogger.logEvent("newcma-autopay-settings-view", new HashMap<String, String>());
        // A guest employee's id takes priority. Otherwise the stored user id is used, with an
        // empty string as the fallback.
        userId = SessionCache.peekInstance().getGuestEmployee() != null ? SessionCache.peekInstance().getGuestEmployee().getId() : PreferenceUtils.getString("user_id", "");

        // Only the first card reader is read. Its processor settings decide if cards can be saved,
        // and its processor id decides if autopay can be used at all.
        CustomerApiCalls.loadCardReaders(CardReadersAction.SaveCard.toString(), SessionCache.peekInstance().getClientId(), new CustomerApiCalls.CardReaderCallback() {
            @Override
            public void onCardReaders(CardReaderResponse cardReaderResponse) {
                SessionCache.peekInstance().setCardReader(cardReaderResponse);
                saveCardsEnabled = cardReaderResponse.getCardReaders().get(0).getProcessorSettings().getSaveCards();
                // An empty processor id turns off card saving even when the processor settings
                // allow it.
                if (TextUtils.isEmpty(cardReaderResponse.getCardReaders().get(0).getProcessorId()))
                    saveCardsEnabled = false;
                // Autopay is only supported with a StripeConnect processor
                if (TextUtils.isEmpty(cardReaderResponse.getCardReaders().get(0).getProcessorId())
                        || !cardReaderResponse.getCardReaders().get(0).getProcessorId().contains("StripeConnect")) {
                    // The dialog finishes the activity whatever button result it reports, because
                    // finishActivity ignores its argument.
                    AlertDialogHelper.showConfirmDialog(getActivity(),
                            String.format(getString(R.string.auto_pay_feature_not_supported),
                                    SessionCache.peekInstance().getClientSecret()),
                            getString(R.string.ok_lable),
                            isPositive -> finishActivity(isPositive));
                }
            }

            private void finishActivity(boolean okPressed) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onCardReaderError(com.cytevik.customer.models.appointment.Error error) {
                saveCardsEnabled = false;
                // Status 900 gets a formatted message built with the center label. Any other error
                // shows the server's own message when the add-card button is tapped.
                if (error.getStatusCode() == 900) {
                    cardErrorMessage =  String.format(getString(R.string.card_reader_900_error_message),
                            LabelUtils.getCenterLabel2());
                } else
                    cardErrorMessage =  error.getMessage();
            }
        });

        // Both requests run at the same time. Accounts come back in onPaymentAccountsLoaded, and
        // the fetch passes false so onAutoPayFetched only stores the settings and does not finish
        // the screen.
        presenter.loadPaymentAccounts(userId, SessionCache.peekInstance().getClientId(), "autopay", 8);
        presenter.fetchAutoPay(userId, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity must implement AutoPayCallbacks. Any other host makes this cast throw a
        // ClassCastException.
        host = (AutoPayCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.auto_pay_configure_fragment,
                container, false);

        ButterKnife.bind(this, rootView);
        // Tip settings are loaded once from what SessionCache already holds. They are loaded again
        // in handleInvoiceSettings when fresh invoice settings arrive.
        loadTipSettings();
        CustomerApiCalls.loadInvoiceSetting(SessionCache.peekInstance().getClientId(), invoiceSettingResponse -> handleInvoiceSettings(invoiceSettingResponse));


        tvAutopayDoneBtn.setOnClickListener(this);
        setTipTextColors(customtipviewOne, customtipviewTwo, customtipviewThree,
                getResources().getColor(R.color.body_text_color),
                getResources().getColor(R.color.body_text_color),
                getResources().getColor(R.color.body_text_color));

        // A typed tip clears any selected circle and becomes the tip amount. Empty text means 0.0.
        etCustomTipAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                try {
                    if (!TextUtils.isEmpty(sequence.toString())) {
                        resetTipSelection();
                        selectedTipAmount = Double.parseDouble(sequence.toString());
                    } else {
                        selectedTipAmount = 0.0;
                    }
                    updateDoneButtonState();
                } catch (NumberFormatException e) {
                    etCustomTipAmt.setText("0");
                    selectedTipAmount = 0.0;
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Toggling only re-checks the form. Turning the switch off always makes the form valid,
        // because disabling needs no card or tip.
        switchAutopay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateDoneButtonState();
            }
        });
        return rootView;
    }

    /**
     * Caches the invoice settings first, because loadTipSettings reads them from SessionCache. The
     * saved choices are restored only when the cached autopay response says autopay is enabled.
     */
    private void handleInvoiceSettings(InvoiceSettingResponse response) {
        SessionCache.peekInstance().setInvoiceSettings(response);
        loadTipSettings();
        if (SessionCache.peekInstance().getAutoPayResponse() != null) {
            autoPaySettings = SessionCache.peekInstance().getAutoPayResponse();
            if (autoPaySettings.getIsAutopayEnabled())
                applyDefaultTipSelection();
        }
    }


    /**
     * Restores the saved tip. A stored ratio equal to a preset percentage (for example 20.0
     * against 0.20 * 100) selects that circle. Any other value is written into the custom tip
     * field with two decimals.
     */
    private void applyDefaultTipSelection() {
        if (usePercentTips && autoPaySettings.getDefaultTipRatio() == (tipRatioOne * 100)) {
            customtipviewOne.getFillCircleTipLyt().setSelected(true);
            setTipTextColors(customtipviewOne, customtipviewTwo, customtipviewThree,
                    getResources().getColor(R.color.nav_foreground_color),
                    getResources().getColor(R.color.body_text_color),
                    getResources().getColor(R.color.body_text_color));
        } else if (usePercentTips && autoPaySettings.getDefaultTipRatio() == (tipRatioTwo * 100)) {
            customtipviewTwo.getFillCircleTipLyt().setSelected(true);
            setTipTextColors(customtipviewOne, customtipviewTwo, customtipviewThree,
                    getResources().getColor(R.color.body_text_color),
                    getResources().getColor(R.color.nav_foreground_color),
                    getResources().getColor(R.color.body_text_color));
        } else if (usePercentTips && autoPaySettings.getDefaultTipRatio() == (tipRatioThree * 100)) {
            customtipviewThree.getFillCircleTipLyt().setSelected(true);
            setTipTextColors(customtipviewOne, customtipviewTwo, customtipviewThree,
                    getResources().getColor(R.color.body_text_color),
                    getResources().getColor(R.color.body_text_color),
                    getResources().getColor(R.color.nav_foreground_color));
        } else {
            // Setting this text fires the custom tip watcher, which clears the circle selection
            // and parses the value back into selectedTipAmount.
            etCustomTipAmt.setText(String.format(Locale.ENGLISH, "%.2f", autoPaySettings.getDefaultTipRatio()));
        }

        // Set again after the branches, so a value chosen through a circle is stored the same way
        // as one restored through the text field.
        selectedTipAmount = autoPaySettings.getDefaultTipRatio();
        selectPreferredPaymentAccount();
        switchAutopay.setChecked(autoPaySettings.getIsAutopayEnabled());
        updateDoneButtonState();
        // The button is forced off after restoring, so it stays disabled until the user changes
        // something that calls updateDoneButtonState again.
        tvAutopayDoneBtn.setAlpha(0.4f);
        tvAutopayDoneBtn.setEnabled(false);
    }

    /**
     * Selects the card whose id matches the saved preferred account, ignoring case. Nothing is
     * done until the adapter and a non-empty account list exist. If two accounts match, the later
     * one wins. With no match, or with autopay disabled in the settings, the current selection is
     * left unchanged.
     */
    private void selectPreferredPaymentAccount() {
        if (savedCardAdapter != null && paymentAccountsResponse != null && paymentAccountsResponse.getPaymentAccounts() != null && paymentAccountsResponse.getPaymentAccounts().size() > 0) {
            int index = 0;
            for (PaymentAccount paymentAccount : paymentAccountsResponse.getPaymentAccounts()) {
                if ((autoPaySettings != null && autoPaySettings.getPreferedPaymentAccount() != null) && paymentAccount.getId().equalsIgnoreCase(autoPaySettings.getPreferedPaymentAccount()) && autoPaySettings.getIsAutopayEnabled()) {
                    savedCardAdapter.setSelectedPosition(index);
                    selectedPaymentAccount = paymentAccount;
                }
                index++;
            }
        }
    }


    /**
     * Reads the tip settings from the cached invoice settings, registers the click listeners, then
     * sets up the three circles. Each suggested tip sets its circle as a percent or as a fixed
     * amount, but only when the dynamic tips flag is on and all three tips are present.
     */
    private void loadTipSettings() {
        if (SessionCache.peekInstance().getInvoiceSettings() != null && SessionCache.peekInstance().getInvoiceSettings().getSettings() != null) {
            tipSettings = SessionCache.peekInstance().getInvoiceSettings().getSettings().getTipSettings();
        }

        customtipviewOne.setOnClickListener(this);
        customtipviewTwo.setOnClickListener(this);
        customtipviewThree.setOnClickListener(this);
        addPaymentBtn.setOnClickListener(this);
        // Suggested tips may come as percentages or as fixed amounts
        if (FeatureFlags.dynamicTips) {
            if (tipSettings != null && tipSettings.getSuggestedTip1() != null && tipSettings.getSuggestedTip2() != null && tipSettings.getSuggestedTip3() != null) {
                // A percent tip needs a positive amount. A percent tip with a zero amount matches
                // neither branch and keeps the default ratio.
                if (tipSettings.getSuggestedTip1().getIsPercent() != null && tipSettings.getSuggestedTip1().getIsPercent() && tipSettings.getSuggestedTip1().getAmount() > 0) {
                    usePercentTips = true;
                    // Dividing by 100f gives a float ratio, so a setting of 18 becomes a float
                    // slightly off 0.18. The "#.##" label format below still shows it as 18%.
                    tipRatioOne = tipSettings.getSuggestedTip1().getAmount() / 100f;
                    tipAmountOne = subtotal * tipRatioOne;
                } else if (tipSettings.getSuggestedTip1().getIsPercent() != null && !tipSettings.getSuggestedTip1().getIsPercent()) {
                    usePercentTips = false;
                    customtipviewOne.getTxtpercent().setVisibility(View.GONE);
                    tipAmountOne = tipSettings.getSuggestedTip1().getAmount();
                }

                if (tipSettings.getSuggestedTip2().getIsPercent() != null && tipSettings.getSuggestedTip2().getIsPercent() && tipSettings.getSuggestedTip2().getAmount() > 0) {
                    usePercentTips = true;
                    tipRatioTwo = tipSettings.getSuggestedTip2().getAmount() / 100f;
                    tipAmountTwo = subtotal * tipRatioTwo;
                } else if (tipSettings.getSuggestedTip2().getIsPercent() != null && !tipSettings.getSuggestedTip2().getIsPercent()) {
                    usePercentTips = false;
                    customtipviewTwo.getTxtpercent().setVisibility(View.GONE);
                    tipAmountTwo = tipSettings.getSuggestedTip2().getAmount();
                }

                if (tipSettings.getSuggestedTip3().getIsPercent() != null && tipSettings.getSuggestedTip3().getIsPercent() && tipSettings.getSuggestedTip3().getAmount() > 0) {
                    usePercentTips = true;
                    tipRatioThree = tipSettings.getSuggestedTip3().getAmount() / 100f;
                    tipAmountThree = subtotal * tipRatioThree;
                } else if (tipSettings.getSuggestedTip3().getIsPercent() != null && !tipSettings.getSuggestedTip3().getIsPercent()) {
                    usePercentTips = false;
                    customtipviewThree.getTxtpercent().setVisibility(View.GONE);
                    tipAmountThree = tipSettings.getSuggestedTip3().getAmount();
                }
            }
        }
        // Brings a typed custom tip back into selectedTipAmount when the settings are reloaded.
        if (etCustomTipAmt.getText() != null && !TextUtils.isEmpty(etCustomTipAmt.getText().toString())) {
            selectedTipAmount = Double.parseDouble(etCustomTipAmt.getText().toString());
        }

        // "#.##" drops trailing zeros, so 0.20 shows as "20%" and 0.175 shows as "17.5%".
        DecimalFormat df = new DecimalFormat("#.##");
        customtipviewOne.getTxtpercent().setText(df.format(tipRatioOne * 100) + "%");
        customtipviewTwo.getTxtpercent().setText(df.format(tipRatioTwo * 100) + "%");
        customtipviewThree.getTxtpercent().setText(df.format(tipRatioThree * 100) + "%");


        if (usePercentTips) {
            tipAmountOne = subtotal * tipRatioOne;
            tipAmountTwo = subtotal * tipRatioTwo;
            tipAmountThree = subtotal * tipRatioThree;
        }

        // In fixed-amount mode the percent circle row is hidden.
        if (!usePercentTips) {
            selctedTipsCircle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Opens the add-card web view only when the card reader allows saving cards. Otherwise
            // it shows the stored error, or a default label when no error was stored.
            case R.id.add_payment_btn:
                if (saveCardsEnabled) {
                    openAddCardScreen();
                } else {
                    AppUtils.showSnackbar(rlAutopayconfigFull, TextUtils.isEmpty(cardErrorMessage) ? getString(R.string.saving_card_not_allowed_lable) : cardErrorMessage);
                }
                break;
            // Each circle selects only itself, highlights its label and re-checks the form. For
            // percent mode the stored value ends as the percentage, for example 0.15 gives 15.0.
            case R.id.customtipview_one:
                if (usePercentTips) {
                    selectedTipAmount = (float) subtotal * tipRatioOne;
                } else {
                    selectedTipAmount = tipAmountOne;
                }

                customtipviewOne.getFillCircleTipLyt().setSelected(true);
                customtipviewTwo.getFillCircleTipLyt().setSelected(false);
                customtipviewThree.getFillCircleTipLyt().setSelected(false);

                // percent tips are stored as the percentage itself
                if (usePercentTips){
                    selectedTipAmount = tipRatioOne * 100;
                }
                setTipTextColors(customtipviewOne,customtipviewTwo,customtipviewThree,
                        getResources().getColor(R.color.nav_foreground_color),
                        getResources().getColor(R.color.body_text_color),
                        getResources().getColor(R.color.body_text_color));
                updateDoneButtonState();
                break;
            // Same flow as the first circle, using the second ratio or the second fixed amount.
            case R.id.customtipview_two:

                if (usePercentTips)
                    selectedTipAmount = (float) subtotal * tipRatioTwo;
                else
                    selectedTipAmount = tipAmountTwo;

                customtipviewOne.getFillCircleTipLyt().setSelected(false);
                customtipviewTwo.getFillCircleTipLyt().setSelected(true);
                customtipviewThree.getFillCircleTipLyt().setSelected(false);

                if (usePercentTips){
                    selectedTipAmount = tipRatioTwo * 100;
                }
                setTipTextColors(customtipviewOne,customtipviewTwo,customtipviewThree,
                        getResources().getColor(R.color.body_text_color),
                        getResources().getColor(R.color.nav_foreground_color),
                        getResources().getColor(R.color.body_text_color));
                updateDoneButtonState();
                break;
            // Same flow as the first circle, using the third ratio or the third fixed amount.
            case R.id.customtipview_three:

                if (usePercentTips)
                    selectedTipAmount = (float) subtotal * tipRatioThree;
                else
                    selectedTipAmount = tipAmountThree;

                customtipviewOne.getFillCircleTipLyt().setSelected(false);
                customtipviewTwo.getFillCircleTipLyt().setSelected(false);
                customtipviewThree.getFillCircleTipLyt().setSelected(true);


                if (usePercentTips){
                    selectedTipAmount = tipRatioThree * 100;
                }
                // This color is set again by setTipTextColors just below.
                customtipviewThree.getTxtpercent().setTextColor(getResources().getColor(R.color.nav_foreground_color));
                setTipTextColors(customtipviewOne,customtipviewTwo,customtipviewThree,
                        getResources().getColor(R.color.body_text_color),
                        getResources().getColor(R.color.body_text_color),
                        getResources().getColor(R.color.nav_foreground_color));
                updateDoneButtonState();
                break;
            case R.id.tv_autopay_done_btn:
                submitAutoPayConfig();
                break;
        }
    }

    /**
     * With the switch on, a valid form sends the selected card, the tip and true. The valid check
     * ensures a card is selected before getId is read. With the switch off, disabling goes through
     * the authorization check only when autopay is currently enabled. An invalid form with the
     * switch on does nothing.
     */
    private void submitAutoPayConfig() {
        if (updateDoneButtonState() && switchAutopay.isChecked()) {
            // The button stays disabled while the request runs. onAutoPayConfigured turns it back
            // on after a success.
            tvAutopayDoneBtn.setEnabled(false);
            AutoPayConfigRequest autoPayConfigRequest = new AutoPayConfigRequest(selectedPaymentAccount.getId(), selectedTipAmount, switchAutopay.isChecked());
            presenter.configureAutoPay(userId, autoPayConfigRequest);
        } else if (!switchAutopay.isChecked()) {
            if (autoPaySettings != null && autoPaySettings.getIsAutopayEnabled())
                presenter.checkAuthorizations(userId);
            else {
                AppUtils.showSnackbar(rlAutopayconfigFull, getString(R.string.autopay_already_disabled));
            }
        }
    }

    /**
     * Sends an empty account id and a zero tip. It passes the switch's current state, which is off
     * when this is reached from submitAutoPayConfig.
     */
    private void disableAutoPay() {
        tvAutopayDoneBtn.setEnabled(false);
        AutoPayConfigRequest autoPayConfigRequest = new AutoPayConfigRequest("", 0d, switchAutopay.isChecked());
        presenter.configureAutoPay(userId, autoPayConfigRequest);
    }


    /**
     * Re-checks the form and returns whether it can be submitted. It returns false when the
     * fragment is not added.
     */
    private boolean updateDoneButtonState() {
        if (!isAdded())
            return false;
        // The preferred card is selected again first. onCardSelected keeps the preferred id equal
        // to the user's pick, so that pick is kept here and not replaced.
        selectPreferredPaymentAccount();
        boolean validForm = true;
        if (selectedPaymentAccount == null) {
            validForm = false;
        }
        if (selectedTipAmount < 0) {
            validForm = false;
        }
        // An empty custom field with no positive tip fails. So at least one circle or a typed
        // positive amount is needed while the switch is on.
        if (TextUtils.isEmpty(etCustomTipAmt.getText().toString()) && selectedTipAmount <= 0D) {
            validForm = false;
        }

        if (!switchAutopay.isChecked())
            validForm = true;
        if (validForm) {
            tvAutopayDoneBtn.setAlpha(1.0f);
            tvAutopayDoneBtn.setEnabled(true);
        } else {
            // An invalid form only dims the button. It does not disable it here.
            tvAutopayDoneBtn.setAlpha(0.4f);
        }
        return validForm;
    }

    private void openAddCardScreen() {
        Intent addCardIntent = new Intent(getActivity(), WebViewActivity.class);
        addCardIntent.putExtra("invoice_id", "");
        addCardIntent.putExtra("center_id", SessionCache.peekInstance().getClientId());
        addCardIntent.putExtra("saved_card_only", true);
        // Request code 108 ties the web view's result back to onActivityResult.
        startActivityForResult(addCardIntent, 108);
    }


    /**
     * Sets the label colors of the three tip circles in one call. Callers pass the highlight color
     * for the selected circle and the body color for the others.
     */
    private void setTipTextColors(CircleviewtipsOnlyPercent one, CircleviewtipsOnlyPercent two, CircleviewtipsOnlyPercent three, int oneColor, int twoColor, int threeColor) {
        one.getTxtpercent().setTextColor(oneColor);
        two.getTxtpercent().setTextColor(twoColor);
        three.getTxtpercent().setTextColor(threeColor);
    }

    /**
     * On success, refetches with true, which caches the new settings and finishes the screen. A
     * failure shows the server message when one is present.
     */
    @Override
    public void onAutoPayConfigured(AutoPayConfigResponse response) {
        if (response != null && response.getSuccess()) {
            AppUtils.showSnackbar(rlAutopayconfigFull, getString(R.string.configured_successfully));
            switchAutopay.setFocusable(true);
            tvAutopayDoneBtn.setEnabled(true);
            presenter.fetchAutoPay(userId, true);
        } else if (response != null && !response.getSuccess() && response.getError() != null && response.getError().getMessage() != null) {
            AppUtils.showSnackbar(rlAutopayconfigFull, response.getError().getMessage());
        }
    }

    /**
     * Any existing authorization blocks disabling autopay. An empty or missing list goes on to
     * disableAutoPay.
     */
    @Override
    public void onAuthorizationsChecked(AuthorizationResponseModel response) {
        if (response != null && response.getAuthorizations() != null && response.getAuthorizations().size() > 0) {
            AppUtils.showSnackbar(rlAutopayconfigFull, getString(R.string.ongoing_appt_cant_disable));
        } else
            disableAutoPay();
    }

    /**
     * Logs the fetched status every time. A null response is logged as disabled.
     */
    @Override
    public void onAutoPayFetched(AutoPayGetResponse autoPayGetResponse, boolean methodCall) {
        HashMap<String, String> meta = new HashMap<>();
        if (autoPayGetResponse != null && autoPayGetResponse.getIsAutopayEnabled()) {
            meta.put("status", "enabled");
        } else
            meta.put("status", "disabled");

        AnalyticsLogger.logEvent("newcma-update-autopay-settings", meta);

        // True only for the refetch after a successful save. The response is cached for other
        // screens, then the activity returns RESULT_OK and closes.
        if (methodCall) {
            SessionCache.peekInstance().setAutoPayResponse(autoPayGetResponse);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
            if (AppUtils.shouldNotifyHost() && host != null)
                host.onAutoPayUpdated(true);
        } else {
            // The initial fetch only stores the settings and reloads the tips. Restoring the
            // selections happens in handleInvoiceSettings, which reads the cached response.
            this.autoPaySettings = autoPayGetResponse;
            loadTipSettings();
        }
    }

    @Override
    public void onAutoPayActionDone() {

    }

    /**
     * The presenter is created in onCreate, so the one passed here is ignored.
     */
    @Override
    public void setPresenter(AutoPayContract.Presenter presenter) {

    }

    /**
     * The list and the stored response are replaced only by a non-empty result. An empty reload
     * keeps the previous cards on screen.
     */
    @Override
    public void onPaymentAccountsLoaded(GetUserPaymentAccountsResponse paymentAccountsResponse) {
        if (isAdded()) {
            if (paymentAccountsResponse.getPaymentAccounts() != null && paymentAccountsResponse.getPaymentAccounts().size() > 0) {
                setupCardList(paymentAccountsResponse.getPaymentAccounts());
                this.paymentAccountsResponse = paymentAccountsResponse;
            }
            // The saved card is selected only when a cached autopay response exists.
            if (SessionCache.peekInstance().getAutoPayResponse() != null)
                selectPreferredPaymentAccount();
        }
    }

    /**
     * The adapter reports taps to onCardSelected through this fragment.
     */
    private void setupCardList(List<PaymentAccount> paymentAccountList) {
        savedCardAdapter = new PaymentSavedCCAdapter(paymentAccountList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvCreditCard.setLayoutManager(linearLayoutManager);
        rvCreditCard.setAdapter(savedCardAdapter);
    }

    @Override
    public void showProgress(boolean shouldShow) {
        if (isAdded()) {
            progressbar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Records the pick as the preferred account too, so selectPreferredPaymentAccount keeps it on
     * the next form check. The form is re-checked only while the switch is on.
     */
    @Override
    public void onCardSelected(PaymentAccount paymentAccount) {
        if (paymentAccount != null && autoPaySettings != null) {
            selectedPaymentAccount = paymentAccount;
            autoPaySettings.setPreferedPaymentAccount(paymentAccount.getId());
            if (switchAutopay.isChecked())
                updateDoneButtonState();
        }
    }

    /**
     * Clears all three circles and resets their labels to the body color. It is used when the user
     * types a custom tip.
     */
    private void resetTipSelection() {
        customtipviewOne.getFillCircleTipLyt().setSelected(false);
        customtipviewTwo.getFillCircleTipLyt().setSelected(false);
        customtipviewThree.getFillCircleTipLyt().setSelected(false);
        setTipTextColors(customtipviewOne,customtipviewTwo,customtipviewThree,
                getResources().getColor(R.color.body_text_color),
                getResources().getColor(R.color.body_text_color),
                getResources().getColor(R.color.body_text_color));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //result for saved card list
        if (resultCode == Activity.RESULT_OK && requestCode == 108) {
            // A card was added in the web view, so the account list is loaded again with the same
            // arguments as in onCreate.
            AnalyticsLogger.logEvent("app-add-cardonfile",new HashMap<String, String>());
            presenter.loadPaymentAccounts(userId, SessionCache.peekInstance().getClientId(), "autopay", 8);
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 108) {

            // A cancelled web view may return error text in "error_messages". That text is shown
            // in a dialog, and no text means nothing is shown.
            if (data != null) {
                String webViewError = data.getStringExtra("error_messages");
                if (webViewError != null) {
                    AlertDialogHelper.showMessageDialog(getContext(), "", webViewError);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        // The presenter is detached before the fragment goes away, so late network results are not
        // sent to a destroyed view.
        presenter.detach();
        super.onDestroy();
    }
}
