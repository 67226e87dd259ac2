/*
 * Draws the one-row week version of the plan calendar: the same selection circle, raised day
 * numbers and white-rimmed scheme dot as the month view, over the plan_calendar_bg drawable and
 * without the bottom bar. A week view has a single row, so every vertical position comes from
 * mItemHeight alone, with no y offset. onPreviewHook sets mRadius before drawing, and both the
 * selection circle and the dot position depend on it.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.health.yanhenew.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ColorfulPlanWeekView extends WeekView {
    private Paint mLinePaint=new Paint();
    private float mCircleRadius;
    private int mPadding;
    private float mPointRadius;
    private Paint mPointPaint=new Paint();
    private float mPointBigRadius;
    public ColorfulPlanWeekView(Context context) {
        super(context);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        // onDrawScheme sets this paint to white before the outer disc and to the scheme color
        // before the inner one, so this red is not what a marker shows.
        mPointPaint.setColor(Color.RED);


        /**
         * mLinePaint
         */
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(0xfff0f0f0);
        mLinePaint.setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 3));
        mPointBigRadius=AutoSizeUtils.dp2px(context,6);
        mPadding= AutoSizeUtils.dp2px(getContext(), 3);
        mPointRadius= AutoSizeUtils.dp2px(context, 3);
        setBackgroundResource(R.drawable.plan_calendar_bg);
    }

    private int mRadius;

    @Override
    protected void onPreviewHook() {
        // Same sizing as the month view: a 60px-square cell gives 60 / 5 * 2 = 24.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Returning true keeps the scheme dot drawn on a selected day.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    /**
     * Draws the scheme marker: a white ring with a dot in the scheme color below the day.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        mPointPaint.setColor(Color.WHITE);
        // The white 6dp disc goes first, then the 3dp scheme-color disc at the same center, just
        // below the selection circle.
        canvas.drawCircle(cx,cy + mRadius +mPointRadius/2,mPointBigRadius,mPointPaint);
        mPointPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mPointPaint.setColor(calendar.getSchemeColor());
        canvas.drawCircle(cx,cy + mRadius +mPointRadius/2,mPointRadius,mPointPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Negative offset only; a 48px cell lifts the text 3px above mTextBaseLine.
        int top = -mItemHeight / 16;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint : mSelectTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

}
