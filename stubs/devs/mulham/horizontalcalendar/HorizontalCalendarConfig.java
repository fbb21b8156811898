package devs.mulham.horizontalcalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the availability part of the modified Horizontal Calendar copy the app was built
 * with (no upstream equivalent): which days ("yyyy-MM-dd") are known to be open or closed, and the
 * day to highlight. Takes effect on the next refresh().
 */
public class HorizontalCalendarConfig {
    private final Map<String, Boolean> availableDays = new HashMap<>();
    private Date highlightedDate;

    public void setAvailableDays(HashMap<String, Boolean> days) {
        availableDays.clear();
        if (days != null) availableDays.putAll(days);
    }

    public void setSelectedDate(Date date) {
        highlightedDate = date;
    }

    /** true or false when the day's availability is known, else null. */
    Boolean availability(Calendar day) {
        return availableDays.get(key(day.getTime()));
    }

    boolean isHighlighted(Calendar day) {
        return highlightedDate != null && key(highlightedDate).equals(key(day.getTime()));
    }

    static String key(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
