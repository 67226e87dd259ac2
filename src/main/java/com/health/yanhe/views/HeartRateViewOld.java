/*
 * Draws a heart-rate line chart with a gradient-filled area under it, on top of the axes and tip
 * handling of HartBaseChartViewOld. setData passes the data up, picks how points are spread along
 * x, and calls update. drawContent expects series indexes in ascending order. It joins all series
 * into one shared Path and, at the last series, closes it along the baseline, fills it and strokes
 * the data line. Visible positive points get touch rectangles keyed by a flattened index, which
 * getYValueDisplay turns back into the value that drawShowTip hands to the base tip.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.health.yanhe.utils.DisplayUtils;
import com.health.yanhe.views.data.HeartRateData;
import com.health.yanhenew.R;

import java.util.List;

public class HeartRateViewOld extends HartBaseChartViewOld<String, List<Integer>, HeartRateData> {
    /**
     * ARGB colors; COLOR_FROM is COLOR_TO's hue at low alpha, so the area fill is faint near the
     * bottom line.
     */
    public static final int COLOR_FROM = 0x20FC577A;
    public static final int COLOR_TO = 0xFFFC577A;
    public static final int COLOR_STROKE = 0xFFE5677C;
    public static final int COLOR_OUTER_CIRCLE = 0xFFFFFFFF;
    public static final int COLOR_INNER_CIRCLE = 0xFFFC577A;
    public static final int TIP_EXTRA_LINE_COLOR_1 = 0x00FC577A;
    public static final int TIP_EXTRA_LINE_COLOR_2 = 0xFFFC577A;
    public static final int TIP_EXTRA_LINE_COLOR_3 = 0x00FC577A;
    /**
     * These sizes are dp values, converted to pixels in the constructors.
     */
    public static final int BOTTOM_CLIP = 5;
    public static final int MIN_ITEM_WIDTH = 1;
    public static final int STROKE_WIDTH = 1;
    public static final int OUTER_CIRCLE_RADIUS = 7;
    public static final int INNER_CIRCLE_RADIUS = 5;
    public static final int INNER_COLOR_CIRCLE_FROM = 0xFFFE9BB0;
    public static final int INNER_COLOR_CIRCLE_TO = 0xFFFC577A;
    /**
     * Each gradient is created on first use from the line positions of that moment and kept, and
     * nothing here rebuilds it.
     */
    private LinearGradient mLinearGradientBg;
    private LinearGradient mLinearGradientLineAbove;
    private LinearGradient mLinearGradientLineBottom;

    /**
     * Used for both outline and fill; drawContent leaves it in STROKE style with no shader after
     * each final draw.
     */
    private Paint mPaint;
    /**
     * Pixel width per point, read only by getMinItemWidth.
     */
    private int mDotSize;
    /**
     * Pixels kept off the bottom of the outline clip.
     */
    private float mBottomClip;

    private float mMaxRateY = 0;
    private float mStrokeWidth;
    /**
     * Lives across drawContent calls so the series join into one polyline; reset only at series 0,
     * point 0.
     */
    private Path mPath = new Path();
    private Paint mTipExtraPaint;
    private int mOuterCircleRadius;
    private int mInnerCircleRadius;

    /**
     * The three constructors repeat the same setup after the super call, so edits must be kept in
     * step across all of them.
     */
    public HeartRateViewOld(Context context) {
        super(context);
        setNeedSpaceStart(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotSize = DisplayUtils.dp2px(getContext(), MIN_ITEM_WIDTH);
        mBottomClip = DisplayUtils.dp2px(getContext(), BOTTOM_CLIP);
        mTipExtraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPaint.setColor(COLOR_STROKE);
        mPaint.setStyle(Paint.Style.STROKE);
        mStrokeWidth = DisplayUtils.dp2px(getContext(), STROKE_WIDTH);
        mPaint.setStrokeWidth(mStrokeWidth);
        mOuterCircleRadius = DisplayUtils.dp2px(getContext(), OUTER_CIRCLE_RADIUS);
        mInnerCircleRadius = DisplayUtils.dp2px(getContext(), INNER_CIRCLE_RADIUS);
    }

    public HeartRateViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNeedSpaceStart(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotSize = DisplayUtils.dp2px(getContext(), MIN_ITEM_WIDTH);
        mBottomClip = DisplayUtils.dp2px(getContext(), BOTTOM_CLIP);
        mTipExtraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPaint.setColor(COLOR_STROKE);
        mPaint.setStyle(Paint.Style.STROKE);
        mStrokeWidth = DisplayUtils.dp2px(getContext(), STROKE_WIDTH);
        mPaint.setStrokeWidth(mStrokeWidth);
        mOuterCircleRadius = DisplayUtils.dp2px(getContext(), OUTER_CIRCLE_RADIUS);
        mInnerCircleRadius = DisplayUtils.dp2px(getContext(), INNER_CIRCLE_RADIUS);
    }

    public HeartRateViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNeedSpaceStart(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotSize = DisplayUtils.dp2px(getContext(), MIN_ITEM_WIDTH);
        mBottomClip = DisplayUtils.dp2px(getContext(), BOTTOM_CLIP);
        mTipExtraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPaint.setColor(COLOR_STROKE);
        mPaint.setStyle(Paint.Style.STROKE);
        mStrokeWidth = DisplayUtils.dp2px(getContext(), STROKE_WIDTH);
        mPaint.setStrokeWidth(mStrokeWidth);
        mOuterCircleRadius = DisplayUtils.dp2px(getContext(), OUTER_CIRCLE_RADIUS);
        mInnerCircleRadius = DisplayUtils.dp2px(getContext(), INNER_CIRCLE_RADIUS);
    }

    @Override
    public void setData(HeartRateData data) {
        // When data is non-null, a first series must exist, since its size is compared with the
        // x-label count. The second flag is true only when the counts match, e.g. 24 labels for 24
        // points, and false for 24 labels and 48 points.
        super.setData(data);
        if (data == null) {
            return;
        }
        if (getXValue().size() == getYValue().get(0).size()) {
            setAverageDistribution(true, true);
        } else {
            setAverageDistribution(true, false);
        }
        update();
    }


    @Override
    protected int getGap(List<Integer> integers, int totalWidth, int areaWidth) {
        throw new RuntimeException("method not available.");
    }

    @Override
    protected void drawContent(Canvas canvas, int index) {
        List<Integer> yValues = getYValue(index);
        // The baseline; it is also the lower edge of every touch rectangle.
        float bottom = getBottomLineY() - getExtraFenceHeight();
        for (int i = 0; i < yValues.size(); i++) {
            float y = getPositionYForYValue(index, i);
            float x = getPositionXForYValue(i);
            float nodeLeft = getPositionXForYValue(i);
            // The touch span is one unit width centred on the point, e.g. unit width 8 at x 100
            // gives 96 to 104.
            float itemLeft = nodeLeft - getUnitWidth() / 2;
            float itemRight = nodeLeft + getUnitWidth() / 2;

            if (index == 0 && i == 0) {
                mPath.reset();
                // The second moveTo replaces the first, so the line begins at the left padding at
                // the first value's height.
                mPath.moveTo(getPaddingLeft(), bottom);
                mPath.moveTo(getPaddingLeft(), y);
            } else {
                mPath.lineTo(x, y);
            }

            // No touch rectangle for points left of the padding, above the top line, or with a
            // value of 0 or less.
            if (x >= getPaddingLeft() && y >= getTopLineY() && yValues.get(i) > 0) {
                getBounds(calculateSpecialIndex(index, i)).set(itemLeft, y, itemRight, bottom);
            }

            mMaxRateY = Math.min(mMaxRateY, y);
        }

        if (index == getYValue().size() - 1) {
            // Runs down to the baseline at the last x and back to the left padding; the fill
            // closes the shape up to the starting point.
            mPath.lineTo(getPositionXForYValue(getYValue().get(0).size() - 1), bottom);
            mPath.lineTo(getPaddingLeft(), bottom);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setShader(getLinearGradientBg());
            // Filled with the cached background gradient; shader and style are reset before the
            // outline pass.
            canvas.drawPath(mPath, mPaint);

            canvas.save();
            mPaint.setShader(null);
            mPaint.setStyle(Paint.Style.STROKE);
            // Clipped half a stroke inside the left edge and the last x, and mBottomClip above the
            // baseline. This keeps the segments added for the fill from being stroked, so only the
            // data line shows.
            canvas.clipRect(mStrokeWidth / 2, getPaddingTop(), getPositionXForYValue(getYValue().get(0).size() - 1) - mStrokeWidth / 2, bottom - mBottomClip);
            canvas.drawPath(mPath, mPaint);
            canvas.restore();
        }
    }

    @Override
    protected void drawShowTip(Canvas canvas, PointF point) {
        if (!isShowTip() || point == null) {
            return;
        }
        // The midpoint between the top and bottom lines, where the guide is split.
        float middleLineY = (getBottomLineY() + getTopLineY()) / 2f;

        // draw extra line
        float extraLineOffset = mStrokeWidth / 2f;

        mTipExtraPaint.setShader(getLinearGradientLineAbove());
        // Upper half: opaque at the middle fading to transparent at the top line.
        canvas.drawRect(point.x - extraLineOffset, getTopLineY(), point.x + extraLineOffset, middleLineY, mTipExtraPaint);

        mTipExtraPaint.setShader(getLinearGradientLineBottom());
        // Lower half mirrors the upper, so the guide is brightest at the chart's middle.
        canvas.drawRect(point.x - extraLineOffset, middleLineY, point.x + extraLineOffset, getBottomLineY(), mTipExtraPaint);


        mTipExtraPaint.setShader(null);
        // draw outer circle
        mTipExtraPaint.setColor(COLOR_OUTER_CIRCLE);
        canvas.drawCircle(point.x, point.y, mOuterCircleRadius, mTipExtraPaint);

        // draw inner circle
        mTipExtraPaint.setShader(new LinearGradient(point.x - mInnerCircleRadius, point.y - mInnerCircleRadius / 2,
                point.x + mInnerCircleRadius, point.y - mInnerCircleRadius / 2,
                INNER_COLOR_CIRCLE_FROM, INNER_COLOR_CIRCLE_TO, Shader.TileMode.REPEAT));
        // The shader set above runs horizontally across the dot, from INNER_COLOR_CIRCLE_FROM at
        // its left edge to INNER_COLOR_CIRCLE_TO at its right.
        mTipExtraPaint.setColor(COLOR_INNER_CIRCLE);
        canvas.drawCircle(point.x, point.y, mInnerCircleRadius, mTipExtraPaint);

        // Shifts the caller's PointF up by the outer radius so the tip clears the ring; the passed
        // object is modified.
        point.y -= mOuterCircleRadius;
        // draw rate tip
        super.drawShowTip(canvas, point);
    }

    /**
     * Flattens (series, point) by counting the points of earlier series and adding the point
     * index; sizes 24 and 24 with series 1, point 3 give 27.
     */
    private int calculateSpecialIndex(int y, int x) {
        List<List<Integer>> yValue = getYValue();
        int sum = 0;
        for (int i = 0; i < y; i++) {
            List<Integer> yValues = yValue.get(i);
            for (int j = 0; j < yValues.size(); j++) {
                sum++;
            }
        }
        return sum + x;
    }

    /**
     * x is the series index and y the point index. Values at or below mValueStart stay on the
     * baseline; baseline 400, unit height 2, mValueStart 40 and value 100 give 280.
     */
    protected float getPositionYForYValue(int x, int y) {
        List<Integer> list = getYValue(x);
        float unitHeight = getUnitHeight();
        return getBottomLineY() - getExtraFenceHeight() - unitHeight * Math.max(0, list.get(y) - mValueStart);
    }

    /**
     * From the left padding at the bottom line to x 0 at the top line, faint to opaque; CLAMP
     * keeps the end colors past the span.
     */
    public LinearGradient getLinearGradientBg() {
        if (mLinearGradientBg == null) {
            mLinearGradientBg = new LinearGradient(getPaddingLeft(), getBottomLineY(),
                    0, getTopLineY(), COLOR_FROM, COLOR_TO, Shader.TileMode.CLAMP);
        }
        return mLinearGradientBg;
    }

    public LinearGradient getLinearGradientLineAbove() {
        if (mLinearGradientLineAbove == null) {
            // Opaque at the midpoint and transparent at the top line, repeating past both.
            float middleLineY = (getBottomLineY() + getTopLineY()) / 2f;
            mLinearGradientLineAbove = new LinearGradient(0, middleLineY,
                    0, getTopLineY(), TIP_EXTRA_LINE_COLOR_2, TIP_EXTRA_LINE_COLOR_1, Shader.TileMode.REPEAT);
        }
        return mLinearGradientLineAbove;
    }

    public LinearGradient getLinearGradientLineBottom() {
        if (mLinearGradientLineBottom == null) {
            // Opaque at the midpoint and transparent at the bottom line, repeating past both.
            float middleLineY = (getBottomLineY() + getTopLineY()) / 2f;
            mLinearGradientLineBottom = new LinearGradient(0, middleLineY,
                    0, getBottomLineY(), TIP_EXTRA_LINE_COLOR_2, TIP_EXTRA_LINE_COLOR_3, Shader.TileMode.REPEAT);
        }
        return mLinearGradientLineBottom;
    }

    @Override
    protected Object getYValueDisplay(int index) {
        List<List<Integer>> yValues = getYValue();
        int width = 0;
        for (int i = 0; i < yValues.size(); i++) {
            List<Integer> list = yValues.get(i);
            for (int j = 0; j < list.size(); j++) {
                if (width == index) {
                    return list.get(j);
                }
                width++;
            }
        }
        return new Object();
    }

    @Override
    protected int getCenterPosition() {
        throw new RuntimeException("method not available.");
    }

    @Override
    protected int getMinItemWidth() {
        return (int) (mData.getYValue().get(0).size() * mDotSize * 1.5f);
    }

    @Override
    protected int getDefStyle() {
        return R.style.def_heart_rate_style;
    }
}
