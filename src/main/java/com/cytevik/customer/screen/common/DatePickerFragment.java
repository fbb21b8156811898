/*
 * A dialog fragment that shows a themed date picker. The caller supplies a listener and an
 * arguments bundle holding year, month, day and a date-type string, and onCreateDialog builds the
 * dialog from those values. A type of "DOB" caps the selectable range at the current time and
 * "APPT" starts it there; any other value leaves the range open. setArguments must be called
 * before the dialog is created, since the fields it fills are what seed the picker.
 */
package com.cytevik.customer.screen.common;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.cytevik.serenityspa.R;

import java.util.Calendar;

/**
 * Date picker dialog; the date type ("DOB" or "APPT") decides whether
 * only past or only future dates can be picked.
 */

@Instrumented
public class DatePickerFragment extends DialogFragment implements TraceFieldInterface
{
    /**
     * Package-private, so other classes in this package can also assign it. It is handed straight
     * to the dialog, which calls it when the user confirms a date.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    private DatePickerDialog datePickerDialog;
    private int day;
    private int month;
    private int year;
    private String dateType;

    public void setDateSetListener(DatePickerDialog.OnDateSetListener dateSetListener)
    {
        this.dateSetListener = dateSetListener;
    }

    @Override
    public void setArguments(Bundle args)
    {
        super.setArguments(args);

        // Bundle.getInt returns 0 for a missing key, so an absent value seeds the picker with 0.
        // Month is zero-based, as DatePickerDialog expects.
        year = args.getInt("year");
        month = args.getInt("month");
        day = args.getInt("day");
        // the date type is passed under the "DOB" key
        dateType = args.getString("DOB");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        try
        {
            datePickerDialog = new DatePickerDialog(getActivity(), R.style.CalendarTheme, dateSetListener, year, month, day);
            final Calendar calendar = Calendar.getInstance();
            // One second (1000 ms) is subtracted from now. For DOB the latest selectable instant
            // is therefore just before now. For APPT the earliest is a second in the past, which
            // keeps today itself selectable.
            Long today = calendar.getTimeInMillis() - 1000;
            calendar.set(year, month, day);
            if (dateType.equals("DOB"))
            {
                datePickerDialog.getDatePicker().setMaxDate(today);
            }
            if (dateType.equals("APPT"))
            {
                datePickerDialog.getDatePicker().setMinDate(today);
            }
        }
        catch (Exception e)
        {
            // The stack trace is printed and whatever dialog was already assigned is returned.
            // That dialog has no limits if the failure came after construction, and is null if
            // construction itself failed the first time.
            e.printStackTrace();
        }
        return datePickerDialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    // Hook required by TraceFieldInterface
    @Override
    public void _nr_setTrace(Trace trace)
    {
    }

}
