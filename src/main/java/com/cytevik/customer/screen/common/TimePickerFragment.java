/*
 * A dialog fragment showing a themed 12-hour time picker seeded from the "Hour" and "Minute"
 * arguments; the caller-supplied listener receives the chosen time. Call setTimeSetListener and
 * setArguments before the dialog is created, since onCreateDialog reads the listener and both
 * fields at that moment.
 */
package com.cytevik.customer.screen.common;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.cytevik.serenityspa.R;

import java.util.Calendar;

@Instrumented
public class TimePickerFragment extends DialogFragment implements TraceFieldInterface
{
    TimePickerDialog.OnTimeSetListener timeSetListener;
    private int hour;
    private int minute;
    private TimePickerDialog timePickerDialog;

    public void setTimeSetListener(TimePickerDialog.OnTimeSetListener timeSetListener)
    {
        this.timeSetListener = timeSetListener;
    }


    @Override
    public void setArguments(Bundle args)
    {
        super.setArguments(args);

        // The keys are case-sensitive, and a missing key gives 0. An empty bundle therefore seeds
        // the picker at hour 0, minute 0, which shows as 12:00 AM in 12-hour mode.
        hour = args.getInt("Hour");
        minute = args.getInt("Minute");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        try
        {
            // The final false selects 12-hour display with an AM/PM choice.
            timePickerDialog = new TimePickerDialog(getActivity(), R.style.CalendarTheme, timeSetListener, hour, minute, false);
            final Calendar c = Calendar.getInstance();
            c.set(hour, minute);
        }
        catch (Exception e)
        {
            // The trace is printed and the field's current value is returned, which is null if
            // construction failed the first time.
            e.printStackTrace();
        }
        return timePickerDialog;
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
