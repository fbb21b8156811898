/*
 * Parses and formats date and time strings with SimpleDateFormat and manages the JVM default time
 * zone those formats read. init and setTimeZoneById set that default and resetTimeZone drops it.
 * Each formatter except getUtcTimestamp is built at call time, so it uses whatever zone is current
 * then. On a parse failure the parsing helpers print the stack trace and return an empty string,
 * null, -1 or the current time rather than throwing.
 */
package com.cytevik.customer.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {

    /**
     * Applies the guest's time zone that login saved in the "time_zone" pref.
     */
    public static void init() {
        // An empty or missing pref leaves the default zone as it is, and an id TimeZone does not
        // recognise yields GMT.
        String zoneId = PreferenceUtils.getString("time_zone", "");
        if (!TextUtils.isEmpty(zoneId)) {
            TimeZone.setDefault(TimeZone.getTimeZone(zoneId));
        }
    }

    /**
     * Sets the default time zone to the zone id mapped from the given center id.
     */
    public static void setTimeZoneById(int centerId) {
        String zoneId = TimeZoneMapper.getZoneId(centerId);
        if (zoneId == null || TextUtils.isEmpty(zoneId)) {
            // With no mapped id the current default zone is set again, so the zone stays as it
            // was.
            TimeZone.setDefault(TimeZone.getDefault());
        } else {
            TimeZone.setDefault(TimeZone.getTimeZone(zoneId));
        }
    }

    public static void resetTimeZone() {
        // Null makes the next TimeZone.getDefault work out the zone from the system again, which
        // drops what init or setTimeZoneById set.
        TimeZone.setDefault(null);
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    public static String reformatDate(String dateString, String inputPattern, String outputPattern) {
        if (dateString == null || TextUtils.isEmpty(dateString)) {
            return "";
        }

        // Both formats use the default locale and zone, so the wall-clock fields carry over
        // unchanged from input to output; a parse failure yields an empty string.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        try {
            Date date = inputFormat.parse(dateString);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatCalendar(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String formatTimeLocalized(String dateString, Context context, String inputformat) {
        SimpleDateFormat format;
        String formattedTime = "";
        try {
            Date tempDate;
            format = new SimpleDateFormat(inputformat);
            tempDate = format.parse(dateString);
            if (DateTimeUtils.is24HourFormat(context)) {
                format = new SimpleDateFormat("HH:mm");

            } else {
                format = new SimpleDateFormat("h:mm a");
            }
            // The result is lowercased, so a 12-hour time reads as 2:05 pm where the locale writes
            // PM.
            formattedTime = format.format(tempDate).toLowerCase();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedTime;
    }

    public static String formatTime(String dateString, Context context) {
        SimpleDateFormat format;
        String formattedTime = "";
        try {
            Date tempDate;
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // The input carries no zone, so it is read in the default zone and written back in
            // that same zone: a value ending T14:05:00 gives 14:05, or 2:05 pm in an English
            // locale.
            tempDate = format.parse(dateString);
            if (DateTimeUtils.is24HourFormat(context)) {
                format = new SimpleDateFormat("HH:mm");

            } else {
                format = new SimpleDateFormat("h:mm a");
            }
            formattedTime = format.format(tempDate).toLowerCase();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedTime;
    }

    /**
     * Returns hour of day from the date string.
     *
     * @return hour of day, or -1 for failure.
     */
    public static int getHourOfDay(String dateString) {
        SimpleDateFormat format;
        int hod = -1;
        try {
            Date tempDate;
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            tempDate = format.parse(dateString);

            format = new SimpleDateFormat("HH");

            // Only the hour is kept: T09:30:00 formats as 09, which parses to 9. The broad catch
            // also turns a null string into -1.
            hod = Integer.parseInt(format.format(tempDate).toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hod;
    }

    public static boolean is24HourFormat(Context context) {
        int _24HourFormat = 0;
        try {
            // The setting is read as an int; when it is absent or not a number the exception
            // leaves 0, so the check reports 12-hour time.
            _24HourFormat = Settings.System.getInt(context.getContentResolver(), Settings.System.TIME_12_24);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return _24HourFormat == 24;
    }

    public static String formatDateOrToday(String dateString, String inpatter, String outpattern) {
        SimpleDateFormat format;
        SimpleDateFormat outformat;
        String date = "";
        if (dateString == null || TextUtils.isEmpty(dateString)) {
            return date;
        }

        try {
            Date tempDate;
            format = new SimpleDateFormat(inpatter);
            outformat = new SimpleDateFormat(outpattern);
            tempDate = format.parse(dateString);

            // DateUtils.isToday compares against the current day in the default zone; a match
            // returns the literal Today, and a parse failure returns an empty string.
            if (DateUtils.isToday(tempDate.getTime())) {
                date = "Today";
            } else {
                date = outformat.format(tempDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date parseDate(String dateString, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            // A parse failure leaves date null, and that null is returned.
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Calendar parseCalendar(String dateString, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date;
        try {
            // Null, empty or unparseable input falls back to the current time, so the result is
            // never null.
            date = (dateString != null && !TextUtils.isEmpty(dateString)) ? format.parse(dateString) : new Date();
        } catch (Exception e) {
            date = new Date();
            e.printStackTrace();
        }
        Calendar calendar = DateTimeUtils.getCalendar();
        calendar.setTime(date);

        return calendar;
    }

    public static String formatTimeMillis(long timeMillis) {
        SimpleDateFormat format;
        // Reads the setting through the application context from CmaApplication, and unlike
        // formatTime it does not lowercase the AM/PM marker.
        boolean is24hr = DateTimeUtils.is24HourFormat(CmaApplication.getInstance().getApplicationContext());
        if (is24hr) {
            format = new SimpleDateFormat("HH:mm");
        } else {
            format = new SimpleDateFormat("h:mm a");
        }
        return format.format(new Date(timeMillis));
    }

    public static String getUtcTimestamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        // A fixed English locale and UTC, so the output ignores the default zone that init or
        // setTimeZoneById set.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date());
    }

}
