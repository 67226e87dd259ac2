/*
 * Draws each sleep entry as a filled, colored block rather than a bar. The left edge comes from
 * the base chart's x position for the index, the width is a fraction of the total chart width, and
 * the height is a third of the plot area. Each constructor turns on scope mode, turns off fence,
 * short-line and start spacing, and creates one fill paint reused for every block. Touch and click
 * handling are disabled.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.health.yanhe.views.data.SleepScopeData;
import com.health.yanhenew.R;

public class ScopeChartView extends BaseChartView<String, SleepScopeData.SleepScope, SleepScopeData> {

    private Paint mPaint;

    public ScopeChartView(Context context) {
        super(context);
        setScope(true);
        setNeedFence(false);
        setNeedShortLine(false);
        setNeedSpaceStart(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public ScopeChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScope(true);
        setNeedFence(false);
        setNeedShortLine(false);
        setNeedSpaceStart(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public ScopeChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScope(true);
        setNeedFence(false);
        setNeedShortLine(false);
        setNeedSpaceStart(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected int getDefStyle() {
        return R.style.def_histogram_style;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    protected boolean doClick(MotionEvent event) {
        return false;
    }

    @Override
    protected int getMinItemWidth() {
        return 0;
    }

    @Override
    protected int getGap(SleepScopeData.SleepScope yValue, int preGap, int nextGap) {
        return 0;
    }

    @Override
    protected void drawContent(Canvas canvas, int index) {
        SleepScopeData.SleepScope sleepScope = getYValue(index);
        float x = getPositionXForYValue(index);
        float xRate = getTotalWidth();

        float h = getBottomLineY() - getTopLineY();
        mPaint.setColor(sleepScope.getColor());
        // The top is bottom minus h*yRate and the lower edge sits h/3 below it, so yRate selects a
        // band. With h = 300, yRate 1 spans 300..200 px above the baseline and yRate 1/3 spans
        // 100..0. The width is xRate*totalWidth (0.25 of 600 is 150 px), widened by 0.52 px left
        // and 0.25 px right.
        canvas.drawRect(x  - 0.52f, getBottomLineY() - h *sleepScope.getYRate(),
                x + xRate * sleepScope.getXRate()+ 0.25f, getBottomLineY() - h * (sleepScope.getYRate() - 1f /3f), mPaint);
    }

    @Override
    protected float getScope(SleepScopeData.SleepScope sleepScope) {
        return sleepScope.getXRate();
    }
}
