package com.health.yanhe.calendar.month;

import android.content.Context;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * One month's grid: blank cells up to the month's first weekday (Sunday first), then its days;
 * today is selected when it falls in the month, else the 1st.
 */
public class MonthView extends DaysView {

    /** month is 0-based. */
    public MonthView(Context context, int year, int month) {
        super(context, days(year, month));
    }

    private static List<LocalDate> days(int year, int month) {
        LocalDate first = new LocalDate(year, month + 1, 1);
        List<LocalDate> days = new ArrayList<>();
        for (int i = first.getDayOfWeek() % 7; i > 0; i--) {
            days.add(null);
        }
        for (int d = 1; d <= first.dayOfMonth().getMaximumValue(); d++) {
            days.add(first.withDayOfMonth(d));
        }
        return days;
    }
}
