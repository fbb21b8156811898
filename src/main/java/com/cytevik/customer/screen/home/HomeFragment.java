/*
 * Drives the home screen: it restores the saved login into the session cache, then loads through
 * the presenter the organisation catalog (only when no access token is stored), the service
 * categories, past and upcoming appointments, center settings, autopay status and authorizations.
 * Presenter results come back through the contract callbacks, which fill the category list, the
 * ongoing or upcoming appointment card and the quick-book pager, and which write shared state into
 * the SessionCache singleton that later screens read. A failed autopay authorization opens a
 * non-cancelable bottom sheet that leads to checkout, and returning from checkout reloads the
 * authorizations. EventBus events, swipe-to-refresh and taps trigger reloads or start the
 * service-selection, gift-card, location and center-picker screens.
 */
package com.cytevik.customer.screen.home;

import timber.log.Timber;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cytevik.customer.addon.AddOnDetails;
import com.cytevik.customer.addon.AddOnItem;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.addon.MandatoryAddon;
import com.cytevik.customer.models.appointment.Appointment;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.CatalogServiceCategoryResponse;
import com.cytevik.customer.models.appointment.Category;
import com.cytevik.customer.models.appointment.GuestDetailsResponse;
import com.cytevik.customer.models.appointment.PastAppointmentResponse;
import com.cytevik.customer.models.appointment.ServiceCatDetails;
import com.cytevik.customer.models.appointment.UpcomingAppointmentResponse;
import com.cytevik.customer.models.appointment.Variant;
import com.cytevik.customer.models.center.CenterNew;
import com.cytevik.customer.models.enums.AppointmentStatus;
import com.cytevik.customer.models.login.LoginResponseModel;
import com.cytevik.customer.models.orgcatalog.OrganisationCatalogResModel;
import com.cytevik.customer.models.payment.Authorization;
import com.cytevik.customer.models.payment.AuthorizationResponseModel;
import com.cytevik.customer.models.payment.AutoPayGetResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.screen.appointmentbooked.UpcomingAppointmentFragment;
import com.cytevik.customer.screen.center.CenterPickerActivity;
import com.cytevik.customer.screen.checkout.CheckoutActivity;
import com.cytevik.customer.screen.giftcard.GiftCardActivity;
import com.cytevik.customer.screen.home.adapter.CatalogServiceAdapter;
import com.cytevik.customer.screen.home.adapter.QuickBookPagerAdapter;
import com.cytevik.customer.screen.location.LocationPermissionActivity;
import com.cytevik.customer.screen.service.ServiceSelectionActivity;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class HomeFragment extends BaseFragment
        implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener,
        View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,HomeContract.Presenter, CatalogServiceAdapter.CategoryClickListener {


    public static final String TAG       = "HomeFragment";
    /**
     * Public and static, so it outlives this instance; it starts at 5 and populateQuickBook
     * overwrites it with the number of quick-book appointments kept, which is also the pager's
     * off-screen page limit.
     */
    public static        int         appointmentCount = 5;
    private HomePresenterImpl presenter;
    private HostCallbacks.TitleCallback titleCallback;
    private HostCallbacks.NavigationCallback navigationCallback;
    @BindView(R.id.recyclerview_services)
    RecyclerView recyclerViewServices;
    @BindView(R.id.homescreen_viewpager)
    ViewPager homeScreenViewPager;
    @BindView(R.id.homescreen_tablayout)

    TabLayout homeScreenTabLayout;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.homescreen_upcomingappt_txt)
    TextView homeScreenUpcomingAptTxt;
    @BindView(R.id.homescreen_quickbookservice_txt)
    TextView homeScreenQuickBookServiceTxt;
    @BindView(R.id.homescreen_upcoming_container)
    FrameLayout homeScreenUpcomingContainer;
    @BindView(R.id.homescreen_viewpager_progress)
    ProgressBar homeScreenViewpagerProgress;
    @BindView(R.id.homescreen_quickbook_ll)
    LinearLayout homeScreenQuickBookLl;
    @BindView(R.id.homescreen_upcoming_ll)
    LinearLayout homeScreenUpcomingLl;
    @BindView(R.id.homescreen_upcoming_progress)
    ProgressBar homeScreenUpcomingProgress;
    @BindView(R.id.homescreen_upcomingappt_show_all)
    TextView homeScreenUpcomingAptShowAll;
    @BindView(R.id.homescreen_viewPager_lyt)
    RelativeLayout homeScreenViewPagerLyt;
    @BindView(R.id.googlepayTest)
    TextView googlePayTest;
    @BindView(R.id.iv_home_giftcard_image)
    ImageView ivGiftCard;
    @BindView(R.id.homescreen_gc_ll)
    LinearLayout homeScreenGiftCardLl;
    private CatalogServiceCategoryResponse catalogResponse;
    /**
     * Invoice of the first appointment on the upcoming card, set in showUpcomingAppointmentCard;
     * it stays null until a card is shown and is sent to checkout by the test payment button.
     */
    private String         invoiceId;
    private LoadingListener loadingListener;
    private FusedLocationProviderClient   locationClient;
    /**
     * Group id of the same first card appointment, set together with invoiceId and sent alongside
     * it to checkout.
     */
    private String         appointmentGroupId;
    private BottomSheetDialog autopayDialog;
    private BottomSheetDialog outstandingPaymentDialog;
    /**
     * First authorization with an amount still due, set in onAuthorized before the
     * outstanding-payment sheet is built; the sheet reads its amount and invoice id from this
     * field.
     */
    private Authorization     failedAuthorization;
    private QuickBookPagerAdapter   quickBookAdapter;
    /**
     * Set only by onUpcomingLoaded, so the call and directions actions use the upcoming list, not
     * an ongoing appointment shown through showOngoingAppointment.
     */
    private UpcomingAppointmentResponse upcomingResponse;
    private LoadingListener2 progressListener;

    @NonNull
    public static HomeFragment newInstance() {
        // The bundle is empty; no argument is read back by this class.
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // All four casts assume the host activity implements these interfaces; a host missing one
        // fails here with a ClassCastException when the fragment attaches.
        titleCallback = (HostCallbacks.TitleCallback) context;
        navigationCallback = (HostCallbacks.NavigationCallback) context;
        progressListener  = (LoadingListener2)context;
        loadingListener = (LoadingListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_homescreen, container, false);
        ButterKnife.bind(this, view);
        // Registration here is paired with the unregister in onDestroyView, so events are received
        // only while the view exists.
        EventBus.getDefault().register(this);
        // The presenter must exist before restoreSession runs, because restoreSession ends by
        // calling presenter.loadAutoPay through loadAutoPayAccount.
        presenter = new HomePresenterImpl(this);
        if (getActivity() != null) {
            locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        }
        // Runs before the loads below, so the session already holds the login response and user
        // id they depend on.
        restoreSession();

        // With a stored access token the home data loads at once; otherwise the organisation
        // catalog is fetched first and onOrgCatalogLoaded then calls loadHomeData, so the
        // org-dependent requests always see a catalog in the session.
        if (!PreferenceUtils.getString("access_token", "").equalsIgnoreCase("")){
            loadHomeData();
        }else{
            presenter.loadOrganisationCatalog();
        }
        // Has no effect on a cold start without a cached catalog; onOrgCatalogLoaded calls it
        // again once the catalog arrives.
        setOrganisationTitle();
        setClickListeners();
        setupViews();
        HashMap<String, String> eventPropValues = new HashMap<>();
        eventPropValues.put("Type", "default");
        AnalyticsLogger.logEvent("newcma-opened-app", eventPropValues);
        return view;
    }

    private void setupViews() {
        homeScreenUpcomingAptShowAll.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The test payment entry appears only behind the feature flag; its click sends whatever
        // invoiceId and appointmentGroupId the upcoming card last set, possibly null.
        if (FeatureFlags.testBoolGpay) {
            googlePayTest.setVisibility(View.VISIBLE);
            googlePayTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CheckoutActivity.class);
                    intent.putExtra("invoice_id", invoiceId);
                    intent.putExtra("appointment_group_id", appointmentGroupId);
                    startActivity(intent);
                }
            });
        } else {
            googlePayTest.setVisibility(View.GONE);
        }
        // A swipe reloads the sections through refreshHome, not through the contract's onRefresh,
        // which only hides quick book.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHome();
            }
        });
        updateGiftCardVisibility();
    }

    private void updateGiftCardVisibility() {
        // When no organisation template is cached the row keeps its layout visibility; otherwise
        // it shows only if the gift-card flag is on and the template's GCEnabled string equals
        // "true" ignoring case.
        if(SessionCache.peekInstance().getOrganizationTemplate() != null) {
            homeScreenGiftCardLl.setVisibility(FeatureFlags.giftCardEnabled && SessionCache.peekInstance().getOrganizationTemplate() !=null && SessionCache.peekInstance().getOrganizationTemplate().getGCEnabled() != null && SessionCache.peekInstance().getOrganizationTemplate().getGCEnabled().equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
        }

    }

    public void showAutopayDismissSheet() {
        View     view     = getLayoutInflater().inflate(R.layout.bottomsheet_autopay_dismiss_lyt, null);
        // Each call builds a new dialog and overwrites the field, so only the latest sheet is
        // reachable for dismissal.
        autopayDialog = new BottomSheetDialog(getContext());
        autopayDialog.setContentView(view);
        TextView doneButton = (TextView) view.findViewById(R.id.tv_autopay_done_btn);
        autopayDialog.show();
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autopayDialog.dismiss();
            }
        });
    }

    /**
     * The message is built from the failedAuthorization field rather than the parameter;
     * onAuthorized sets the field before calling, so both hold the same object there.
     */
    public void showOutstandingPaymentSheet(Authorization failedAuthorization) {
        View view = getLayoutInflater().inflate(R.layout.bottomsheet_autopay_outstanding, null);
        outstandingPaymentDialog = new BottomSheetDialog(getContext());
        outstandingPaymentDialog.setContentView(view);
        TextView button = (TextView) view.findViewById(R.id.makePayment);
        TextView amountBalance = (TextView) view.findViewById(R.id.tv_autopay_bal);
        TextView amountBalanceSubheader = (TextView) view.findViewById(R.id.tv_autopay_bal_subheader);

        String messageLayout1 = String.format(getString(R.string.outstanding_payment_message), AppUtils.formatAmount(this.failedAuthorization.getAutoPayDue()));
        String messageLayout2 = String.format(getString(R.string.outstanding_payment_help_message), LabelUtils.getCenterLabel2());

        amountBalance.setText(messageLayout1);
        amountBalanceSubheader.setText(messageLayout2);
        outstandingPaymentDialog.show();
        // Back presses and outside taps cannot close the sheet; it goes away through dismissal in
        // onAuthorized when authorizations are reloaded after checkout.
        outstandingPaymentDialog.setCancelable(false);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CheckoutActivity.class);
                intent.putExtra("invoice_id", HomeFragment.this.failedAuthorization.getInvoiceId());
                intent.putExtra("is_failed_autodebit", true);
                // Request code 127 routes the checkout result to the authorization reload branch
                // of onActivityResult.
                startActivityForResult(intent, 127);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * An add-on event shows the quick-book section (only when its flag is on), redraws the
     * existing pager adapter, then reloads every section through refreshHome.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOnItem event) {
        showQuickBookSection();
        if(quickBookAdapter != null){
        quickBookAdapter.notifyDataSetChanged();}
        refreshHome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOnDetails event) {
       // Details of an add-on change only the upcoming card, so just that list is reloaded; the
       // null check covers events arriving before onCreateView built the presenter.
       if(presenter != null) {
           presenter.loadUpcomingAppointments();
       }
    }

    private void loadHomeData() {
        // On first load this requests the catalog, past appointments for the card and for quick
        // book, and center settings. Once the session browses as a guest (the guest flow), the catalog and
        // center settings are requested, and both the quick-book and upcoming sections are hidden.
        if (!SessionCache.peekInstance().isGuestBrowsing()) {
            presenter.loadCatalog();
            presenter.loadPastAppointments(3);
            requestQuickBookAppointments();
            // Requests center settings for the organisation's default center;
            // onCenterSettingLoaded then decides whether the autopay tutorial shows.
            loadDefaultCenter();
        } else {
            presenter.loadCatalog();
            hideQuickBookSection();
            onRetryRequested();
            loadDefaultCenter();
        }
    }

    private void requestQuickBookAppointments() {
        if (FeatureFlags.quickBookEnabled) {
            // Asks for up to 20 past appointments for quick book; the card path asks with 3, and
            // onPastAppointmentsLoaded tells the two apart by the type it receives.
            presenter.loadPastAppointments(20);
        }
    }

    private void setOrganisationTitle() {
        if(SessionCache.peekInstance().getOrganisationCatalog() !=null && SessionCache.peekInstance().getOrganisationCatalog().getOrganization() !=null){
            titleCallback.setOrganisationName(SessionCache.peekInstance()
                    .getOrganisationCatalog()
                    .getOrganization()
                    .getName());
        }
    }

    private void setClickListeners() {
        homeScreenUpcomingAptShowAll.setOnClickListener(this);
        homeScreenGiftCardLl.setOnClickListener(this);
    }

    private void restoreSession() {
        // The login response is stored as JSON text; an empty value leaves the session's login
        // response untouched.
        String loginResp = PreferenceUtils.getString("login_response", "");

        if (!TextUtils.isEmpty(loginResp)) {
            Gson gson = new Gson();
            LoginResponseModel loginResponseModel = GsonInstrumentation.fromJson(gson, loginResp, LoginResponseModel.class);
            SessionCache.peekInstance()
                    .setLoginResponse(loginResponseModel);
        }

        // The stored user id is kept in the session, and it is the value loadAutoPay sends.
        if (!TextUtils.isEmpty(PreferenceUtils.getString("user_id", ""))) {
            SessionCache.peekInstance()
                    .setUserId(PreferenceUtils.getString("user_id", ""));
        }

        // Runs after the user id is restored so the autopay request carries it; with no stored id
        // nothing is requested.
        loadAutoPayAccount();
    }

    private void loadAutoPayAccount() {
        if (SessionCache.peekInstance().getUserId() != null)
            presenter.loadAutoPay(SessionCache.peekInstance()
                    .getUserId());
    }

    @Override
    public void onPastAppointmentsLoaded(PastAppointmentResponse data,int type) {
        // Type 3 feeds the appointment card; any other type fills quick book. An ongoing
        // appointment in the result takes the card's place, and only without one are upcoming
        // appointments fetched, with the spinner shown while they load.
        if (type == 3) {
            Appointment ongoingAppointment = AppUtils
                    .findOngoingAppointment(data.getAppointments());
            if (ongoingAppointment != null) {
                showOngoingAppointment(ongoingAppointment);
            } else {
                showUpcomingLoading();
                presenter.loadUpcomingAppointments();
            }
        } else {
            showQuickBookSection();
            populateQuickBook(data);
        }
        // Runs for both types, so each past-appointment response also records its centers as
        // recent searches.
        saveCenterIds(data);
   }

    private void showOngoingAppointment(final Appointment ongoingAppointment) {
        homeScreenUpcomingLl.setVisibility(View.VISIBLE);
        homeScreenUpcomingAptTxt.setVisibility(View.VISIBLE);
        // The header text switches to the ongoing label; onUpcomingLoaded sets it back to the
        // upcoming label.
        homeScreenUpcomingAptTxt.setText(getString(R.string.ongoing_appointments));
        homeScreenUpcomingAptShowAll.setVisibility(View.GONE);
        UpcomingAppointmentResponse upcomingAppointmentResponse = new UpcomingAppointmentResponse();
        List<Appointment>           upcomingAppointments        = new ArrayList<>();
        upcomingAppointments.add(ongoingAppointment);
        upcomingAppointmentResponse.setAppointments(upcomingAppointments);
        if (upcomingAppointments.size() > 0) {
            // Passing true makes the card use the smaller 80 dp base height and tells the child
            // fragment it shows an ongoing appointment.
            showUpcomingAppointmentCard(upcomingAppointmentResponse, true);
        }
    }

    private void saveCenterIds(PastAppointmentResponse data) {
        // An empty entry is recorded before the center ids, whether or not the response holds any
        // appointments.
        SessionCache.peekInstance().addRecentSearch("");

        if (data != null && data.getAppointments().size() > 0) {

            for (Appointment appointment : data.getAppointments()) {
                CenterNew centerNew = AppUtils.toCenterNew(appointment.getCenter());
                // Each appointment's center is converted first, and its id is added in list order;
                // whether repeated ids are merged is up to SessionCache.addRecentSearch.
                SessionCache.peekInstance().addRecentSearch(centerNew.getId());
            }
        }
    }

    @Override
    public void onCatalogLoaded(CatalogServiceCategoryResponse data) {
        populateCategories(data);
    }

    /**
     * Clears add-ons, variant choices and booked services left from an earlier booking, then
     * resets the current center to the organisation's default center when the catalog is cached;
     * called before each new service selection.
     */
    private void resetBookingSession() {
        SessionCache.peekInstance().setMandatoryAddons(new ArrayList<MandatoryAddon>());
        SessionCache.peekInstance().setVariantsByCatDetails(new HashMap<ServiceCatDetails, Variant>());
        SessionCache.peekInstance().getBookedServices().clear();

        if(SessionCache.peekInstance().getOrganisationCatalog() !=null && SessionCache.peekInstance().getOrganisationCatalog().getOrganization() !=null)
            SessionCache.peekInstance().setCurrentCenter(AppUtils.getCenterById(SessionCache.peekInstance().getOrganisationCatalog()
                .getOrganization().getDefaultCenterId(), SessionCache.peekInstance().getOrganisationCatalog()));
    }
    private void populateCategories(CatalogServiceCategoryResponse data) {
        // A null response or category list returns early and keeps the categories already shown
        // and cached.
        if(data == null || data.getCategories() == null)
            return;

        SessionCache.peekInstance().setCatalogCategories(data);
        catalogResponse = data;
        // Sorts in place with the categories' natural order, so the session list, the adapter and
        // the position later passed to service selection all share this order.
        Collections.sort(catalogResponse.getCategories());
        SessionCache.peekInstance().setCategories(catalogResponse.getCategories());
        // Category taps come back to onCategorySelected, which relies on catalogResponse having
        // been set just above.
        CatalogServiceAdapter catalogServiceAdapter = new CatalogServiceAdapter(getActivity(), catalogResponse.getCategories(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewServices.setLayoutManager(linearLayoutManager);
        recyclerViewServices.setAdapter(catalogServiceAdapter);
        recyclerViewServices.setNestedScrollingEnabled(false);
    }

    @Override
    public void onUpcomingLoaded(UpcomingAppointmentResponse data) {
        // Hides the spinner shown by showUpcomingLoading and restores the upcoming header before
        // the card is drawn.
        homeScreenUpcomingProgress.setVisibility(View.GONE);
        homeScreenUpcomingLl.setVisibility(View.VISIBLE);
        homeScreenUpcomingAptTxt.setText(getString(R.string.upcoming_appointments));
        upcomingResponse = data;
        showUpcomingAppointmentCard(data, false);
        Timber.i("nfc_response reader api response");
    }

    @Override
    public void onGuestDetailsLoaded(GuestDetailsResponse data) {
        // Ends the loading indicator started elsewhere, whether or not guest details came back.
        loadingListener.onShowLoading(false);
        // The guest's ID replaces the session's user id.
        if(data!=null &&  data.getGuest()!=null) {
            SessionCache.peekInstance().setUserId(data.getGuest().getId());
        }
    }

    private void showUpcomingAppointmentCard(UpcomingAppointmentResponse response,
                                             boolean isOngoing) {
        // A null or empty list hides the whole upcoming section instead of drawing an empty card.
        if (response == null || response.getAppointments() == null || response.getAppointments().size() <= 0) {
            onRetryRequested();
            return;
        }
        Appointment appointment = response.getAppointments().get(0);
        appointmentGroupId=appointment.getAppointmentGroupId();
        invoiceId=appointment.getInvoiceId();
        // The show-all link appears only when more than one appointment exists; the card itself
        // always shows the first one.
        homeScreenUpcomingAptShowAll.setVisibility(response.getAppointments().size() == 1 ? View.GONE : View.VISIBLE);
        int    containerHeightDp;
        int    computedContainerDp;

        computedContainerDp = computeUpcomingHeight(response, isOngoing);
        // The height is worked out in dp and converted to pixels here, because layout params take
        // pixels.
        containerHeightDp = AppUtils.dpToPx(computedContainerDp);

        homeScreenUpcomingContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                containerHeightDp));
        UpcomingAppointmentFragment upcomingAppointmentFragment =
                UpcomingAppointmentFragment.newInstance(true, isOngoing, response.getAppointments().get(0));
        // Replacing under the same container swaps out any earlier card; allowing state loss keeps
        // a late network callback arriving after the state is saved from throwing.
        getChildFragmentManager().beginTransaction()
                                         .replace(R.id.homescreen_upcoming_container,
                                                 upcomingAppointmentFragment,
                                                 "fragment_upcomimg")
                                         .commitAllowingStateLoss();
    }

    // Height in dp of the upcoming appointment card.
    private int computeUpcomingHeight(UpcomingAppointmentResponse response, boolean isOngoing) {

        // Each non-add-on service adds 70 dp to a 120 dp base (80 when ongoing). Example: an
        // upcoming card with two services, status extras of 60, two appointments, self check-in
        // visible and payment on gives 120 + 140 + 60 + 5 + 45 + 45 = 415 dp.
        int APPOINTMENT_SERVICE = 70;
        int HEIGHT_HEADER       = 5;

        int SELF_CHECKIN = 45;
        int SELF_PAY     = 45;
        int BASE_HEIGHT  = 120;
        if (isOngoing) {
            BASE_HEIGHT = 80;
        }
        int    height      = BASE_HEIGHT;
        Appointment appointment = response.getAppointments().get(0);

        for (AppointmentService service : appointment.getAppointmentServices()) {
            // Services whose add-on flag is null are counted as neither kind and add no height.
            if (service.getAddOn() != null && !service.getAddOn()) {
                height += APPOINTMENT_SERVICE;
            }
        }

        height = height + computeStatusHeight(appointment);
        if (response.getAppointments().size() > 1) {
            // The extra 5 dp pays for the show-all header, which is visible only when there is
            // more than one appointment.
            height = height + HEIGHT_HEADER;
        }
        if (isSelfCheckInVisible()) {
            height = height + SELF_CHECKIN;
        }
        if(FeatureFlags.paymentEnabled){
            height = height + SELF_PAY;

        }
        return height;
    }

    private int computeStatusHeight(Appointment appointment) {
        int SELF_CHECKIN = 25;
        int SELF_PAY     = 35;
        int total = 0;
        // Walks each status of the appointment; the 25 dp check-in extra can be added once per
        // matching NEW status, while the 35 dp action extra is added at most once because the loop
        // stops after it.
        for (int appointmentStatus : AppUtils.getAppointmentStatuses(appointment)) {
            // A NEW appointment not yet checked in gets room for the check-in prompt only when
            // self check-in is enabled both in the app settings and at the appointment's center.
            if (AppointmentStatus.NEW.getValue() == appointmentStatus && !AppUtils.isCheckedIn(appointment) && (AppUtils.isSelfCheckInEnabled() && appointment.getCenter()
                                                        .isSelfCheckInEnable())){
                total+=SELF_CHECKIN;
            }

            // Room for the action button is added when self check-in is available for this
            // appointment in a status other than closed or started, with check-in enabled for app
            // and center, or when the status is self-pay and self-pay is enabled for app and
            // center. Example: one NEW status meeting both rules gives 25 + 35 = 60.
            if(((AppUtils.isSelfCheckInAvailable(appointment.getAppointmentServices(), appointment.getInvoiceStatus(), appointment) &&
                    AppointmentStatus.CLOSED.getValue() != appointmentStatus &&
                    AppointmentStatus.STARTED.getValue() != appointmentStatus)  && AppUtils.isSelfCheckInEnabled()&& appointment.getCenter()
                                                .isSelfCheckInEnable()) || (AppUtils.isSelfPayEnabled() && AppointmentStatus.SELF_PAY.getValue() == appointmentStatus && appointment.getCenter().isSelfPayEnable()))
            {
                total+=SELF_PAY;
                break;
            }
        }
        return total;
    }

    private boolean isSelfCheckInVisible() {
        // Self check-in is shown only with the beacon flag on and app self check-in enabled, and
        // it is hidden when location check-in is enabled and location permission is granted.
        if (FeatureFlags.beaconEnabled) {
            if (AppUtils.isLocationCheckInEnabled() && AppUtils.hasLocationPermission(getActivity())) {
                return false;
            }
            return AppUtils.isSelfCheckInEnabled();
        }
        return false;
    }

    private void populateQuickBook(PastAppointmentResponse data) {
        List<Appointment> appointments = filterQuickBookAppointments(data.getAppointments());
        // An empty filter result hides the section; the activity check avoids building the adapter
        // after the fragment has left its activity.
        appointmentCount = appointments.size();
        if (appointmentCount > 0 && getActivity() != null) {
            if(quickBookAdapter == null){
                quickBookAdapter = new QuickBookPagerAdapter(getChildFragmentManager(), appointments);
            }else{
                quickBookAdapter = new QuickBookPagerAdapter(getChildFragmentManager(), appointments);
            }
            // The page limit equals the page count (at most five), so every quick-book page stays
            // alive while swiping.
            homeScreenViewPager.setOffscreenPageLimit(appointmentCount);
            homeScreenViewPager.setAdapter(quickBookAdapter);
            quickBookAdapter.notifyDataSetChanged();
            // The true argument makes the tab dots follow later adapter changes.
            homeScreenTabLayout.setupWithViewPager(homeScreenViewPager, true);
        } else {
            hideQuickBookSection();
        }
    }

    // Keeps one single-guest appointment per service, therapist and center, at most five.
    private List<Appointment> filterQuickBookAppointments(List<Appointment> set) {
        // The LinkedHashSet keeps input order while tempSet enforces one appointment per key built
        // from the first service's id, its requested therapist's id and the center id. Example: A
        // and B both with service s1, therapist t1, center c1 keep only A; C with service s2 is
        // kept too.
        Set<Appointment> filteredServices = new LinkedHashSet<>();
        Set<String> tempSet=new HashSet<>();
        for (Appointment appointment : set) {
            // Only appointments with at least one bookable service enter the set, but the key
            // always comes from the first service in the list.
            if(hasBookableService(appointment)) {
                String centerId = appointment.getCenter()
                        .getId();
                String serviceId = appointment.getAppointmentServices()
                        .get(0)
                        .getService()
                        .getId();
                String therapistId = appointment.getAppointmentServices()
                        .get(0)
                        .getRequestedTherapist()
                        .getId();
                String nowStr = serviceId + therapistId+centerId;
                if (tempSet.add(nowStr)) {
                    filteredServices.add(appointment);
                    Timber.d("quickbook set all :"+serviceId+" , "+therapistId+" , "+centerId);
                }
            }
            Timber.d("quickbook set all :"+appointment.getAppointmentGroupId());

        }
        List<Appointment> result=new ArrayList<>();

        int count=0;
        // Iteration follows the input order, so the five kept are the earliest eligible ones in
        // the list. Multi-guest appointments are skipped and do not count toward
        // the five.
        for (Appointment appointment : filteredServices) {
            Timber.d("quickbook set display :"+appointment.getAppointmentGroupId());
            // The guest count is checked only here, after de-duplication, so a multi-guest
            // appointment can still claim a key and block a later single-guest one with the same
            // key.
            if(appointment.getNoOfGuests().intValue() == 1){
                result.add(appointment);
                count++;
            }
            if(count == 5)
                break;
        }

        return result;
    }

    /**
     * Returns true at the first service that is flagged as not an add-on, whose catalog service is
     * not an add-on and is shown in the catalog (value 1); a null add-on flag skips the service.
     */
    private boolean hasBookableService(Appointment appointment){
        for(AppointmentService appointmentService : appointment.getAppointmentServices()){
            if(appointmentService.getAddOn() != null && !appointmentService.getAddOn()){
                if(!appointmentService.getService().getAddOn() && appointmentService.getService().getShowInCatalog() == 1){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The pager, tab and Google API client callbacks below do nothing.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onConnectionSuspended(int state) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull com.google.android.gms.common.ConnectionResult connectionResult) {

    }

    @Override
    public void showLoading(boolean isLoading) {
        // Forwards to the host activity's progress indicator cast in onAttach.
        progressListener.setLoading(isLoading);
    }

    @Override
    public void onRefresh() {
        // The contract's refresh only hides quick book; the full reload on swipe goes through
        // refreshHome.
        hideQuickBookSection();
    }

    public void hideQuickBookSection() {
        homeScreenQuickBookServiceTxt.setVisibility(View.GONE);
        homeScreenViewPagerLyt.setVisibility(View.GONE);
        homeScreenQuickBookLl.setVisibility(View.GONE);
        // The progress view is hidden along with the section, so no spinner remains for a section
        // that will not load.
        homeScreenViewpagerProgress.setVisibility(View.GONE);
    }

    @Override
    public void onErrorMessage(final String errorMessage) {
        AppUtils.showSnackbar(refreshLayout, errorMessage);
    }

    @Override
    public void onRetryRequested() {
        // Hides the upcoming spinner, header and container together; used when no appointment is
        // to be shown and for guest browsing.
        homeScreenUpcomingProgress.setVisibility(View.GONE);
        homeScreenUpcomingAptTxt.setVisibility(View.GONE);
        homeScreenUpcomingLl.setVisibility(View.GONE);
    }

    @Override
    public void onOrgCatalogLoaded(final OrganisationCatalogResModel catalog) {
        // Second step of the cold-start path in onCreateView: the title and the home data both
        // need the organisation catalog that has just arrived.
        setOrganisationTitle();
        loadHomeData();
    }

    @Override
    public void onAutoPayLoaded(final AutoPayGetResponse response) {
        SessionCache.peekInstance()
                .setAutoPayResponse(response);
        // The response is cached first, then cleared again when it has no preferred payment
        // account or an empty one, so later readers see null in those cases.
        if (response == null || response.getPreferedPaymentAccount() == null ||
             response.getPreferedPaymentAccount() != null  && TextUtils.isEmpty(response.getPreferedPaymentAccount())) {
            SessionCache.peekInstance().setAutoPayResponse((AutoPayGetResponse) null);
        }
        // Authorizations are requested only when autopay is enabled, using the session's user id;
        // the check reads the response even when the cached copy was cleared just above.
        if(response != null && response.getIsAutopayEnabled()){
            presenter.loadAuthorizations(SessionCache.peekInstance()
                    .getUserId());
        }
    }

    public void showUpcomingLoading() {
        homeScreenUpcomingProgress.setVisibility(View.VISIBLE);
        homeScreenUpcomingAptTxt.setVisibility(View.VISIBLE);
        homeScreenUpcomingLl.setVisibility(View.VISIBLE);
    }

    public void showQuickBookSection() {
        // Everything stays hidden while the quick-book flag is off, so events and results cannot
        // reveal the section then.
        if (FeatureFlags.quickBookEnabled) {
            homeScreenQuickBookServiceTxt.setVisibility(View.VISIBLE);
            homeScreenViewPagerLyt.setVisibility(View.VISIBLE);
            homeScreenQuickBookLl.setVisibility(View.VISIBLE);
            homeScreenViewpagerProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String message;
        // A successful return from request 109 or 117 reloads only the appointment card with type
        // 3; a canceled 109 may carry an error message shown in a snackbar.
        if (((requestCode == 109) || (requestCode ==
                117)) && resultCode == Activity.RESULT_OK) {
                Timber.d("form callback coming" );
                presenter.loadPastAppointments(3);
        } else if ((requestCode == 109) && resultCode ==
                Activity.RESULT_CANCELED) {
            if (data != null && data.getExtras() != null) {
                message = data.getExtras().getString("cancel_apt_error_message");
                AppUtils.showSnackbar(refreshLayout, message);
            }
        }else if(requestCode == 127){
            Timber.d("form callback coming");
            if(SessionCache.peekInstance().getGuestEmployee() !=null && SessionCache.peekInstance().getAutoPayResponse() !=null && SessionCache.peekInstance().getAutoPayResponse().getIsAutopayEnabled()) {
                presenter.loadAuthorizations(SessionCache.peekInstance().getGuestEmployee().getId());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops presenter results from reaching views that are being destroyed.
        presenter.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(HomeContract.View2 view) {

    }

    @Override
    public void onAuthorized(final AuthorizationResponseModel response) {
        // A null or empty authorization list returns without touching an open outstanding sheet.
        if (response == null || response.getAuthorizations() == null || response.getAuthorizations() != null && response.getAuthorizations()
                .size() <= 0) {
            return;
        }
        boolean createSuccessEvent = true;
        // Dismisses any sheet left from before, so at most one outstanding sheet is open; isAdded
        // guards the dialog work once the fragment has been detached.
        if (isAdded() && outstandingPaymentDialog != null) {
            outstandingPaymentDialog.dismiss();
        }
        for (Authorization authorization : response.getAuthorizations()) {
            // Only the first authorization with an amount due opens the sheet; the loop stops
            // there. Example: dues 0.0, 12.5 and 3.0 show the sheet for 12.5 and ignore 3.0.
            if (authorization.getAutoPayDue() > 0.0) {
                createSuccessEvent = false;
                failedAuthorization = authorization;
                showOutstandingPaymentSheet(failedAuthorization);
                AnalyticsLogger.logEvent("newcma-autopay-failure-received",new HashMap<String, String>());
                break;
            }
        }
        if (createSuccessEvent) {
            AnalyticsLogger.logEvent("newcma-autopay-success-received",new HashMap<String, String>());
        }
    }

    @Override
    public void onCenterSettingLoaded(GetCenterSettingResponse response) {
        SessionCache.peekInstance().setCenterSettings(response);
        // The tutorial opens only while autopay is enabled and the shown flag is not yet stored as
        // true; every other case tells the host it was skipped.
        if (AppUtils.isAutoPayEnabled() && !PreferenceUtils.getBoolean("is_autopay_tutorial_shown",
                false)) {
            navigationCallback.showAutopayTutorial(true);
        } else {
            navigationCallback.onAutopayTutorialSkipped();
        }
    }

    @Override
    public void onCategorySelected(@NonNull Category category, int position) {
        // Booking state from earlier selections is cleared before the new selection screen opens,
        // so stale add-ons or services do not carry over.
        resetBookingSession();
        SessionCache.cachedKey = "CategorySelection";
        Intent selectServiceIntent = new Intent(getActivity(), ServiceSelectionActivity.class);
        selectServiceIntent.putExtra("service_cat_data", catalogResponse);
        // The position refers to the sorted category list set in populateCategories, which also
        // backs the catalog passed as the extra.
        selectServiceIntent.putExtra("service_cat_pager_position", position);
        getActivity().startActivity(selectServiceIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.homescreen_upcomingappt_show_all: {
                navigationCallback.openUpcomingAppointments();
                AnalyticsLogger.logEvent("newcma-upcoming-viewall-appts", new HashMap<String, String>());
            }
            break;
            case R.id.homescreen_gc_ll: {
                // With a default gift-card center the gift-card screen opens directly with an
                // empty center name; without one the user's location is fetched so a center can be
                // picked.
                String giftCardCenterId = null;
                if(SessionCache.peekInstance().getOrganisationCatalog() !=null && SessionCache.peekInstance().getOrganisationCatalog().getOrganization() !=null){
                    giftCardCenterId =SessionCache.peekInstance()
                            .getOrganisationCatalog()
                            .getOrganization()
                            .getDefaultGiftCardCenterId();
                }
                if(giftCardCenterId!=null) {
                    Intent gcIntent = new Intent(getActivity(), GiftCardActivity.class);
                    gcIntent.putExtra("center_id", giftCardCenterId);
                    gcIntent.putExtra("center_name", "");
                    startActivity(gcIntent);
                }else{
                    fetchCurrentLocation();
                }
            }
            break;
            // Call and directions come either from the upcoming card or from a bottom sheet
            // sharing this listener; both act on the first upcoming appointment and log the event
            // even when none is loaded.
            case R.id.item_upcomingservice_call:
            case R.id.item_bottonsheet_call: {
                if (upcomingResponse != null && upcomingResponse.getAppointments() != null && upcomingResponse.getAppointments()
                        .size() > 0) {
                    Appointment appointment = upcomingResponse.getAppointments()
                                                      .get(0);
                    // Dials the center's first phone number with its country id converted to an
                    // int.
                    AppUtils.callPhoneNumber(getActivity(),
                            appointment.getCenter()
                                    .getPhone1()
                                    .getNumber(),
                            appointment.getCenter()
                                    .getPhone1()
                                    .getCountryId()
                                    .intValue());
                }
                HashMap<String, String> eventPropValues = new HashMap<>();
                eventPropValues.put("From", "home");
                AnalyticsLogger.logEvent("newcma-appt-action-call-center", eventPropValues);
            }
            break;
            case R.id.item_upcomingservice_direction:
            case R.id.item_bottonsheet_direction: {
                if (upcomingResponse != null && upcomingResponse.getAppointments() != null && upcomingResponse.getAppointments()
                        .size() > 0) {
                    Appointment appointment = upcomingResponse.getAppointments()
                                                      .get(0);

                    // Coordinates are turned into strings by concatenation with an empty string
                    // before being handed to the directions helper.
                    AppUtils.openDirections(getActivity(),
                            "" + appointment.getCenter()
                                    .getGeoLatitude(),
                            "" + appointment.getCenter()
                                    .getGeoLongitude());

                }
                HashMap<String, String> eventPropValues = new HashMap<>();
                eventPropValues.put("From", "home");
                AnalyticsLogger.logEvent("newcma-appt-action-get-direction", eventPropValues);
            }
            break;

        }
    }

    private void fetchCurrentLocation() {
        // Without location permission or an attached activity the permission screen opens instead
        // of a location lookup.
        if (!AppUtils.hasLocationPermission(getActivity()) || getActivity() == null) {
            openLocationPermission();
        } else {
            // Uses the last known location; listening with the activity ties the callback to the
            // activity's lifecycle.
            locationClient.getLastLocation()
                    .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                String placeName = AppUtils.getAddressFromLocation(location, getActivity());

                                // The resolved place name and coordinates go into the session and
                                // preferences, so the center picker and later launches can read
                                // them.
                                SessionCache.peekInstance()
                                        .setPlaceName(placeName);
                                PreferenceUtils.put("place_name", placeName);
                                PreferenceUtils.put("is_location_added", true);
                                PreferenceUtils.put("address_text", placeName);
                                PreferenceUtils.put("latitude", location.getLatitude());
                                PreferenceUtils.put("longitude", location.getLongitude());
                                openCenterPicker();
                            } else {
                                // No cached location is treated like missing permission and sends
                                // the user to the permission screen.
                                openLocationPermission();
                            }
                        }
                    });
        }
    }

    private void openCenterPicker() {
        Intent centerPickerIntent = new Intent(getActivity(), CenterPickerActivity.class);
        // The gift-card flag tells the center picker it was opened from the gift-card flow.
        centerPickerIntent.putExtra("from_gift_card", true);
        startActivity(centerPickerIntent);
    }

    private void openLocationPermission() {
        Intent locationIntent = new Intent(getActivity(), LocationPermissionActivity.class);
        locationIntent.putExtra("from_gift_card", true);
        startActivity(locationIntent);
    }

    /**
     * Rebuilds the presenter if it was never created, then reloads the card, quick book, center
     * settings, autopay (when a user id exists) and guest details, whose result replaces the
     * session's user id.
     */
    public void refreshHome() {
        if (presenter == null) {
            presenter = new HomePresenterImpl(this);
        }
        presenter.loadPastAppointments(3);
        requestQuickBookAppointments();
        loadDefaultCenter();
        // The swipe spinner stops at once, before any request has returned.
        refreshLayout.setRefreshing(false);
        if (SessionCache.peekInstance().getUserId() != null)
            presenter.loadAutoPay(SessionCache.peekInstance()
                    .getUserId());
        presenter.loadGuestDetails(SessionCache.peekInstance().getClientId());
    }

    /**
     * Contracts the host activity must implement; onAttach casts the context to both.
     */
    public interface HostCallbacks {
        interface TitleCallback {
            void setOrganisationName(String organisationName);
        }

        interface NavigationCallback {
            void showAutopayTutorial(boolean isVisible);

            void onAutopayTutorialSkipped();

            void openUpcomingAppointments();
        }
    }

    /**
     * Does nothing until the organisation catalog is cached, since the default center id comes
     * from it.
     */
    public void loadDefaultCenter() {
        if (SessionCache.peekInstance().getOrganisationCatalog() != null && SessionCache.peekInstance().getOrganisationCatalog().getOrganization() != null) {
            presenter.loadCenterSettings(SessionCache.peekInstance().getOrganisationCatalog().getOrganization().getDefaultCenterId());
        }
    }
}
