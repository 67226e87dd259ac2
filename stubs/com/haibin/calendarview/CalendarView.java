// Stands in for com.haibin.calendarview (CalendarView, outside code, no registry serves it).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.List;
import java.util.Map;

/**
 * A month calendar: a row of weekday names over a month grid. Today is selected at first; a tap
 * selects a day (moving to its month if it lies outside the one shown), and scrollToNext/Pre
 * move a month, selecting today in today's month and the 1st in any other.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /** For a day outside the allowed range; this stand-in allows every day. */
        void onCalendarOutOfRange(Calendar calendar);

        /** isClick is true for a tap, false when a month move selected the day. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /** month from 1 to 12. */
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnWeekChangeListener {
        /** The seven days of the week the selection moved into, Sunday first. */
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    public interface OnYearViewChangeListener {
        void onYearViewChange(boolean isClose);
    }

    private final MonthView monthView;
    private int year;
    private int month;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnWeekChangeListener weekChangeListener;
    /** Kept for the year view, which this stand-in does not have, so it is never called. */
    private OnYearViewChangeListener yearViewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int d = java.util.Calendar.SUNDAY; d <= java.util.Calendar.SATURDAY; d++) {
            TextView name = new TextView(context);
            name.setText(names[d]);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(0xFF666666);
            name.setPadding(0, pad, 0, pad);
            weekBar.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView = new DefaultMonthView(context);
        monthView.mCalendarView = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        year = getCurYear();
        month = getCurMonth();
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month, from 1 to 12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The view that shows the month grid. */
    public View getMonthViewPager() {
        return monthView;
    }

    public Calendar getSelectedCalendar() {
        return monthView.mSelected.withScheme(monthView.mSchemes.get(monthView.mSelected.toString()));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) {
        yearViewChangeListener = listener;
    }

    /** Replaces the marks with those of schemes, keyed by day (Calendar.toString()). */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        monthView.mSchemes.clear();
        addSchemeDate(schemes);
    }

    /** Adds schemes to the marks already shown, replacing those of the same days. */
    public void addSchemeDate(Map<String, Calendar> schemes) {
        if (schemes != null) {
            monthView.mSchemes.putAll(schemes);
        }
        monthView.invalidate();
    }

    public void clearSchemeDate() {
        monthView.mSchemes.clear();
        monthView.invalidate();
    }

    /** Shows the next month; the animation flag is ignored. */
    public void scrollToNext(boolean smoothScroll) {
        moveMonth(1);
    }

    /** Shows the previous month; the animation flag is ignored. */
    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }

    private void moveMonth(int delta) {
        int index = year * 12 + (month - 1) + delta;
        int newYear = index / 12;
        int newMonth = index % 12 + 1;
        Calendar day = new Calendar();
        day.setYear(newYear);
        day.setMonth(newMonth);
        day.setDay(newYear == getCurYear() && newMonth == getCurMonth() ? getCurDay() : 1);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(day.getTimeInMillis());
        select(Calendar.of(c, newMonth), false);
    }

    /** A tap on a day of the grid. */
    void onDayClick(Calendar day) {
        select(day, true);
    }

    private void select(Calendar day, boolean isClick) {
        Calendar old = monthView.mSelected;
        monthView.mSelected = day;
        boolean monthChanged = day.getYear() != year || day.getMonth() != month;
        boolean yearChanged = day.getYear() != year;
        if (monthChanged) {
            year = day.getYear();
            month = day.getMonth();
            monthView.setMonth(year, month);
        }
        monthView.invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(getSelectedCalendar(), isClick);
        }
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        java.util.Calendar week = BaseView.weekStart(day.getYear(), day.getMonth(), day.getDay());
        boolean weekChanged = week.getTimeInMillis() != BaseView.weekStart(old.getYear(), old.getMonth(), old.getDay()).getTimeInMillis();
        if (weekChanged && weekChangeListener != null) {
            weekChangeListener.onWeekChange(BaseView.days(week, 7, month));
        }
    }

    /**
     * The grid used when nothing else is configured: a filled circle for the selected day, a dot
     * in the scheme colour under a marked day, and the day number.
     */
    private static class DefaultMonthView extends MonthView {
        private final float dotRadius;

        DefaultMonthView(Context context) {
            super(context);
            dotRadius = 2.5f * getResources().getDisplayMetrics().density;
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.82f, dotRadius, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            android.graphics.Paint paint = calendar.isCurrentDay() ? mCurDayTextPaint
                    : isSelected ? mSelectTextPaint
                    : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        }
    }
}
