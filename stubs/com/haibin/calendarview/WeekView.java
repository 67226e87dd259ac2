// Stands in for com.haibin.calendarview (CalendarView, outside code, no registry serves it).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * One row of seven days, the week holding the selected day (today at first). Subclasses draw a
 * cell in three steps: the selection mark, the scheme mark, then the day text.
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
        mItems = days(weekStart(mSelected.getYear(), mSelected.getMonth(), mSelected.getDay()), 7, mSelected.getMonth());
    }

    /**
     * Draws the selection mark; returning true lets the scheme mark be drawn over it too.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        if (hasScheme) {
            if (!isSelected || onDrawSelected(canvas, day, x, true)) {
                onDrawScheme(canvas, day, x);
            }
        } else if (isSelected) {
            onDrawSelected(canvas, day, x, false);
        }
        onDrawText(canvas, day, x, hasScheme, isSelected);
    }
}
