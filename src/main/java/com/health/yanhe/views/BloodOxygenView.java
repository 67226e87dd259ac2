/*
 * Plots each nonzero value as a hollow dot on a chart whose point positions, data access and
 * bounds come from BaseChartViewBOBP. The overrides supply the dot drawing, the gap value, the
 * minimum item width and the default style. The dot's colour depends on whether the data flags the
 * value as abnormal.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.health.yanhe.utils.DisplayUtils;
import com.health.yanhe.views.data.BloodOxygenData;
import com.health.yanhenew.R;

public class BloodOxygenView extends BaseChartViewBOBP<String, Integer, BloodOxygenData> {
    /**
     * 颜色：异常
     */
    public static final int COLOR_ERROR = 0xffFF6E6E;

    /**
     * 颜色：正常
     */
    public static final int COLOR_NORMAL = 0xFF0094FF;

    /**
     * 常量：默认圆点半径
     */
    public static final int RADIUS = 6;

    /**
     * 常量：圆点空间宽度
     */
    public static final int MIN_ITEM_WIDTH = 6;

    /**
     * 常量：描边
     */
    public static final int STROKE = 2;

    // 圆点半径
    private int mRadius = DisplayUtils.dp2px(getContext(), RADIUS);

    // 最小空间
    private int mMinItemWidth = DisplayUtils.dp2px(getContext(), MIN_ITEM_WIDTH);

    // 画笔
    private Paint mPaint;

    /**
     * All three constructors set up the same stroked paint, so the dots are drawn as 2dp rings
     * rather than filled discs.
     */
    public BloodOxygenView(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), STROKE));
    }

    public BloodOxygenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), STROKE));
    }

    public BloodOxygenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), STROKE));
    }

    @Override
    protected int getGap(Integer value, int position, int firstVisible) {
        // Returns the value minus the position; for example, value 97 at position 3 gives 94.
        return value - position;
    }

    @Override
    protected void drawContent(Canvas canvas, int position) {
        Integer value = getYValue(position);
        // A value of 0 draws nothing, and a null value would throw here when unboxed.
        if (value == 0) {
            return;
        }

        float x = getPositionXForYValue(position);
        float y = getPositionYForYValue(position);

        // Points with a negative x or y are not drawn, and their bounds are left unchanged.
        if (x >= 0 && y >= 0) {
            // When isYValueAbnormal returns 1 the error colour is used; any other result gives the
            // normal blue.
            mPaint.setColor(mData.isYValueAbnormal(value) == 1 ? COLOR_ERROR : COLOR_NORMAL);
            canvas.drawCircle(x, y, mRadius, mPaint);
            // The RectF returned by getBounds for this position is set to the dot's box, a square
            // of side 2 * mRadius around (x, y).
            RectF rect = getBounds(position);
            rect.set(x - mRadius, y - mRadius, x + mRadius, y + mRadius);
        }
    }

    @Override
    protected int getMinItemWidth() {
        // The item width is 6dp, the same as the dot radius.
        return mMinItemWidth;
    }

    @Override
    protected int getDefStyle() {
        return R.style.def_blood_oxygen_style;
    }
}
