/*
 * Binds the drawer items to rows with a label, an icon looked up by name at bind time, and a
 * background that marks the selected item. Taps report the item and the holder's position at tap
 * time to the NavigationItemClickListener. The adapter keeps the given list as is and does not
 * track selection itself, so it reads isSlected from each item on every bind.
 */
package com.cytevik.customer.screen.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.home.NavigationItemModel;
import com.cytevik.serenityspa.R;

import java.util.List;

/**
 * Drawer rows: the item's icon (a drawable named by iconName) and label, the selected row
 * highlighted. A tap reports the item and its position in the shown list.
 */
public class NavigationMenuAdapter extends RecyclerView.Adapter<NavigationMenuAdapter.ViewHolder> {

    /**
     * Used for resolving the drawable by name and for reading the highlight color.
     */
    private final Context context;
    private final List<NavigationItemModel> items;
    private final NavigationItemClickListener listener;

    public NavigationMenuAdapter(Context context, List<NavigationItemModel> items, NavigationItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final NavigationItemModel item = items.get(position);
        // The display name wins when it is not empty. Example: displayName "" with itemName "Home"
        // shows "Home".
        holder.navItemName.setText(TextUtils.isEmpty(item.getDisplayName()) ? item.getItemName() : item.getDisplayName());
        // getIdentifier returns 0 when no drawable has that name, and a null name also gives 0.
        // setImageResource(0) then clears the icon.
        int icon = item.getIconName() == null ? 0
                : context.getResources().getIdentifier(item.getIconName(), "drawable", context.getPackageName());
        holder.navItemIcon.setImageResource(icon);
        // 0 is a transparent color. It has to be set for unselected rows so that a recycled row
        // does not keep an earlier highlight.
        holder.navItemLyt.setBackgroundColor(item.isSlected()
                ? ContextCompat.getColor(context, R.color.nav_item_selected_bg) : 0);
        holder.navItemLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time and can be NO_POSITION (-1) while the row is
                // being removed.
                listener.onNavigationItemClicked(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must not be null.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nav_item_icon)
        ImageView navItemIcon;
        @BindView(R.id.nav_item_name)
        TextView navItemName;
        @BindView(R.id.nav_item_lyt)
        LinearLayout navItemLyt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface NavigationItemClickListener {
        void onNavigationItemClicked(NavigationItemModel item, int position);
    }
}
