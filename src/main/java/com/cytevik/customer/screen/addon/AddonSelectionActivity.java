/*
 * Builds a multiple-choice list with one row per add-on offered by each booked service in the
 * session cart, pre-ticking those already attached to the service. Two parallel lists record, for
 * row i, the owning service and the add-on. On Done the ticks are grouped back per service,
 * written onto each service, and the activity finishes. Leaving through the up button writes
 * nothing to the cart.
 */
package com.cytevik.customer.screen.addon;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.models.appointment.AddOn;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.ServiceCatDetails;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the add-ons offered with the booked services and stores the chosen ones on each booked
 * service. With "is_mandatory" every service that offers a mandatory add-on must get one of them
 * before Done answers RESULT_OK (129).
 */
public class AddonSelectionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.addon_list)
    ListView addonList;
    @BindView(R.id.addon_done)
    Button addonDone;

    /**
     * Read once from the "is_mandatory" extra; it is false when the extra is absent, and then Done
     * never blocks.
     */
    private boolean mandatoryOnly;
    /** One row per offered add-on, with the booked service it belongs to. */
    private final List<ServiceBookedModel> rowServices = new ArrayList<>();
    /**
     * Uses the same index as rowServices and as the list row, so row 3 is rowServices.get(3)
     * paired with rowAddOns.get(3).
     */
    private final List<AddOn> rowAddOns = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addon_selection);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(R.string.addons_title);
        mandatoryOnly = getIntent().getBooleanExtra("is_mandatory", false);

        List<String> labels = new ArrayList<>();
        for (ServiceBookedModel model : SessionCache.peekInstance().getBookedServices()) {
            for (AddOn addOn : offeredAddOns(model)) {
                rowServices.add(model);
                rowAddOns.add(addOn);
                // The price suffix appears only when a sales price exists. A mandatory add-on gets
                // an asterisk, and the service name goes on a second line.
                String price = addOn.getPrice() != null && addOn.getPrice().getSales() != null ? " +" + AppUtils.formatPrice(addOn.getPrice().getSales()) : "";
                labels.add(addOn.getName() + (addOn.getMandatory() ? " *" : "") + price + "\n" + serviceName(model));
            }
        }
        addonList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        addonList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        for (int i = 0; i < rowAddOns.size(); i++) {
            addonList.setItemChecked(i, isBooked(rowServices.get(i), rowAddOns.get(i)));
        }
        addonDone.setOnClickListener(this::onDone);
    }

    private List<AddOn> offeredAddOns(ServiceBookedModel model) {
        // Variant services take add-ons from the variant catalog details. When those details or
        // their add-ons are missing, the service's own add-ons are used, and an empty list when
        // neither exists.
        ServiceCatDetails details = AppUtils.isVariantService(model) ? model.getServiceVariantCatDetails() : model.getServiceCatDetails();
        if (details != null && details.getAddOns() != null) {
            return details.getAddOns();
        }
        return model.getService() != null && model.getService().getAddOns() != null ? model.getService().getAddOns() : new ArrayList<AddOn>();
    }

    private String serviceName(ServiceBookedModel model) {
        // The variant name wins; otherwise the catalog name is used, or an empty string when no
        // catalog details exist.
        if (model.getVariant() != null && model.getVariant().getName() != null) {
            return model.getVariant().getName();
        }
        return model.getServiceCatDetails() != null ? model.getServiceCatDetails().getName() : "";
    }

    private boolean isBooked(ServiceBookedModel model, AddOn addOn) {
        if (model.getAddOn() != null) {
            for (AddOn booked : model.getAddOn()) {
                // Ids match ignoring case; a booked add-on without an id never matches.
                if (booked.getId() != null && booked.getId().equalsIgnoreCase(addOn.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onDone(View view) {
        for (ServiceBookedModel model : SessionCache.peekInstance().getBookedServices()) {
            ArrayList<AddOn> chosen = new ArrayList<>();
            boolean offersMandatory = false;
            boolean mandatoryChosen = false;
            for (int i = 0; i < rowAddOns.size(); i++) {
                // Rows are matched to the service by reference, not equals, since both lists hold
                // the same cart objects iterated here.
                if (rowServices.get(i) != model) {
                    continue;
                }
                offersMandatory |= rowAddOns.get(i).getMandatory();
                if (addonList.isItemChecked(i)) {
                    chosen.add(rowAddOns.get(i));
                    mandatoryChosen |= rowAddOns.get(i).getMandatory();
                }
            }
            // Services are written in cart order. When a later service fails the check, earlier
            // ones already hold their new add-ons while the activity stays open.
            if (mandatoryOnly && offersMandatory && !mandatoryChosen) {
                AppUtils.showSnackbar(addonList, String.format(getString(R.string.addon_required), serviceName(model)));
                return;
            }
            model.setAddOn(chosen);
            // The flag records whether the service offers any mandatory add-on; when mandatoryOnly
            // is false it is set whether or not one was ticked.
            model.setMandatoryAddOnAnswered(offersMandatory);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
