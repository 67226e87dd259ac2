// Stands in for com.haibin.calendarview (CalendarView, outside code, no registry serves it).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Six weeks of days round one month. Subclasses draw a cell in three steps: the selection mark,
 * the scheme mark, then the day text.
 */
public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
        java.util.Calendar today = java.util.Calendar.getInstance();
        setMonth(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1);
    }

    /** Shows month (1 to 12) of year. */
    void setMonth(int year, int month) {
        mItems = days(weekStart(year, month, 1), 42, month);
        requestLayout();
        invalidate();
    }

    /**
     * Draws the selection mark; returning true lets the scheme mark be drawn over it too.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        if (hasScheme) {
            if (!isSelected || onDrawSelected(canvas, day, x, y, true)) {
                onDrawScheme(canvas, day, x, y);
            }
        } else if (isSelected) {
            onDrawSelected(canvas, day, x, y, false);
        }
        onDrawText(canvas, day, x, y, hasScheme, isSelected);
    }
}
