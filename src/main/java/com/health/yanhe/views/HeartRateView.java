/*
 * Draws a heart-rate line chart with a gradient-filled area under it, on top of the axes and tip
 * handling of HartBaseChartView. setData passes the data to the base class, picks how points are
 * spread along x, and calls update. drawContent is written to be called with series indexes in
 * ascending order. It chains every series into one shared Path and paints the outline and fill
 * only when the last series arrives. Each visible positive point gets a touch rectangle keyed by
 * its flattened index. getYValueDisplay maps that index back to the value, and drawShowTip marks
 * the touched point before the base draws the tip.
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

public class HeartRateView extends HartBaseChartView<String, List<Integer>, HeartRateData> {
    /**
     * Colors are Android ARGB ints; COLOR_FROM is COLOR_TO's hue at low alpha, so the area fill
     * fades toward the bottom line.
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
     * Sizes below are in dp and are turned into pixels once in the constructors.
     */
    public static final int BOTTOM_CLIP = 5;
    public static final int MIN_ITEM_WIDTH = 1;
    public static final int STROKE_WIDTH = 1;
    public static final int OUTER_CIRCLE_RADIUS = 7;
    public static final int INNER_CIRCLE_RADIUS = 5;
    public static final int INNER_COLOR_CIRCLE_FROM = 0xFFFE9BB0;
    public static final int INNER_COLOR_CIRCLE_TO = 0xFFFC577A;
    /**
     * Each gradient is built lazily on first use from the line positions of that moment, and
     * nothing in this class rebuilds it afterwards.
     */
    private LinearGradient mLinearGradientBg;
    private LinearGradient mLinearGradientLineAbove;
    private LinearGradient mLinearGradientLineBottom;

    /**
     * Shared by the outline and the fill; drawContent switches it to FILL with a shader and puts
     * it back to STROKE with no shader before returning.
     */
    private Paint mPaint;
    /**
     * Per-point width in pixels, used only to size getMinItemWidth.
     */
    private int mDotSize;
    /**
     * Pixels trimmed from the bottom of the clip used for the second outline pass.
     */
    private float mBottomClip;

    private float mMaxRateY = 0;
    private float mStrokeWidth;
    /**
     * Kept across drawContent calls so all series form one polyline; it is reset only at the first
     * point of series 0.
     */
    private Path mPath = new Path();
    private Paint mTipExtraPaint;
    private int mOuterCircleRadius;
    private int mInnerCircleRadius;

    /**
     * All three constructors run the same setup after their super call, so a change to one must be
     * copied to the other two.
     */
    public HeartRateView(Context context) {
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

    public HeartRateView(Context context, AttributeSet attrs) {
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

    public HeartRateView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Placed 30 dp below the baseline so touch rectangles reach under the chart; the path
        // subtracts those 30 dp again to land on the baseline.
        float bottom = getBottomLineY() - getExtraFenceHeight() + DisplayUtils.dp2px(getContext(), 30);
        for (int i = 0; i < yValues.size(); i++) {
            float y = getPositionYForYValue(index, i);
            float x = getPositionXForYValue(i);
            float nodeLeft = getPositionXForYValue(i);
            // touch area of a point spans ten unit widths
            float itemLeft = nodeLeft - getUnitWidth() * 10 / 2;
            // With a unit width of 4 px, a point at x 200 gets a touch span from 180 to 220.
            float itemRight = nodeLeft + getUnitWidth() * 10 / 2;

            if (index == 0 && i == 0) {
                mPath.reset();
                // The path starts on the baseline at the left padding and rises to the first
                // value, giving the filled area a vertical left edge.
                mPath.moveTo(getPaddingLeft(), bottom-DisplayUtils.dp2px(getContext(), 30));
                mPath.lineTo(getPaddingLeft(), y);
            } else {
                mPath.lineTo(x, y);
            }

            // Points left of the padding, above the top line, or with a value of 0 or less get no
            // touch rectangle; the rectangle reaches from the point down to bottom.
            if (x >= getPaddingLeft() && y >= getTopLineY() && yValues.get(i) > 0) {
                getBounds(calculateSpecialIndex(index, i)).set(itemLeft, y, itemRight, bottom);
            }

            mMaxRateY = Math.min(mMaxRateY, y);
        }

        if (index == getYValue().size() - 1) {
            // The open outline is stroked first, unclipped, before the path is closed down to the
            // baseline at the last point's x for the fill.
            canvas.drawPath(mPath, mPaint);
            mPath.lineTo(getPositionXForYValue(getYValue().get(0).size() - 1), bottom-DisplayUtils.dp2px(getContext(), 30));

            mPaint.setStyle(Paint.Style.FILL);
            // The fill reuses mPaint with the cached background gradient; style and shader are
            // restored right after.
            mPaint.setShader(getLinearGradientBg());
            canvas.drawPath(mPath, mPaint);

            canvas.save();
            mPaint.setShader(null);
            mPaint.setStyle(Paint.Style.STROKE);
            // The second outline pass is clipped half a stroke inside the left edge and inside the
            // last point's x, and mBottomClip above bottom. This keeps the closing vertical
            // segment at the last x from being stroked.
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

        // draw extra line
        float extraLineOffset = mStrokeWidth ;

        mTipExtraPaint.setShader(getLinearGradientLineAbove());
        // The guide is two stroke widths wide and spans the top to bottom line, using the gradient
        // that is opaque at the bottom and transparent at the top.
        canvas.drawRect(point.x - extraLineOffset, getTopLineY(), point.x + extraLineOffset, getBottomLineY(), mTipExtraPaint);


        mTipExtraPaint.setShader(null);
        // draw outer circle
        mTipExtraPaint.setColor(COLOR_OUTER_CIRCLE);
        canvas.drawCircle(point.x, point.y, mOuterCircleRadius, mTipExtraPaint);

        // draw inner circle
        mTipExtraPaint.setShader(new LinearGradient(point.x - mInnerCircleRadius, point.y - mInnerCircleRadius / 2,
                point.x + mInnerCircleRadius, point.y - mInnerCircleRadius / 2,
                INNER_COLOR_CIRCLE_FROM, INNER_COLOR_CIRCLE_TO, Shader.TileMode.REPEAT));
        // The shader set just above runs horizontally across the dot, from INNER_COLOR_CIRCLE_FROM
        // at its left edge to INNER_COLOR_CIRCLE_TO at its right.
        mTipExtraPaint.setColor(COLOR_INNER_CIRCLE);
        canvas.drawCircle(point.x, point.y, mInnerCircleRadius, mTipExtraPaint);

        // Moves the caller's PointF up by the outer radius so the base tip sits above the ring;
        // the object passed in is changed.
        point.y -= mOuterCircleRadius;
        // draw rate tip
        super.drawShowTip(canvas, point);
    }

    /**
     * Turns a (series, point) pair into one flat index by counting the points of all earlier
     * series; with series sizes 24 and 24, series 1 point 3 gives 27.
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
     * Here x is the series index and y the point index. Values at or below mValueStart sit on the
     * baseline; e.g. baseline 400, unit height 2, mValueStart 40 and value 100 give 400 - 120 =
     * 280.
     */
    protected float getPositionYForYValue(int x, int y) {
        List<Integer> list = getYValue(x);
        float unitHeight = getUnitHeight();
        return getBottomLineY() - getExtraFenceHeight() - unitHeight * Math.max(0, list.get(y) - mValueStart);
    }

    /**
     * Runs from the left padding at the bottom line to x 0 at the top line, low alpha at the
     * bottom and opaque at the top; CLAMP holds the end colors outside that span.
     */
    public LinearGradient getLinearGradientBg() {
        if (mLinearGradientBg == null) {
            mLinearGradientBg = new LinearGradient(getPaddingLeft(), getBottomLineY(),
                    0, getTopLineY(), COLOR_FROM, COLOR_TO, Shader.TileMode.CLAMP);
        }
        return mLinearGradientBg;
    }

    /**
     * Opaque at the bottom line and transparent at the top line, repeating beyond them.
     */
    public LinearGradient getLinearGradientLineAbove() {
        if (mLinearGradientLineAbove == null) {
            mLinearGradientLineAbove = new LinearGradient(0, getBottomLineY(),
                    0, getTopLineY(), TIP_EXTRA_LINE_COLOR_2, TIP_EXTRA_LINE_COLOR_1, Shader.TileMode.REPEAT);
        }
        return mLinearGradientLineAbove;
    }

    /**
     * Opaque at middleLineY and fading to transparent at the bottom line, repeating past both.
     */
    public LinearGradient getLinearGradientLineBottom() {
        if (mLinearGradientLineBottom == null) {
            float middleLineY = (getBottomLineY() - getTopLineY()) / 2f;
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
