/*
 * Draws a stacked bar chart for sleep with the same slot layout and insets as ColumnarChartView,
 * but in reverse band order: third value on top, second in the middle, first at the bottom. A band
 * is painted only when its raw value is non-zero. A white backdrop spanning the full height is
 * drawn first whenever any of the three values is zero. A slot that is null or all zero shows only
 * that backdrop.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.health.yanhe.views.data.ColumnarData;
import com.health.yanhenew.R;

/**
 * 睡眠柱状图
 */
public class ColumnarSleepChartView extends BaseChartView<String, ColumnarData.HeatSingle, ColumnarData> {

    /**
     * A slot is split into tenths; one tenth stays empty on each inner side of a bar.
     */
    public final static int SPACE_PER = 10;
    public final static int DATA_TYPE_SLEEP = 1;

    private int mColorTop;
    private int mColorMiddle;
    private int mColorBottom;

    private int mDataType;

    private Paint mPaint;

    public void setmDataType(int mDataType) {
        this.mDataType = mDataType;
    }

    public ColumnarSleepChartView(Context context) {
        super(context);
        setNeedFence(false);
        setNeedShortLine(false);
        setAverageDistribution(true);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        // Bands stay white until setColorComb supplies colors.
        mColorTop = 0xFFFFFFFF;
        mColorMiddle = 0xFFFFFFFF;
        mColorBottom = 0xFFFFFFFF;
    }

    public ColumnarSleepChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNeedFence(false);
        setNeedShortLine(false);
        setAverageDistribution(true);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        mColorTop = 0xFFFFFFFF;
        mColorMiddle = 0xFFFFFFFF;
        mColorBottom = 0xFFFFFFFF;
    }

    public ColumnarSleepChartView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        float space = chartWidth / (SPACE_PER);
        float indexX = getPositionXForYValue(index);

        float heightAll = getBottomLineY() - getTopLineY();

        // Any single zero value brings in the backdrop; with values 5, 0, 3 the white rect is
        // drawn, and then the top and bottom bands are painted over it.
        if (yValue == null || yValue.getValueFirst() == 0 || yValue.getValueSecond() == 0 || yValue.getValueThird() ==0) {
            mPaint.setColor(0xFFFFFFFF);
            canvas.drawRect(index == 0 ? getPaddingLeft() : indexX - chartWidth / 2 + space,
                    getTopLineY(),
                    index == getYValue().size() - 1 ? indexX + chartWidth / 2 :indexX + chartWidth / 2 - space,
                    getBottomLineY(),
                    mPaint);
            // Only a null or all-zero slot stops here; a partly zero slot goes on to paint its
            // non-zero bands.
            if (yValue == null || (yValue.getValueFirst() == 0 && yValue.getValueSecond() == 0 && yValue.getValueThird() == 0)) {
                return;
            }
        }

        // The topmost band runs from the top line down; the later bands start lower and paint over
        // its lower part.
        if (yValue.getValueThird() != 0) {
            // draw top rect
            mPaint.setColor(mColorTop);
            canvas.drawRect(index == 0 ? getPaddingLeft() : indexX - chartWidth / 2 + space,
                    getTopLineY(),
                    index == getYValue().size() - 1 ? indexX + chartWidth / 2 :indexX + chartWidth / 2 - space,
                    getBottomLineY(),
                    mPaint);
        }

        if (yValue.getValueSecond() != 0) {
            // draw middle rect
            mPaint.setColor(mColorMiddle);
            // The middle band begins thirdPer of the height down: heightAll 300 and thirdPer 0.2
            // put it 60px below the top line.
            canvas.drawRect(index == 0 ? getPaddingLeft() : indexX - chartWidth / 2 + space,
                    getTopLineY() + yValue.getValueThirdPer() * heightAll,
                    index == getYValue().size() - 1 ? indexX + chartWidth / 2 :indexX + chartWidth / 2 - space,
                    getBottomLineY(),
                    mPaint);
        }

        if (yValue.getValueFirst() != 0) {
            // draw bottom rect
            mPaint.setColor(mColorBottom);
            // The bottom band begins after the third and second shares: 300 × (0.2 + 0.5) = 210px
            // below the top line.
            canvas.drawRect(index == 0 ? getPaddingLeft() : indexX - chartWidth / 2 + space,
                    getTopLineY() + (yValue.getValueThirdPer() + yValue.getValueSecondPer()) * heightAll,
                    index == getYValue().size() - 1 ? indexX + chartWidth / 2 :indexX + chartWidth / 2 - space,
                    getBottomLineY(),
                    mPaint);
        }
    }
}
