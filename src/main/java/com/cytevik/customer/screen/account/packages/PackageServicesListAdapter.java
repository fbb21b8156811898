/*
 * Turns a package's benefit list into rows, each showing a benefit name and a credit line built
 * from its balance and quantity, inflated from package_services_item. PackageDetailsFragment
 * creates it with the details from the response and the activity as the context for string
 * lookups.
 */
package com.cytevik.customer.screen.account.packages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.packages.PackageDetail;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

public class PackageServicesListAdapter extends RecyclerView.Adapter<PackageServicesListAdapter.ViewHolder> {

    /**
     * Replaced by the constructor argument as given, with no copy; getItemCount reads its size
     * directly, so the list must not be null.
     */
    List<PackageDetail> details = new ArrayList<>();
    Context context;

    public PackageServicesListAdapter(List<PackageDetail> packageDetails, Context context) {
        details = packageDetails;
        this.context = context;
    }

    @Override
    public PackageServicesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        PackageServicesListAdapter.ViewHolder viewHolder = inflateViewHolder(parent, viewType);
        return viewHolder;
    }

    /**
     * Inflating with the parent but attachToRoot false gives the row the parent's layout params
     * while leaving RecyclerView to attach it itself.
     */
    public PackageServicesListAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_services_item, parent, false);
        PackageServicesListAdapter.ViewHolder viewHolder = new PackageServicesListAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PackageServicesListAdapter.ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(PackageServicesListAdapter.ViewHolder holder, int position) {
        final PackageDetail model = details.get(position);
        holder.serviceName.setText(model.getBenefitName());
        // Balance and quantity go through toString, so a null value throws here; for example,
        // balance 3 and quantity 5 are passed as "3" and "5", in that order, to
        // balance_services_text.
        String balance = model.getBalance().toString();
        String quantity = model.getQuantity().toString();
        holder.serviceCredits.setText(String.format(context.getString(R.string.balance_services_text), balance, quantity));

    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.package_service_lyt)
        LinearLayout serviceLyt;

        @BindView(R.id.tv_service_name)
        TextView serviceName;

        @BindView(R.id.tv_service_credit)
        TextView serviceCredits;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
