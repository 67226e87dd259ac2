/*
 * Draws a circular heart-rate gauge: a full pink background ring, a gradient progress arc that
 * starts at twelve o'clock and runs clockwise in proportion to the rate, a white dot at the arc's
 * end, and a value over a unit label in the center. The constructors build the paints and convert
 * sizes from dp. onSizeChanged fixes the radius from the view's smaller side, and onDraw reads
 * that radius. The three setters only store a value and request a redraw.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.health.yanhe.utils.DisplayUtils;
import com.health.yanhenew.R;

/**
 * 心率圈
 */

public class HartRateView extends View {
    //开始角度
    public static int START_ANGLE = 135;
    //扫过角度
    public static int SWEEP_ANGLE = START_ANGLE * 2;
    //半径 view宽的一半
    public static int RADIUS;
    /**
     * Per-instance copy of the radius taken in onSizeChanged. The static RADIUS is shared by every
     * instance and rewritten by each constructor and size change, so onDraw reads this field
     * instead.
     */
    private int mRadius;
    //刻度长度
    public static int SCALE_LENGTH;
    //刻度宽度
    public static int SCALE_WIDTH;
    //指针长度
    public static int POINTER_LENGTH;

    /**
     * onDraw sets mPaint's stroke width to SCALE_LENGTH just before drawing the progress arc, so
     * the width derived from this value is not the one drawn.
     */
    public static int LINE_WIDTH;
    private String text = "-- ";
    private String text2 = "bpm";
    private Path mText;
    /**
     * Fraction of the gauge to fill. onDraw multiplies it by 225 degrees, so 1 gives a 225-degree
     * arc; it is not clamped, so larger values sweep further.
     */
    private float mRate = 0f;
    private int mMark = 5;

    private Path mPath;
    private Path mPath2;
    private PathMeasure mPathMeasure;
    private Path mDash;
    private Path mDash2;
    private RectF mRectF;
    private Paint mTextPaint;
    private Paint mDotPaint;
    private Paint mPaint;
    private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float topY;
    private float baseY;
    private float leftX;
    private float rightX;
    private LinearGradient mLinearGradient;

