/*
 * A RecyclerView adapter for open appointment slots, whose rows use a vertical or a horizontal
 * layout chosen by a constructor flag. Each row formats the slot's timestamp twice, as a day and
 * as a localized time, both parsed with the pattern yyyy-MM-dd'T'HH:mm:ss. Tapping a row passes
 * its slot to the SlotSelectListener. The adapter keeps the caller's list object, so changes the
 * caller makes to it show up only after the adapter is notified.
 */
package com.cytevik.customer.screen.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.appointment.OpenSlot;
import com.cytevik.customer.utils.CmaApplication;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows available slots
 */


public class TimeSlotCommonAdapter extends RecyclerView.Adapter
{
    List<OpenSlot> slots = new ArrayList<>();
    private boolean horizontal = false;

    private SlotSelectListener listener;


    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so no rows are created and bindSlot is never called.
        return slots != null ? slots.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindSlot((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return inflateViewHolder(parent, viewType);
    }

    public TimeSlotCommonAdapter(List<OpenSlot> slots, boolean horizontal, SlotSelectListener listener)
    {

        this.slots = slots;
        // Fixed for the adapter's lifetime. It only chooses which row layout inflateViewHolder
        // uses.
        this.horizontal = horizontal;
        this.listener = listener;
    }

    public interface SlotSelectListener
    {
        void onSlotSelected(OpenSlot openSlot);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        View view = null;
        // Both layouts feed the same ViewHolder binding, so each must carry the three bound ids.
        if (!horizontal)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_timeslot, parent, false);

        }
        else
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_timeslot_horizontal, parent, false);
        }
        return new ViewHolder(view);
    }

    public void bindSlot(ViewHolder holder, final int position)
    {
        // The slot is captured as final, so the click reports the object bound here rather than a
        // position that could shift later.
        final OpenSlot slot = slots.get(position);

                // The day uses the output pattern MMM dd, an abbreviated month followed by a
                // two-digit day.
                String day = DateTimeUtils.formatDateOrToday(slot.getTime(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd");
                holder.itemTimeslotDay.setText(day);
                String time = DateTimeUtils.formatTimeLocalized(slot.getTime(), CmaApplication.getInstance().getApplicationContext(), "yyyy-MM-dd'T'HH:mm:ss");
                // Upper-casing turns any lower-case AM/PM marker from the localized format into
                // capitals.
                holder.itemTimeslotTime.setText(time.toUpperCase());

        holder.quickbookRlTimeslot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the slot object itself, not its position.
                listener.onSlotSelected(slot);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.item_timeslot_day)
        TextView itemTimeslotDay;
        @BindView(R.id.item_timeslot_time)
        TextView itemTimeslotTime;
        @BindView(R.id.quickbook_rl_timeslot)
        RelativeLayout quickbookRlTimeslot;


        /**
         * Binding in the constructor gives every holder its views before the first bindSlot.
         */
        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
