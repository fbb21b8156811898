/*
 * Runs the service-picking screen. onCreate reads the category data, a starting pager position and
 * a repeat-call flag from the launching intent, then places a ServicePagerFragment in
 * R.id.container under the tag "service_selection_fragment". Cart and variant callbacks from the
 * adapters, the cart dialog and the pager all land here. They change the booked-service list held
 * by SessionCache, then look the pager up by that tag to refresh its categories or cart summary.
 * The cart dialog is built from that same SessionCache list, so dialog, pager and adapters all
 * read one shared cart.
 */
package com.cytevik.customer.screen.service;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.common.ServiceCartListener;
import com.cytevik.customer.models.appointment.CatalogServiceCategoryResponse;
import com.cytevik.customer.models.appointment.Service;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.ServiceCatDetails;
import com.cytevik.customer.models.appointment.Variant;
import com.cytevik.customer.screen.common.ServiceDialogAdapter;
import com.cytevik.customer.screen.common.ServiceDialogFragment;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.customer.utils.Logger;
import com.cytevik.serenityspa.R;

import java.util.HashMap;
import java.util.List;

public class ServiceSelectionActivity extends BaseActivity implements LoadingListener2, ServiceCartListener, ServiceDialogAdapter.ServiceDeleteListener, ServicePagerFragment.CartListener, VariantSelectionListener {
    /**
     * Parcelable category payload from the launching intent, handed as is to the pager fragment.
     */
    private CatalogServiceCategoryResponse serviceCategoryData;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * The most recently shown cart dialog, kept so onCloseRequested can dismiss it; null until the
     * cart is first opened.
     */
    private ServiceDialogFragment cartDialog;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    /**
     * onCreate overwrites this with the intent extra, which itself defaults to 0, so -1 is only
     * seen before onCreate runs.
     */
    int servicePagerPosition = -1;
    /**
     * Taken from the intent and forwarded to the pager fragment; false when the extra is absent.
     */
    boolean isSecondTimeServiceCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_selection);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarTitle.setText(getString(R.string.select_a_service_camelcase));

        serviceCategoryData = getIntent().getParcelableExtra("service_cat_data");
        servicePagerPosition = getIntent().getIntExtra("service_cat_pager_position", 0);
        fragmentManager = getSupportFragmentManager();
        // This transaction is taken once here and used only by showServicePager, which onCreate
        // calls at most once.
        fragmentTransaction = fragmentManager.beginTransaction();
        isSecondTimeServiceCall = getIntent().getBooleanExtra("is_second_time_ser_call", false);

        HashMap<String,String> map = new HashMap<>();
        map.put("From","home");

        // Logs the category-open event with a fixed source of home on every onCreate, recreations
        // included.
        AnalyticsLogger.logEvent("newcma-open-category",map);
        // On recreation the fragment manager restores the pager itself, so a new one is added only
        // on a fresh start.
        if (savedInstanceState == null) showServicePager();
    }

    private void showServicePager() {
        ServicePagerFragment pagerFragment = ServicePagerFragment.newInstance(serviceCategoryData, servicePagerPosition,isSecondTimeServiceCall);
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        fragmentTransaction.replace(R.id.container, pagerFragment, "service_selection_fragment");
        // The replace becomes one back-stack entry, and onBackPressed counts on the pager
        // occupying that first entry.
        fragmentTransaction.addToBackStack("home_page");
        // commitAllowingStateLoss lets the commit proceed even after state has been saved, at the
        // cost that this transaction may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Above one entry, the top entry is popped; with only the pager left, the activity is not
        // finished here and the decision is passed to the pager.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            resetServicePager();
        }
    }

    private void resetServicePager() {
        ServicePagerFragment pagerFragment = (ServicePagerFragment) getSupportFragmentManager().findFragmentByTag("service_selection_fragment");
        // The pager is told a proceed was requested with true; what happens next, including
        // leaving the screen, is up to ServicePagerFragment.
        pagerFragment.onProceedRequested(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow follows the same path as the system back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Switches the up arrow and every item in menu group 0 on or off together.
     */
    public void setToolbarEnabled(boolean enable) {
        setToolbarNavigationEnabled(enable);
        setToolbarMenuEnabled(enable);
    }

    private void setToolbarNavigationEnabled(boolean enable) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(enable);
    }

    private void setToolbarMenuEnabled(boolean enable) {
        toolbar.getMenu().setGroupEnabled(0, enable);
    }

    @Override
    public void setLoading(boolean isLoading) {
        showProgress(isLoading);
    }

    @Override
    public void onCloseRequested() {
        // A close request before the cart was ever opened does nothing.
        if (cartDialog != null) {
            cartDialog.dismiss();
        }
    }

    @Override
    public void onServiceDelete(ServiceBookedModel serviceBookedModel) {
        HashMap<String,String> map = new HashMap<>();
        map.put("itemtype","Services");
        // The source label is whatever key SessionCache holds at this moment.
        map.put("From", SessionCache.cachedKey);
        AnalyticsLogger.logEvent("newcma-cart-delete-item",map);
        ServicePagerFragment pagerFragment = (ServicePagerFragment) getSupportFragmentManager().findFragmentByTag("service_selection_fragment");
        pagerFragment.removeCartItem(serviceBookedModel);
        // After the pager removes the entry, onServiceRemoved runs with new empty objects and ends
        // in refreshCategories and updateCartSummary.
        onServiceRemoved(new Service(), new ServiceCatDetails());
    }

    @Override
    public void onVariantSelected(Variant clickedvarient, ServiceBookedModel serviceBookedModel) {
        // The chosen variant is written into the booked model before the summary is recomputed, so
        // the summary includes it.
        AppUtils.setVariant(serviceBookedModel, clickedvarient);
        ServicePagerFragment pagerFragment = (ServicePagerFragment) getSupportFragmentManager().findFragmentByTag("service_selection_fragment");
        pagerFragment.updateCartSummary();
        Logger.debug("onVarientSelect Clickedvarient" + clickedvarient.toString());
        Logger.debug("onVarientSelectClicked Service bookedmodel" + serviceBookedModel.toString());
    }

    @Override
    public void onVariantDeleted(Variant clickedVarient, ServiceBookedModel serviceBookedModel) {

        // indexOf relies on ServiceBookedModel equality. Only the first match is removed; with no
        // match nothing is removed or logged, yet the summary is still refreshed.
        int indexOfBookedService = SessionCache.getInstance().getBookedServices().indexOf(serviceBookedModel);
        if (indexOfBookedService!=-1){
            HashMap<String,String> map = new HashMap<>();
            map.put("itemtype","Services");
            map.put("From","Home Screen");
            AnalyticsLogger.logEvent("newcma-cart-delete-item",map);
            SessionCache.getInstance().getBookedServices().remove(indexOfBookedService);
        }

        ServicePagerFragment pagerFragment = (ServicePagerFragment) getSupportFragmentManager().findFragmentByTag("service_selection_fragment");
        pagerFragment.updateCartSummary();
        Logger.debug("onVarientDelete Clicked" + clickedVarient.toString());

    }

    public void setPagerEnabled(boolean isEnabled) {
    }

    /**
     * Builds a new dialog on each call from the live SessionCache list and replaces the stored
     * reference.
     */
    private void showCartDialog() {


        // Analytics is wrapped so a failure while counting or logging cannot keep the dialog from
        // opening.
        try {
            HashMap<String,String> map = new HashMap<>();
            map.put("Count",SessionCache.getInstance().getBookedServices().size()+"");
            map.put("From",SessionCache.cachedKey);
            AnalyticsLogger.logEvent("newcma-cart-view",map);
        }catch (Exception e){
            e.printStackTrace();
        }

        cartDialog = ServiceDialogFragment.newInstance(SessionCache.getInstance().getBookedServices());
        cartDialog.show(getSupportFragmentManager(), "service_dialog");
    }

    @Override
    public void openCart() {
        showCartDialog();
    }

    @Override
    public void onServiceAdded(Service service, ServiceCatDetails serviceCatDetails) {
        // The service is copied into its category details first, then the pager is told which pair
        // is selected.
        AppUtils.setServiceDetails(serviceCatDetails, service);
        ServicePagerFragment pagerFragment = (ServicePagerFragment) getSupportFragmentManager().findFragmentByTag("service_selection_fragment");
        pagerFragment.setSelectedDetails(serviceCatDetails, service);
        // Only a variant flag that is present and false updates the summary here; true or null
        // leaves it to a later call such as onVariantSelected.
        if (serviceCatDetails.getHasVariant() != null && !serviceCatDetails.getHasVariant()) {
            pagerFragment.updateCartSummary();
        }
    }

    @Override
    public void onServiceRemoved(Service service, ServiceCatDetails serviceCatDetails) {
        List<ServiceBookedModel> bookedServices = SessionCache.getInstance().getBookedServices();
        // remove(i--) steps back after a removal so the element shifted into slot i is checked
        // too; e.g. removing B from [A, B, B] drops index 1, i returns to 1 and the second B goes
        // as well.
        for (int i = 0; i < bookedServices.size(); i++) {
            ServiceBookedModel bookedModel = bookedServices.get(i);
            // Entries without a service are skipped, and ids are compared ignoring case.
            if (bookedModel.getService() != null && bookedModel.getService().getId().equalsIgnoreCase(service.getId())) {
                SessionCache.getInstance().getBookedServices().remove(i--);
                // Category details are cleared once for each removed match.
                AppUtils.clearServiceDetails(serviceCatDetails);
            }
        }
        ServicePagerFragment pagerFragment = (ServicePagerFragment) getSupportFragmentManager().findFragmentByTag("service_selection_fragment");
        // Categories and the summary are refreshed even when no entry matched.
        pagerFragment.refreshCategories();
        Logger.info("sizeofcart >>>>>>" + SessionCache.getInstance().getBookedServices().size());
        pagerFragment.updateCartSummary();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ServicePagerFragment pagerFragment = (ServicePagerFragment) getSupportFragmentManager().findFragmentByTag("service_selection_fragment");
        // Runs on every resume, including the first one after onCreate.
        pagerFragment.reloadCategories();
    }
}
