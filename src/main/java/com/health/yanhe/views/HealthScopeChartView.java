/*
 * Horizontal segment bar chart built on HealthBaseChartView for sleep scope data. For each item,
 * drawContent paints a 20dp-tall rectangle in the item's color, starting at the x position the
 * base class computes. Its width is the item's fraction of the total chart width. Gaps and minimum
 * item width are zero, and the view ignores clicks and touches.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.health.yanhe.views.data.SleepScopeData;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.Utils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HealthScopeChartView extends HealthBaseChartView<String, SleepScopeData.SleepScope,SleepScopeData> {

    private Paint mPaint;

    /**
     * The three constructors apply the same flags to the base chart and build a fill paint for the
     * segments.
     */
    public HealthScopeChartView(Context context) {
        super(context);
        setScope(true);
        setNeedFence(false);
        setNeedShortLine(false);
        setNeedSpaceStart(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public HealthScopeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScope(true);
        setNeedFence(false);
        setNeedShortLine(false);
        setNeedSpaceStart(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public HealthScopeChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScope(true);
        setNeedFence(false);
        setNeedShortLine(false);
        setNeedSpaceStart(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected boolean doClick(MotionEvent event) {
        return false;
    }

    @Override
    protected float getScope(SleepScopeData.SleepScope yValue) {
        // The item's width fraction also serves as its scope value.
        return yValue.getXRate();
    }

    @Override
    protected int getDefStyle() {
        return R.style.def_histogram_style;
    }


    @Override
    protected void drawContent(Canvas canvas, int i) {

        SleepScopeData.SleepScope xRate = getYValue(i);

        // Base-class x coordinate for item i, where this segment starts.
        float currentX = getPositionXForYValue(i); //获取当前项的x轴坐标

        //矩形框
        int paddingTop= AutoSizeUtils.dp2px(Utils.getContext(),20);

        mPaint.setColor(xRate.getColor());
        // Width is the total chart width times the item's fraction. For example, 900 px and 0.25
        // give 225 px. Each side is widened by a fraction of a pixel beyond that exact span.
        canvas.drawRect(currentX - 0.52f, 0, currentX + getTotalWidth() * xRate.getXRate() + 0.25f,
                paddingTop, mPaint);
    }

    @Override
    protected int getMinItemWidth() {
        return 0;
    }

    @Override
    protected int getGap(SleepScopeData.SleepScope yValue, int previousIndex, int nextIndex) {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super means the view consumes no touch gestures, so the
        // base class's touch handling never runs.
        return false;
    }

}
