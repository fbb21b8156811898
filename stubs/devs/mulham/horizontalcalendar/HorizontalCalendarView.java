package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Stand-in for Horizontal Calendar's view: a horizontal RecyclerView holding the strip of days.
 */
public class HorizontalCalendarView extends RecyclerView {
    public HorizontalCalendarView(Context context) {
        this(context, null);
    }

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** The adapter position of the day shown in the middle of the strip, or -1 if none is shown. */
    public int getPositionOfCenterItem() {
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        return first == NO_POSITION ? NO_POSITION : (first + last) / 2;
    }
}
