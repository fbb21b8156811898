/*
 * Fills the price review list with one row per appointment service: service name, a therapist
 * label, the sale price and, when membership pricing applies, credit and discount lines. A service
 * with add-ons also gets a MultipleAddonsFragment inside its row, built by buildBookedModel from
 * the services grouped under its appointment id. That add-on list is also written back into the
 * matching booked service in SessionCache. Rows are recycled, so each bind hides the credit and
 * discount views first and, when the context is a FragmentActivity, removes any add-on fragment
 * the row no longer needs.
 */
package com.cytevik.customer.screen.review;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.appointment.AddOn;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.ServiceCatDetails;
import com.cytevik.customer.models.enums.GenderAnotherDeprecated;
import com.cytevik.customer.screen.addon.MultipleAddonsFragment;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;
import com.cytevik.customer.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReviewPriceServiceAdapter extends RecyclerView.Adapter<ReviewPriceServiceAdapter.ViewHolder> {

    /**
     * Row source: one row per entry, in list order, and getItemCount returns its size.
     */
    List<AppointmentService> services = new ArrayList<>();
    /**
     * Keyed by appointment id; buildBookedModel reads the list under a service's own appointment
     * id as that service's add-ons.
     */
    HashMap<String, List<AppointmentService>> servicesByAppointmentId = new HashMap<>();
    /**
     * Used for strings and resources, and cast to FragmentActivity to reach the fragment manager
     * for add-on fragments.
     */
    private Context context;


    public ReviewPriceServiceAdapter(List<AppointmentService> services, HashMap<String, List<AppointmentService>> servicesByAppointmentId, Context context) {
        this.services = services;
        this.servicesByAppointmentId = servicesByAppointmentId;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_price, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AppointmentService appointmentService = services.get(position);
        Logger.debug("invoiceservice", "onBindViewHolder: " + appointmentService.getService().getName());
        String name = appointmentService.getService().getName();
        appointmentService.getService().getId();
        holder.itemReviewpriceServicenameTxt.setText(name);
        holder.itemReviewpriceTherapistNameTxt.setText(getTherapistName(appointmentService));
        holder.itemReviewpriceServicenamePriceTxt.setText(AppUtils.formatPrice(appointmentService.getService().getPrice().getSales()));
        // A recycled holder may still show lines from its last row, so all four credit and
        // discount views start hidden and are shown below only when their conditions hold.
        holder.itemReviewpriceVarientCreditTxt.setVisibility(View.GONE);
        holder.itemReviewpriceVarientDiscountTxt.setVisibility(View.GONE);
        holder.itemReviewpriceServiceCreditTxt.setVisibility(View.GONE);
        holder.itemReviewpriceServiceDiscountTxt.setVisibility(View.GONE);
        // The variant lines and the add-on fragment depend on getAddOns being non-empty, while
        // buildBookedModel separately checks getHasAddOns before it collects anything.
        if (appointmentService.getService().getAddOns() != null && appointmentService.getService().getAddOns().size() > 0) {
            bindVariantPricing(holder, appointmentService);
            ServiceBookedModel serviceBookedModel = buildBookedModel(appointmentService);
            // buildBookedModel always returns an object, which is empty when getHasAddOns is
            // false, so the fragment is added whenever this branch runs.
            if (serviceBookedModel != null) {
                showAddonFragment(serviceBookedModel, holder);

            }
        } else if (context instanceof FragmentActivity) {
            // showAddonFragment gives the container a generated id, so a recycled row is looked up
            // by its container's current id to drop a fragment left from an earlier service with
            // add-ons.
            Fragment addonFragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(holder.rlMultiAddonContainer.getId());
            if (addonFragment != null)
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().remove(addonFragment).commitAllowingStateLoss();
        }

        // A row whose service is itself an add-on hides reviewpriceLtyFull; every other row shows
        // it again, which undoes a hide left over from recycling.
        if (appointmentService.getService().getAddOn()) {
            holder.reviewpriceLtyFull.setVisibility(View.GONE);
        } else {
            holder.reviewpriceLtyFull.setVisibility(View.VISIBLE);
        }
        // A null membership flag counts as not applied, so the credit and discount lines stay
        // hidden.
        if (appointmentService.getMembershipApplied() != null && appointmentService.getMembershipApplied()) {
            if (appointmentService.getEquivalenceFactor() != null) {
                if (appointmentService.getEquivalentName() != null && !TextUtils.isEmpty(appointmentService.getEquivalentName())) {
                    holder.itemReviewpriceServiceCreditTxt.setVisibility(View.VISIBLE);
                    // %1d formats the first argument as a decimal of minimum width 1, so the
                    // factor must be an integer type; a factor of 2 and a name of Session give "2
                    // X Session".
                    String str = String.format("%1d X %2$s",
                            appointmentService.getEquivalenceFactor(),
                            appointmentService.getEquivalentName());
                    holder.itemReviewpriceServiceCreditTxt.setText(str);
                }
            }

            // The discount line shows the discountapplied string followed by the formatted
            // discount; a discount of zero or less keeps it hidden.
            if (appointmentService.getService().getPrice().getDiscount() > 0) {
                holder.itemReviewpriceServiceDiscountTxt.setVisibility(View.VISIBLE);
                String str = String.format("%1$s %2$s", context.getString(R.string.discountapplied), AppUtils.formatPrice(appointmentService.getService().getPrice().getDiscount()));
                holder.itemReviewpriceServiceDiscountTxt.setText(str);
            }
        }

    }

    /**
     * For a specific request, returns the therapist's display name, or the first name when the
     * display name is empty. Male, female and any map to fixed strings, and the any string is
     * formatted with the therapist label from LabelUtils. With no requested therapist, or a gender
     * value matching none of these, the result is an empty string.
     */
    private String getTherapistName(AppointmentService appointmentService) {
        if (appointmentService != null && appointmentService.getRequestedTherapist() != null) {
            if (appointmentService.getRequestedTherapistGender() == GenderAnotherDeprecated.SPECIFIC.getValue()) {
                return !TextUtils.isEmpty(appointmentService.getRequestedTherapist().getDisplayName()) ? appointmentService.getRequestedTherapist().getDisplayName() : appointmentService.getRequestedTherapist().getFirstName();
            } else if (appointmentService.getRequestedTherapistGender() == GenderAnotherDeprecated.MALE.getValue()) {
                return context.getResources().getString(R.string.any_male);
            } else if (appointmentService.getRequestedTherapistGender() == GenderAnotherDeprecated.FEMALE.getValue()) {
                return context.getResources().getString(R.string.any_female);
            } else if (appointmentService.getRequestedTherapistGender() == GenderAnotherDeprecated.ANY.getValue()) {
                return String.format(context.getResources().getString(R.string.any_therapist), LabelUtils.getTherapistLabel());
            }

        }
        return "";
    }

    /**
     * Applies the same membership rules as the service lines in onBindViewHolder, but to the
     * variant credit and discount views; when both run, both sets show the same text.
     */
    private void bindVariantPricing(ViewHolder holder, AppointmentService appointmentService) {

        if (appointmentService.getMembershipApplied() != null && appointmentService.getMembershipApplied()) {
            if (appointmentService.getEquivalenceFactor() != null) {
                if (appointmentService.getEquivalentName() != null && !TextUtils.isEmpty(appointmentService.getEquivalentName())) {
                    holder.itemReviewpriceVarientCreditTxt.setVisibility(View.VISIBLE);
                    String str = String.format("%1d X %2$s",
                            appointmentService.getEquivalenceFactor(),
                            appointmentService.getEquivalentName());
                    holder.itemReviewpriceVarientCreditTxt.setText(str);
                }
            }

            if (appointmentService.getService().getPrice().getDiscount() > 0) {
                holder.itemReviewpriceVarientDiscountTxt.setVisibility(View.VISIBLE);
                String str = String.format("%1$s %2$s", context.getString(R.string.discountapplied), AppUtils.formatPrice(appointmentService.getService().getPrice().getDiscount()));
                holder.itemReviewpriceVarientDiscountTxt.setText(str);
            }
        }

    }

    /**
     * Returns a model with only default fields when getHasAddOns is false. Otherwise the model
     * holds the service, its catalog details, the requested therapist and the appointment id, plus
     * the add-on list when the grouped services give at least one entry.
     */
    private ServiceBookedModel buildBookedModel(AppointmentService appointmentService) {
        ServiceBookedModel serviceBookedModel = new ServiceBookedModel();

        ArrayList<AddOn> addOnList = null;

        if (appointmentService.getService().getHasAddOns()) {
            addOnList = new ArrayList<>();
            List<AppointmentService> extraServices = servicesByAppointmentId.get(appointmentService.getAppointmentId());

            if (extraServices != null && extraServices.size() > 0) {


                for (AppointmentService extraService : extraServices) {
                    // Entries with no service or an empty name are skipped; the shown name prefers
                    // the display name, and every built add-on is marked not mandatory.
                    if (extraService != null && extraService.getService() != null && !TextUtils.isEmpty(extraService.getService().getName())) {
                        AddOn addOn = new AddOn();
                        addOn.setId(extraService.getService().getId());
                        addOn.setAppointmentId(extraService.getAppointmentId());
                        addOn.setName(extraService.getService().getDisplayName() != null ? extraService.getService().getDisplayName() : extraService.getService().getName());
                        addOn.setPrice(extraService.getService().getPrice());
                        addOn.setDuration(extraService.getService().getDuration());
                        addOn.setMandatory(false);

                        addOnList.add(addOn);
                    }

                }

                // With no grouped services the model's add-on list stays unset, though the cache
                // update below still receives the empty list.
                serviceBookedModel.setAddOn(addOnList);
            }


            ServiceCatDetails serviceCatDetails = new ServiceCatDetails();
            serviceCatDetails.setId(appointmentService.getService().getId());
            serviceCatDetails.setName(appointmentService.getService().getName());
            serviceCatDetails.setPrice(appointmentService.getService().getPrice());
            serviceCatDetails.setDuration(appointmentService.getService().getDuration());


            serviceBookedModel.setServiceCatDetails(serviceCatDetails);
            serviceBookedModel.setRequestedTherapist(appointmentService.getRequestedTherapist());
            serviceBookedModel.setService(appointmentService.getService());
            serviceBookedModel.setAppointmentId(appointmentService.getAppointmentId());

            List<ServiceBookedModel> serviceBookedModelList = SessionCache.peekInstance().getBookedServices();
            // The match uses ServiceBookedModel.equals; when no cached entry matches, SessionCache
            // is left as it is.
            int i = serviceBookedModelList.indexOf(serviceBookedModel);
            if (i != -1) {
                ServiceBookedModel item = serviceBookedModelList.get(i);
                SessionCache.peekInstance().getBookedServices().get(i).setServiceCatDetails(item.getServiceCatDetails());
                SessionCache.peekInstance().getBookedServices().get(i).setService(item.getService());
                // The cached entry gets this row's add-on list and appointment id, so the stored
                // booking carries the add-ons shown on this screen.
                SessionCache.peekInstance().getBookedServices().get(i).setAddOn(addOnList);
                SessionCache.peekInstance().getBookedServices().get(i).setAppointmentId(appointmentService.getAppointmentId());
            }

        }


        return serviceBookedModel;

    }

    private void showAddonFragment(ServiceBookedModel serviceBookedModel, ViewHolder holder) {
        // Any fragment already tagged with this row's appointment id is removed first, so rebinding
        // a row does not stack a second add-on fragment. Each booked row has its own appointment id,
        // so two rows of the same service name keep their own add-on lists.
        removeAddonFragment(serviceBookedModel.getAppointmentId());
        // Every row inflates the same container id, so a fresh generated id makes replace target
        // this row's container instead of the first match in the activity.
        int id = View.generateViewId();
        holder.rlMultiAddonContainer.setId(id);
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        // The fragment is tagged with the appointment id, which removeAddonFragment uses to find
        // it on the next bind.
        transaction.replace(id, MultipleAddonsFragment.
                newInstance(serviceBookedModel, 104), serviceBookedModel.getAppointmentId());


        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the fragment with this tag if one exists and does nothing otherwise; the context
     * must be a FragmentActivity.
     */
    private void removeAddonFragment(String tag) {
        Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null)
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();

    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; ButterKnife.bind fills the
     * annotated fields when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_reviewprice_servicename_txt)
        TextView itemReviewpriceServicenameTxt;
        @BindView(R.id.item_reviewprice_therapist_txt)
        TextView itemReviewpriceTherapistNameTxt;
        @BindView(R.id.reviewprice_lty_full)
        RelativeLayout reviewpriceLtyFull;
        @BindView(R.id.item_reviewprice_servicename_price_txt)
        TextView itemReviewpriceServicenamePriceTxt;
        @BindView(R.id.item_reviewprice_varient_credit_txt)
        TextView itemReviewpriceVarientCreditTxt;
        @BindView(R.id.item_reviewprice_varient_discount_txt)
        TextView itemReviewpriceVarientDiscountTxt;
        @BindView(R.id.item_reviewprice_service_credit_txt)
        TextView itemReviewpriceServiceCreditTxt;
        @BindView(R.id.item_reviewprice_service_discount_txt)
        TextView itemReviewpriceServiceDiscountTxt;
        @BindView(R.id.multiple_addon_review_price_container)
        RelativeLayout rlMultiAddonContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


}
