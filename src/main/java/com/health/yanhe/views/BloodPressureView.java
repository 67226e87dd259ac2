/*
 * Draws one vertical bar per chart position for a pair of readings, overriding the hooks of
 * BaseChartViewBOBP. For each position, drawContent reads the pair and its anchor point from the
 * base class, fills the span between the two readings, then outlines a small rounded box at each
 * end. Each box is colored by the data's abnormality check for that value. All three drawing
 * helpers share one Paint, and the bounds recorded per position cover both end boxes.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;

import com.health.yanhe.utils.DisplayUtils;
import com.health.yanhe.views.data.BloodPressureData;
import com.health.yanhenew.R;

/**
 * <p>  血压柱状图 </p>
 */
public class BloodPressureView extends BaseChartViewBOBP<String, Pair<Integer, Integer>,
        BloodPressureData> {

    public static final int STROKE = 2;                     // 矩形边框线宽
    public static final int RECT_WIDTH = 30;                // 矩形宽度
    public static final int RECT_HEIGHT = 6;                // 矩形高度
    public static final int RECT_RADIUS = 3;                // 矩形圆角半径
    public static final int MIN_ITEM_WIDTH = 30;            // 每个柱子占用的最小宽度

    public static final int COLOR_RECT_NORMAL = 0xff0094ff; // 矩形边框颜色, 正常值
    public static final int COLOR_RECT_ERROR = 0xffff6e6e;  // 矩形边框颜色, 异常值
    public static final int COLOR_SOLID = 0xffe7f4fe;       // 矩形实心颜色

    /**
     * Shared by every drawing helper, so each helper sets the color and style it needs before
     * drawing.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These are converted from dp to pixels once per instance. Field initializers run after the
     * superclass constructor, so getContext() already returns the context here.
     */
    private int mStrokeWidth = DisplayUtils.dp2px(getContext(), STROKE);
    private int mRectWidth = DisplayUtils.dp2px(getContext(), RECT_WIDTH);
    private int mRectHeight = DisplayUtils.dp2px(getContext(), RECT_HEIGHT);
    private int mRectRadius = DisplayUtils.dp2px(getContext(), RECT_RADIUS);
    private int mMinItemWidth = DisplayUtils.dp2px(getContext(), MIN_ITEM_WIDTH);

    public BloodPressureView(Context context) {
        super(context);
    }

    public BloodPressureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BloodPressureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getGap(Pair<Integer, Integer> yValue, int beginning, int vRange) {
        // The gap is measured from the lower value, first, not from second. For example,
        // Pair(80,120) with beginning 40 gives 40.
        return yValue.first - beginning;
    }

    @Override
    protected void drawContent(Canvas canvas, int position) {
        final Pair<Integer, Integer> yValue = getYValue(position);
        final float posX = getPositionXForYValue(position);
        float posY1, posY2;
        posY1 = getPositionYForYValue(position);
        // posY1 is the point for the first value, and the second value sits higher on screen by
        // unitHeight per unit of difference. For example, Pair(80,120) with unit height 2 gives
        // posY2 = posY1 - 80.
        posY2 = posY1 - getUnitHeight() * (yValue.second - yValue.first);
        // Skips positions whose anchor or upper point lies left of or above the canvas origin.
        if (posX < 0 || posY1 < 0 || posY2 < 0) {
            return;
        }

        // A pair whose first value is 0 is not drawn, and its bounds are left untouched.
        if (yValue.first == 0)
            return;

        // 根据异常值判断, 决定画笔的颜色
        int color1, color2;
        //noinspection ConstantConditions
        color1 = mData.isLowYValueAbnormal(yValue.first) > 0 ?
                COLOR_RECT_ERROR : COLOR_RECT_NORMAL;
        //noinspection ConstantConditions
        color2 = mData.isHighYValueAbnormal(yValue.second) > 0 ?
                COLOR_RECT_ERROR : COLOR_RECT_NORMAL;

        // The fill is drawn first so the two outlined boxes are painted over its ends.
        drawSolidRect(canvas, posX, posY1, posY2);
        drawLowRect(canvas, posX, posY1, color1);
        drawHighRect(canvas, posX, posY2, color2);

        // 保存矩形范围, 为了方便点击处理
        RectF rect = getBounds(position);
        // The bounds run from half a box above the upper point to half a box below the lower
        // point. mRectWidth / 2 is integer division, so a width of 45 px gives halves of 22.
        rect.set(posX - mRectWidth / 2, posY2 - mRectHeight / 2,
                posX + mRectWidth / 2, posY1 + mRectHeight / 2);
    }

    /**
     * 绘制实心矩形
     *
     * @param canvas 画布
     * @param cx     水平中点位置
     * @param cy1    下部中点垂直位置
     * @param cy2    上部中点垂直位置
     */
    private void drawSolidRect(Canvas canvas, float cx, float cy1, float cy2) {
        mPaint.setColor(COLOR_SOLID);
        mPaint.setStyle(Paint.Style.FILL);
        // The edges reach half a box height past both points, so the fill also covers the area
        // under both end boxes.
        canvas.drawRect(cx - mRectWidth / 2,
                cy1 + mRectHeight / 2, cx + mRectWidth / 2, cy2 - mRectHeight / 2, mPaint);
    }

    /**
     * 绘制低值的矩形框
     *
     * @param canvas 画布
     * @param cx     水平中点位置
     * @param cy     垂直中点位置
     * @param color  画笔的颜色
     */
    private void drawLowRect(Canvas canvas, float cx, float cy, int color) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is set here because the fill helper never sets it.
        mPaint.setStrokeWidth(mStrokeWidth);
        canvas.drawRoundRect(cx - mRectWidth / 2, cy - mRectHeight / 2,
                cx + mRectWidth / 2, cy + mRectHeight / 2, mRectRadius, mRectRadius, mPaint);
    }

    /**
     * 绘制高值的矩形框
     *
     * @param canvas 画布
     * @param cx     水平中点位置
     * @param cy     垂直中点位置
     * @param color  画笔的颜色
     */
    private void drawHighRect(Canvas canvas, float cx, float cy, int color) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        // This is the same rounded box as drawLowRect, centered on the upper point.
        canvas.drawRoundRect(cx - mRectWidth / 2, cy + mRectHeight / 2,
                cx + mRectWidth / 2, cy - mRectHeight / 2, mRectRadius, mRectRadius, mPaint);
    }

    @Override
    protected int getMinItemWidth() {
        return mMinItemWidth;
    }

    @Override
    protected String getTipContentY(Pair<Integer, Integer> yValue) {
        // The second value comes first, so Pair(80,120) is shown as "120/80".
        return String.valueOf(yValue.second) + "/" + String.valueOf(yValue.first);
    }

    @Override
    protected int getDefStyle() {
        return R.style.def_blood_pressure_style;
    }
}
