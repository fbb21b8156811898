/*
 * Shows the checkout breakdown of one invoice and lets the customer apply a promo code, apply or
 * clear a credit membership, and go on to payment. onCreateView reads the invoice, group and
 * center ids from the arguments, builds the presenter, and either loads campaigns or submits a
 * checkout request. Each checkout response arrives in showCheckout, which stores it in
 * checkoutModel; the balance, eligible memberships, list rows, autopay footer and payment launch
 * are all computed from that stored model. Membership and promo actions go through the presenter,
 * and a successful result re-requests checkout so the screen is redrawn from a fresh response. A
 * fully paid invoice with a tip and all main services completed is closed at once, and the
 * customer is sent to feedback or home.
 */
package com.cytevik.customer.screen.checkout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.models.AppointmentStatusRequest;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.CheckoutRequestModel;
import com.cytevik.customer.models.appointment.CheckoutResponseModel;
import com.cytevik.customer.models.appointment.GiftCard;
import com.cytevik.customer.models.appointment.Invoice;
import com.cytevik.customer.models.appointment.InvoiceGiftCard;
import com.cytevik.customer.models.appointment.InvoiceMembership;
import com.cytevik.customer.models.appointment.InvoiceProduct;
import com.cytevik.customer.models.appointment.InvoiceSeriesPackage;
import com.cytevik.customer.models.appointment.InvoiceService;
import com.cytevik.customer.models.appointment.Membership;
import com.cytevik.customer.models.appointment.Payment;
import com.cytevik.customer.models.appointment.Price;
import com.cytevik.customer.models.appointment.Product;
import com.cytevik.customer.models.enums.AppointmentProgress;
import com.cytevik.customer.models.enums.AppointmentStatus;
import com.cytevik.customer.models.enums.AutoPayStatus;
import com.cytevik.customer.models.enums.PaymentMode;
import com.cytevik.customer.models.membership.AddMembershipRequest;
import com.cytevik.customer.models.membership.AddPaymentResponse;
import com.cytevik.customer.models.membership.ApplyCampaignRequest;
import com.cytevik.customer.models.membership.ApplyCampaignResponse;
import com.cytevik.customer.models.membership.ProcessBasicPricingResponse;
import com.cytevik.customer.models.membership.RemovePaymentRequest;
import com.cytevik.customer.models.membership.RemovePaymentResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.models.setting.InvoiceSettingResponse;
import com.cytevik.customer.screen.feedback.FeedbackActivity;
import com.cytevik.customer.screen.tips.PaymentTipsActivity;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.CustomerApiCalls;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment showing the checkout details of an invoice
 */
