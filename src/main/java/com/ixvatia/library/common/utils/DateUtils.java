package com.ixvatia.library.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app keeps them: epoch milliseconds, local time.
 */
public class DateUtils {

    /**
     * Today at hour:minute:00.000.
     */
    public static long getTimeByHourMin(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Today at the hour and minute of a stored time, whatever day it was stored on.
     */
    public static long getTimeByHourMin(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return getTimeByHourMin(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static String formarDataByLong(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Re-formats a date text: value is read with inPattern and written with outPattern.
     */
    public static String formarDataByString(String outPattern, String inPattern, String value) throws ParseException {
        Date date = new SimpleDateFormat(inPattern, Locale.getDefault()).parse(value);
        return formarDataByLong(outPattern, date.getTime());
    }

    /**
     * Whether the date text (read with pattern) falls on today; false when it cannot be read.
     */
    public static boolean isToday(String pattern, String value) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
            return formarDataByLong("yyyy-MM-dd", date.getTime())
                    .equals(formarDataByLong("yyyy-MM-dd", System.currentTimeMillis()));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Count-down text HH:mm:ss of the milliseconds left.
     */
    public static String getDownTime(long millisLeft) {
        long seconds = millisLeft / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
