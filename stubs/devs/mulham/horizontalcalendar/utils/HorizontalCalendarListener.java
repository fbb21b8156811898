package devs.mulham.horizontalcalendar.utils;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

import java.util.Calendar;

/**
 * Stand-in for Horizontal Calendar's listener (the library is not served): a day tapped, the strip
 * scrolled, a day long-pressed.
 */
public abstract class HorizontalCalendarListener {
    public abstract void onDateSelected(Calendar date, int position);

    public void onCalendarScroll(HorizontalCalendarView calendarView, int dx, int dy) {
    }

    public boolean onDateLongClicked(Calendar date, int position) {
        return false;
    }
}