public class CheckoutFragment extends BaseFragment
        implements View.OnClickListener, CheckoutServiceAdapter.MembershipActionListener, CheckoutContract.View2 {

    /**
     * The bound fields below stay null until ButterKnife.bind runs in onCreateView, so every
     * presenter callback that writes to them depends on the view having been created.
     */
    @BindView(R.id.checkout_full_lyt)
    LinearLayout checkoutFullLyt;
    @BindView(R.id.item_checkout_service_name)
    TextView itemCheckoutServiceName;
    @BindView(R.id.item_checkout_service_price)
    TextView itemCheckoutServicePrice;
    @BindView(R.id.item_checkout_service_finalprice)
    TextView itemCheckoutServiceFinalprice;
    @BindView(R.id.lyt_service_lable)
    LinearLayout lytServiceLable;
    @BindView(R.id.recycler_view_checkout)
    RecyclerView recyclerViewCheckout;
    @BindView(R.id.nested_service_lyt)
    NestedScrollView nestedServiceLyt;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.total_lable_tv)
    TextView totalLableTv;
    @BindView(R.id.total_lyt)
    RelativeLayout totalLyt;

    @BindView(R.id.total_amt_tv)
    TextView totalAmtTv;
    @BindView(R.id.checkmarkpromocode)
    ImageView checkmarkpromocode;

    @BindView(R.id.promoconfirmed)
    TextView promoconfirmed;
    @BindView(R.id.promoinnerlyt)
    RelativeLayout promoinnerlyt;
    @BindView(R.id.checkout_pay_tv)
    Button checkoutPayTv;
    @BindView(R.id.promocode_lyt)
    RelativeLayout promocodeLyt;
    @BindView(R.id.apply_promocode_warning_txt)
    TextView applyPromocodeWarningTxt;

    @BindView(R.id.tax_lable_tv)
    TextView taxLableTv;
    @BindView(R.id.tax_amt_tv)
    TextView taxAmtTv;

    @BindView(R.id.apply_promocode)
    TextView applyPromocode;
    @BindView(R.id.apply_edit_text)
    EditText applyEditText;
    @BindView(R.id.promocode_edt_lyt)
    RelativeLayout promocodeEdtLyt;

    @BindView(R.id.ssg_lyt)
    RelativeLayout ssgLyt;
    @BindView(R.id.ssg_lable_tv)
    TextView ssgLableTv;
    @BindView(R.id.ssg_amt_tv)
    TextView ssgAmtTv;

    @BindView(R.id.env_fee_label)
    TextView envFeeLabel;
    @BindView(R.id.env_fee_lyt)
    RelativeLayout envFeeLyt;
    @BindView(R.id.env_fee_amt)
    TextView envFeeAmt;

    @BindView(R.id.tax_lyt)
    RelativeLayout taxLyt;

    @BindView(R.id.tip_lyt)
    RelativeLayout tipLyt;
    @BindView(R.id.tip_lable_tv)
    TextView tipLableTv;
    @BindView(R.id.tip_amt_tv)
    TextView tipAmtTv;

    @BindView(R.id.discount_lyt)
    RelativeLayout discountLyt;
    @BindView(R.id.discount_lable_tv)
    TextView discountLableTv;
    @BindView(R.id.discount_amt_tv)
    TextView discountAmtTv;

    @BindView(R.id.rounding_lyt)
    RelativeLayout roundingLyt;
    @BindView(R.id.rounding_lable_tv)
    TextView roundingLableTv;
    @BindView(R.id.rounding_amt_tv)
    TextView roundingAmtTv;

    @BindView(R.id.apply_promocode_warning_txt1)
    TextView applyPromocodeWarningTxt1;
    @BindView(R.id.tv_autopay_lable)
    TextView tvAutopayLable;
    @BindView(R.id.tv_paynow_btn)
    TextView tvPaynowBtn;
    @BindView(R.id.rl_autopay_footer)
    RelativeLayout rlAutopayFooter;
    @BindView(R.id.logo_autopay)
    ImageView logoAutopay;
    /**
     * Sent with the checkout, campaign, add-membership and remove-payment requests, and passed on
     * to the payment tips screen.
     */
    private String invoiceId;
    private String appointmentGroupId;
    private String centerId;
    /**
     * Starts as the invoice date in weekday, month and day form; showCheckout may replace it with
     * the sale date before it is handed to the host.
     */
    String displayDate;
    private String invoiceDate;
    private String invoiceNumber;
    /**
     * When true, the autopay footer is never shown and the normal pay button is used.
     */
    private boolean failedAutodebit;
    /**
     * Replaced on every showCheckout by groupServices and handed to a new adapter.
     */
    private HashMap<String, List<AppointmentService>> serviceGroups = new HashMap<>();
    /**
     * Set by the add and remove payment results and passed to the adapter the next time the list
     * is rebuilt.
     */
    private boolean paymentAdded;
    /**
     * The last membership the customer picked; showAddPaymentResult reuses its id when it retries
     * with the server's eligible amount.
     */
    private Membership selectedMembership;
    /**
     * Allows one retry per selection. onMembershipSelected sets it to true and the retry sets it
     * to false, so a second response with an eligible amount cannot start another add request.
     */
    private boolean membershipRequestAllowed = true;
    private CheckoutContract.Presenter presenter;
    /**
     * Latest checkout response; null until showCheckout first runs, and every balance and
     * membership computation reads it.
     */
    private CheckoutResponseModel checkoutModel;
    /**
     * The host activity, cast in onAttach; showCheckout reports the invoice number and date
     * through it.
     */
    private CheckoutCallbacks callbacks;

    /**
     * The argument keys written here must match the keys read back in onCreateView, or the ids
     * stay null.
     */
    public static CheckoutFragment newInstance(String invoiceId, String appointmentGroupId, String centerId, String invoiceDate, boolean failedAutodebit) {
        Bundle args = new Bundle();
        CheckoutFragment fragment = new CheckoutFragment();
        args.putString("invoice_id", invoiceId);
        args.putString("appointment_group_id", appointmentGroupId);
        args.putString("center_id", centerId);
        args.putString("invoice_date", invoiceDate);
        args.putBoolean("is_failed_autodebit", failedAutodebit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CheckoutCallbacks; any other host makes this cast throw
        // ClassCastException.
        callbacks = (CheckoutCallbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-out user is logged out and shown a message; the method returns normally in both
        // cases.
        boolean isLoggedIn = PreferenceUtils.getBoolean("is_loggedin", false);
        if (!isLoggedIn) {
            AppUtils.logout(getActivity());
            AppUtils.showMessage(getActivity(), getString(R.string.logged_out_status_label));
        }
    }

    /**
     * Android lifecycle method
     *
     * @param inflater           The layout inflater.
     * @param container          The view group.
     * @param savedInstanceState The Bundle instance
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate UI and bind views
        View rootView = inflater.inflate(R.layout.fragment_checkout, container, false);
        ButterKnife.bind(this, rootView);

        // CUPCAKE is API level 3, so this check passes on any device running this code; it keeps
        // the soft keyboard hidden when the screen opens, despite the promo EditText.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // Without arguments, every id stays null and failedAutodebit stays false.
        Bundle args = getArguments();
        if (args != null) {
            invoiceId = args.getString("invoice_id");
            appointmentGroupId = args.getString("appointment_group_id");
            centerId = args.getString("center_id");
            invoiceDate = args.getString("invoice_date");
            failedAutodebit = args.getBoolean("is_failed_autodebit");
        }
        // The presenter is created here with this view; setPresenter does nothing, so this field
        // is the only reference to it.
        presenter = new CheckoutPresenterImpl(this);
        // Its result goes to showCenterSetting, which renames the environmental fee label.
        presenter.loadCenterSettings(centerId);
        AnalyticsLogger.logEvent("newcma-payments-invoicedetails-view", new HashMap<>());

        // When catalog settings exist and membership settings are disabled, the campaign path is
        // taken. When the settings are missing or memberships are enabled, checkout is submitted
        // directly. getMembershipSettings must return non-null whenever catalog settings are
        // present.
        if(SessionCache.peekInstance().getCatalogSettings() != null && !SessionCache.peekInstance().getCatalogSettings().getMembershipSettings().isEnabled()){
            loadInvoiceDetails();
        }else{
            requestCheckout();
        }

        // Converts the "yyyy-MM-dd'T'HH:mm:ss" invoice date into a weekday, month and day label.
        displayDate = DateTimeUtils.reformatDate(invoiceDate, "yyyy-MM-dd'T'HH:mm:ss", "EEEE, MMM d");

        checkoutPayTv.setOnClickListener(this);
        applyPromocode.setOnClickListener(this);
        applyPromocode.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        AppUtils.setupActionBar(getActivity());
        return rootView;
    }

    /**
     * Open payment tip
     */
    private void openPaymentTips() {
        AnalyticsLogger.logEvent("newcma-payments-proceed-payment", new HashMap<>());
        Intent intent = new Intent(getActivity(), PaymentTipsActivity.class);
        // Needs a checkoutModel from an earlier showCheckout. The amount passed is the price's
        // final1 value, not the balance computed by getBalanceDue.
        intent.putExtra("invoice_amount", checkoutModel.getInvoice().getPrice().getFinal1());
        intent.putExtra("invoice_id", invoiceId);
        intent.putExtra("invoice_number", invoiceNumber);
        intent.putExtra("checkout_model", checkoutModel);
        intent.putExtra("center_id", centerId);
        startActivity(intent);
    }

    /**
     * Method to submit checkout
     */
    private void requestCheckout() {
        // Only the group and invoice ids are sent; the presenter answers through showCheckout.
        CheckoutRequestModel requestModel = new CheckoutRequestModel();
        requestModel.setAppointmentGroupId(appointmentGroupId);
        requestModel.setInvoiceId(invoiceId);
        presenter.submitCheckout(requestModel);
    }

    /**
     * Method to refresh checkout
     */
    private void refreshCheckout() {
        // Called right after requestCheckout whenever a payment is added or removed.
        presenter.loadSettings();
    }

    private void loadInvoiceDetails() {
        // Used instead of requestCheckout when membership settings are disabled.
        presenter.loadCampaigns(invoiceId);
    }

    /**
     * Show promo applied ui
     */
    public void showPromoApplied() {
        // Replaces the promo input row with the confirmation row, so no second code can be typed.
        promoinnerlyt.setVisibility(View.VISIBLE);
        promoconfirmed.setText(R.string.campaign_applied);
        promocodeEdtLyt.setVisibility(View.GONE);
    }

    /**
     * On Campaign applied
     *
     * @param response
     */
    @Override
    public void showApplyCampaignResult(ApplyCampaignResponse response) {
        // There are three outcomes. An applied code shows the confirmation and re-requests
        // checkout so the totals include the campaign. A successful call that did not apply shows
        // the invalid-code message. A failed call shows the server's message, or nothing if no
        // error object came back.
        if (response.getSuccess()) {
            if (response.isApplied()) {
                showPromoApplied();
                requestCheckout();
            } else {
                AppUtils.showSnackbar(checkoutFullLyt, getString(R.string.invalid_promo_code_lable));
            }
        } else {
            if (response.getError() != null) {
                AppUtils.showSnackbar(checkoutFullLyt, response.getError().getMessage());
            }
        }
    }

    /**
     * Method to display checkout
     *
     * @param checkout The CheckoutResponseModel instance
     */
    @Override
    public void showCheckout(CheckoutResponseModel checkout) {
        checkoutModel = checkout;
        // Closes the appointment at once when the balance is exactly 0.0, a tip exists and every
        // non-add-on service is completed. For example, a final price of 50.0 with payments
        // totalling 50.0 gives 0.0. The method returns before any UI is filled.
        if (checkoutModel != null && getBalanceDue() == 0.0 && checkoutModel.getInvoice().getPrice().getTip() > 0.0 && areAllServicesCompleted()) {
            completeAppointment();
            return;
        }
        // Loads invoice settings for the invoice's own center and saves that center id in
        // preferences under "payment_center_id".
        if (checkoutModel != null && checkoutModel.getInvoice() != null && checkoutModel.getInvoice().getCenterId() != null) {
            presenter.loadInvoice(checkoutModel.getInvoice().getCenterId());
            PreferenceUtils.putString("payment_center_id", checkoutModel.getInvoice().getCenterId());
        }
        // Kept for openPaymentTips, which passes it to the tips screen.
        invoiceNumber = checkout.getInvoice().getInvoiceNumber();

        // The sale date replaces the display date only when a date was already set and the invoice
        // has at least one service; otherwise the invoice date stays.
        if (displayDate != null && !TextUtils.isEmpty(displayDate)) {
            if (checkoutModel.getInvoice() != null && checkoutModel.getInvoice().getInvoiceServices() != null
                    && checkoutModel.getInvoice().getInvoiceServices().size() > 0) {
                displayDate = DateTimeUtils.reformatDate(checkoutModel.getInvoice().getSaleDate(),
                        "yyyy-MM-dd'T'HH:mm:ss", "EEEE, MMM d");
            }
        }
        callbacks.showMessage(invoiceNumber, displayDate);
        // The promo row appears only when the flag is on and the final price is above zero; a
        // fully discounted invoice at 0.00 hides it.
        if (FeatureFlags.promoCodeEnabled) {
            if (checkout.getInvoice().getPrice().getFinal() > 0.00) {
                promocodeLyt.setVisibility(View.VISIBLE);
            } else {
                promocodeLyt.setVisibility(View.GONE);
            }
        } else {
            promocodeLyt.setVisibility(View.GONE);
        }
        // groupServices must run before the adapter is built, because the adapter receives the
        // serviceGroups map it fills.
        showPriceBreakdown(checkout.getInvoice().getPrice());
        AppUtils.showPayments(checkout.getInvoice().getPayments());
        groupServices(checkout.getInvoice().getInvoiceServices());
        List<CheckoutData> checkoutData = buildCheckoutItems(checkout.getInvoice());
        // A new adapter is created on every response, so the list always reflects the latest
        // invoice and paymentAdded.
        CheckoutServiceAdapter adapter = new CheckoutServiceAdapter(getActivity(), checkout.getInvoice(),
                serviceGroups, checkoutData, this, paymentAdded);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerViewCheckout.setLayoutManager(manager);
        recyclerViewCheckout.setAdapter(adapter);
        // The pay button is shown and enabled once an invoice is present; the autopay check below
        // may hide it again.
        if(checkout != null && checkout.getInvoice() != null){
            checkoutPayTv.setVisibility(View.VISIBLE);
            checkoutPayTv.setEnabled(true);
        }

        // The autopay footer replaces the pay button only when autopay and self-pay are both on,
        // the last autodebit did not fail, the invoice transaction status equals AUTHSUCCESS and
        // nothing has been paid yet. Both branches attach the click listener, and onClick treats
        // the footer like the pay button.
        if (AppUtils.isAutoPayEnabled() &&
                AppUtils.isSelfPayEnabled() &&
                !failedAutodebit &&
                checkout.getInvoice().isInvoiceTransactionForAutopay() == AutoPayStatus.AUTHSUCCESS.getValue() && !hasAmountPaid(checkout)) {
            rlAutopayFooter.setVisibility(View.VISIBLE);
            checkoutPayTv.setVisibility(View.GONE);
            rlAutopayFooter.setOnClickListener(this);
        } else {
            rlAutopayFooter.setVisibility(View.GONE);
            checkoutPayTv.setVisibility(View.VISIBLE);
            rlAutopayFooter.setOnClickListener(this);
        }
    }

    /**
     * Adds up amountPaid over the stored model's payments. For example, payments of 0.0 and 12.5
     * give 12.5, so the result is true; the payments list must not be null.
     */
    private boolean hasAmountPaid(CheckoutResponseModel checkout) {
        Double price = 0.0;
        for (Payment payment : checkoutModel.getInvoice().getPayments()) {
            price += payment.getAmountPaid();
        }
        return price > 0;
    }

    /**
     * Method to show add payment result
     *
     * @param response The AddPaymentResponse instance
     */
    @Override
    public void showAddPaymentResult(AddPaymentResponse response) {
        // Recorded before the checkout re-request so that the rebuilt adapter gets the new state.
        paymentAdded = response.isPaymentAdded();
        if (response.isPaymentAdded()) {
            //retrigger checkout if payment is applied
            requestCheckout();
            // Called right after the checkout re-request, following the same pattern as
            // showRemovePaymentResult.
            refreshCheckout();
        }
        //payment is not added, but server says there's an eligible amount.
        if (!response.isPaymentAdded() && response.getEligibleAmount() != null && response.getEligibleAmount() > 0
                && selectedMembership != null && membershipRequestAllowed) {
            // The retry sends the server's eligible amount instead of the full balance. For
            // example, with 80.0 due and a membership able to cover 50.0, the server returns 50.0
            // as eligible and the second request asks for 50.0. Unlike onMembershipSelected, no
            // tip amount is set.
            membershipRequestAllowed = false;
            AddMembershipRequest requestModel = new AddMembershipRequest();
            requestModel.setUserMembershipId(selectedMembership.getId());
            requestModel.setAmount(response.getEligibleAmount());
            presenter.addMembership(invoiceId, requestModel);
        } else if (response.getError() != null && response.getError().getMessage() != null) {
            showMessage(response.getError().getMessage());
        }
    }

    /**
     * On removing the payment
     *
     * @param response
     */
    @Override
    public void showRemovePaymentResult(RemovePaymentResponse response) {
        // A failed removal leaves paymentAdded true, and the checkout is not re-requested.
        paymentAdded = !response.isPaymentRemoved();
        if (response.isPaymentRemoved()) {
            //re-trigger checkout if payment is removed
            requestCheckout();
            refreshCheckout();
        }
    }

    /**
     * Method to build checkout items
     *
     * @return the List of CheckoutData instance
     */
    private List<CheckoutData> buildCheckoutItems(Invoice invoice) {
        // Builds a flat row list in a fixed order: services, the applied-membership block,
        // products, gift cards, memberships and packages. Each section header is a row with only
        // the centerCode text and paymentPending set to true. Item rows carry a name, a formatted
        // sales price and a formatted final1 price.
        List<CheckoutData> finalList = new ArrayList<>();
        List<Membership> memberShipList = getEligibleMemberships();
        if (invoice != null) {
            if (invoice.getInvoiceServices() != null) {
                if (invoice.getInvoiceServices() != null && invoice.getInvoiceServices().size() > 0) {
                    // The "selections" header is added only when there is at least one service, so
                    // an empty list gets no header.
                    CheckoutData service = new CheckoutData();
                    service.setCenterCode(getString(R.string.selections));
                    service.setPaymentPending(true);
                    finalList.add(service);
                }

                for (InvoiceService checkoutService : invoice.getInvoiceServices()) {
                    AppointmentService appointmentService = checkoutService.getAppointmentService();
                    // The service's display name is used when present, and its plain name
                    // otherwise.
                    String centerCode =
                            checkoutService.getAppointmentService().getService().getDisplayName() != null ?
                                    checkoutService.getAppointmentService().getService().getDisplayName() :
                                    checkoutService.getAppointmentService().getService().getName();

                    // The row receives the appointment id through setTitle and the service's
                    // add-on flag through setLoading.
                    String price = AppUtils.formatAmount(appointmentService.getPrice().getSales());
                    String finalPrice = AppUtils.formatAmount(appointmentService.getPrice().getFinal1());
                    CheckoutData service = new CheckoutData(centerCode, price, finalPrice);
                    service.setTitle(appointmentService.getAppointmentId());
                    service.setLoading(appointmentService.getService().getAddOn());
                    finalList.add(service);
                }
            }
            // This block is built when there are services or eligible memberships, and is added
            // only if something marks it confirmed. Confirmed means a service has an applied
            // membership, eligible memberships exist, or a payment uses MEMBERSHIP mode.
            if ((invoice.getInvoiceServices() != null && invoice.getInvoiceServices().size() > 0)
                    || (memberShipList != null && memberShipList.size() > 0)) {
                CheckoutData service = new CheckoutData();
                // The loop overwrites on each match, so when several services have applied
                // memberships, the last one in the list is kept.
                for (InvoiceService checkoutService : invoice.getInvoiceServices()) {
                    if (checkoutService.getAppliedMembership() != null) {
                        service.setAppliedMembership(checkoutService.getAppliedMembership());
                        service.setConfirmed(true);
                    }
                }
                if (memberShipList != null && memberShipList.size() > 0) {
                    service.setMemberships(memberShipList);
                    service.setConfirmed(true);
                }
                // A membership-mode payment alone confirms the block. This keeps the applied row
                // visible after the balance drops to zero, when getEligibleMemberships returns an
                // empty list.
                for (Payment payment : invoice.getPayments()) {
                    if (payment.getPaymentOption().getPaymentMode() == PaymentMode.MEMBERSHIP.getValue()) {
                        service.setConfirmed(true);
                    }
                }
                if (service.isConfirmed()) {
                    CheckoutData membershipConfirmed = new CheckoutData();
                    membershipConfirmed.setCenterCode(getString(R.string.membership_applied));
                    membershipConfirmed.setPaymentPending(true);
                    finalList.add(membershipConfirmed);
                    finalList.add(service);
                }
            }
            // Products, gift cards, memberships and packages each follow the same pattern: a
            // header with a literal label and count, then one row per item.
            if(invoice.getInvoiceProducts() != null){
                if(invoice.getInvoiceProducts() != null && invoice.getInvoiceProducts().size() > 0){
                    CheckoutData service = new CheckoutData();
                    // With two products, for example, the header text is "Product (2)".
                    service.setCenterCode("Product ("+invoice.getInvoiceProducts().size()+")");
                    service.setPaymentPending(true);
                    finalList.add(service);
                }

                for(InvoiceProduct product: invoice.getInvoiceProducts()){
                    // The name and prices come from the nested product, not from the invoice line.
                    Product appProduct = product.getAppointmentProduct().getProduct();
                    String centerCode = appProduct.getName();
                    String price = AppUtils.formatAmount(appProduct.getPrice().getSales());
                    String finalPrice = AppUtils.formatAmount(appProduct.getPrice().getFinal1());
                    CheckoutData service = new CheckoutData(centerCode, price, finalPrice);
                    finalList.add(service);
                }
            }

            if(invoice.getInvoiceGiftCards() != null){
                if(invoice.getInvoiceGiftCards() != null && invoice.getInvoiceGiftCards().size() > 0){
                    CheckoutData service = new CheckoutData();
                    service.setCenterCode("GiftCard ("+invoice.getInvoiceGiftCards().size()+")");
                    service.setPaymentPending(true);
                    finalList.add(service);
                }

                for(InvoiceGiftCard giftCard: invoice.getInvoiceGiftCards()){
                    // A gift card row is labelled with the card's code instead of a name.
                    GiftCard appGiftCard = giftCard.getAppointmentGiftCard().getGiftCard();
                    String centerCode = appGiftCard.getCode();
                    String price = AppUtils.formatAmount(appGiftCard.getPrice().getSales());
                    String finalPrice = AppUtils.formatAmount(appGiftCard.getPrice().getFinal1());
                    CheckoutData service = new CheckoutData(centerCode, price, finalPrice);
                    finalList.add(service);
                }
            }

            if(invoice.getInvoiceMemberships() != null){
                if(invoice.getInvoiceMemberships() != null && invoice.getInvoiceMemberships().size() > 0){
                    CheckoutData service = new CheckoutData();
                    service.setCenterCode("Memberships ("+invoice.getInvoiceMemberships().size()+")");
                    service.setPaymentPending(true);
                    finalList.add(service);
                }

                for(InvoiceMembership membership: invoice.getInvoiceMemberships()){
                    // These rows are memberships bought on this invoice, which are separate from
                    // the credit memberships in the applied block.
                    Membership appMembership = membership.getAppointmentMembership().getMembership();
                    Price membershipPrice = membership.getAppointmentMembership().getMembership().getPrice();
                    String centerCode = appMembership.getName();
                    String price = AppUtils.formatAmount(membershipPrice.getSales());
                    String finalPrice = AppUtils.formatAmount(membershipPrice.getFinal1());
                    CheckoutData service = new CheckoutData(centerCode, price, finalPrice);
                    finalList.add(service);
                }
            }

            if(invoice.getInvoiceSeriesPackages() != null){
                if(invoice.getInvoiceSeriesPackages() != null && invoice.getInvoiceSeriesPackages().size() > 0){
                    CheckoutData service = new CheckoutData();
                    service.setCenterCode("Packages ("+invoice.getInvoiceSeriesPackages().size()+")");
                    service.setPaymentPending(true);
                    finalList.add(service);
                }

                for(InvoiceSeriesPackage seriesPackage: invoice.getInvoiceSeriesPackages()){
                    // Fully qualified because the model class is named Package, which clashes with
                    // java.lang.Package.
                    com.cytevik.customer.models.appointment.Package appPackage = seriesPackage.getAppointmentSeriesPackage().getpackage();
                    Price packagePrice = appPackage.getPrice();
                    String centerCode = appPackage.getName();
                    String price = AppUtils.formatAmount(packagePrice.getSales());
                    String finalPrice = AppUtils.formatAmount(packagePrice.getFinal1());
                    CheckoutData service = new CheckoutData(centerCode, price, finalPrice);
                    finalList.add(service);
                }
            }
        }
        return finalList;
    }

    /**
     * Method to get eligible memberships
     *
     * @return List<Membership>
     */
    private List<Membership> getEligibleMemberships() {
        // A membership is eligible when its parsed balance is above 0.0 and the invoice still has
        // a positive balance due. With a balance due of zero or less, the list is always empty.
        // parseDouble throws on a balance that is not numeric.
        Double balanceDue = getBalanceDue();
        List<Membership> memberShipList = new ArrayList<>();
        if (SessionCache.peekInstance().getGuestEmployee() != null
                && SessionCache.peekInstance().getGuestEmployee().getMemberships() != null
                && SessionCache.peekInstance().getGuestEmployee().getMemberships().size() > 0) {
            for (Membership membership : SessionCache.peekInstance().getGuestEmployee().getMemberships()) {
                if (Double.parseDouble(membership.getMembershipBalance()) > 0.0) {
                    if (balanceDue > 0.0) {
                        memberShipList.add(membership);
                    }
                }
            }
        }
        // Sorts by end date, earliest first. A pair with a missing end date compares as 0, and
        // Collections.sort is stable, so such pairs keep their session order.
        Collections.sort(memberShipList, new Comparator<Membership>() {
            @Override
            public int compare(Membership o1, Membership o2) {
                return compareByEndDate(o1, o2);
            }

            public int compareByEndDate(Membership o1, Membership o2) {
                if (o1.getMembershipEndD() != null && o2.getMembershipEndD() != null) {
                    return o1.getMembershipEndD().compareTo(o2.getMembershipEndD());
                }
                return 0;
            }
        });
        return memberShipList;
    }

    /**
     * Method to show prices
     *
     * @param price The Price instance
     */
    private void showPriceBreakdown(Price price) {
        // The total label shows the remaining balance, not the final price; for example, a final
        // price of 100 with 30 paid shows 70.
        Double balanceDue = getBalanceDue();
        totalAmtTv.setText(AppUtils.formatAmount(balanceDue));
        String taxAmt = AppUtils.formatAmount(price.getTax());
        String scsAmt = AppUtils.formatAmount(price.getsSG());
        String envFeeAmount = AppUtils.formatAmount(price.getEnvironmentFee());
        String discountAmt = AppUtils.formatAmount(price.getDiscount());
        String tipAmt = AppUtils.formatAmount(price.getTip());
        String roundingAmt = AppUtils.formatAmount(price.getRoundingCorrection());
        taxAmtTv.setText(taxAmt);
        envFeeAmt.setText(envFeeAmount);
        ssgAmtTv.setText(scsAmt);
        tipAmtTv.setText(tipAmt);
        discountAmtTv.setText(discountAmt);
        roundingAmtTv.setText(roundingAmt);
        // Each extra row shows only for a strictly positive amount, so zero or negative amounts,
        // such as a negative rounding correction, hide the row.
        taxLyt.setVisibility(price.getTax() > 0.0 ? View.VISIBLE : View.GONE);
        envFeeLyt.setVisibility(price.getEnvironmentFee() > 0.0 ? View.VISIBLE : View.GONE);
        tipLyt.setVisibility(price.getTip() > 0.0 ? View.VISIBLE : View.GONE);
        ssgLyt.setVisibility(price.getsSG() > 0.0 ? View.VISIBLE : View.GONE);
        discountLyt.setVisibility(price.getDiscount() > 0.0 ? View.VISIBLE : View.GONE);
        roundingLyt.setVisibility(price.getRoundingCorrection() > 0.0 ? View.VISIBLE : View.GONE);
    }

    /**
     * With payments, the balance is the final price minus the sums of amountPaid, sSGAmount and
     * feeAmount. For example, a final price of 100.0 with one payment of 60.0 paid, 5.0 sSG and
     * 2.0 fee gives 33.0. Without payments, it is the final price. With no model, invoice or
     * price, the untouched 0.0 is returned.
     */
    private Double getBalanceDue() {
        Double paidAmt = 0.0;
        if (checkoutModel != null && checkoutModel.getInvoice() != null && checkoutModel.getInvoice().getPayments() != null
                && checkoutModel.getInvoice().getPayments().size() > 0) {
            for (Payment payment : checkoutModel.getInvoice().getPayments()) {
                paidAmt = paidAmt + payment.getAmountPaid();
            }
            Double sgsAmt = 0.0;
            for (Payment payment : checkoutModel.getInvoice().getPayments()) {
                sgsAmt = sgsAmt + payment.getsSGAmount();
            }
            Double fee = 0.0;
            for (Payment payment : checkoutModel.getInvoice().getPayments()) {
                fee = fee + payment.getFeeAmount();
            }
            Double finalAmt = checkoutModel.getInvoice().getPrice().getFinal();
            Double balanceDue = finalAmt - (paidAmt + sgsAmt + fee);
            return balanceDue;
        } else if (checkoutModel != null && checkoutModel.getInvoice() != null && checkoutModel.getInvoice().getPrice() != null) {
            return checkoutModel.getInvoice().getPrice().getFinal();
        }
        return paidAmt;
    }

    /**
     * Method to group services
     *
     * @param services The List of InvoiceService instance
     */
    private void groupServices(List<InvoiceService> services) {
        // Flattens the invoice lines to their appointment services and lets AppUtils.groupByKey
        // build a new map. The list must not be null.
        List<AppointmentService> list = new ArrayList<>();
        for (InvoiceService invoiceService : services) {
            list.add(invoiceService.getAppointmentService());
        }
        serviceGroups = AppUtils.groupByKey(list);
    }

    /**
     * Method to set loading
     *
     * @param isLoading To set loading
     */
    @Override
    public void setLoading(boolean isLoading) {
        // The same bar is used for every presenter request, with no count of pending ones.
        progressbar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Method to show invoice setting
     *
     * @param invoiceSettingResponse The InvoiceSettingResponse instance
     */
    @Override
    public void showInvoiceSetting(InvoiceSettingResponse invoiceSettingResponse) {
        // Caches the invoice settings in the session for other screens; a null response is
        // ignored.
        if (invoiceSettingResponse != null) {
            SessionCache.peekInstance().setInvoiceSettings(invoiceSettingResponse);
        }
    }

    /**
     * Method to show basic pricing
     *
     * @param basicPricingResponse to show basic pricing
     */
    @Override
    public void showBasicPricing(ProcessBasicPricingResponse basicPricingResponse) {
        // A successful pricing run re-requests checkout; a failure or null response is ignored
        // without any message.
        if (basicPricingResponse != null && basicPricingResponse.getSuccess()) {
            requestCheckout();
        }
    }

    /**
     * Method to show message
     *
     * @param message To show message
     */
    @Override
    public void showMessage(String message) {
        // Anchored to the root layout, so it needs the view to be bound.
        AppUtils.showSnackbar(checkoutFullLyt, message);
    }

    /**
     * Method to show toast
     *
     * @param message To show toast
     */
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Method to show center setting
     *
     * @param centerSettingResponse The GetCenterSettingResponse instance
     */
    @Override
    public void showCenterSetting(GetCenterSettingResponse centerSettingResponse) {
        // A center's environmental fee name replaces the fee label. A response without one but
        // with an error message shows a toast, and a null response does nothing.
        if (centerSettingResponse != null && centerSettingResponse.getSettings() != null && centerSettingResponse.getSettings().getEnvironmentalFee() != null) {
            envFeeLabel.setText(centerSettingResponse.getSettings().getEnvironmentalFee().getName());
        } else if (centerSettingResponse != null && centerSettingResponse.getError() != null
                && centerSettingResponse.getError().getMessage() != null) {
            showToast(centerSettingResponse.getError().getMessage());
        }
    }

    @Override
    public void showProgress() {
    }

    /**
     * Method to call after view is removed
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * On click of views
     *
     * @param view To set click listener
     */
    @Override
    public void onClick(View view) {
        // The pay button and the autopay footer both lead to the same tips screen.
        switch (view.getId()) {
            case R.id.apply_promocode:
                applyPromoCode();
                break;
            case R.id.checkout_pay_tv:
            case R.id.rl_autopay_footer:
                openPaymentTips();
                break;
        }
    }

    /**
     * Empty text only shows a prompt. Otherwise the request uses the session's current center id,
     * not the centerId argument.
     */
    private void applyPromoCode() {
        String code = applyEditText.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            AnalyticsLogger.logEvent("newcma-payments-apply-creditmembership", new HashMap<>());
            ApplyCampaignRequest requestModel = new ApplyCampaignRequest();
            requestModel.setCenterId(SessionCache.peekInstance().getCurrentCenter().getId());
            requestModel.setCode(code);
            requestModel.setInvoiceId(invoiceId);
            presenter.applyCampaign(requestModel);
        } else {
            AppUtils.showSnackbar(checkoutFullLyt, getString(R.string.plz_promo_code));
        }
    }

    /**
     * Method to complete appointment
     */
    private void completeAppointment() {
        // Only the invoice id is sent to closeInvoice; feedback then uses the group id stored on
        // the invoice.
        AppointmentStatusRequest requestModel = new AppointmentStatusRequest();
        requestModel.setStatus(AppointmentStatus.CLOSED.getValue());
        CustomerApiCalls.closeInvoice(checkoutModel.getInvoice().getId());
        openFeedback(checkoutModel.getInvoice().getAppointmentGroupId());
    }

    /**
     * Method to check whether all services are completed
     *
     * @return whether all services are completed or not
     */
    private boolean areAllServicesCompleted() {
        // Only services whose add-on flag is null or false are counted, and they count as done
        // when their progress equals COMPLETED. For example, two main services both completed plus
        // one add-on gives 2 == 2, so the result is true. If every service is an add-on, both
        // counts are 0 and the result is true; with no services, it is false.
        if (checkoutModel != null && checkoutModel.getInvoice().getInvoiceServices() != null
                && checkoutModel.getInvoice().getInvoiceServices().size() > 0) {
            int totalCount = 0, completedCount = 0;
            for (InvoiceService service : checkoutModel.getInvoice().getInvoiceServices()) {
                if (service.getAppointmentService().getAddOn() == null
                        || (service.getAppointmentService().getAddOn() != null && !service.getAppointmentService().getAddOn())) {
                    totalCount++;
                    if (service.getAppointmentService().getProgress() == AppointmentProgress.COMPLETED.getValue()) {
                        completedCount++;
                    }
                }
            }
            if (totalCount == completedCount) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Method to open feedback
     *
     * @param appointmentGroupId The appointment group Id
     */
    private void openFeedback(String appointmentGroupId) {
        // Feedback opens only when all services are completed and the invoice asks for feedback.
        // The flags clear the task so feedback becomes the root screen; in every other case, the
        // home screen opens.
        if (checkoutModel.getInvoice() != null && areAllServicesCompleted()
                && checkoutModel.getInvoice().getCollectFeedback()) {
            // Collect feedback
            HashMap<String, String> parms = new HashMap<>();
            parms.put("From", "payment");
            AnalyticsLogger.logEvent("newcma-appt-feedback-view", parms);
            Intent intent = new Intent(getActivity(), FeedbackActivity.class);
            intent.putExtra("appointment_group_id", appointmentGroupId);
            intent.putExtra("checkout_model", checkoutModel);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("open_main_activity", true);
            intent.putExtra("show_feedback_skip", true);
            startActivity(intent);
        } else {
            AppUtils.openHomeScreen(getActivity());
        }
    }

    /**
     * Method to select membership
     *
     * @param membership The Membership instance
     */
    @Override
    public void onMembershipSelected(Membership membership) {
        // Re-arms the one-time retry and asks for the whole current balance with no tip; for
        // example, a balance of 45.0 requests 45.0.
        membershipRequestAllowed = true;
        selectedMembership = membership;
        AddMembershipRequest requestModel = new AddMembershipRequest();
        requestModel.setUserMembershipId(membership.getId());
        requestModel.setAmount(getBalanceDue());
        requestModel.setTipAmount(0.0);
        presenter.addMembership(invoiceId, requestModel);
    }

    /**
     * Method which is called when credit membership is cleared
     */
    @Override
    public void onCreditMembershipCleared() {
        // Sends one remove request for each membership-mode payment. For example, two such
        // payments cause two removals, and each result re-requests checkout.
        if (checkoutModel != null && checkoutModel.getInvoice() != null && checkoutModel.getInvoice().getPayments() != null
                && checkoutModel.getInvoice().getPayments().size() > 0) {

            for (Payment payment : checkoutModel.getInvoice().getPayments()) {
                if (payment.getPaymentOption().getPaymentMode() == PaymentMode.MEMBERSHIP.getValue()) {
                    AnalyticsLogger.logEvent("newcma-payments-unapply-creditmembership", new HashMap<>());
                    RemovePaymentRequest requestModel = new RemovePaymentRequest();
                    requestModel.setInvoiceId(invoiceId);
                    requestModel.setTransactionId(payment.getTransactionId());
                    presenter.removePayment(requestModel);
                }
            }
        }
    }

    @Override
    public void setPresenter(CheckoutContract.Presenter presenter) {

    }
}