    public HartRateView(Context context) {
        super(context);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(getResources().getColor(R.color.hart_bg_color));
        mPath = new Path();
        mPath2 = new Path();
        mDash = new Path();
        mDash2 = new Path();
        mRectF = new RectF();
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mDotPaint = new Paint();
        mDotPaint.setAntiAlias(true);
        mDotPaint.setColor(0xFFFFFFFF);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPathMeasure = new PathMeasure();
        // 50dp default that onSizeChanged replaces with half of the view's smaller side.
        RADIUS = DisplayUtils.dp2px(getContext(), 50);
        SCALE_LENGTH = DisplayUtils.dp2px(getContext(), 12);
        SCALE_WIDTH = DisplayUtils.dp2px(getContext(), 2);
        LINE_WIDTH = DisplayUtils.dp2px(getContext(), 33333);
        mTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 20));
        mPaint.setStrokeWidth(LINE_WIDTH);
        // Ring thickness equals the 12dp tick length, the same width the progress arc uses, so the
        // two strokes overlap exactly.
        mBgPaint.setStrokeWidth(SCALE_LENGTH);
    }

    public HartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(getResources().getColor(R.color.hart_bg_color));
        mPath = new Path();
        mPath2 = new Path();
        mDash = new Path();
        mDash2 = new Path();
        mRectF = new RectF();
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mDotPaint = new Paint();
        mDotPaint.setAntiAlias(true);
        mDotPaint.setColor(0xFFFFFFFF);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPathMeasure = new PathMeasure();
        RADIUS = DisplayUtils.dp2px(getContext(), 50);
        SCALE_LENGTH = DisplayUtils.dp2px(getContext(), 12);
        SCALE_WIDTH = DisplayUtils.dp2px(getContext(), 2);
        LINE_WIDTH = DisplayUtils.dp2px(getContext(), 33333);
        mTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 20));
        mPaint.setStrokeWidth(LINE_WIDTH);
        mBgPaint.setStrokeWidth(SCALE_LENGTH);
    }

    public HartRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(getResources().getColor(R.color.hart_bg_color));
        mPath = new Path();
        mPath2 = new Path();
        mDash = new Path();
        mDash2 = new Path();
        mRectF = new RectF();
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mDotPaint = new Paint();
        mDotPaint.setAntiAlias(true);
        mDotPaint.setColor(0xFFFFFFFF);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPathMeasure = new PathMeasure();
        RADIUS = DisplayUtils.dp2px(getContext(), 50);
        SCALE_LENGTH = DisplayUtils.dp2px(getContext(), 12);
        SCALE_WIDTH = DisplayUtils.dp2px(getContext(), 2);
        LINE_WIDTH = DisplayUtils.dp2px(getContext(), 33333);
        mTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 20));
        mPaint.setStrokeWidth(LINE_WIDTH);
        mBgPaint.setStrokeWidth(SCALE_LENGTH);

    }

    //实时心率
    public void setText1(String text) {
        this.text = text;
        // postInvalidate may be called from a non-UI thread; the new text appears on the next
        // onDraw.
        postInvalidate();
    }

    public void setText2(String text) {
        this.text2 = text;
        postInvalidate();
    }

    //实时心率相对于理想的范围
    public void setRate(float rate) {
        // The new fraction is turned into an arc angle and dot position only on the next onDraw.
        this.mRate = rate;
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 300x360 px view gives RADIUS 150, and the centered square bounds run from 0
        // to 300 horizontally and from 30 to 330 vertically.
        RADIUS = Math.min(getWidth(), getHeight()) / 2;
        mRadius = RADIUS;
        mRectF.set(getWidth() / 2 - RADIUS, getHeight() / 2 - RADIUS, getWidth() / 2 + RADIUS, getHeight() / 2 + RADIUS);
        // Arc of 355 degrees starting at zero degrees, which on an Android canvas is three
        // o'clock.
        mPath.addArc(mRectF, 0, 360 - 5);
        mPathMeasure.setPath(mPath, false);
        //矩形路径
        mDash.addRect(0, 0, SCALE_WIDTH, SCALE_LENGTH, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The local shadows the static RADIUS, so every coordinate below uses this instance's
        // radius.
        final int RADIUS = mRadius;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(getResources().getColor(R.color.circle_hartrate_pink));
        int circleWidth = SCALE_LENGTH;
        float start = circleWidth / 2;
        // The oval is inset by half the stroke, so the stroke's outer edge sits on 0 and 2*RADIUS.
        // For example, RADIUS 150 and stroke 36 give an oval from 18 to 282 on both axes, measured
        // from the view origin rather than from mRectF.
        canvas.drawArc(circleWidth / 2, start, RADIUS * 2 - circleWidth / 2,
                RADIUS * 2 - circleWidth / 2, -90, 360, false, mBgPaint);
        mPaint.setShader(null);
        int paddingRight = DisplayUtils.dp2px(getContext(), 25);
        int paddingRight15 = DisplayUtils.dp2px(getContext(), 15);
        int gap = DisplayUtils.dp2px(getContext(), 3);
        // x and x1 are half of the two text sizes. The value is lifted by x and the unit lowered
        // by x1, which stacks them around the center.
        int x = paddingRight / 2;
        int x1 = paddingRight15 / 2;
        mTextPaint.setTextSize(paddingRight);
        mTextPaint.setColor(0xFF1C1C1C);
        // Metrics are read once at the 25dp size and reused for the unit line, so both baselines
        // use the large font's ascent and descent.
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float textWidth = mTextPaint.measureText(text);
        // Subtracting (descent + ascent) / 2 turns the target y into a baseline that vertically
        // centers the glyphs on it. The value is also moved right and down by gap.
        canvas.drawText(text, RADIUS - textWidth / 2 + gap, RADIUS - x + gap - (fontMetrics.descent + fontMetrics.ascent) / 2, mTextPaint);

        mTextPaint.setColor(0xFF8A8A8F);
        mTextPaint.setTextSize(paddingRight15);
        textWidth = mTextPaint.measureText(text2);
        canvas.drawText(text2, RADIUS - textWidth / 2, RADIUS + x1 + gap - (fontMetrics.descent + fontMetrics.ascent) / 2, mTextPaint);
        //绘制进度效果
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setShader(null);
        // Vertical gradient from the first color at the bottom edge to the second at the top. It
        // is rebuilt on each draw because it depends on getHeight.
        mLinearGradient = new LinearGradient(0, getHeight(), 0, 0, 0xFFFC6987, 0xFFFCABBC, Shader.TileMode.CLAMP);
        mPaint.setShader(mLinearGradient);
        mPaint.setStrokeWidth(SCALE_LENGTH);
        int circleWidth0 = SCALE_LENGTH;
        start = 0.0f;
        float strokeWidth = 0.0f;
        // Starts at -90 degrees (twelve o'clock) and sweeps clockwise by mRate * 225 degrees; for
        // example, mRate 0.4 sweeps 90 degrees and ends at three o'clock. With start and
        // strokeWidth at zero, the oval matches the background ring's.
        canvas.drawArc(circleWidth0 / 2 + start, circleWidth0 / 2 + strokeWidth, RADIUS * 2 - circleWidth0 / 2 + start,
                RADIUS * 2 - circleWidth0 / 2 + strokeWidth, -90.0f, mRate * 225, false, mPaint);

        //进度末端的圆点
        float rateAngle = mRate * 225 - 90 - 1.5f;
        // Polar-to-Cartesian conversion on the stroke's centerline, radius RADIUS - SCALE_LENGTH /
        // 2, offset from the ring center at (RADIUS, RADIUS).
        float mPointX = (float) ((RADIUS - SCALE_LENGTH / 2) * Math.cos(Math.toRadians(rateAngle)));
        float mPointY = (float) ((RADIUS - SCALE_LENGTH / 2) * Math.sin(Math.toRadians(rateAngle)));
        // Drawn last with a 5dp radius so the white dot covers the rounded arc end.
        canvas.drawCircle(RADIUS + mPointX, RADIUS + mPointY, DisplayUtils.dp2px(getContext(), 5), mDotPaint);

    }

}
