/*
 * Builds a scrollable strip with one cell per calendar day from the range start to its end
 * inclusive, each cell showing three date-formatted lines in the builder's formats and colors. The
 * selected day is kept both here and as the shared config's highlighted day, which the adapter
 * reads on every bind. refresh() rebinds all cells after a change to the selection, the range or
 * the availability. Days are matched by their yyyy-MM-dd text, so time of day is ignored. build()
 * throws unless the range is set and non-empty.
 */
package devs.mulham.horizontalcalendar;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the Horizontal Calendar library (not served): a working strip of days between two
 * dates, each shown as top/middle/bottom text; tapping a day selects it and tells the listener.
 * Days the availability config marks closed are dimmed.
 */
public class HorizontalCalendar {
    private final HorizontalCalendarView calendarView;
    private final HorizontalCalendarConfig config = new HorizontalCalendarConfig();
    private final Builder b;
    private final List<Calendar> days = new ArrayList<>();
    private Calendar selectedDate;
    private HorizontalCalendarListener calendarListener;

    HorizontalCalendar(Builder builder) {
        b = builder;
        calendarView = builder.rootView.findViewById(builder.viewId);
        setDays(builder.startDate, builder.endDate);
        selectedDate = builder.defaultSelectedDate != null ? builder.defaultSelectedDate : builder.startDate;
        config.setSelectedDate(selectedDate.getTime());
        calendarView.setAdapter(new DaysAdapter());
        calendarView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (calendarListener != null) calendarListener.onCalendarScroll(calendarView, dx, dy);
            }
        });
        // With 5 days on screen and the selected day at position 10, this scrolls to position 8;
        // early days clamp at 0.
        calendarView.scrollToPosition(Math.max(0, positionOfDate(selectedDate) - b.numberOfDatesOnScreen / 2));
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        calendarListener = listener;
    }

    public HorizontalCalendarConfig getConfig() {
        return config;
    }

    public HorizontalCalendarView getCalendarView() {
        return calendarView;
    }

    /** Selects date, scrolls it into view and tells the listener. */
    public void selectDate(Calendar date, boolean immediate) {
        int position = positionOfDate(date);
        if (position < 0) return;
        selectedDate = days.get(position);
        config.setSelectedDate(selectedDate.getTime());
        refresh();
        if (immediate) calendarView.scrollToPosition(position);
        else calendarView.smoothScrollToPosition(position);
        if (calendarListener != null) calendarListener.onDateSelected(selectedDate, position);
    }

    public void setRange(Calendar startDate, Calendar endDate) {
        setDays(startDate, endDate);
        refresh();
    }

    public void refresh() {
        calendarView.getAdapter().notifyDataSetChanged();
    }

    /** The position of date's day in the strip, or -1 when it is out of range. */
    public int positionOfDate(Calendar date) {
        String key = HorizontalCalendarConfig.key(date.getTime());
        for (int i = 0; i < days.size(); i++) {
            if (HorizontalCalendarConfig.key(days.get(i).getTime()).equals(key)) return i;
        }
        return -1;
    }

    private void setDays(Calendar startDate, Calendar endDate) {
        days.clear();
        Calendar day = (Calendar) startDate.clone();
        while (!day.after(endDate)) {
            days.add((Calendar) day.clone());
            day.add(Calendar.DATE, 1);
        }
    }

    private class DaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
            // Each cell takes an equal share of the strip's width, for example 1080 / 5 = 216
            // pixels.
            cell.setLayoutParams(new RecyclerView.LayoutParams(width / b.numberOfDatesOnScreen, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < 3; i++) {
                TextView text = new TextView(parent.getContext());
                text.setGravity(Gravity.CENTER);
                text.setTextSize(i == 1 ? 20 : 12);
                cell.addView(text);
            }
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Calendar day = days.get(position);
            boolean selected = config.isHighlighted(day);
            LinearLayout cell = (LinearLayout) holder.itemView;
            String[] formats = {b.formatTopText, b.formatMiddleText, b.formatBottomText};
            boolean[] shown = {b.showTopText, true, b.showBottomText};
            for (int i = 0; i < 3; i++) {
                TextView text = (TextView) cell.getChildAt(i);
                text.setText(DateFormat.format(formats[i], day));
                text.setVisibility(shown[i] ? View.VISIBLE : View.GONE);
                int[] colors = i == 1 ? b.middleTextColors : b.textColors;
                text.setTextColor(selected ? colors[1] : colors[0]);
                text.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
            cell.setBackgroundColor(selected ? Color.argb(60, 0, 0, 0) : Color.TRANSPARENT);
            cell.setAlpha(Boolean.FALSE.equals(config.availability(day)) ? 0.35f : 1f);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDate(day, false);
                    // The app's copy of the library also reports a tapped day through its
                    // date-click hook, which onDateLongClicked stands for.
                    if (calendarListener != null) calendarListener.onDateLongClicked(day, holder.getAdapterPosition());
                }
            });
            cell.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return calendarListener != null && calendarListener.onDateLongClicked(day, holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return days.size();
        }
    }

    public static class Builder {
        final View rootView;
        final int viewId;
        Calendar startDate;
        Calendar endDate;
        Calendar defaultSelectedDate;
        int numberOfDatesOnScreen = 5;
        String formatTopText = "MMM";
        String formatMiddleText = "dd";
        String formatBottomText = "EEE";
        boolean showTopText = true;
        boolean showBottomText = true;
        int[] textColors = {Color.LTGRAY, Color.WHITE};
        int[] middleTextColors = {Color.LTGRAY, Color.WHITE};

        public Builder(View rootView, int viewId) {
            this.rootView = rootView;
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int numberOfItemsOnScreen) {
            numberOfDatesOnScreen = Math.max(1, numberOfItemsOnScreen);
            return this;
        }

        public ConfigBuilder configure() {
            return new ConfigBuilder(this);
        }

        public Builder defaultSelectedDate(Calendar date) {
            defaultSelectedDate = date;
            return this;
        }

        public HorizontalCalendar build() {
            if (startDate == null || endDate == null || startDate.after(endDate)) {
                throw new IllegalStateException("HorizontalCalendar range is not set or is empty");
            }
            return new HorizontalCalendar(this);
        }
    }

    public static class ConfigBuilder {
        private final Builder builder;

        ConfigBuilder(Builder builder) {
            this.builder = builder;
        }

        public ConfigBuilder formatTopText(String format) {
            builder.formatTopText = format;
            return this;
        }

        public ConfigBuilder formatMiddleText(String format) {
            builder.formatMiddleText = format;
            return this;
        }

        public ConfigBuilder formatBottomText(String format) {
            builder.formatBottomText = format;
            return this;
        }

        public ConfigBuilder showTopText(boolean value) {
            builder.showTopText = value;
            return this;
        }

        public ConfigBuilder showBottomText(boolean value) {
            builder.showBottomText = value;
            return this;
        }

        public ConfigBuilder textColor(int textColorNormal, int textColorSelected) {
            builder.textColors = new int[]{textColorNormal, textColorSelected};
            return this;
        }

        public ConfigBuilder colorTextMiddle(int colorTextMiddle, int colorTextMiddleSelected) {
            builder.middleTextColors = new int[]{colorTextMiddle, colorTextMiddleSelected};
            return this;
        }

        public Builder end() {
            return builder;
        }
    }
}
