/*
 * Formats dates for display, mainly Chinese chat timestamps whose wording depends on whether a
 * moment falls in today or yesterday. formatChatTime calls isToday and isYesterday. Those call
 * getTodayRange and getYesterdayRange, which rebuild a start and end millisecond from the current
 * clock in the default time zone on every call. Each range object is compared against the
 * timestamp with strict bounds.
 */
package com.renvivex.libcare.util;

import com.easemob.util.TimeInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class DateUtils {

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Returns the date as year-month-day hour:minute through the shared dateTimeFormat field. The
     * result does not depend on the two calendars set up first.
     */
    public static String formatDateTime(Date date) {


        Calendar thatDay = Calendar.getInstance();
        Calendar toDay = Calendar.getInstance();

        thatDay.setTime(date);
        toDay.setTime(new Date());

        return dateTimeFormat.format(date);
    }


    /**
     * Picks a pattern and then formats with a new Locale.CHINA formatter. Today's times get a
     * period-of-day prefix before the 24-hour clock, and yesterday's get a "yesterday" prefix.
     * Anything else, including future times, shows month and day. For example, 14:05 today falls
     * in the 12–17 band and gives "下午 14:05".
     */
    public static String formatChatTime(Date date) {
        String format = "";
        long timeMillis = date.getTime();
        if (isToday(timeMillis)) {
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTime(date);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // The order matters: hours 18–23 are taken here, so the later branches see only 0–17.
            // That leaves 7–11 for the final branch.
            if (hour > 17) {
                format = "晚上 HH:mm";
            } else if (hour >= 0 && hour <= 6) {
                format = "凌晨 HH:mm";
            } else if (hour > 11 && hour <= 17) {
                format = "下午 HH:mm";
            } else {
                format = "上午 HH:mm";
            }

        } else if (isYesterday(timeMillis)) {
            format = "昨天 HH:mm";
        } else {
            format = "M月d日 HH:mm";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * Compares the absolute gap with 30 seconds. For example, 10000 and 39999 differ by 29999 and
     * return true, while a gap of exactly 30000 returns false.
     */
    public static boolean isCloseInTime(long time1, long time2) {
        long temp = time1 - time2;
        temp = temp < 0 ? -temp : temp;
        if (temp < 30000L)
            return true;

        return false;
    }

    /**
     * The comparisons exclude both bounds, so exactly 00:00:00.000 today is not "today". It is not
     * in yesterday's range either, so formatChatTime shows it in month-day form.
     */
    private static boolean isToday(long timeMillis) {

        TimeInfo info = getTodayRange();
        return timeMillis > info.getStartTime() && timeMillis < info.getEndTime();
    }

    private static boolean isYesterday(long timeMillis) {
        TimeInfo info = getYesterdayRange();
        return timeMillis > info.getStartTime() && timeMillis < info.getEndTime();
    }

    /**
     * Hours come from integer division, and once they reach 60 they are reduced modulo 60. For
     * example, 135 gives "02:15", and 3660 gives 61 hours, which becomes "01:00".
     */
    public static String formatMinutes(int minutes) {
        int hours = minutes / 60;
        if (hours >= 60) {
            hours = hours % 60;
        }
        int mins = minutes % 60;

        return String.format("%02d:%02d", hours, mins);
    }


    /**
     * Returns yesterday's span, from 00:00:00.000 to 23:59:59.999, from two separately built
     * calendars.
     */
    public static TimeInfo getYesterdayRange() {
        Calendar cal = Calendar.getInstance();
        // Calendar.add carries across month and year boundaries, so on March 1 this lands on the
        // last day of February.
        cal.add(Calendar.DATE, -1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        long todayStartTime = cal.getTime().getTime();


        Calendar cal2 = Calendar.getInstance();
        cal2.add(Calendar.DATE, -1);
        cal2.set(Calendar.HOUR_OF_DAY, 23);
        cal2.set(Calendar.MINUTE, 59);
        cal2.set(Calendar.SECOND, 59);
        cal2.set(Calendar.MILLISECOND, 999);
        long todayEndTime = cal2.getTime().getTime();
        TimeInfo info = new TimeInfo();
        info.setStartTime(todayStartTime);
        info.setEndTime(todayEndTime);
        return info;
    }

    /**
     * Same construction as getYesterdayRange but without moving the day back, giving today's
     * midnight and its last millisecond.
     */
    public static TimeInfo getTodayRange() {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        long todayStartTime = cal.getTime().getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss S");

        Calendar cal2 = Calendar.getInstance();
        cal2.set(Calendar.HOUR_OF_DAY, 23);
        cal2.set(Calendar.MINUTE, 59);
        cal2.set(Calendar.SECOND, 59);
        cal2.set(Calendar.MILLISECOND, 999);
        long todayEndTime = cal2.getTime().getTime();

        TimeInfo info = new TimeInfo();
        info.setStartTime(todayStartTime);
        info.setEndTime(todayEndTime);
        return info;
    }
}
