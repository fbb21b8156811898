/*
 * Shows the price review step of booking an appointment. It loads the invoice, the center settings
 * and the saved cards through a presenter, draws the price breakdown and the service list, and
 * lets the guest apply a promo code, add a note and confirm before the reserved slot runs out.
 * onCreateView starts every request, and the presenter answers through the show* callbacks. Those
 * callbacks fill fields such as hasCreditCard, consentEnabled and saveCards, which onBookClicked
 * later reads to choose between opening the card-saving web view and confirming straight away. The
 * Book button starts disabled and is enabled by setupServiceList, the consent checkbox and
 * showConsent. When the countdown timer finishes it clears bookingValid, so a late tap only offers
 * to close the screen.
 */
package com.cytevik.customer.screen.review;

import timber.log.Timber;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytevik.customer.addon.AddOnServiceSelection;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.addon.CatalogAddOnServiceRequest;
import com.cytevik.customer.models.addon.CatalogAddOnServiceResponse;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.CancelReservationResponse;
import com.cytevik.customer.models.appointment.ConfirmBookingRequest;
import com.cytevik.customer.models.appointment.ConfirmBookingResponse;
import com.cytevik.customer.models.appointment.ConfirmSlotResponseModel;
import com.cytevik.customer.models.appointment.CreditCardFileResponse;
import com.cytevik.customer.models.appointment.InvoiceResponse;
import com.cytevik.customer.models.appointment.Price;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.models.appointment.Service;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.enums.CardReadersAction;
import com.cytevik.customer.models.membership.ApplyCampaignRequest;
import com.cytevik.customer.models.membership.ApplyCampaignResponse;
import com.cytevik.customer.models.payment.AutoPayGetResponse;
import com.cytevik.customer.models.payment.CardReaderResponse;
import com.cytevik.customer.models.payment.PaymentAccount;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.screen.cancellation.CancellationActivity;
import com.cytevik.customer.screen.common.AddNoteActivity;
import com.cytevik.customer.screen.confirm.ConfirmAppointmentActivity;
import com.cytevik.customer.screen.payment.PaymentSavedCCAdapter;
import com.cytevik.customer.screen.webview.WebViewActivity;
import com.cytevik.customer.utils.ActionCallback;
import com.cytevik.customer.utils.ActivityLauncher;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.CustomerApiCalls;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must implement LoadingListener2, because onAttach casts to it. Results from
 * the note screen and the card screen are read in onActivityResult under request codes 101 and
 * 108.
 */
public class ReviewPriceFragment extends BaseFragment implements View.OnClickListener, ReviewPriceContract.View2 {

