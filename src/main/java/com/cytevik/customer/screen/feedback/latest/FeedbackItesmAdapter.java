/*
 * Shows a grid of selectable feedback tags, one TextView per FeedbackSingleItem, and keeps the
 * selection on the model items themselves. A click flips an item's selected flag and redraws the
 * list so the text colour follows the selection; getSelectedTags later reads the flags back. The
 * constructor holds the list by reference, so the caller and this adapter see the same items and
 * flags.
 */
package com.cytevik.customer.screen.feedback.latest;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.feedback.FeedbackSingleItem;
import com.cytevik.customer.models.feedback.GuestFeedbackTag;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackItesmAdapter extends RecyclerView.Adapter<FeedbackItesmAdapter.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and used in onBindViewHolder for colour
     * resources, so it is set before any bind.
     */
    private Context context;
    List<FeedbackSingleItem> items = new ArrayList<>();

    /**
     * Stays true until selectAll() runs; after that, clicks still toggle the flag but no longer
     * trigger a redraw.
     */
    private boolean notifyOnClick = true;


    public FeedbackItesmAdapter(List<FeedbackSingleItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feedback_item, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.feedbackItem.setText(
                AppUtils.formatText(items.get(position).getItems().getTagName()));
        holder.feedbackItem.setSelected(items.get(position).isSelected());
        // The default colour is set first because holders are recycled, and one that last showed a
        // selected item must be reset.
        holder.feedbackItem.setTextColor(context.getResources().getColor(R.color.body_text_color));

        if (items.get(position).isSelected()){
            holder.feedbackItem.setTextColor(context.getResources().getColor(R.color.button_foreground_color));

        }

        holder.feedbackItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(items.get(position).isSelected()) {
                    items.get(position).setSelected(false);
                }else{
                    items.get(position).setSelected(true);
                }
                if (notifyOnClick) {
                    notifyDataSetChanged();
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feedback_item)
        TextView feedbackItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Returns the tags of selected items in list order; the result is empty when nothing is
     * selected.
     */
    public List<GuestFeedbackTag> getSelectedTags(){
        List<GuestFeedbackTag> selectedTags = new ArrayList<>();
        for(FeedbackSingleItem fi : items){
            if(fi.isSelected()){
                selectedTags.add(fi.getItems());
            }
        }
        return selectedTags;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void selectAll() {
        notifyOnClick= false;
        for(int i =0;i< items.size();i++){
            items.get(i).setSelected(true);
         }
        notifyDataSetChanged();
    }
}
