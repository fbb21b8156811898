/*
 * Shows home cards in a RecyclerView. Each card is inflated from new_home_card_item and filled
 * with the item's name and the image loaded from its image URL. A click on the card layout passes
 * that item to the OnItemClickListener. Only the list reference is stored, so getItemCount and
 * each bind read the list as it stands at that moment.
 */
package com.cytevik.customer.screen.customerhome;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.home.HomeItemCardModel;
import com.cytevik.customer.utils.ImageLoader;
import com.cytevik.serenityspa.R;

import java.util.List;

class CustomerHomeAdapter extends RecyclerView.Adapter {

    /**
     * Indexed by adapter position, and must be non-null because getItemCount calls size on it.
     */
    private List<HomeItemCardModel> items;
    private Context context;
    private CustomerHomeAdapter.OnItemClickListener listener;

    public CustomerHomeAdapter(List<HomeItemCardModel> items, Context context, CustomerHomeAdapter.OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemView is the only place holders are made, and it returns
        // this adapter's ViewHolder.
        bindItemView((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_home_card_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The click listener reads items.get(position) at click time, using the position this holder
     * was bound with.
     */
    public void bindItemView(ViewHolder holder, final int position) {
        holder.tv_new_home_tile_name.setText(items.get(position).getItemName());
        context.getResources().getIdentifier(items.get(position).getItemIcon(), "drawable", context.getPackageName());
        ImageLoader.loadImage(context, items.get(position).getImage_url(), holder.iv_new_home_title_icon);
        holder.ll_new_home_card_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(items.get(position));
            }
        });
    }

    /**
     * The fields have package visibility so the binding class in this package can assign and clear
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_new_home_tile_icon)
        ImageView iv_new_home_title_icon;
        @BindView(R.id.tv_new_home_tile_name)
        TextView tv_new_home_tile_name;
        @BindView(R.id.ll_new_home_card_item)
        LinearLayout ll_new_home_card_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * CustomerHomeFragment implements this interface and decides where each tapped card leads.
     */
    interface OnItemClickListener {
        void onItemClick(HomeItemCardModel item);
    }
}