    @BindView(R.id.applyEditText)
    EditText applyEditText;
    @BindView(R.id.apply_promocode)
    TextView applyPromocode;
    /**
     * Started in onCreateView and cancelled in onDestroyView; startTimer cancels any earlier
     * instance before replacing it.
     */
    CountDownTimer countDownTimer;
    @BindView(R.id.reviewprime_book)
    TextView bookAppointment;
    @BindView(R.id.checkmark_promocode)
    ImageView checkmarkpromocode;
    @BindView(R.id.chk_consent_cc)
    CheckBox chkConsentCc;
    @BindView(R.id.consent_rl)
    RelativeLayout consentRl;
    @BindView(R.id.consent_txt)
    TextView consentTxt;
    @BindView(R.id.reviewprice_env_fee_label)
    TextView envfeelabel;
    @BindView(R.id.reviewprice_env_fee_lyt)
    RelativeLayout envfeelyt;
    @BindView(R.id.reviewprice_env_fee_txt)
    TextView envfeetxt;
    @BindView(R.id.logo_autopay)
    ImageView logoAutopay;
    @BindView(R.id.logo_cc_autopay)
    ImageView logoCcAutopay;
    @BindView(R.id.membership_lyt)
    LinearLayout membershipLyt;
    @BindView(R.id.progressbarPayment)
    ProgressBar progressbarPayment;
    @BindView(R.id.promocode_edt_lyt)
    RelativeLayout promocodeEdtLyt;
    @BindView(R.id.promocode_lyt)
    LinearLayout promocodeLyt;
    @BindView(R.id.promo_confirmation_tv)
    TextView promoconfirmed;
    @BindView(R.id.promo_inner_lyt)
    RelativeLayout promoinnerlyt;
    @BindView(R.id.reviewprice_bal_lyt)
    RelativeLayout reviewpriceBalLyt;
    @BindView(R.id.reviewprice_bal_txt)
    TextView reviewpriceBalTxt;
    @BindView(R.id.reviewprice_book_lyt)
    RelativeLayout reviewpriceBookLyt;
    @BindView(R.id.reviewprice_cancellation_policy)
    TextView reviewpriceCancellationPolicy;
    @BindView(R.id.reviewprice_centername)
    TextView reviewpriceCentername;
    @BindView(R.id.reviewprice_centername_ll)
    RelativeLayout reviewpriceCenternameLl;
    @BindView(R.id.reviewprice_discount_lyt)
    RelativeLayout reviewpriceDiscountLyt;
    @BindView(R.id.reviewprice_discount_txt)
    TextView reviewpriceDiscountTxt;
    @BindView(R.id.reviewprice_full_lyt)
    LinearLayout reviewpriceFullLyt;
    @BindView(R.id.reviewprice_membership_header)
    TextView reviewpriceMembershipHeader;
    @BindView(R.id.reviewprice_price_header)
    TextView reviewpricePriceHeader;
    @BindView(R.id.reviewprice_promo_header)
    TextView reviewpricePromoHeader;
    @BindView(R.id.reviewprice_recyclerview)
    RecyclerView reviewpriceRecyclerview;
    @BindView(R.id.reviewprice_rounding_txt)
    TextView reviewpriceRoundingTxt;
    @BindView(R.id.reviewprice_roundingtxt_lyt)
    RelativeLayout reviewpriceRoundingtxtLyt;
    @BindView(R.id.reviewprice_ssg_lyt)
    RelativeLayout reviewpriceSsgLyt;
    @BindView(R.id.reviewprice_ssg_txt)
    TextView reviewpriceSsgTxt;
    @BindView(R.id.reviewprice_tax_lyt)
    RelativeLayout reviewpriceTaxLyt;
    @BindView(R.id.reviewprice_tax_txt)
    TextView reviewpriceTaxTxt;
    @BindView(R.id.reviewprice_tip_lyt)
    RelativeLayout reviewpriceTipLyt;
    @BindView(R.id.reviewprice_tip_txt)
    TextView reviewpriceTipTxt;
    @BindView(R.id.reviewprime_book_pay_txt)
    TextView reviewprimeBookPayTxt;
    @BindView(R.id.reviewservice_date)
    TextView reviewserviceDate;
    @BindView(R.id.reviewservice_time)
    TextView reviewserviceTime;
    @BindView(R.id.rl_autopay_cc_details)
    RelativeLayout rlAutopayCcDetails;
    @BindView(R.id.timer_tv)
    TextView timerTv;
    @BindView(R.id.tv_auto_pay_not_available)
    TextView tvAutoPayNotAvailable;
    @BindView(R.id.tv_autopay_amt)
    TextView tvAutopayAmt;
    @BindView(R.id.tv_card_details)
    TextView tvCardDetails;
    /**
     * Set from the center settings. When true and no card is on file, the guest must save a card
     * through the web view before booking.
     */
    private boolean catalogCreditCardEntry;
    /**
     * Set from the center settings; together with hasCreditCard it decides whether the consent row
     * shows.
     */
    private boolean consentEnabled;
    private String consentMessage;
    private String bookingId;
    private String cancellationPolicy;
    /**
     * True only when the first card reader allows saving cards and has a non-empty processor id; a
     * card reader error sets it false.
     */
    private boolean saveCards;
    private LoadingListener2 callback;
    private String invoiceId;
    private String reservationId;
    /**
     * Message from a failed card reader lookup. When booking needs a card, it is shown instead of
     * the generic "saving not allowed" text.
     */
    private String cardReaderError;
    private ReserveSlotResponse reserveSlotResponse;
    private InvoiceResponse invoiceResponse;
    /**
     * A set, so identical item-action texts from several services are shown once.
     */
    private Set<String> membershipSet = new HashSet<>();
    private List<AppointmentService> services;
    /**
     * Services grouped by AppUtils.groupByKey; handed to the list adapter together with the
     * filtered list.
     */
    private HashMap<String, List<AppointmentService>> serviceMap;
    /**
     * Counts service-variant replies; it is reset to 0 once it reaches services.size() and the
     * list is built.
     */
    private int servicesLoaded;
    private ReviewPriceContract.Presenter presenter;
    /**
     * Minutes the slot stays reserved. It is replaced by the "blockout time" argument, which reads
     * as 0 when absent.
     */
    private int timerMinutes = 5;
    private MenuItem addNoteMenuItem;
    /**
     * Note text returned by AddNoteActivity; it is sent with the booking only when non-empty.
     */
    private String note = "";
    private boolean hasCreditCard = false;
    /**
     * Cleared by the timer's onFinish. Once false, tapping Book only offers to close the screen.
     */
    private boolean bookingValid = true;
    /**
     * True once a saved card matches the preferred auto-pay account. It switches the auto-pay text
     * to the variant that includes a default tip.
     */
    private boolean autoPayCardSelected = false;
    private boolean autoPayEnabledAtCenter = false;

    public ReviewPriceFragment() {
        services = new ArrayList<>();
    }

    /**
     * Packs the booking context into the arguments bundle. These keys must match the ones
     * onCreateView reads, including "blockout time" with its space.
     */
    public static ReviewPriceFragment newInstance(String invoiceId,
                                                  String reservationId,
                                                  int blockouttime,
                                                  String bookingId,
                                                  ReserveSlotResponse reserveSlotResponse) {
        Bundle args = new Bundle();
        ReviewPriceFragment reviewPriceFragment = new ReviewPriceFragment();
        args.putString("invoice_id", invoiceId);
        args.putString("reservation_id", reservationId);
        args.putInt("blockout time", blockouttime);
        args.putString("booking_id", bookingId);
        args.putParcelable("reserveslot_response", reserveSlotResponse);
        reviewPriceFragment.setArguments(args);
        return reviewPriceFragment;
    }

