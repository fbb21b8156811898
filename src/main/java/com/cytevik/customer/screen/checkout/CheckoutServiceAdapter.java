/*
 * Fills the checkout list with three kinds of rows built from CheckoutData items: a header showing
 * a center code, service rows with an optional add-ons fragment, and a membership row for picking
 * and applying a credit membership. getItemViewType picks the kind, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder hands off to one bind method per kind. The membership
 * row hosts a HorizontalRecyclerViewCreditMembershipAdapter that reports taps back through
 * onMembershipSelected. Its apply button then forwards the pick, or a clear request, to the
 * MembershipActionListener. The last bound membership holder and the picked membership live in
 * fields shared by these callbacks.
 */
package com.cytevik.customer.screen.checkout;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.appointment.AddOn;
import com.cytevik.customer.models.appointment.AppliedMembership;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.Invoice;
import com.cytevik.customer.models.appointment.Membership;
import com.cytevik.customer.models.appointment.Payment;
import com.cytevik.customer.models.appointment.Service;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.enums.PaymentMode;
import com.cytevik.customer.screen.addon.MultipleAddonsFragment;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter to display checkout services
 */

public class CheckoutServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HorizontalRecyclerViewCreditMembershipAdapter.MembershipSelectionListener {

    Context context;
    List<CheckoutData> items = new ArrayList<>();
    /**
     * Read by updateCreditMembershipState for its payments; it must not be null when a membership
     * row is bound.
     */
    private Invoice invoice;
    private MembershipActionListener listener;
    /**
     * The membership holder most recently bound; showCreditMemberships and onMembershipSelected
     * write to this one rather than to a holder passed in.
     */
    private MembershipViewHolder membershipHolder;
    /**
     * Keyed by CheckoutData title; buildServiceBookedModel turns the list stored for an item into
     * that item's add-ons.
     */
    private HashMap<String, List<AppointmentService>> servicesByKey =new HashMap<>();
    /**
     * Membership tapped in the card list and not yet applied; while null, pressing apply does
     * nothing.
     */
    private Membership selectedMembership = null;
    /**
     * Fixed at construction; it chooses the first apply or unapply label and is passed to
     * updateCreditMembershipState.
     */
    private boolean creditApplied;

