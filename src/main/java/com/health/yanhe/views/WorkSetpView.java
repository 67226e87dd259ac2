/*
 * Renders each series of a WorkColData set as rounded bars on a step chart base and keeps each
 * bar's rectangle for tip lookup. setData picks the distribution mode, and drawContent paints one
 * series per call. Bars share one flat index across series, which calculateSpecialIndex computes
 * and getYValueDisplay reverses. When a tip is shown, drawShowTip first paints a gradient line at
 * its x position.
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

public class WorkSetpView extends BaseStepChartView<String, List<Float>, WorkColData> {
    /**
     * Opaque bar fill, also the solid bottom end of the tip line gradient.
     */
    public static final int COLOR = 0xFF0094FF;
    private Paint mPaint;
    private int mRectRadius;
    private int mStrokeWidth;
    public static final int STROKE_WIDTH = 2;
    public static final int RECT_RADIUS = 5;
    /**
     * Divisors giving the bar inset: a 30 px slot with rate 3 leaves 5 px each side and a 20 px
     * bar. _1 applies to single-value series, _2 to the rest.
     */
    public static final int SPACING_RATE_1 = 3;
    public static final int SPACING_RATE_2 = 3;
    /**
     * COLOR's low 24 bits with a zero alpha byte; the tip line fades to it at the top.
     */
    public static final int TIP_EXTRA_LINE_COLOR_1 = 0x000094FF;
    public static final int TIP_EXTRA_LINE_COLOR_2 = 0xFF0094FF;

    private Paint mTipExtraPaint;
    /**
     * Filled in on the first getLinearGradientLineAbove call, then reused.
     */
    private LinearGradient mLinearGradientLineAbove;

    /**
     * Each constructor sets the same defaults: no short lines, even distribution with the second
     * flag off until setData runs, and dp-to-px radius and stroke computed once.
     */
    public WorkSetpView(Context context) {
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

    public WorkSetpView(Context context, AttributeSet attrs) {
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

    public WorkSetpView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Non-null data must hold at least one y series, because element 0 is read. The second
        // flag turns on only when the x count matches that series' length.
        if (mData != null){
            if (getXValue().size() == getYValue().get(0).size()){
                setAverageDistribution(true, true);
            }else {
                setAverageDistribution(true, false);
            }
        }

        // Refresh follows the flag choice and runs even when data is null.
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
        if (ys.size() == 1){ //如果只有一个数据的数据点
            gap = getAverageWidth() / ys.size();
            float clumnGap = gap / SPACING_RATE_1;
            // The slot is one average width centred on this series' x position. Width 80 at x 200
            // spans 160 to 240, giving a bar from about 173 to 227.
            left = getPositionXForYValue(serialsPosition) - getAverageWidth() / 2.0f;
            // The baseline is raised by the extra fence height, while sizeY still covers the full
            // bottom-to-top span.
            bottom = getBottomLineY() - getExtraFenceHeight();
            bottomY = getBottomLineY();
            topY =  getTopLineY();
            sizeY = bottomY - topY;

            for (int i = 0; i < ys.size(); i++) {
                float left_clumn = left + clumnGap / 2;
                // Bar height is value / fence * sizeY. With value 20, fence 80 and sizeY 160, the
                // bar is 40 px tall.
                top = bottom - ys.get(i) / getScopeFence() * 1.0f * sizeY;
                left += gap;
                float right_clumn = left - clumnGap / 2;
                canvas.drawRoundRect(left_clumn,  top, right_clumn, bottom, mRectRadius, mRectRadius, mPaint);
                // Saves the rectangle under the flat index that getYValueDisplay also walks.
                getBounds(calculateSpecialIndex(serialsPosition, i)).set(left_clumn, top, right_clumn, bottom);
            }
        }else {//如果多个数据的数据点
            int size = ys.size() * getXValue().size();
            // Width is divided into ys.size() * x-count slots. With 4 values, 3 labels and a width
            // of 480, gap is 40.
            gap = getTotalWidth() / size;
            float clumnGap = gap / SPACING_RATE_2;
            // The offset for series n is n * ys.size() slots, one slot per series at each x label.
            left = getPaddingLeft() + serialsPosition * gap * ys.size();
            bottom = getBottomLineY() - getExtraFenceHeight();
            bottomY = getBottomLineY();
            topY =  getTopLineY();
            sizeY = bottomY - topY;

            for (int i = 0; i < ys.size(); i++) {
                float left_clumn = left + clumnGap / 2;
                top = bottom - ys.get(i) / getScopeFence() * 1.0f * sizeY;
                // Advancing by a whole slot keeps bars adjacent, separated only by their insets.
                left += gap;
                float right_clumn = left - clumnGap / 2;
                canvas.drawRoundRect(left_clumn,  top, right_clumn, bottom, mRectRadius, mRectRadius, mPaint);
                getBounds(calculateSpecialIndex(serialsPosition, i)).set(left_clumn, top, right_clumn, bottom);
            }
        }

    }

    @Override
    protected void drawShowTip(Canvas canvas, PointF currTipPosition) {
        // Skipped unless the tip is enabled and a position is given. The line comes first so the
        // base tip draws over it.
        if (isShowTip()) {
            if (currTipPosition != null) {
                //先画线
                mTipExtraPaint.setShader(getLinearGradientLineAbove());
                // The line is mStrokeWidth wide around the tip x (half-width by integer division)
                // and reaches from the top line to the bottom line.
                canvas.drawRect(currTipPosition.x - mStrokeWidth / 2, getTopLineY(),
                        currTipPosition.x + mStrokeWidth / 2, getBottomLineY(), mTipExtraPaint);
                // Clears the shader so the paint carries no gradient after this draw.
                mTipExtraPaint.setShader(null);
                super.drawShowTip(canvas, currTipPosition);
            }
        }
    }

    /**
     * Sum of earlier series sizes plus valuePosition. Sizes [2, 5] with (1, 3) give 2 + 3 = 5.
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
        // Throws on every call, as getGap does; this view must not be used through either.
        throw new RuntimeException("method not available.");
    }

    @Override
    protected int getGap(List<Float> floats, int center, int current) {
        throw new RuntimeException("method not available.");
    }

    @Override
    protected int getDefStyle() {
        // Style resource shared with the other work charts.
        return R.style.def_work_style;
    }

    /**
     * Created once from the current bottom and top line positions: COLOR at the bottom fading to
     * transparent at the top, mirrored past the ends.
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
        // Walks the series in order, counting values until the count equals position, then returns
        // that value. Sizes [2, 5] with position 5 return value 3 of series 1. Past the end, it
        // returns a new plain Object.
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
