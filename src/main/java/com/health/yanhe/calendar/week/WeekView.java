package com.health.yanhe.calendar.week;

import android.content.Context;

import com.health.yanhe.calendar.month.DaysView;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * The week, Sunday to Saturday, holding a day; it may run into the next month. Today is selected
 * when it falls in the week, else the Sunday.
 */
public class WeekView extends DaysView {

    public WeekView(Context context, LocalDate day) {
        super(context, days(day));
    }

    private static List<LocalDate> days(LocalDate day) {
        LocalDate sunday = WeekCalendarView.weekStart(day);
        List<LocalDate> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(sunday.plusDays(i));
        }
        return days;
    }
}
