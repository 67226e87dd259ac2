/*
 * Renders the month grid for the calendarview library: a filled circle behind the selected day,
 * each day number raised slightly within its cell, and a scheme-colored dot in a white disc under
 * the day circle. onPreviewHook sets mRadius before the cells are drawn. The selection circle and
 * the dot position both use it, so the dot sits just past the circle's lower edge. onDraw then
 * adds a short grey bar near the bottom of the view.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.health.yanhe.mine.global.GlobalObj;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ColorfulPlanMonthView extends MonthView {
    /**
     * Reused for both discs of a scheme marker; its color is set again before each disc is drawn.
     */
    private Paint mPointPaint=new Paint();
    private Paint mLinePaint=new Paint();
    private float mPointRadius;
    private int mPadding;
    private float mPointBigRadius;

    private int mRadius;

    public ColorfulPlanMonthView(Context context) {
        super(context);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);

        /**
         * mLinePaint
         */
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(0xfff0f0f0);
        mLinePaint.setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 3));
        mPadding= AutoSizeUtils.dp2px(getContext(), 3);
        mPointRadius= AutoSizeUtils.dp2px(context, 3);
        mPointBigRadius=AutoSizeUtils.dp2px(context,6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 26dp-wide bar centered horizontally, 10dp above the bottom edge, 3dp thick from
        // mLinePaint's stroke width; drawn after super.onDraw so it lies over the cells.
        canvas.drawLine(getWidth()/2f-AutoSizeUtils.dp2px(GlobalObj.g_appContext, 13),
                getHeight()-AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10),
                getWidth()/2f+AutoSizeUtils.dp2px(GlobalObj.g_appContext, 13),
                getHeight()-AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10),mLinePaint);
    }

    @Override
    protected void onPreviewHook() {
        // Integer math: a 100px by 120px cell gives 100 / 5 * 2 = 40, so the circle spans 80% of
        // the shorter side.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Returning true lets the library still draw the scheme marker on a selected day.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    /**
     * Draws the scheme marker: a white ring with a dot in the scheme color below the day.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        mPointPaint.setColor(Color.WHITE);
        // The center lies mRadius plus half a small radius below the cell center; the 6dp white
        // disc comes first, so the 3dp colored disc drawn over it keeps a white rim.
        canvas.drawCircle(cx,cy + mRadius +mPointRadius/2,mPointBigRadius,mPointPaint);
        mPointPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mPointPaint.setColor(calendar.getSchemeColor());
        canvas.drawCircle(cx,cy + mRadius +mPointRadius/2,mPointRadius,mPointPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Lifts text by a sixteenth of the cell height; a 64px cell moves it 4px up.
        int top = y - mItemHeight / 16;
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
