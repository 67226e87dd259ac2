/*
 * Draws rounded vertical bars, one per y value, for every series of a WorkColData set, and records
 * each bar's rectangle so a tip can be shown for it. setData chooses the spacing mode, and
 * drawContent lays out and paints one series per call. Bars of all series share one flat index:
 * calculateSpecialIndex maps a (series, value) pair to it, and getYValueDisplay maps it back to
 * the value. drawShowTip paints a vertical gradient line beneath the base tip at the tip's x
 * position.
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
import com.health.yanhe.views.data.WorkColData;
import com.health.yanhenew.R;

import java.util.List;

public class WorkColView extends BaseChartView<String, List<Float>, WorkColData> {
    /**
     * Opaque bar fill. It is also the solid bottom end of the tip line gradient.
     */
    public static final int COLOR = 0xFF0094FF;
    private Paint mPaint;
    private int mRectRadius;
    private int mStrokeWidth;
    public static final int STROKE_WIDTH = 2;
    public static final int RECT_RADIUS = 5;
    /**
     * Divisors of a slot width that give a bar's total horizontal inset. With 3, a 90 px slot
     * leaves 15 px on each side and a 60 px bar. _1 applies when a series has one value, _2
     * otherwise.
     */
    public static final int SPACING_RATE_1 = 3;
    public static final int SPACING_RATE_2 = 3;
    /**
     * Same low 24 bits as COLOR with a zero alpha byte, so it is fully transparent. The tip line
     * fades to it at the top.
     */
    public static final int TIP_EXTRA_LINE_COLOR_1 = 0x000094FF;
    public static final int TIP_EXTRA_LINE_COLOR_2 = 0xFF0094FF;

    /**
     * Paint for the tip line; its shader is set only for that one draw.
     */
    private Paint mTipExtraPaint;
    /**
     * Built lazily by getLinearGradientLineAbove and reused by later draws.
     */
    private LinearGradient mLinearGradientLineAbove;

    /**
     * Every constructor applies the same defaults: no short lines, and even distribution with the
     * second flag off until setData re-evaluates it. Radius and stroke are converted from dp to px
     * once, here.
     */
    public WorkColView(Context context) {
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

    /**
     * Constructor used when inflating from layout XML; its setup matches the other constructors.
     */
    public WorkColView(Context context, AttributeSet attrs) {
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

    public WorkColView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Reads element 0 of the y values only when there is at least one series. Evenly spaced
        // slots are enabled in both branches; only the second flag depends on whether x count
        // equals the first series' length.
        if (!getYValue().isEmpty() && getXValue().size() == getYValue().get(0).size()){
            setAverageDistribution(true, true);
        }else {
            setAverageDistribution(true, false);
        }

        // Runs after the flag choice, so the refresh sees the final distribution setting.
        update();
    }

    @Override
    protected void drawContent(Canvas canvas, int serialsPosition) {
        // Called once per series; serialsPosition selects which list of y values is drawn.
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
        if (ys.size() == 1){
            gap = getAverageWidth() / ys.size();
            float clumnGap = gap / SPACING_RATE_1;
            // A lone value gets one average-width slot centred on the series' x position. With
            // averageWidth 90 and x 300, the slot spans 255 to 345 and the bar spans 270 to 330.
            left = getPositionXForYValue(serialsPosition) - getAverageWidth() / 2.0f;
            // Bars stand on the bottom line raised by the extra fence height. Their scale, sizeY,
            // still uses the full distance between the bottom and top lines.
            bottom = getBottomLineY() - getExtraFenceHeight();
            bottomY = getBottomLineY();
            topY =  getTopLineY();
            sizeY = bottomY - topY;

            for (int i = 0; i < ys.size(); i++) {
                float left_clumn = left + clumnGap / 2;
                // Height is the value's share of the scope fence times sizeY. Value 50, fence 100
                // and sizeY 200 give a 100 px bar.
                top = bottom - ys.get(i) / getScopeFence() * 1.0f * sizeY;
                left += gap;
                float right_clumn = left - clumnGap / 2;
                canvas.drawRoundRect(left_clumn,  top, right_clumn, bottom, mRectRadius, mRectRadius, mPaint);
                // Stores the drawn rectangle under the flat index, the same ordering
                // getYValueDisplay walks.
                getBounds(calculateSpecialIndex(serialsPosition, i)).set(left_clumn, top, right_clumn, bottom);
            }
        }else {
            // The total width is split into one slot per value per x label. With 3 values and 4
            // labels there are 12 slots; a width of 600 gives gap 50, and series 1 starts 150 px
            // after the left padding.
            int size = ys.size() * getXValue().size();
            gap = getTotalWidth() / size;
            float clumnGap = gap / SPACING_RATE_2;
            // Series are placed one after another, each taking gap * series length of width. This
            // assumes every series has the same length as ys.
            left = getPaddingLeft() + serialsPosition * gap * ys.size();
            bottom = getBottomLineY() - getExtraFenceHeight();
            bottomY = getBottomLineY();
            topY =  getTopLineY();
            sizeY = bottomY - topY;

            for (int i = 0; i < ys.size(); i++) {
                float left_clumn = left + clumnGap / 2;
                top = bottom - ys.get(i) / getScopeFence() * 1.0f * sizeY;
                // left moves one whole slot per value, so adjacent bars are separated only by
                // their insets.
                left += gap;
                float right_clumn = left - clumnGap / 2;
                canvas.drawRoundRect(left_clumn,  top, right_clumn, bottom, mRectRadius, mRectRadius, mPaint);
                getBounds(calculateSpecialIndex(serialsPosition, i)).set(left_clumn, top, right_clumn, bottom);
            }
        }

    }

    @Override
    protected void drawShowTip(Canvas canvas, PointF currTipPosition) {
        // Nothing is drawn unless the tip is enabled and a position exists. The line goes down
        // first so the base tip paints over it.
        if (isShowTip()) {
            if (currTipPosition != null) {
                //先画线
                mTipExtraPaint.setShader(getLinearGradientLineAbove());
                // The rectangle is mStrokeWidth wide, centred on the tip x, and runs from the top
                // line to the bottom line. mStrokeWidth / 2 is integer division.
                canvas.drawRect(currTipPosition.x - mStrokeWidth / 2, getTopLineY(),
                        currTipPosition.x + mStrokeWidth / 2, getBottomLineY(), mTipExtraPaint);
                // Clearing the shader leaves mTipExtraPaint without a gradient after this draw.
                mTipExtraPaint.setShader(null);
                super.drawShowTip(canvas, currTipPosition);
            }
        }
    }

    /**
     * Returns the sizes of all earlier series plus valuePosition. Sizes [3, 2, 4] with (2, 1) give
     * 3 + 2 + 1 = 6.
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
        // No minimum item width is imposed.
        return 0;
    }

    @Override
    protected int getCenterPosition() {
        // Throws on every call, as does getGap, so no path that calls them may be reached for this
        // view.
        throw new RuntimeException("method not available.");
    }

    @Override
    protected int getGap(List<Float> floats, int center, int current) {
        throw new RuntimeException("method not available.");
    }

    @Override
    protected int getDefStyle() {
        // Style resource shared by all three work chart views.
        return R.style.def_work_style;
    }

    /**
     * Created on the first call from the bottom and top line positions at that moment. It runs
     * from COLOR at the bottom to transparent at the top and is mirrored beyond those ends.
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
        // Inverse of calculateSpecialIndex: it walks the series in order, counting values until
        // the count equals position. Sizes [3, 2] with position 4 return value 1 of series 1. A
        // position past the end returns a new plain Object.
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
