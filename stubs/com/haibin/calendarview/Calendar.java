// Stands in for com.haibin.calendarview (CalendarView, outside code, no registry serves it).
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * One day: year, month from 1 to 12, day of month, and the mark (scheme) shown on it.
 */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private String scheme;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Whether the day belongs to the month its view shows, rather than a neighbouring one. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /** Whether the day is today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /**
     * Local midnight that starts the day. Out-of-range parts roll over, so day 0 is the last day
     * of the month before.
     */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /** yyyyMMdd, the key of this day in a scheme map. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** The day c falls on; monthShown decides isCurrentMonth. */
    static Calendar of(java.util.Calendar c, int monthShown) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        Calendar d = new Calendar();
        d.year = c.get(java.util.Calendar.YEAR);
        d.month = c.get(java.util.Calendar.MONTH) + 1;
        d.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        d.currentMonth = d.month == monthShown;
        d.currentDay = d.year == today.get(java.util.Calendar.YEAR)
                && c.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR);
        return d;
    }

    /** A copy carrying the mark of scheme, or no mark when scheme is null. */
    Calendar withScheme(Calendar scheme) {
        Calendar d = new Calendar();
        d.year = year;
        d.month = month;
        d.day = day;
        d.currentMonth = currentMonth;
        d.currentDay = currentDay;
        d.scheme = scheme == null ? null : scheme.scheme;
        d.schemeColor = scheme == null ? 0 : scheme.schemeColor;
        return d;
    }
}
