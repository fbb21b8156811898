/*
 * Builds one checkbox per add-on of the service passed in the arguments, ticked when the service
 * already has that add-on. Each checkbox change becomes a CatalogAddOnServiceRequest keyed by the
 * service id and posted on the default EventBus. The receiver of that event applies the change,
 * not this fragment, which keeps no state of its own.
 */
package com.cytevik.customer.screen.addon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.addon.AddOnServiceSelection;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.models.addon.CatalogAddOnServiceRequest;
import com.cytevik.customer.models.appointment.AddOn;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.utils.AppUtils;

import com.cytevik.serenityspa.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The add-ons of one booked service, shown inside its row. On the price review (104) ticking or
 * unticking one posts an AddOnServiceSelection for the invoice of the host screen; on checkout
 * (132) the list is read-only.
 */
public class MultipleAddonsFragment extends BaseFragment {

    @BindView(R.id.addon_items_lyt)
    LinearLayout addonItemsLyt;

    public static MultipleAddonsFragment newInstance(ServiceBookedModel serviceBookedModel, int requestCode) {
        Bundle args = new Bundle();
        args.putParcelable("service_booked_model", serviceBookedModel);
        args.putInt("request_code", requestCode);
        MultipleAddonsFragment fragment = new MultipleAddonsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multiple_addons, container, false);
        ButterKnife.bind(this, view);
        final ServiceBookedModel model = getArguments().getParcelable("service_booked_model");
        // Any request code other than 104 disables the checkboxes, not only 132.
        boolean editable = getArguments().getInt("request_code") == 104;
        // Without a model, a service or an add-on list, the container is returned empty.
        if (model == null || model.getService() == null || model.getService().getAddOns() == null) {
            return view;
        }
        for (final AddOn addOn : model.getService().getAddOns()) {
            CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.item_addon_check, addonItemsLyt, false);
            String price = addOn.getPrice() != null && addOn.getPrice().getSales() != null ? " +" + AppUtils.formatPrice(addOn.getPrice().getSales()) : "";
            checkBox.setText(addOn.getName() + price);
            // The checked state is set before the listener is attached, so pre-ticking posts no
            // event.
            checkBox.setChecked(isBooked(model, addOn));
            checkBox.setEnabled(editable);
            checkBox.setOnCheckedChangeListener((button, checked) -> postSelection(model, addOn, checked));
            addonItemsLyt.addView(checkBox);
        }
        return view;
    }

    private boolean isBooked(ServiceBookedModel model, AddOn addOn) {
        if (model.getAddOn() != null) {
            for (AddOn booked : model.getAddOn()) {
                if (booked.getId() != null && booked.getId().equalsIgnoreCase(addOn.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void postSelection(ServiceBookedModel model, AddOn addOn, boolean checked) {
        CatalogAddOnServiceRequest request = new CatalogAddOnServiceRequest();
        // The invoice id comes from the host activity's intent; it is null when that extra is
        // missing or the fragment is detached.
        request.setInvoiceId(getActivity() != null ? getActivity().getIntent().getStringExtra("invoice_id") : null);
        request.setAppointmentId(model.getAppointmentId());
        request.setAddOnServiceId(addOn.getId());
        // Unticking sends the same request with remove set, so the receiver can tell adding from
        // removing.
        request.setRemove(!checked);
        EventBus.getDefault().post(new AddOnServiceSelection(model.getService().getId(), request));
    }
}
