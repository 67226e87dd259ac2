/*
 * Paints each series of a WorkColData set as rounded vertical bars on a step chart base, filled
 * with COLOR. setData decides whether slots are evenly distributed, drawContent draws one series
 * per call, and it stores every bar's rectangle under a flat index that runs across all series.
 * calculateSpecialIndex builds that index, and getYValueDisplay resolves it back to a value.
 * drawShowTip adds a fading vertical line beneath the base tip.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.health.yanhe.utils.DisplayUtils;
import com.health.yanhe.views.data.BaseStepChartView;
import com.health.yanhe.views.data.WorkColData;
import com.health.yanhenew.R;

import java.util.List;

public class WorkHeatView extends BaseStepChartView<String, List<Float>, WorkColData> {
    /**
     * Opaque bar fill and the solid end of the tip line gradient.
     */
    public static final int COLOR = 0xFFF7B500;
    private Paint mPaint;
    private int mRectRadius;
    private int mStrokeWidth;
    public static final int STROKE_WIDTH = 2;
    public static final int RECT_RADIUS = 5;
    /**
     * Slot-width divisors for the bar inset: a 60 px slot with rate 3 leaves 10 px each side and a
     * 40 px bar.
     */
    public static final int SPACING_RATE_1 = 3;
    public static final int SPACING_RATE_2 = 3;
    /**
     * COLOR's low 24 bits with alpha zero, giving a transparent top for the tip line.
     */
    public static final int TIP_EXTRA_LINE_COLOR_1 = 0x00F7B500;
    public static final int TIP_EXTRA_LINE_COLOR_2 = 0xFFF7B500;

    private Paint mTipExtraPaint;
    /**
     * Cached after the first getLinearGradientLineAbove call.
     */
    private LinearGradient mLinearGradientLineAbove;

    /**
     * All constructors share this setup: no short lines, even distribution with the second flag
     * off, and the radius and stroke converted from dp to px once.
     */
    public WorkHeatView(Context context) {
        super(context);
        setNeedShortLine(false);
        setAverageDistribution(true, false);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipExtraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(COLOR);
        mPaint.setStyle(Paint.Style.FILL);

        mRectRadius = DisplayUtils.dp2px(getContext(), RECT_RADIUS);
        mStrokeWidth= DisplayUtils.dp2px(getContext(), STROKE_WIDTH);
    }

    public WorkHeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNeedShortLine(false);
        setAverageDistribution(true, false);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipExtraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(COLOR);
        mPaint.setStyle(Paint.Style.FILL);

        mRectRadius = DisplayUtils.dp2px(getContext(), RECT_RADIUS);
        mStrokeWidth= DisplayUtils.dp2px(getContext(), STROKE_WIDTH);
    }

    public WorkHeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNeedShortLine(false);
        setAverageDistribution(true, false);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipExtraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(COLOR);
        mPaint.setStyle(Paint.Style.FILL);

        mRectRadius = DisplayUtils.dp2px(getContext(), RECT_RADIUS);
        mStrokeWidth= DisplayUtils.dp2px(getContext(), STROKE_WIDTH);
    }


    @Override
    public void setData(WorkColData workColData) {
        super.setData(workColData);
        // Data that is not null is assumed to hold at least one y series, since element 0 is read.
        // The second flag is true only when the x count equals the first series' length.
        if (mData != null){
            if (getXValue().size() == getYValue().get(0).size()){
                setAverageDistribution(true, true);
            }else {
                setAverageDistribution(true, false);
            }
        }

        // Refresh runs after the flag choice, including when data is null.
        update();
    }

    @Override
    protected void drawContent(Canvas canvas, int serialsPosition) {
        List<Float> ys = getYValue(serialsPosition);
        float gap;
        float left;
        //初始y坐标
        float top;
        float bottom;
        float sizeY;   //图表高度
        //高度处理
        float bottomY;
        float topY;
        // A single value fills one average-width slot centred on getPositionXForYValue for this
        // series.
        if (ys.size() == 1){
            gap = getAverageWidth() / ys.size();
            float clumnGap = gap / SPACING_RATE_1;
            left = getPositionXForYValue(serialsPosition) - getAverageWidth() / 2.0f;
            // The baseline sits the extra fence height above the bottom line, while sizeY spans
            // the whole bottom-to-top distance.
            bottom = getBottomLineY() - getExtraFenceHeight();
            bottomY = getBottomLineY();
            topY =  getTopLineY();
            sizeY = bottomY - topY;

            for (int i = 0; i < ys.size(); i++) {
                float left_clumn = left + clumnGap / 2;
                // top is bottom minus value / fence * sizeY. For value 30, fence 120 and sizeY
                // 240, the bar is 60 px tall.
                top = bottom - ys.get(i) / getScopeFence() * 1.0f * sizeY;
                left += gap;
                float right_clumn = left - clumnGap / 2;
                canvas.drawRoundRect(left_clumn,  top, right_clumn, bottom, mRectRadius, mRectRadius, mPaint);
                // Records the rectangle under the flat index that getYValueDisplay also uses.
                getBounds(calculateSpecialIndex(serialsPosition, i)).set(left_clumn, top, right_clumn, bottom);
            }
        }else {
            // One slot per value per x label: 2 values and 5 labels give 10 slots, so a width of
            // 500 gives gap 50.
            int size = ys.size() * getXValue().size();
            gap = getTotalWidth() / size;
            float clumnGap = gap / SPACING_RATE_2;
            // Series n begins n * gap * ys.size() past the left padding, which assumes every
            // series is as long as this one. For series 2 with gap 50 and 2 values, that is 200
            // px.
            left = getPaddingLeft() + serialsPosition * gap * ys.size();
            bottom = getBottomLineY() - getExtraFenceHeight();
            bottomY = getBottomLineY();
            topY =  getTopLineY();
            sizeY = bottomY - topY;

            for (int i = 0; i < ys.size(); i++) {
                float left_clumn = left + clumnGap / 2;
                top = bottom - ys.get(i) / getScopeFence() * 1.0f * sizeY;
                left += gap;
                float right_clumn = left - clumnGap / 2;
                canvas.drawRoundRect(left_clumn,  top, right_clumn, bottom, mRectRadius, mRectRadius, mPaint);
                getBounds(calculateSpecialIndex(serialsPosition, i)).set(left_clumn, top, right_clumn, bottom);
            }
        }

    }

    @Override
    protected void drawShowTip(Canvas canvas, PointF currTipPosition) {
        // Draws only when the tip is enabled and a position exists. The line is painted before the
        // base tip so the tip sits on top.
        if (isShowTip()) {
            if (currTipPosition != null) {
                //先画线
                mTipExtraPaint.setShader(getLinearGradientLineAbove());
                // The vertical rectangle is centred on the tip x and spans the top and bottom
                // lines; its half-width uses integer division.
                canvas.drawRect(currTipPosition.x - mStrokeWidth / 2, getTopLineY(),
                        currTipPosition.x + mStrokeWidth / 2, getBottomLineY(), mTipExtraPaint);
                // Removes the shader so the paint holds no gradient outside this draw.
                mTipExtraPaint.setShader(null);
                super.drawShowTip(canvas, currTipPosition);
            }
        }
    }

    /**
     * Flat index: the total size of series before serialPosition, plus valuePosition. For sizes
     * [4, 4] and (1, 2), it is 6.
     */
    private int calculateSpecialIndex(int serialPosition, int valuePosition) {
        int currentIndex = 0;
        List<List<Float>> values = getYValue();
        for (int s = 0; s < serialPosition; s++) {
            List<Float> seralisData = values.get(s);
            for (int j = 0; j < seralisData.size(); j++) {
                currentIndex++;
            }
        }
        return currentIndex + valuePosition;
    }

    @Override
    protected int getMinItemWidth() {
        return 0;
    }

    @Override
    protected int getCenterPosition() {
        // Throws unconditionally, as getGap does, so these must not be called for this view.
        throw new RuntimeException("method not available.");
    }

    @Override
    protected int getGap(List<Float> floats, int center, int current) {
        throw new RuntimeException("method not available.");
    }

    @Override
    protected int getDefStyle() {
        // Same style resource as the other work chart views.
        return R.style.def_work_style;
    }

    /**
     * Built once, from the line positions at the first call. COLOR is at the bottom and the
     * transparent colour at the top, with MIRROR tiling outside.
     */
    public LinearGradient getLinearGradientLineAbove() {
        if (mLinearGradientLineAbove == null) {
            float bottomY = getBottomLineY(), topY = getTopLineY();
            mLinearGradientLineAbove = new LinearGradient(0, getBottomLineY(), 0, getTopLineY(), COLOR, TIP_EXTRA_LINE_COLOR_1, Shader.TileMode.MIRROR);
        }
        return mLinearGradientLineAbove;
    }

    @Override
    protected Object getYValueDisplay(int position) {
        // Counts through the series in order until the count hits position, then returns that
        // value. Sizes [4, 4] with position 6 return value 2 of series 1. Out-of-range positions
        // yield a new plain Object.
        List<List<Float>> values = getYValue();
        int currentIndex = 0;
        for (int i = 0; i < values.size(); i++) {
            List<Float> seralisData = values.get(i);
            for (int j = 0; j < seralisData.size(); j++) {
                if (currentIndex == position) {
                    return seralisData.get(j);
                }
                currentIndex++;
            }
        }
        return new Object();
    }
}
