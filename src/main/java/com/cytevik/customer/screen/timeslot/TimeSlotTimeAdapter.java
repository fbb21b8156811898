/*
 * Shows open slots in a staggered grid: a slot whose view type is 1 becomes a full-width day
 * header, and any other slot becomes a tappable time cell. Creation and binding both dispatch on
 * getItemViewType, so header rows get a DayStatusHolder and time rows a TimeHolder. A time cell is
 * highlighted when its time matches the time of the slot held in SessionCache. Tapping a cell
 * hands its slot to the listener and redraws every row; since the highlight is read from
 * SessionCache rather than selectedTime, it moves only if that cache changes.
 */
package com.cytevik.customer.screen.timeslot;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.appointment.OpenSlot;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

public class TimeSlotTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OpenSlot> slots = new ArrayList<>();
    private String selectedTime;
    private TimeSlotSelectListener listener;
    /**
     * Taken from the parent in onCreateViewHolder and used by bindTimeSlot for formatting and
     * colours; RecyclerView always creates a holder before binding it.
     */
    private Context context;

    /**
     * Keeps the given list itself, not a copy, so later changes to it show after a notify call; a
     * null list makes getItemCount throw.
     */
    public TimeSlotTimeAdapter(TimeSlotSelectListener listener, List<OpenSlot> items) {
        this.listener = listener;
        slots = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_text, parent, false);
            DayStatusHolder holder = new DayStatusHolder(view);
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
           return holder;
         }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lyt_timing, parent, false);
            return new TimeHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder.getItemViewType()==1)
        {
            bindDayStatus((DayStatusHolder) holder, position);
        }
        else
        {
            bindTimeSlot((TimeHolder) holder,position);
        }
    }

    private void bindDayStatus(DayStatusHolder holder, int position) {
        String strHeader = AppUtils.formatDayLabel(slots.get(position).getTime());
        holder.txtDayTime.setText(strHeader);
    }

    private void bindTimeSlot(TimeHolder holder, final int position) {
        String time = DateTimeUtils.formatTime(slots.get(position).getTime(), context);
        holder.txtTime.setText(time.toUpperCase());

        // No slot may be selected yet, so check for null before comparing
        Object selectedObject = SessionCache.peekInstance().getSelectedSlot();

        // Times are matched as strings ignoring case, so this slot's time must not be null.
        if (selectedObject != null && slots.get(position).getTime().equalsIgnoreCase(SessionCache.peekInstance().getSelectedSlot().getTime())) {
            holder.txtTime.setSelected(true);
            holder.txtTime.setTextColor(context.getResources().getColor(R.color.button_foreground_color));
        } else {
            holder.txtTime.setSelected(false);
            holder.txtTime.setTextColor(context.getResources().getColor(R.color.body_text_color));
        }

        // Set again on every bind because holders are reused; position is the value at bind time,
        // hence the bounds check before reading slots.
        holder.txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (slots != null && position < slots.size()) {

                    selectedTime = slots.get(position).getTime();
                    listener.onSlotSelected(slots.get(position));

                }
                // Rebinds all rows so the old highlight is cleared and the new one is drawn from
                // SessionCache.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (slots.get(position).getViewType()==1) { // Header
            return 1;
        } else { //Item
            return 2;
        }
    }

    public class TimeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTime)
        TextView txtTime;


        public TimeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public class DayStatusHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtDayTime)
        TextView txtDayTime;


        public DayStatusHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface TimeSlotSelectListener {
        void onSlotSelected(OpenSlot slot);
    }
}
