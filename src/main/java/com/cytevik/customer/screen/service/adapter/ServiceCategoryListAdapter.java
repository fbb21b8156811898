/*
 * Shows the services of one category as RecyclerView rows. A plain service gets a checkable header
 * that adds or removes it through onHeadClicked. A service with variants gets an expandable
 * header, and only the row at selectedPosition gets a nested ServiceListVarientAdapter for its
 * variants. Variant selection marks are recomputed from the booked-service ids in SessionCache
 * before that nested adapter is built, and again in refreshVariants. Additions go to the
 * ServiceClickListener and removals to the hosting context cast as ServiceCartListener; price and
 * duration display follow FeatureFlags and the organisation template in SessionCache.
 */
package com.cytevik.customer.screen.service.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.ServiceCartListener;
import com.cytevik.customer.models.appointment.Service;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.ServiceCatDetails;
import com.cytevik.customer.models.appointment.Variant;
import com.cytevik.customer.screen.customview.ExpandableTextView;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.customer.utils.Logger;
import com.cytevik.serenityspa.R;

import java.util.Collections;
import java.util.List;

public class ServiceCategoryListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Service> services;
    /**
     * Row whose variant list is expanded, with -1 for none; only the constructor sets it.
     */
    private int selectedPosition = -1;
    private ServiceListVarientAdapter.VariantSelectionListener variantListener;
    private ServiceClickListener listener;
    /**
     * Variants of the expanded service; this list is changed in place by updateVariantSelection
     * and re-sorted on bind.
     */
    private List<Variant> variants = null;
    /**
     * Rebuilt on every bind of the expanded row; refreshVariants pushes into the most recent one.
     */
    private ServiceListVarientAdapter variantAdapter;
    private ServiceCatDetails serviceCatDetails;

    private ServiceCartListener cartListener;

    public ServiceCategoryListAdapter(Context context, ServiceListVarientAdapter.VariantSelectionListener variantListener, List<Service> services, ServiceCatDetails serviceCatDetail, List<Variant> variants, int selpos, ServiceClickListener listener) {
        this.context = context;
        this.services = services;
        this.variants = variants;
        this.listener = listener;
        this.selectedPosition = selpos;
        this.serviceCatDetails = serviceCatDetail;

        // The context must implement ServiceCartListener, or this cast throws ClassCastException.
        cartListener = (ServiceCartListener) context;
        this.variantListener = variantListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        bindItem((ViewHolder) viewHolder,pos);

    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_category, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holders are recycled with earlier visibility and constraints, so each branch below resets
     * the visibility and anchoring it depends on for this service.
     */
    public void bindItem(final ViewHolder holder, final int position) {

        final Service service = services.get(position);
        // Variant services show the expandable header; plain services show the checkable header
        // with optional price and duration.
        if (service.getHasVariant()) {
            holder.itemServiceCatRlHead.setVisibility(View.VISIBLE);
            holder.itemServiceCatHeadCheckCl.setVisibility(View.GONE);
        } else {
            holder.itemServiceCatRlHead.setVisibility(View.GONE);
            holder.itemServiceCatHeadCheckCl.setVisibility(View.VISIBLE);
            holder.serviceCatDetailPrice.setVisibility(View.GONE);

            // The price appears only when the global pricing flag and the service's own flag are
            // both on.
            if (FeatureFlags.servicePricingEnabled && service.getShowPrice()) {

                holder.serviceCatDetailPrice.setVisibility(View.VISIBLE);

                // A + suffix is added when the template's therapist price is the text true in any
                // case; a missing template or value gives the bare price.
                if (SessionCache.getInstance().getOrganizationTemplate() != null && SessionCache.getInstance().getOrganizationTemplate().getTherapistPrice() != null && SessionCache.getInstance().getOrganizationTemplate().getTherapistPrice().equalsIgnoreCase("true")) {
                    holder.serviceCatDetailPrice.setText(AppUtils.formatPrice(service.getPrice().getSales())+"+");

                } else {
                    holder.serviceCatDetailPrice.setText(AppUtils.formatPrice(service.getPrice().getSales()));
                }

                // Duration is hidden only when the template and its value both exist and the value
                // is not true, e.g. false; a missing template or value keeps it visible.
                if (SessionCache.getInstance().getOrganizationTemplate() != null && SessionCache.getInstance().getOrganizationTemplate().getDisplayServiceDuration() != null && !SessionCache.getInstance().getOrganizationTemplate().getDisplayServiceDuration().equalsIgnoreCase("true")) {
                    holder.serviceDuration.setVisibility(View.GONE);
                    // With duration hidden, the title and description are anchored against the
                    // price view.
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(holder.itemServiceCatHeadCheckCl);
                    constraintSet.connect(holder.itemServiceCatTxtSel.getId(), 7, holder.serviceCatDetailPrice.getId(), 6);

                    constraintSet.connect(holder.serviceDescMoreText.getId(), 7, holder.serviceCatDetailPrice.getId(), 6);

                    constraintSet.applyTo(holder.itemServiceCatHeadCheckCl);

                } else {
                    holder.serviceDuration.setVisibility(View.VISIBLE);
                    holder.serviceDuration.setText(String.format(context.getString(R.string._min), String.valueOf(service.getDuration())));

                    // With duration shown, the description is placed relative to the duration
                    // view.
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(holder.itemServiceCatHeadCheckCl);
                    constraintSet.connect(holder.serviceDescMoreText.getId(), 3, holder.serviceDuration.getId(), 4);
                    constraintSet.applyTo(holder.itemServiceCatHeadCheckCl);
                }


            } else if (SessionCache.getInstance().getOrganizationTemplate() != null && SessionCache.getInstance().getOrganizationTemplate().getDisplayServiceDuration() != null && !SessionCache.getInstance().getOrganizationTemplate().getDisplayServiceDuration().equalsIgnoreCase("true")) {
                // Without a price, a hidden duration uses INVISIBLE, which keeps its space in the
                // row.
                holder.serviceDuration.setVisibility(View.INVISIBLE);
            } else {
                holder.serviceDuration.setVisibility(View.VISIBLE);
                holder.serviceDuration.setText(String.format(context.getString(R.string._min), String.valueOf(service.getDuration())));

                // No price is shown here, so the title is anchored against the duration view.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(holder.itemServiceCatHeadCheckCl);
                constraintSet.connect(holder.itemServiceCatTxtSel.getId(), 7, holder.serviceDuration.getId(), 6);
                constraintSet.applyTo(holder.itemServiceCatHeadCheckCl);


            }
        }

        holder.itemServiceCatTxt.setText(service.getName());
        holder.itemServiceCatTxtSel.setText(service.getName());
        if (service.getDescription() != null ) {
            holder.serviceDescMoreText.setVisibility(View.VISIBLE);
            holder.serviceDescMoreText.setText(service.getDescription());
        } else {
            holder.serviceDescMoreText.setVisibility(View.GONE);
        }
        // The lambda captures this bind's position; each rebind replaces the listener.
        holder.itemServiceCatHeadCheckCl.setOnClickListener(view -> onHeadClicked(holder, position, service, view));
        // The check mark is taken from the model, so a recycled row shows this service's state.
        holder.itemServiceChevkImg.setSelected(services.get(position).isSelected());
        if (services.get(position).isSelected()) {
            Logger.debug("selected position  " + position + "   value :  " + services.get(position).isSelected());
        }
        holder.itemServiceCatRlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping another row's header only reports it to the listener. Tapping the
                // expanded row toggles its variant list and arrow without a rebind.
                if (selectedPosition != position) {
                    listener.onServiceClicked(service, position);
                } else {
                    if (holder.serviceCatDetailRv.getVisibility() == View.VISIBLE) {
                        holder.serviceCatDetailDownArrow.setImageResource(R.drawable.down_arrow);
                        holder.serviceCatDetailRv.setVisibility(View.GONE);
                    } else {
                        holder.serviceCatDetailDownArrow.setImageResource(R.drawable.up_arrow);
                        holder.serviceCatDetailRv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Only the expanded row builds a nested adapter; every other row hides its variant list.
        if (selectedPosition != -1 && selectedPosition == position) {
            updateVariantSelection(false);
            // A new booked model carries this category's details into the variant adapter.
            ServiceBookedModel model = new ServiceBookedModel();
            model.setServiceCatDetails(serviceCatDetails);
            // Sorts by Variant's natural order, reordering the shared list itself.
            Collections.sort(variants);
            variantAdapter = new ServiceListVarientAdapter(variants, position, context, model, variantListener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            holder.serviceCatDetailRv.setLayoutManager(layoutManager);
            holder.serviceCatDetailRv.setAdapter(variantAdapter);
            // The arrow points up only when there are variants, but the list is made visible
            // either way.
            holder.serviceCatDetailDownArrow.setImageResource(variants.size() > 0 ? R.drawable.up_arrow : R.drawable.down_arrow);
            holder.serviceCatDetailRv.setVisibility(View.VISIBLE);

        } else {
            holder.serviceCatDetailRv.setVisibility(View.GONE);
        }
    }

    /**
     * The check image's selected state, not the model, chooses between removal and addition. The
     * view and the model are flipped together so they stay in step.
     */
    private void onHeadClicked(ViewHolder holder, int position, Service service, View v) {
        if (holder.itemServiceChevkImg.isSelected()) {
            services.get(position).setSelected(false);
            holder.itemServiceChevkImg.setSelected(false);
            // Removal goes to the cart listener with this adapter's category details; addition
            // goes through onServiceClicked.
            cartListener.onServiceRemoved(service, serviceCatDetails);
        } else {
            holder.itemServiceChevkImg.setSelected(true);
            services.get(position).setSelected(true);
            listener.onServiceClicked(service, position);

        }

    }

    /**
     * Clears every variant flag, then sets it on each variant whose id matches a booked service id
     * ignoring case; e.g. booked ids {a1} with variants a1 and b2 leave only a1 selected. With no
     * booked ids, all variants end unselected.
     */
    private void updateVariantSelection(boolean isupdatedata) {
        List<String> ids = AppUtils.getServiceIds(SessionCache.getInstance().getBookedServices());
        for (int j = 0; j < variants.size(); j++) {
            variants.get(j).setSelected(false);
        }
        for (int i = 0; i < variants.size(); i++) {
            if (ids != null && ids.size() > 0) {
                for (String id : ids) {
                    if (id.equalsIgnoreCase(variants.get(i).getId())) {
                        variants.get(i).setSelected(true);
                    }

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    /**
     * Fresh flags reach a nested adapter only once an expanded row has built one; before that,
     * only the list's flags change.
     */
    public void refreshVariants() {
        updateVariantSelection(true);
        if (services != null && variantAdapter != null) {
            variantAdapter.setVariants(variants);
        }
    }

    /**
     * Stores the given list itself and redraws all rows; selectedPosition and variants are left as
     * they are.
     */
    public void setServices(List<Service> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    public interface ServiceClickListener {
        void onServiceClicked(Service service, int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_service_cat_txt_sel)
        TextView itemServiceCatTxtSel;
        @BindView(R.id.item_service_cat_txt)
        TextView itemServiceCatTxt;
        @BindView(R.id.service_cat_detail_down_arrow)
        ImageView serviceCatDetailDownArrow;
        @BindView(R.id.item_service_cat_rl_head)
        RelativeLayout itemServiceCatRlHead;
        @BindView(R.id.service_cat_detail_rv)
        RecyclerView serviceCatDetailRv;
        @BindView(R.id.item_service_cat_head_check_rl)
        ConstraintLayout itemServiceCatHeadCheckCl;
        @BindView(R.id.item_service_chevk_img)
        ImageView itemServiceChevkImg;
        @BindView(R.id.service_duration)
        TextView serviceDuration;
        @BindView(R.id.service_cat_detail_price)
        TextView serviceCatDetailPrice;
        @BindView(R.id.service_cat_desc_more_text)
        ExpandableTextView serviceDescMoreText;

        /**
         * ButterKnife fills the annotated fields from itemView here; they are null until this
         * call.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }


}
