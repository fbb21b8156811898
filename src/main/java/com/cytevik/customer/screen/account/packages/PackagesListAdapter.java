/*
 * Adapter for the purchased-packages list. Each row shows a package name and its expiry date, and
 * a tap on the row's details area reports that package to the PackageClickListener supplied by the
 * host fragment. Rows are inflated from item_package and bound by position from the list passed to
 * the constructor.
 */
package com.cytevik.customer.screen.account.packages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.packages.Packages;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

public class PackagesListAdapter extends RecyclerView.Adapter<PackagesListAdapter.ViewHolder> {

    /**
     * Replaced by the constructor argument as given; getItemCount and bindHolder read it directly,
     * so it must not be null.
     */
    List<Packages> packages = new ArrayList<>();
    private PackageClickListener clickListener;
    Context context;

    public PackagesListAdapter(List<Packages> details, Context context, PackageClickListener clickListener) {
        packages = details;
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public PackagesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        PackagesListAdapter.ViewHolder viewHolder = inflateViewHolder(parent, viewType);
        return viewHolder;
    }

    public PackagesListAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package, parent, false);
        PackagesListAdapter.ViewHolder viewHolder = new PackagesListAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PackagesListAdapter.ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(PackagesListAdapter.ViewHolder holder, int position) {
        Packages model = packages.get(position);
        // This final local is what the anonymous listener captures; each bind captures the package
        // at the current position, so a recycled row reports the package it now shows.
        final Packages item = model;
        holder.packageName.setText(model.getPackageName());
        // Only the end date is shown: it is converted from yyyy-MM-dd'T'HH:mm:ss to MMM dd, yyyy
        // and placed into expiry_text.
        String endDate = DateTimeUtils.reformatDate(model.getEndDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd, yyyy");

        holder.validityValue.setText(String.format(context.getString(R.string.expiry_text), endDate));
        // The listener is set on detailsLyt, not on the whole row, so only taps on that area open
        // the details; each rebind replaces the previous listener.
        holder.detailsLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onPackageClick(item);
            }
        });

    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.package_full_lyt)
        RelativeLayout packageFullLyt;

        @BindView(R.id.account_package_name)
        TextView packageName;

        @BindView(R.id.Validity_text_view)
        TextView validityTV;

        @BindView(R.id.validity)
        TextView validityValue;

        @BindView(R.id.tv_view_package_details)
        TextView viewDetails;

        @BindView(R.id.iv_view_details_arrow)
        ImageView viewDetailsArrow;

        @BindView(R.id.details_lyt)
        RelativeLayout detailsLyt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Package-private, so only classes in this package, such as PackageFragment, can implement it.
     */
    interface PackageClickListener {
        void onPackageClick(Packages packages);
    }
}
