/*
 * Shows one row per category with its name. The whole row layout is clickable and reports the
 * category together with the holder's current adapter position to the CategoryClickListener. Views
 * are created from item_home_category and bound through ButterKnife in the holder's constructor.
 */
package com.cytevik.customer.screen.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.appointment.Category;
import com.cytevik.serenityspa.R;

import java.util.List;

/**
 * Lists the catalog categories on the home screen. A tap reports the category and its position in
 * the list to the listener.
 */
public class CatalogServiceAdapter extends RecyclerView.Adapter<CatalogServiceAdapter.ViewHolder> {

    private final Context context;
    /**
     * The caller's list is kept as given, so later changes to it show up only after the caller
     * notifies the adapter.
     */
    private final List<Category> categories;
    private final CategoryClickListener listener;

    public CatalogServiceAdapter(Context context, List<Category> categories, CategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The final copy is what the click listener captures, so a tap always reports the category
        // this row was last bound to.
        final Category category = categories.get(position);
        holder.categoryName.setText(category.getName());
        // A new listener is set on every bind, replacing the one left from the row's earlier use.
        holder.categoryLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, so a moved row reports its
                // current index; while the row is being removed it can be RecyclerView.NO_POSITION
                // (-1).
                listener.onCategorySelected(category, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with a null list.
        return categories == null ? 0 : categories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_category_name)
        TextView categoryName;
        @BindView(R.id.item_category_lyt)
        LinearLayout categoryLyt;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills categoryName and categoryLyt through
            // CatalogServiceAdapter$ViewHolder_ViewBinding, which throws if either view is
            // missing.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CategoryClickListener {
        void onCategorySelected(@NonNull Category category, int position);
    }
}