    public CheckoutServiceAdapter(Context context, Invoice invoice, HashMap<String, List<AppointmentService>> servicesByKey, List<CheckoutData> items, MembershipActionListener listener, boolean creditApplied) {
        this.context = context;
        this.invoice = invoice;
        this.items = items;
        this.servicesByKey = servicesByKey;
        this.listener = listener;
        this.creditApplied = creditApplied;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == CheckoutData.CheckoutItemType.SERVICES.getCode()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_services, parent, false);
            viewHolder = new ServiceViewHolder(view);
        }else if (viewType == CheckoutData.CheckoutItemType.MEMBERSHIP.getCode()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_membership, parent, false);
            viewHolder = new MembershipViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_checkout, parent, false);
            viewHolder = new HeaderViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            if (holder.getItemViewType() == CheckoutData.CheckoutItemType.SERVICES.getCode()) {
                bindServiceViewHolder((ServiceViewHolder) holder, position);
            } else if (holder.getItemViewType() == CheckoutData.CheckoutItemType.MEMBERSHIP.getCode()) {
                // Stored before binding because showCreditMemberships reads membershipHolder, not
                // the holder argument; in the other order it would use a null or stale holder.
                membershipHolder = (MembershipViewHolder) holder;
                bindMembershipViewHolder(membershipHolder, position);
            } else {
                bindHeaderViewHolder((HeaderViewHolder) holder, position);
            }
        }
    }

    private void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        holder.itemCheckoutServiceName.setText(items.get(position).getCenterCode());
    }


    private void bindMembershipViewHolder(final MembershipViewHolder holder, final int position) {
        // Hidden first so the credit-membership block appears only when showCreditMemberships
        // finds memberships for this item; with a null or empty list it stays hidden.
        holder.llCreditMembership.setVisibility(View.GONE);
        showCreditMemberships(position);
        if (items.get(position).getAppliedMembership()!=null){
            holder.tvAppliedMembershipName.setVisibility(View.VISIBLE);
            holder.tvAppliedMembershipName.setText(items.get(position).getAppliedMembership().getAction());
        } else {
            holder.tvAppliedMembershipName.setVisibility(View.GONE);
        }
        // This label can still change, because updateCreditMembershipState may replace it based on
        // the invoice payments.
        holder.tvApplyCreditMembership.setText(creditApplied?context.getText(R.string.unapply):context.getText(R.string.apply));
        updateCreditMembershipState(creditApplied,holder);

        holder. tvSelectCreditMembership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the card list. On collapse the pick is dropped and the list is rebuilt
                // with a new child adapter, so no card keeps its earlier check mark.
                holder.rvCreditMemberships.setVisibility(holder.rvCreditMemberships.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                if (holder.rvCreditMemberships.getVisibility() == View.GONE) {
                    holder.tvSelectCreditMembership.setText(context.getText(R.string.select_and_apply));
                    selectedMembership = null;
                    showCreditMemberships(position);
                }
            }
        });

        holder.tvApplyCreditMembership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's current text acts as its state. With apply showing, it forwards the
                // picked membership, and does nothing if none was picked. With unapply showing, it
                // asks the listener to clear the credit membership. Both text comparisons ignore
                // case.
                if (holder.tvApplyCreditMembership.getText().toString().equalsIgnoreCase(context.getString(R.string.apply))&&selectedMembership!=null) {
                    listener.onMembershipSelected(selectedMembership);
                }
                else if (holder.tvApplyCreditMembership.getText().toString().equalsIgnoreCase(context.getString(R.string.unapply))) {
                    listener.onCreditMembershipCleared();
                }
            }
        });

    }

    /**
     * Builds a new horizontal adapter on each call, with this adapter as its selection listener,
     * and shows the block only for a non-empty membership list; it never hides the block itself.
     */
    private void showCreditMemberships(int i) {
        List<Membership> creditMemberships = items.get(i).getMemberships();

        if (creditMemberships!=null && creditMemberships.size()>0){
            membershipHolder.llCreditMembership.setVisibility(View.VISIBLE);
            membershipHolder.rvCreditMemberships.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            membershipHolder.rvCreditMemberships.setHasFixedSize(true);
            HorizontalRecyclerViewCreditMembershipAdapter memberships = new HorizontalRecyclerViewCreditMembershipAdapter(context, creditMemberships, this);
            membershipHolder.rvCreditMemberships.setAdapter(memberships);
        }
    }

    private void bindServiceViewHolder(final ServiceViewHolder viewHolder,
                                       final int position) {
        CheckoutData serviceItem = items.get(position);
        AppliedMembership appliedMembership = serviceItem.getAppliedMembership();

        viewHolder.itemCheckoutServiceName.setText(serviceItem.getCenterCode());
        // The price and final-price views are filled with the item's appointment id and guest id.
        viewHolder.itemCheckoutServicePrice.setText(serviceItem.getAppointmentId());
        viewHolder.itemCheckoutServiceFinalprice.setText(serviceItem.getGuestId());
        if (appliedMembership!=null) {
            viewHolder.itemCheckoutMembership.setVisibility(View.VISIBLE);
            viewHolder.itemCheckoutMembership.setText(appliedMembership.getAction());
        }
        else viewHolder.itemCheckoutMembership.setVisibility(View.GONE);
        // Add-ons appear only when the item has a title that maps to a non-empty service list;
        // otherwise the add-on block is hidden.
        if (serviceItem.getTitle() != null && servicesByKey.get(serviceItem.getTitle()) != null && servicesByKey.get(serviceItem.getTitle()).size()>0) {
            viewHolder.lytAddons.setVisibility(View.VISIBLE);
            ServiceBookedModel serviceBookedModel = buildServiceBookedModel(serviceItem);
            if (serviceBookedModel!=null) {
                showAddons(serviceBookedModel, viewHolder);
            }
        }
        else viewHolder.lytAddons.setVisibility(View.GONE);

        // Checked last, so a loading item hides the row body and the membership label whatever was
        // set above; when not loading, the membership label keeps the visibility chosen earlier.
        if (serviceItem.isLoading()) {
            viewHolder.itemCheckoutFull.setVisibility(View.GONE);
            viewHolder.lytService.setVisibility(View.GONE);
            viewHolder.itemCheckoutMembership.setVisibility(View.GONE);
        } else {
            viewHolder.itemCheckoutFull.setVisibility(View.VISIBLE);
            viewHolder.lytService.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Payment-pending is tested first, so an item that is both payment-pending and confirmed
        // becomes a header row; an item that is neither becomes a service row.
        if (items.get(position).isPaymentPending()) {
            return CheckoutData.CheckoutItemType.HEADER.getCode();
        }else if (items.get(position).isConfirmed()) {
            return CheckoutData.CheckoutItemType.MEMBERSHIP.getCode();
        } else {
            return CheckoutData.CheckoutItemType.SERVICES.getCode();
        }
    }

    @Override
    public void onMembershipSelected(Membership membership) {
        membershipHolder.tvSelectCreditMembership.setText(membership.getMembershipName());
        selectedMembership = membership;
    }

    /**
     * Apply mode is used only when the credit is not applied and the invoice has no payments.
     * Otherwise, each payment whose mode equals PaymentMode.MEMBERSHIP switches the row to unapply
     * mode and shows that payment's card number. If no payment qualifies, the views keep what
     * bindMembershipViewHolder set; if several qualify, the last one's card number is shown. For
     * example, applied false with one payment of another mode leaves the earlier apply label as it
     * was.
     */
    private void updateCreditMembershipState(boolean applied, MembershipViewHolder viewHolder) {
        if (!applied && (invoice.getPayments() == null || invoice.getPayments().size() <= 0)) {
            viewHolder.tvApplyCreditMembership.setText(context.getText(R.string.apply));
            viewHolder.tvApplyCreditMembership.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            viewHolder.tvCreditMembershipTitle.setVisibility(View.VISIBLE);
            viewHolder.tvSelectCreditMembership.setVisibility(View.VISIBLE);
            viewHolder.tvAppliedCreditMembership.setVisibility(View.GONE);
        } else {


            // A null payment list is walked as an empty one, so the loop runs zero times.
            for (Payment payment : invoice.getPayments() == null ? new ArrayList<Payment>() : invoice.getPayments()) {
                if (payment.getPaymentOption().getPaymentMode() == PaymentMode.MEMBERSHIP.getValue()) {
                    // The pending pick is dropped because this invoice already carries a
                    // membership payment.
                    selectedMembership = null;
                    viewHolder.tvApplyCreditMembership.setText(context.getText(R.string.unapply));
                    viewHolder.tvApplyCreditMembership.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    viewHolder.rvCreditMemberships.setVisibility(View.GONE);
                    viewHolder.tvCreditMembershipTitle.setVisibility(View.GONE);
                    viewHolder.tvSelectCreditMembership.setVisibility(View.GONE);
                    viewHolder.llCreditMembership.setVisibility(View.VISIBLE);
                    viewHolder.tvAppliedCreditMembership.setVisibility(View.VISIBLE);
                    viewHolder.tvAppliedCreditMembership.setText(payment.getPaymentOption().getCardNumber());
                }
            }
        }
    }


    /**
     * Turns each service listed under the item's title into an AddOn. It skips entries with no
     * service or an empty name, takes the display name when present and the plain name otherwise,
     * takes the price from the appointment service, and marks every add-on not mandatory. For
     * example, a list of one named service and one null entry yields a single AddOn. The model's
     * service carries only the item's center code as its name. It is set only for a non-empty
     * list, which is the only case in which bindServiceViewHolder calls this.
     */
    private ServiceBookedModel buildServiceBookedModel(CheckoutData serviceItem) {
        ServiceBookedModel serviceBook = new ServiceBookedModel();
        ArrayList<AddOn> addonsList = new ArrayList<>();
        List<AppointmentService> services = servicesByKey.get(serviceItem.getTitle());
        if (services != null && services.size() > 0) {
            for (AppointmentService appointmentService : services) {
                if (appointmentService != null && appointmentService.getService()!=null &&!TextUtils.isEmpty(appointmentService.getService().getName())) {
                    AddOn addOn = new AddOn();
                    addOn.setId(appointmentService.getService().getId());
                    addOn.setName(appointmentService.getService().getDisplayName() != null ? appointmentService.getService().getDisplayName() : appointmentService.getService().getName());
                    addOn.setPrice(appointmentService.getPrice());
                    addOn.setDuration(appointmentService.getService().getDuration());
                    addOn.setMandatory(false);
                    addonsList.add(addOn);
                }
            }
            Service service = new Service();
            service.setName(serviceItem.getCenterCode());
            serviceBook.setAddOn(addonsList);
            serviceBook.setService(service);
        }
        return serviceBook;
    }
    private void showAddons(ServiceBookedModel serviceBookedModel, ServiceViewHolder viewHolder) {
        // Any fragment already tagged with this name is removed first, so rebinding a row does not
        // stack add-on fragments; rows sharing a center code share the tag, so binding one removes
        // the other's fragment.
        removeAddonFragment(serviceBookedModel.getService().getName());
        // A fresh id on each bind gives this row's container an id of its own, so the replace
        // below targets this container rather than another row's container with the same id.
        int id = View.generateViewId();
        viewHolder.rlMultiAddonContainer.setId(id);
        // The context passed to the constructor must be a FragmentActivity, or this cast throws.
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.replace(id, MultipleAddonsFragment.newInstance(serviceBookedModel, 132),
                serviceBookedModel.getService().getName());
        // Allowing state loss lets the commit run even when a row is bound after the activity has
        // saved its state.
        transaction.commitAllowingStateLoss();
    }

    private void removeAddonFragment(String serviceName) {
        Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(serviceName);
        if (fragment != null) {
            FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment).commitAllowingStateLoss();
        }
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_checkout_service_name)
        TextView itemCheckoutServiceName;
        @BindView(R.id.item_checkout_service_price)
        TextView itemCheckoutServicePrice;
        @BindView(R.id.item_checkout_service_finalprice)
        TextView itemCheckoutServiceFinalprice;
        @BindView(R.id.lyt_service)
        LinearLayout lytService;
        @BindView(R.id.item_checkout_membership)
        TextView itemCheckoutMembership;
        @BindView(R.id.item_checkout_addon_name)
        TextView itemCheckoutAddonName;
        @BindView(R.id.item_checkout_addon_price)
        TextView itemCheckoutAddonPrice;
        @BindView(R.id.item_checkout_addon_finalprice)
        TextView itemCheckoutAddonFinalprice;
        @BindView(R.id.lyt_addons)
        LinearLayout lytAddons;
        @BindView(R.id.item_checkout_full)
        RelativeLayout itemCheckoutFull;
        @BindView(R.id.multiple_addon_checkout_container)
        RelativeLayout rlMultiAddonContainer;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_checkout_service_name)
        TextView itemCheckoutServiceName;
        @BindView(R.id.lyt_service)
        LinearLayout lytService;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MembershipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_applied_membership_name)
        TextView tvAppliedMembershipName;
        @BindView(R.id.tv_select_credit_membership)
        TextView tvSelectCreditMembership;
        @BindView(R.id.apply_credit_membership)
        TextView tvApplyCreditMembership;
        @BindView(R.id.tv_applied_Credit_membership_name)
        TextView tvAppliedCreditMembership;
        @BindView(R.id.tv_credit_membership_title)
        TextView tvCreditMembershipTitle;
        @BindView(R.id.rv_credit_memberships)
        RecyclerView rvCreditMemberships;
        @BindView(R.id.ll_credit_membership)
        LinearLayout llCreditMembership;


        public MembershipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the owner of this adapter; the apply button calls onMembershipSelected with
     * the picked membership, and the unapply button calls onCreditMembershipCleared.
     */
    interface MembershipActionListener {
        void onMembershipSelected(Membership membership);
        void onCreditMembershipCleared();
    }

}
