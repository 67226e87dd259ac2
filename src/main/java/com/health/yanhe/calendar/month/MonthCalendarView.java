package com.health.yanhe.calendar.month;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import org.joda.time.LocalDate;

/**
 * Month grids to swipe through. Page positions count months from January 1970 with a 0-based
 * month, so March 2024 is (2024-1970)*12+2 = 650; the last page is December 2099.
 */
public class MonthCalendarView extends ViewPager {
    public final MonthAdapter mMonthAdapter = new MonthAdapter();

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(mMonthAdapter);
    }

    public static class MonthAdapter extends DaysAdapter {
        @Override
        protected DaysView create(Context context, int position) {
            return new MonthView(context, 1970 + position / 12, position % 12);
        }

        @Override
        public int positionOf(LocalDate day) {
            return (day.getYear() - 1970) * 12 + day.getMonthOfYear() - 1;
        }

        @Override
        public int getCount() {
            return (2100 - 1970) * 12;
        }
    }
}