    @Override
    public void showError() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement LoadingListener2; setLoading
        // depends on this reference.
        callback = (LoadingListener2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_review_slot, container, false);
        ButterKnife.bind(this, rootView);
        // Book stays disabled until the service list is built, so it cannot be tapped before
        // prices and add-ons are loaded.
        setBookingEnabled(false);
        presenter = new ReviewPricePresenter(this);
        // The settings reply supplies consent, card entry, auto-pay and the cancellation policy;
        // showCenterSetting handles it.
        presenter.fetchCenterSetting(SessionCache.peekInstance().getCurrentCenter().getId());
        // Registers for AddOnServiceSelection events. onDestroyView unregisters, so each view
        // lifetime registers once.
        EventBus.getDefault().register(this);
        // Reads the cancellation policy from the cached catalog settings, falling back to empty. A
        // non-empty policy from the center settings reply replaces it later.
        if (SessionCache.peekInstance().getCatalogSettings() != null && SessionCache.peekInstance().getCatalogSettings().getAppSettings() != null && SessionCache.peekInstance().getCatalogSettings().getAppSettings().getCancellationPolicy() != null)
            cancellationPolicy = SessionCache.peekInstance().getCatalogSettings().getAppSettings().getCancellationPolicy();
        else
            cancellationPolicy = "";
        // The arguments must be read before startTimer and fetchInvoice, which use timerMinutes
        // and invoiceId.
        if (getArguments() != null) {
            invoiceId = getArguments().getString("invoice_id", "");
            reservationId = getArguments().getString("reservation_id", "");
            timerMinutes = getArguments().getInt("blockout time");
            bookingId = getArguments().getString("booking_id");
            reserveSlotResponse = getArguments().getParcelable("reserveslot_response");
        }
        startTimer(timerMinutes);
        applyPromocode.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        setupCancellationPolicy();
        setHasOptionsMenu(true);
        presenter.fetchInvoice(invoiceId);
        // Without a guest employee no card file is requested, so hasCreditCard stays false.
        if (SessionCache.peekInstance().getGuestEmployee() != null)
            presenter.requestCreditCardFile(SessionCache.peekInstance().getGuestEmployee().getId(), SessionCache.peekInstance().getCurrentCenter().getId(), 8, false);
        // The card readers decide whether a new card can be saved; only the first reader in the
        // reply is looked at.
        CustomerApiCalls.loadCardReaders(CardReadersAction.SaveCard.toString(), SessionCache.peekInstance().getCurrentCenter().getId(), new CustomerApiCalls.CardReaderCallback() {
            @Override
            public void onCardReaders(CardReaderResponse cardReaderResponse2) {
                SessionCache.peekInstance().setCardReader(cardReaderResponse2);
                saveCards = cardReaderResponse2.getCardReaders().get(0).getProcessorSettings().getSaveCards();
                if (TextUtils.isEmpty(cardReaderResponse2.getCardReaders().get(0).getProcessorId()))
                    saveCards = false;
            }

            @Override
            public void onCardReaderError(com.cytevik.customer.models.appointment.Error error) {
                saveCards = false;
                // Status 900 gets a localized message containing the center label; any other error
                // keeps the server's message.
                if (error.getStatusCode() == 900) {
                    cardReaderError = String.format(getString(R.string.card_reader_900_error_message), LabelUtils.getCenterLabel2());
                } else {
                    cardReaderError = error.getMessage();
                }
            }
        });
        return rootView;
    }

    private void setupCancellationPolicy() {
        // The policy link shows only when appointment cancellation is enabled by feature flag.
        reviewpriceCancellationPolicy.setVisibility(FeatureFlags.cancelApptEnabled ? View.VISIBLE : View.GONE);
        reviewpriceCancellationPolicy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onResume() {
        super.onResume();

        AppUtils.hideKeyboard(getActivity());
    }

    @Override
    public void showInvoice(final InvoiceResponse invoiceResponse) {
        this.invoiceResponse = invoiceResponse;

        populateInvoice(invoiceResponse);

        if (FeatureFlags.promoCodeEnabled) {
            if (invoiceResponse.getAppointmentGroup().getPrice().getFinal() > 0) {
                promocodeLyt.setVisibility(View.VISIBLE);
            } else {
                promocodeLyt.setVisibility(View.GONE);
            }
        } else {
            promocodeLyt.setVisibility(View.GONE);
        }

    }

    private void populateInvoice(final InvoiceResponse invoiceResponse) {
        this.invoiceResponse = invoiceResponse;

        // The progress bar stays visible until setupServiceList hides it, after all service
        // variants have answered.
        progressbarPayment.setVisibility(View.VISIBLE);
        reviewpriceCentername.setText(SessionCache.peekInstance().getCurrentCenter().getName());
        // Times come from the first slot booking of the reservation passed in the arguments.
        reviewserviceTime.setText(AppUtils.formatServiceTimes(reserveSlotResponse.getSlotBookings().get(0).getServices(), getActivity()));
        reviewserviceDate.setText(AppUtils.getAppointmentDate(invoiceResponse.getAppointmentGroup().getAppointmentServices(), getActivity()));

        // The set drops duplicate item-action texts. It is emptied first, so only texts from this
        // invoice load are listed after a refresh.
        membershipSet.clear();
        for (AppointmentService service : invoiceResponse.getAppointmentGroup().getAppointmentServices()) {
            if (service.getItemActions() != null) {
                if (!TextUtils.isEmpty(service.getItemActions()))
                    membershipSet.add(service.getItemActions());
            }
        }

        // Old rows are removed before new ones are added, so refreshing the invoice after a promo
        // code or add-on change does not duplicate them.
        membershipLyt.removeAllViews();

        for (final String membership : membershipSet) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_membership_text, membershipLyt, false);

            ((TextView) view.findViewById(R.id.reviewprice_membership_txt)).setText(membership);

            membershipLyt.addView(view);
        }

        if (membershipSet == null)
            reviewpriceMembershipHeader.setVisibility(View.GONE);
        if (membershipSet != null)
            reviewpriceMembershipHeader.setVisibility(membershipSet.size() < 1 ? View.GONE : View.VISIBLE);

        Double discount = invoiceResponse.getAppointmentGroup().getPrice().getDiscount();

        // Only a positive discount is shown here. showPriceBreakdown, called from bindPrices
        // below, sets this row again and hides it when the discount is zero.
        if (discount > 0) {
            reviewpriceDiscountLyt.setVisibility(View.VISIBLE);
            reviewpriceDiscountTxt.setText(AppUtils.formatPrice(discount));
        }

        setLoading(true);

        // Both must be set before bookServiceTherapists. Its replies look up entries in services,
        // and both collections are later passed to the adapter.
        serviceMap = AppUtils.groupByKey(invoiceResponse.getAppointmentGroup().getAppointmentServices());
        services = AppUtils.filterServices(invoiceResponse.getAppointmentGroup().getAppointmentServices());

        bookServiceTherapists();
        bindPrices(invoiceResponse);
    }

    /**
     * Sends one variant request per service, using that service's requested therapist; each reply
     * lands in showServiceVariants. With an empty list no request is sent, so showServiceVariants
     * never builds the list.
     */
    private void bookServiceTherapists() {
        final int size = services.size();

        for (int i = 0; i < size; i++) {
            final AppointmentService item = services.get(i);

            presenter.fetchServiceVariants(item.getService().getId(), SessionCache.peekInstance().getCurrentCenter().getId(), item.getRequestedTherapist().getId());
        }
    }

    private void bindPrices(final InvoiceResponse invoiceResponse) {
        // The final price is formatted once and reused for the balance row, the Book text and the
        // auto-pay text.
        final String finalPrice = AppUtils.formatPrice(invoiceResponse.getAppointmentGroup().getPrice().getFinal());

        showPriceBreakdown(invoiceResponse.getAppointmentGroup().getPrice());

        reviewpriceBalTxt.setText(finalPrice);

        String acceptedScheme = String.format(getString(R.string.review_price_book_txt), finalPrice, LabelUtils.getCenterLabel2());
        String autoPayScheme = String.format(getString(R.string.review_price_autopaytext), finalPrice);
        AutoPayGetResponse autoPayGetResponse = SessionCache.peekInstance().getAutoPayResponse();
        // With a matched auto-pay card, the text includes the default tip ratio from the cached
        // auto-pay response.
        if (autoPayCardSelected && autoPayGetResponse != null) {
            String defaultTipPrice = AppUtils.formatNumber(autoPayGetResponse.getDefaultTipRatio().doubleValue());
            autoPayScheme = String.format(getString(R.string.review_price_autopaytextwithtip), finalPrice, defaultTipPrice);
        }

        reviewprimeBookPayTxt.setText(acceptedScheme);

        // INVISIBLE, unlike GONE, keeps the text's space in the layout while the auto-pay details
        // show on tablets.
        if (autoPayCardSelected && autoPayEnabledAtCenter && AppUtils.isTabletLayout()) {
            reviewprimeBookPayTxt.setVisibility(View.INVISIBLE);
        }

        // The auto-pay strings are read as HTML, so any markup in them is rendered.
        tvAutopayAmt.setText(Html.fromHtml(autoPayScheme));
    }

    /**
     * Runs when every service-variant reply has arrived. It hides the progress bar and enables
     * Book, unless the consent row is shown; in that case the checkbox enables it.
     */
    private void setupServiceList() {
        progressbarPayment.setVisibility(View.GONE);

        if (consentRl.getVisibility() == View.VISIBLE)
            setBookingEnabled(false);
        else
            setBookingEnabled(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A new adapter is created each time, so refreshed invoice data replaces the old list.
        final ReviewPriceServiceAdapter adapter = new ReviewPriceServiceAdapter(services, serviceMap, getActivity());

        reviewpriceRecyclerview.setLayoutManager(layoutManager);
        reviewpriceRecyclerview.setAdapter(adapter);
    }

    /**
     * Each fee row is shown only for a strictly positive amount and hidden otherwise. For example,
     * a tax of 0 hides the tax row while a tip of 2.5 shows it, and a zero or negative rounding
     * correction leaves its row out.
     */
    private void showPriceBreakdown(final Price priceBreakdown) {
        String tax = AppUtils.formatPrice(priceBreakdown.getTax());
        String ssg = AppUtils.formatPrice(priceBreakdown.getsSG());
        String discount = AppUtils.formatPrice(priceBreakdown.getDiscount());
        String tip = AppUtils.formatPrice(priceBreakdown.getTip());
        String environmentfee = AppUtils.formatPrice(priceBreakdown.getEnvironmentFee());
        String corrections = AppUtils.formatPrice(priceBreakdown.getRoundingCorrection());


        if (priceBreakdown.getTax() > 0) {
            reviewpriceTaxLyt.setVisibility(View.VISIBLE);
            reviewpriceTaxTxt.setText(tax);
        } else
            reviewpriceTaxLyt.setVisibility(View.GONE);

        if (priceBreakdown.getEnvironmentFee() > 0) {
            envfeelyt.setVisibility(View.VISIBLE);
            envfeetxt.setText(environmentfee);

        } else
            envfeelyt.setVisibility(View.GONE);

        if (priceBreakdown.getsSG() > 0) {
            reviewpriceSsgLyt.setVisibility(View.VISIBLE);
            reviewpriceSsgTxt.setText(ssg);
        } else
            reviewpriceSsgLyt.setVisibility(View.GONE);

        if (priceBreakdown.getDiscount() > 0) {
            reviewpriceDiscountLyt.setVisibility(View.VISIBLE);
            reviewpriceDiscountTxt.setText(discount);
        } else
            reviewpriceDiscountLyt.setVisibility(View.GONE);

        if (priceBreakdown.getTip() > 0) {
            reviewpriceTipLyt.setVisibility(View.VISIBLE);
            reviewpriceTipTxt.setText(tip);
        } else
            reviewpriceTipLyt.setVisibility(View.GONE);

        if (priceBreakdown.getRoundingCorrection() > 0) {
            reviewpriceRoundingtxtLyt.setVisibility(View.VISIBLE);
            reviewpriceRoundingTxt.setText(corrections);
        } else
            reviewpriceRoundingtxtLyt.setVisibility(View.GONE);
    }

    @Override
    public void showCreditCardFile(CreditCardFileResponse creditCardFileResponse) {
        // A non-null reply with at least one card counts as having a card; a null reply or an
        // empty list sets hasCreditCard false.
        if (creditCardFileResponse != null && creditCardFileResponse.getCreditCardsOnFile().size() > 0) {
            hasCreditCard = true;
            showAutoPayCard(creditCardFileResponse);
            Timber.d("credit card exists");
        } else
            hasCreditCard = false;

        // Called in both cases so the consent row appears or hides to match.
        showConsent(hasCreditCard);
    }

    private void showConsent(boolean hasCreditCard) {
        // The row is hidden first and shown again only when no card is on file and the center asks
        // for consent. A later call after a card is found therefore hides it.
        consentRl.setVisibility(View.GONE);

        if (!hasCreditCard && consentEnabled) {
            consentRl.setVisibility(View.VISIBLE);

            // Collapsible consent text with "show more" / "show less" links
            new com.devs.readmoreoption.ReadMoreOption.Builder(getActivity())
                    .textLength(3, 1)
                    .moreLabel(getString(R.string.show_more))
                    .lessLabel(getString(R.string.show_less))
                    .moreLabelColor(getResources().getColor(R.color.link_color))
                    .lessLabelColor(getResources().getColor(R.color.link_color))
                    .labelUnderLine(true)
                    .expandAnimation(true)
                    .build()
                    .addReadMoreTo(consentTxt, Html.fromHtml(consentMessage));

            // While the row is visible, the Book button follows the checkbox.
            chkConsentCc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked)
                        setBookingEnabled(true);
                    else
                        setBookingEnabled(false);
                }
            });
            consentTxt.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Replies may come after the service list is built, so Book follows the consent row then too.
        if (reviewpriceRecyclerview.getAdapter() != null) setBookingEnabled(isConsentChecked());
    }

    /**
     * Compares the preferred auto-pay account with each saved card, ignoring case. On a match it
     * marks the card selected and shows its brand, last four digits and logo.
     */
    private void showAutoPayCard(CreditCardFileResponse creditCardFileResponse) {
        if (SessionCache.peekInstance().getAutoPayResponse() != null) {
            String preferredPaymentAccount = SessionCache.peekInstance().getAutoPayResponse().getPreferedPaymentAccount();
            // A null or empty preferred account leaves autoPayCardSelected false.
            if (preferredPaymentAccount != null && !TextUtils.isEmpty(preferredPaymentAccount)) {
                for (PaymentAccount item : creditCardFileResponse.getCreditCardsOnFile()) {
                    if (preferredPaymentAccount.equalsIgnoreCase(item.getId())) {
                        autoPayCardSelected = true;
                        tvCardDetails.setText(String.format(Locale.ENGLISH, getActivity().getString(R.string.card_ending_with), 
                                AppUtils.getCardBrandName(item.getCardBrand()), item.getLastFour()));

                        logoCcAutopay.setImageResource(PaymentSavedCCAdapter.cardBrandLogos.get(item.getCardBrand()));

                        updateAutoPayVisibility();
                    }
                }
            }
        }
    }

    /**
     * Acts only on tablet layouts with auto-pay enabled. The card details need both a selected
     * card and auto-pay at the center, and the not-available text shows whenever the center lacks
     * auto-pay.
     */
    private void updateAutoPayVisibility() {
        if (AppUtils.isAutoPayEnabled() && AppUtils.isTabletLayout()) {
            rlAutopayCcDetails.setVisibility(autoPayCardSelected && autoPayEnabledAtCenter ? View.VISIBLE : View.GONE);
            tvAutoPayNotAvailable.setVisibility(!autoPayEnabledAtCenter ? View.VISIBLE : View.GONE);
            tvAutoPayNotAvailable.setText(String.format(getString(R.string.auto_pay_not_supported), LabelUtils.getCenterLabel2()));
        }
    }

    @Override
    public void showAltCreditCardFile(CreditCardFileResponse creditCardFileResponse) {
        if (creditCardFileResponse != null && creditCardFileResponse.getCreditCardsOnFile().size() > 0) {
            hasCreditCard = true;
            progressbarPayment.setVisibility(View.VISIBLE);

            confirmBooking();
        } else {
            AppUtils.showSnackbar(reviewpriceFullLyt, getString(R.string.no_cc_found));
            hasCreditCard = false;
        }

        showConsent(hasCreditCard);
    }

    /**
     * True when the consent row is hidden or its checkbox is ticked, so guests who are not shown
     * the row are not blocked by it.
     */
    private boolean isConsentChecked() {
        return consentRl.getVisibility() != View.VISIBLE || chkConsentCc.isChecked();
    }

    @Override
    public void showConfirmBooking(ConfirmBookingResponse confirmBookingResponse) {
        setLoading(true);
        progressbarPayment.setVisibility(View.GONE);

        if (confirmBookingResponse.getIsConfirmed())
            navigateToConfirmation();
        else
            Log.e("bookingfailer", "getConfirmAppointmentResult: ");
    }

    @Override
    public void showConfirmSlot(ConfirmSlotResponseModel confirmSlotResponseModel) {
        if (confirmSlotResponseModel.getIsConfirmed() && getActivity() != null)
            navigateToConfirmation();
    }

    /**
     * Counts the non-add-on services and joins their names, each followed by a comma. For example,
     * services "A" and "B" plus one add-on give Service "A,B," and Count "2". Any exception is
     * caught, so analytics cannot stop navigation.
     */
    private void trackAppointmentCompleted(InvoiceResponse response) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("From", SessionCache.cachedKey);
            map.put("Center", SessionCache.peekInstance().getCurrentCenter().getName());
            StringBuilder stringBuilder = new StringBuilder();
            int count = 0;
            for (AppointmentService item : response.getAppointmentGroup().getAppointmentServices()) {
                if (!item.getService().getAddOn()) {
                    stringBuilder.append(item.getService().getName() + ",");
                    count++;
                }
            }
            map.put("Count", count + "");
            map.put("Service", stringBuilder.toString());

            AnalyticsLogger.logEvent("appt-completed", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(ReviewPriceContract.Presenter Presenter) {

    }

    @Override
    public void showCancelReservation(CancelReservationResponse cancelReservationResponse) {
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void showCatalogAddOns(CatalogAddOnServiceResponse catalogAddOnServiceResponse) {
        if (catalogAddOnServiceResponse.getIsAddOnServiceAdded() || catalogAddOnServiceResponse.getIsAddOnServiceRemoved()) {
            presenter.fetchInvoice(invoiceId);
        } else if (catalogAddOnServiceResponse.getError() != null) {
            AppUtils.showSnackbar(reviewpriceFullLyt, catalogAddOnServiceResponse.getError().getMessage());
        }
    }

    @Override
    public void showApplyCampaign(ApplyCampaignResponse applyCampaignResponse) {
        if (applyCampaignResponse.getSuccess()) {
            if (applyCampaignResponse.isApplied()) {
                presenter.fetchInvoice(invoiceId);
                progressbarPayment.setVisibility(View.VISIBLE);
                promoinnerlyt.setVisibility(View.VISIBLE);
                promoconfirmed.setText(R.string.campaign_applied);
                promocodeEdtLyt.setVisibility(View.GONE);
            } else {
                AppUtils.showSnackbar(reviewpriceFullLyt, getString(R.string.invalid_promo_code_lable));
            }
        } else if (applyCampaignResponse.getError() != null) {
            AppUtils.showSnackbar(reviewpriceFullLyt, applyCampaignResponse.getError().getMessage());
        }

        // Runs for every outcome, so the keyboard closes after each attempt.
        applyEditText.clearFocus();
        AppUtils.hideKeyboard(getActivity());
    }

    @Override
    public void showCenterSetting(GetCenterSettingResponse getCenterSettingResponse) {
        if (getCenterSettingResponse != null && getCenterSettingResponse.getSettings() != null) {

            // When the center's policy is empty, the policy taken from the cached catalog settings
            // is kept.
            if (!getCenterSettingResponse.getSettings().getCancellationPolicy().equals("")) {
                cancellationPolicy = "";
                cancellationPolicy = getCenterSettingResponse.getSettings().getCancellationPolicy();
            }
            catalogCreditCardEntry = getCenterSettingResponse.getSettings().isCatalogCreditCardEntryForAppointment();
            consentEnabled = getCenterSettingResponse.getSettings().isConsentEnabled();
            consentMessage = AppUtils.toHtml(getCenterSettingResponse.getSettings().getConcentMessage());
            autoPayEnabledAtCenter = getCenterSettingResponse.getSettings().isAutoPayEnabledAtCenter();

            envfeelabel.setText(getCenterSettingResponse.getSettings().getEnvironmentalFee().getName());
            updateAutoPayVisibility();
            Log.d("consenttext", consentMessage);
        } else if (getCenterSettingResponse != null && getCenterSettingResponse.getError() != null && getCenterSettingResponse.getError().getMessage() != null) {
            showToast(getCenterSettingResponse.getError().getMessage());
        }
        showConsent(hasCreditCard);
    }

    @Override
    public void showServiceVariants(ServiceVariantListingResponse serviceVariantListingResponse) {
        // Counted even when no service matches, so a reply for an unknown id still moves toward
        // building the list.
        servicesLoaded++;

        AppointmentService dummy = new AppointmentService();
        Service dummyService = new Service();

        dummyService.setId(serviceVariantListingResponse.getService().getId());
        dummy.setService(dummyService);

        int index = services.indexOf(dummy);

        if (index != -1) {
            Service service = services.get(index).getService();

            // The add-ons copied here are what the adapter shows for each service.
            service.setAddOns(serviceVariantListingResponse.getService().getAddOns());
            service.setHasAddOns(serviceVariantListingResponse.getService().getHasAddOns());

            services.get(index).setService(service);
        }

        // Build the list only once every requested service has answered
        if (servicesLoaded == services.size()) {
            // Reset so that a refreshed invoice, which sends a fresh round of requests, counts
            // from zero again. With three services, the replies raise the count to 1, 2 and 3, and
            // the third reply builds the list.
            servicesLoaded = 0;
            setupServiceList();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Delegates to the host's loading indicator through LoadingListener2.
        callback.setLoading(loading);
    }

    /**
     * A disabled Book button is drawn at half opacity and ignores taps.
     */
    public void setBookingEnabled(boolean isEnabled) {
        if (!isEnabled) {
            reviewpriceBookLyt.setAlpha(0.5f);
            reviewpriceBookLyt.setEnabled(false);
        } else {
            reviewpriceBookLyt.setAlpha(1);
            reviewpriceBookLyt.setEnabled(true);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.reviewslot_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_addnote) {
            // The menu item is kept so its title can change once a note is saved.
            addNoteMenuItem = item;
            openAddNote();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    /**
     * Passes the current note so the note screen can show and edit it; the result comes back under
     * request code 101.
     */
    private void openAddNote() {
        Intent intent = new Intent(getActivity(), AddNoteActivity.class);
        intent.putExtra("add_note_data", note);
        getActivity().startActivityForResult(intent, 101);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AddOnServiceSelection addOnServiceSelection) {
        final String addOnServiceId = addOnServiceSelection.getServiceId();
        final CatalogAddOnServiceRequest addOnServiceRequest = addOnServiceSelection.getAddOnRequest();
        presenter.fetchCatalogAddOns(addOnServiceId, addOnServiceRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            note = data.getStringExtra("add_note_data");
            // The title changes only for a non-empty note; an empty result keeps the current
            // title.
            if (note != null && !TextUtils.isEmpty(note))
                addNoteMenuItem.setTitle(getString(R.string.view_note));
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 108) {
            setLoading(true);
            AnalyticsLogger.logEvent("app-add-cardonfile", new HashMap<String, String>());

            // A card was saved, so the card file is requested again, this time with the last
            // argument true.
            presenter.requestCreditCardFile(SessionCache.peekInstance().getGuestEmployee().getId(), SessionCache.peekInstance().getCurrentCenter().getId(), 8, true);
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_promocode:
                applyPromoCode();
                break;
            case R.id.reviewprice_book_lyt:
                // Book checks bookingValid first. After the timer ends, the only action offered is
                // a message whose OK button closes the activity.
                if (bookingValid)
                    onBookClicked();
                else
                    AppUtils.showMessageWithAction(reviewpriceFullLyt, getString(R.string.booking_expired), getString(R.string.ok_lable), new ActionCallback() {
                        @Override
                        public void execute() {
                            getActivity().finish();
                        }
                    });
                break;
            case R.id.reviewprice_cancellation_policy:
                Intent intent = new Intent(getActivity(), CancellationActivity.class).putExtra("cancellation_policy", cancellationPolicy);
                ActivityLauncher.startActivity(getActivity(), intent);
                break;
        }
    }

    /**
     * An empty code shows a prompt instead of sending a request; otherwise the code is sent for
     * this center and invoice.
     */
    private void applyPromoCode() {
        final String code = applyEditText.getText().toString();

        if (!TextUtils.isEmpty(code)) {
            ApplyCampaignRequest request = new ApplyCampaignRequest();

            request.setCenterId(SessionCache.peekInstance().getCurrentCenter().getId());
            request.setCode(code);
            request.setInvoiceId(invoiceId);

            presenter.applyCampaign(request);
        } else {
            AppUtils.showSnackbar(reviewpriceFullLyt, getString(R.string.plz_promo_code));
        }
    }

    /**
     * When the center requires a card on file and none exists, the guest must save one first. That
     * needs a card reader that allows saving and, if the consent row shows, a ticked box. In every
     * other case the booking is confirmed directly.
     */
    private void onBookClicked() {
        if (catalogCreditCardEntry && !hasCreditCard) {
            if (saveCards) {
                if (isConsentChecked())
                    openSavedCardWebView();
                else {
                    AppUtils.showSnackbar(reviewpriceFullLyt, getString(R.string.select_consent));
                }
            } else
                AppUtils.showSnackbar(reviewpriceFullLyt, TextUtils.isEmpty(cardReaderError) ? getString(R.string.saving_card_not_allowed_lable) : cardReaderError);
        } else {
            confirmBooking();
        }
    }

    /**
     * Opens the card-saving web view for this invoice and center; its result comes back under
     * request code 108.
     */
    private void openSavedCardWebView() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("invoice_id", invoiceId);
        intent.putExtra("center_id", SessionCache.peekInstance().getCurrentCenter().getId());
        intent.putExtra("saved_card_only", true);
        getActivity().startActivityForResult(intent, 108);
    }

    @Override
    public void onDestroyView() {
        // Stops the presenter, the timer and event delivery, so no callback touches the destroyed
        // views.
        super.onDestroyView();

        presenter.unsubscribe();

        countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    private void confirmBooking() {
        // An empty or null bookingId means a new reservation, confirmed with the center, the
        // reservation id and the notes. Otherwise the existing booking is confirmed by its id.
        // Both paths attach the note only when it is non-empty.
        if (TextUtils.isEmpty(bookingId)) {
            ConfirmBookingRequest request = new ConfirmBookingRequest();
            request.setCenterId(SessionCache.peekInstance().getCurrentCenter().getId());
            request.setReservationId(reservationId);
            if (note != null && !TextUtils.isEmpty(note))
                request.setReservationNotes(note);
            Timber.d("Confirmapp called");
            presenter.confirmBooking(request);
        } else {
            ConfirmBookingRequest request = new ConfirmBookingRequest();
            if (note != null && !TextUtils.isEmpty(note))
                request.setNotes(note);
            Timber.d("Confirmapp called");
            presenter.confirmSlot(request, bookingId);
        }
    }

    /**
     * Logs analytics, opens the confirmation screen with the reservation and invoice using the
     * CLEAR_TOP and CLEAR_TASK flags, then finishes this activity.
     */
    private void navigateToConfirmation() {
        if (getActivity() != null) {
            AnalyticsLogger.logEvent("appt-create-appointment", new HashMap<String, String>());
            trackAppointmentCompleted(invoiceResponse);
            Intent intent = new Intent(getActivity(), ConfirmAppointmentActivity.class);
            intent.putExtra("reserveslot_response", reserveSlotResponse);
            intent.putExtra("invoice_response", invoiceResponse);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityLauncher.startActivity(getActivity(), intent);

            getActivity().finish();
        }
    }

    /**
     * Lets callers outside the fragment release the reservation; the reply closes the activity in
     * showCancelReservation.
     */
    public void cancelReservation() {
        presenter.cancelReservation(reservationId);
    }

    /**
     * Counts down from minutes*60*1000 ms in 1 s ticks; 5 minutes gives 300000 ms. At 125000 ms
     * left, the text gets minutes 2 (125000 ms is 2 whole minutes) and seconds 5 (125 s modulo
     * 60).
     */
    private void startTimer(final int minutes) {

        // Cancelling the earlier timer keeps a single countdown writing to timerTv.
        if (countDownTimer != null)
            countDownTimer.cancel();

        countDownTimer = new CountDownTimer(minutes * 60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                String format = String.format(Locale.getDefault(), getString(R.string.booking_timer_message), (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60), (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                timerTv.setText(Html.fromHtml(format));
                Timber.i("timeout " + format);
            }

            @Override
            public void onFinish() {
                // The reserved slot has expired; booking is no longer allowed
                bookingValid = false;
            }
        }.start();
    }
}
