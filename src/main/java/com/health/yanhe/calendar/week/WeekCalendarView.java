/*
 * Pages of WeekView rows in a ViewPager. WeekAdapter turns a page position into the Sunday that
 * many weeks after FIRST_SUNDAY, and turns a day back into a position; weekStart maps any day to
 * its week's Sunday for both directions.
 */
package com.health.yanhe.calendar.week;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.health.yanhe.calendar.month.DaysAdapter;
import com.health.yanhe.calendar.month.DaysView;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Week rows to swipe through. Page positions count weeks from the one holding 1 January 1970,
 * which starts on Sunday 28 December 1969.
 */
public class WeekCalendarView extends ViewPager {
    private static final LocalDate FIRST_SUNDAY = new LocalDate(1969, 12, 28);

    private final WeekAdapter weekAdapter = new WeekAdapter();

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(weekAdapter);
    }

    public WeekAdapter getWeekAdapter() {
        return weekAdapter;
    }

    /** The Sunday on or before day. */
    static LocalDate weekStart(LocalDate day) {
        // Joda counts Monday 1 to Sunday 7, so % 7 gives Sunday 0 and keeps it; a Wednesday (3)
        // goes back three days.
        return day.minusDays(day.getDayOfWeek() % 7);
    }

    public static class WeekAdapter extends DaysAdapter {
        @Override
        protected DaysView create(Context context, int position) {
            return new WeekView(context, FIRST_SUNDAY.plusWeeks(position));
        }

        @Override
        public int positionOf(LocalDate day) {
            // Both ends are Sundays, so the day count is a whole number of weeks; 14 days gives
            // position 2.
            return Days.daysBetween(FIRST_SUNDAY, weekStart(day)).getDays() / 7;
        }

        @Override
        public int getCount() {
            // One more than the position of the last day shown, so that day's week is the last
            // page.
            return positionOf(new LocalDate(2099, 12, 31)) + 1;
        }
    }
}
