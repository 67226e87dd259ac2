package com.health.yanhe.calendar.utils;

import java.util.Calendar;

/**
 * Day and month start times for the plan pages. Months are 0-based, as java.util.Calendar counts them.
 */
public class DateFormatter {

    /** Epoch milliseconds of local midnight starting the given day. */
    public static long getTimeMill(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    /** Epoch milliseconds of local midnight starting the first day of the given month. */
    public static long getYearMonthTimeMill(int year, int month) {
        return getTimeMill(year, month, 1);
    }
}
