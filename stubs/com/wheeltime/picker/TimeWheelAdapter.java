/*
 * Stand-in for the wheel picker's TimeWheelAdapter (com.wheeltime.picker), whose library no registry serves.
 * The items of one wheel: the days from a year before to a year after the day it was made, the 24 hours
 * (item i is hour i) or the 60 minutes (item i is minute i), with their texts in the context's locale.
 */
package com.wheeltime.picker;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeWheelAdapter {

    private static final int DAYS_AROUND = 365;

    private final Context context;
    private final TimeUnit2 unit;
    private final Calendar firstDay;

    private TimeWheelAdapter(Context context, TimeUnit2 unit) {
        this.context = context;
        this.unit = unit;
        firstDay = midnight(Calendar.getInstance());
        firstDay.add(Calendar.DAY_OF_YEAR, -DAYS_AROUND);
    }

    public static TimeWheelAdapter create(Context context, TimeUnit2 unit) {
        return new TimeWheelAdapter(context, unit);
    }

    public int getItemCount() {
        switch (unit) {
            case HOUR:
                return 24;
            case MINUTE:
                return 60;
            default:
                return 2 * DAYS_AROUND + 1;
        }
    }

    /** The item of the calendar's day, hour or minute; null means now. A day out of range gives the nearer end. */
    public int getIndex(Calendar calendar) {
        Calendar time = calendar == null ? Calendar.getInstance() : calendar;
        switch (unit) {
            case HOUR:
                return time.get(Calendar.HOUR_OF_DAY);
            case MINUTE:
                return time.get(Calendar.MINUTE);
            default:
                long millis = midnight(time).getTimeInMillis() - firstDay.getTimeInMillis();
                long days = Math.round(millis / (double) DateUtils.DAY_IN_MILLIS);
                return (int) Math.max(0, Math.min(getItemCount() - 1, days));
        }
    }

    public int positionOf(Calendar calendar) {
        return getIndex(calendar);
    }

    /** {year, month (0-11), day of month} of a day item. */
    public int[] getDate(int index) {
        Calendar day = dayAt(index);
        return new int[] {day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)};
    }

    public int getYear(int index) {
        return dayAt(index).get(Calendar.YEAR);
    }

    public int getDayOfYear(int index) {
        return dayAt(index).get(Calendar.DAY_OF_YEAR);
    }

    public String getYearText(int index) {
        Locale locale = context.getResources().getConfiguration().locale;
        String pattern = DateFormat.getBestDateTimePattern(locale, "y");
        return new SimpleDateFormat(pattern, locale).format(dayAt(index).getTime());
    }

    /** Weekday, month and day of a day item, without the year. */
    public String formatDay(int index) {
        return DateUtils.formatDateTime(context, dayAt(index).getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_NO_YEAR);
    }

    public String formatHour(int index) {
        return String.format(Locale.US, "%02d", getHour(index));
    }

    public String formatMinute(int index) {
        return String.format(Locale.US, "%02d", getMinute(index));
    }

    public int getHour(int index) {
        return Math.floorMod(index, 24);
    }

    public int getHourOfDay(int index) {
        return getHour(index);
    }

    public int getMinute(int index) {
        return Math.floorMod(index, 60);
    }

    /** The text a wheel shows for an item. */
    String getItemText(int index) {
        switch (unit) {
            case HOUR:
                return formatHour(index);
            case MINUTE:
                return formatMinute(index);
            default:
                return formatDay(index);
        }
    }

    private Calendar dayAt(int index) {
        Calendar day = (Calendar) firstDay.clone();
        day.add(Calendar.DAY_OF_YEAR, index);
        return day;
    }

    private static Calendar midnight(Calendar time) {
        Calendar day = (Calendar) time.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
