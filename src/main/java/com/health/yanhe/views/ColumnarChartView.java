/*
 * Draws one stacked bar per data slot for BaseChartView. Each bar has three bands whose heights
 * come from the HeatSingle percentages and whose colors come from setColorComb. Bars are inset
 * from each side by a tenth of the slot width, except that the first bar reaches the left padding
 * and the last bar reaches its slot's right edge. Slots that are null or have all three values at
 * zero get a plain light bar, or nothing when the styled type is 1. Every constructor turns off
 * the base chart's fence and short lines.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.health.yanhe.views.data.ColumnarData;
import com.health.yanhenew.R;

public class ColumnarChartView extends BaseChartView<String, ColumnarData.HeatSingle, ColumnarData> {

    /**
     * Divisor for the inset: a 40px slot leaves 4px empty on each inner side of its bar.
     */
    public final static int SPACE_PER = 10;

    private int mColorTop;
    private int mColorMiddle;
    private int mColorBottom;

    /**
     * Only the AttributeSet constructor reads it, from chartview attribute index 0; the other
     * constructors leave it 0.
     */
    private int mType;

    private Paint mPaint;

    public ColumnarChartView(Context context) {
        super(context);
        setNeedFence(false);
        setNeedShortLine(false);
        setAverageDistribution(true);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        // All bands stay white until setColorComb supplies colors.
        mColorTop = 0xFFFFFFFF;
        mColorMiddle = 0xFFFFFFFF;
        mColorBottom = 0xFFFFFFFF;
    }

    public ColumnarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNeedFence(false);
        setNeedShortLine(false);
        setAverageDistribution(true);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        mColorTop = 0xFFFFFFFF;
        mColorMiddle = 0xFFFFFFFF;
        mColorBottom = 0xFFFFFFFF;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.chartview);
        mType = ta.getInt(0, 0);
        ta.recycle();
    }

    public ColumnarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNeedFence(false);
        setNeedShortLine(false);
        setAverageDistribution(true);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        mColorTop = 0xFFFFFFFF;
        mColorMiddle = 0xFFFFFFFF;
        mColorBottom = 0xFFFFFFFF;
    }

    public void setColorComb(int top, int middle, int bottom) {
        mColorTop = top;
        mColorMiddle = middle;
        mColorBottom = bottom;
        // postInvalidate queues a redraw and may be called from a non-UI thread.
        postInvalidate();
    }

    @Override
    protected int getMinItemWidth() {
        return 0;
    }

    @Override
    protected int getGap(ColumnarData.HeatSingle yValue, int index, int xCount) {
        return 0;
    }

    @Override
    protected int getDefStyle() {
        return R.style.def_histogram_style;
    }

    @Override
    protected boolean doClick(MotionEvent event) {
        return false;
    }

    @Override
    protected void drawContent(Canvas canvas, int index) {
        ColumnarData.HeatSingle yValue = getYValue(index);
        float chartWidth = getAverageWidth();
        float space = chartWidth / SPACE_PER;
        float indexX = getPositionXForYValue(index);

        float heightAll = getBottomLineY() - getTopLineY();

        // For a null or all-zero slot, mType 1 hides it entirely; any other type shows an empty
        // track the full chart height.
        if (yValue == null || (yValue.getValueFirst() == 0 && yValue.getValueSecond() == 0 && yValue.getValueThird() == 0)) {
            if (mType == 1) {
                return;
            }
            mPaint.setColor(0xFFFAF8FF);
            canvas.drawRect(index == 0 ? getPaddingLeft() : indexX - chartWidth / 2 + space,
                    getTopLineY(),
                    index == getYValue().size() - 1 ? indexX + chartWidth / 2 :indexX + chartWidth / 2 - space,
                    getBottomLineY(),
                    mPaint);
            return;
        }

        // draw top rect
        mPaint.setColor(mColorTop);
        canvas.drawRect(index == 0 ? getPaddingLeft() : indexX - chartWidth / 2 + space,
                getTopLineY(),
                index == getYValue().size() - 1 ? indexX + chartWidth / 2 :indexX + chartWidth / 2 - space,
                getBottomLineY(),
                mPaint);

        // draw middle rect
        mPaint.setColor(mColorMiddle);
        // Example: heightAll 200, firstPer 0.25 and secondPer 0.5 show the top band over 0-50, the
        // middle over 50-150 and the bottom over 150-200 below the top line.
        canvas.drawRect(index == 0 ? getPaddingLeft() : indexX - chartWidth / 2 + space,
                getTopLineY() + yValue.getValueFirstPer() * heightAll,
                index == getYValue().size() - 1 ? indexX + chartWidth / 2 :indexX + chartWidth / 2 - space,
                getBottomLineY(),
                mPaint);

        // draw bottom rect
        mPaint.setColor(mColorBottom);
        canvas.drawRect(index == 0 ? getPaddingLeft() : indexX - chartWidth / 2 + space,
                getTopLineY() + (yValue.getValueFirstPer() + yValue.getValueSecondPer()) * heightAll,
                index == getYValue().size() - 1 ? indexX + chartWidth / 2 :indexX + chartWidth / 2 - space,
                getBottomLineY(),
                mPaint);
    }
}
