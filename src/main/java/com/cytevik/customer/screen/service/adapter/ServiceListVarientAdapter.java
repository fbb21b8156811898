/*
 * Shows the variants of a service as selectable rows and reports selection changes to a listener
 * taken from the host context. onBindViewHolder fills each row from its Variant and from the
 * organization template in SessionCache, deciding whether price and duration appear and rewiring
 * the row's ConstraintLayout to match. A tap toggles the row: selecting goes through
 * selectVariant, which leaves only variants with the same id selected and redraws every row, while
 * deselecting clears just that variant. The list is held by reference, so selection flags are
 * written straight into the caller's Variant objects.
 */
package com.cytevik.customer.screen.service.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.Variant;
import com.cytevik.customer.screen.customview.ExpandableTextView;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceListVarientAdapter extends RecyclerView.Adapter<ServiceListVarientAdapter.ViewHolder> {

    int selectedPosition = -1;
    private List<Variant> variants = new ArrayList<>();
    private com.cytevik.customer.screen.service.VariantSelectionListener listener;
    private Context context;
    private ServiceBookedModel bookedModel;

    /**
     * The context must implement VariantSelectionListener because callbacks are sent to it through
     * the cast below; any other context makes construction throw ClassCastException.
     */
    public ServiceListVarientAdapter(List<Variant> variants, int selectedPosition, Context context, ServiceBookedModel bookedModel, VariantSelectionListener listener) {
        this.variants = variants;
        this.selectedPosition = selectedPosition;
        this.listener = (com.cytevik.customer.screen.service.VariantSelectionListener) context;
        this.context = context;
        this.bookedModel = bookedModel;
    }

    @Override
    public ServiceListVarientAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cat_service_details, parent, false);
        return new ServiceListVarientAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ServiceListVarientAdapter.ViewHolder holder, final int position) {
        holder.catDetailsServName.setText(variants.get(position).getName());

        if (variants.get(position).getName() != null) {
            holder.varientLtyFull.setVisibility(View.VISIBLE);
            // A recycled holder may have been collapsed by the else branch for a nameless variant,
            // so the original layout params captured when the holder was made are put back here.
            holder.varientLtyFull.setLayoutParams(holder.varientLtyFullParams);
        } else {
            // Zero-size params collapse the whole row for a variant with no name.
            holder.varientLtyFull.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        }


        // Price starts hidden on every bind, so a recycled row does not keep the previous
        // variant's price when this one should not show it.
        holder.catDetailsServPrice.setVisibility(View.GONE);
        if(FeatureFlags.servicePricingEnabled&& variants.get(position).getShowPrice()) {
            holder.catDetailsServPrice.setVisibility(View.VISIBLE);
            // A therapist price of "true" in any letter case appends "+" to the formatted sales
            // price; a null template or a null value gives the plain price.
            if (SessionCache.peekInstance().getOrganizationTemplate() != null && SessionCache.peekInstance().getOrganizationTemplate().getTherapistPrice() != null && SessionCache.peekInstance().getOrganizationTemplate().getTherapistPrice().equalsIgnoreCase("true")) {
                holder.catDetailsServPrice.setText(AppUtils.formatPrice(variants.get(position).getPrice().getSales()) + "+");
            } else {
                holder.catDetailsServPrice.setText(AppUtils.formatPrice(variants.get(position).getPrice().getSales()));
            }

            // Duration is hidden only when the template and its display flag both exist and the
            // flag is not "true" in any case: "false" hides it, while "TRUE", a missing flag or a
            // missing template shows it.
            if (SessionCache.peekInstance().getOrganizationTemplate() != null && SessionCache.peekInstance().getOrganizationTemplate().getDisplayServiceDuration() != null && !SessionCache.peekInstance().getOrganizationTemplate().getDisplayServiceDuration().equalsIgnoreCase("true")) {
                holder.variantDuration.setVisibility(View.GONE);
                // Duration hidden: name and description end where the price starts
                ConstraintSet constraintSet = new ConstraintSet();
                // Cloning copies the constraints already on the row layout, so only the
                // connections set next change when applyTo writes them back.
                constraintSet.clone(holder.variantCL);
                constraintSet.connect(holder.catDetailsServName.getId(), ConstraintSet.END, holder.catDetailsServPrice.getId(), ConstraintSet.START);
                constraintSet.connect(holder.serviceDescMoreText.getId(), ConstraintSet.END, holder.catDetailsServPrice.getId(), ConstraintSet.START);
                constraintSet.applyTo(holder.variantCL);
            } else {
                holder.variantDuration.setVisibility(View.VISIBLE);
                holder.variantDuration.setText(String.format(context.getString(R.string._min), String.valueOf(variants.get(position).getDuration())));
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(holder.variantCL);
                // With both price and duration shown, the description is placed below the
                // duration.
                constraintSet.connect(holder.serviceDescMoreText.getId(), ConstraintSet.TOP, holder.variantDuration.getId(), ConstraintSet.BOTTOM);
                constraintSet.applyTo(holder.variantCL);
            }
        }
        else if (SessionCache.peekInstance().getOrganizationTemplate() != null && SessionCache.peekInstance().getOrganizationTemplate().getDisplayServiceDuration() != null && !SessionCache.peekInstance().getOrganizationTemplate().getDisplayServiceDuration().equalsIgnoreCase("true")) {
            // INVISIBLE rather than GONE keeps the duration's space in the layout for views
            // constrained to it.
            holder.variantDuration.setVisibility(View.INVISIBLE);
        } else {
            holder.variantDuration.setVisibility(View.VISIBLE);
            holder.variantDuration.setText(String.format(context.getString(R.string._min), String.valueOf(variants.get(position).getDuration())));
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(holder.variantCL);
            // Without a price, the name ends where the duration begins.
            constraintSet.connect(holder.catDetailsServName.getId(), ConstraintSet.END, holder.variantDuration.getId(), ConstraintSet.START);
            constraintSet.applyTo(holder.variantCL);
        }

        // The lambda keeps the bind-time position; selection changes and setVariants call
        // notifyDataSetChanged, which rebinds every row with fresh positions.
        holder.varientLtyFull.setOnClickListener(v -> {
            onVariantClicked(holder, position, v);
        });


        // The icon's selected state mirrors the model flag on each bind, and onVariantClicked
        // reads it back to decide which way to toggle.
        if (variants.get(position).isSelected()) {
            holder.catDetailsServNameIv.setSelected(true);
        } else {
            holder.catDetailsServNameIv.setSelected(false);
        }

        if (variants.get(position).getDescription() != null) {
            holder.serviceDescMoreText.setVisibility(View.VISIBLE);
            holder.serviceDescMoreText.setText(variants.get(position).getDescription());

        } else {
            holder.serviceDescMoreText.setVisibility(View.GONE);
        }

    }


    /**
     * The direction is taken from the icon state rather than the Variant flag. Deselecting clears
     * only this variant and calls onVariantDeleted without redrawing other rows; selecting makes
     * this id the selected one, redraws the list, then calls onVariantSelected with the same
     * bookedModel.
     */
    private void onVariantClicked(ViewHolder holder, final int position, View v) {
        if (holder.catDetailsServNameIv.isSelected()) {
            variants.get(position).setSelected(false);
            holder.catDetailsServNameIv.setSelected(false);


            listener.onVariantDeleted(variants.get(position), bookedModel);
        } else {
            selectVariant(variants.get(position));
            // selectVariant already set the flag and scheduled a rebind; these lines update the
            // tapped row at once, before that rebind runs.
            holder.catDetailsServNameIv.setSelected(true);
            variants.get(position).setSelected(true);


            listener.onVariantSelected(variants.get(position), bookedModel);
        }
    }


    /**
     * Ids are compared ignoring case, so every matching variant is selected: with ids "a", "B" and
     * "b", choosing "b" selects positions 1 and 2 and clears position 0. A list entry with a null
     * id throws NullPointerException when the loop reaches it.
     */
    private void selectVariant(Variant variant) {
        for (int i = 0; i < variants.size(); i++) {
            if (variants.get(i).getId().equalsIgnoreCase(variant.getId())) {
                variants.get(i).setSelected(true);
            } else {
                variants.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return variants.size();
    }


    public interface VariantSelectionListener {
    }

    /**
     * The new list replaces the old reference and every row is rebound, showing whatever selection
     * flags its Variant objects already carry.
     */
    public void setVariants(List<Variant> variants) {
        this.variants = variants;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cat_details_serv_name)
        TextView catDetailsServName;
        @BindView(R.id.cat_details_serv_price)
        TextView catDetailsServPrice;
        @BindView(R.id.cat_details_serv_name_iv)
        ImageView catDetailsServNameIv;
        @BindView(R.id.varient_lty_full)
        LinearLayout varientLtyFull;
        @BindView(R.id.service_desc_more_text)
        ExpandableTextView serviceDescMoreText;
        @BindView(R.id.variant_duration)
        TextView variantDuration;
        @BindView(R.id.variant_lyt_cl)
        ConstraintLayout variantCL;
        ViewGroup.LayoutParams varientLtyFullParams;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding, before any bind can swap them, so these are the layout's
            // own params used to restore a collapsed row.
            varientLtyFullParams = varientLtyFull.getLayoutParams();
        }
    }
}
