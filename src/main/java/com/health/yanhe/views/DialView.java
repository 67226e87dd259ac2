/*
 * A gauge that draws a 270-degree arc of tick marks, colours its leading part by a rate, writes
 * two centred text lines and draws a pointer at a mark. onSizeChanged builds the arc path and the
 * tick shape, and onDraw stamps the ticks along the arc twice: grey over the whole dial, then a
 * gradient over the rated part. Setters store a value and call postInvalidate, so they can run off
 * the UI thread.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.health.yanhe.utils.DisplayUtils;

public class DialView extends View {

    /**
     * Static, so all DialView instances share these sizes and each new instance or size change
     * overwrites the values the others draw with.
     */
    public static int RADIUS;
    public static int POINTER_LENGTH;
    public static int SCALE_LENGTH;
    public static int SCALE_WIDTH;
    public static int LINE_WIDTH;
    /**
     * Canvas angles start at three o'clock and grow clockwise, so the dial runs from the lower
     * left (135) through 270 degrees to the lower right (45), leaving the gap at the bottom.
     */
    public static int START_ANGLE = 135;
    public static int SWEEP_ANGLE = 270;
    private String text1 = "--";
    private String text2 = "--%";
    /**
     * Fraction of the dial to colour; onDraw multiplies it by SWEEP_ANGLE, so 0.5 colours 135
     * degrees.
     */
    private float mRate = 0;
    private int mMark = 5;
    private LinearGradient mLinearGradient;
    private Path mPath = new Path();
    private Path mPath2 = new Path();
    private Path mText, mDash = new Path(), mDash2 = new Path();
    private RectF mRectF = new RectF();
    private Paint mTextPaint = new Paint();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PathMeasure mPathMeasure;

    {
        mPaint.setStyle(Paint.Style.STROKE);
        mPathMeasure = new PathMeasure();
    }

    {
        // Instance initializers run in textual order after the View constructor sets the context,
        // so getContext works here and LINE_WIDTH is set before the next block reads it.
        RADIUS = DisplayUtils.dp2px(getContext(), 50);
        SCALE_LENGTH = DisplayUtils.dp2px(getContext(), 10);
        SCALE_WIDTH = DisplayUtils.dp2px(getContext(), 2);
        SCALE_WIDTH = DisplayUtils.dp2px(getContext(), 2);
        LINE_WIDTH = DisplayUtils.dp2px(getContext(), 2);
    }

    {
        mTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 20));
        mPaint.setStrokeWidth(LINE_WIDTH);
    }

    public DialView(Context context) {
        super(context);
    }

    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText1(String mText) {
        this.text1 = mText;
        postInvalidate();
    }

    public void setText2(String mText) {
        this.text2 = mText;
        postInvalidate();
    }

    public void setRate(float rate) {
        this.mRate = rate;
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RADIUS = Math.min(getWidth(), getHeight()) / 2;
        mRectF.set(getWidth() / 2 - RADIUS, getHeight() / 2 - RADIUS,
                getWidth() / 2 + RADIUS, getHeight() / 2 + RADIUS);
        mPath.reset();
        mPath.addArc(mRectF, START_ANGLE, SWEEP_ANGLE);
        mPathMeasure.setPath(mPath, false);

        mDash.reset();
        mDash.addRect(0, 0, SCALE_WIDTH, SCALE_LENGTH, Path.Direction.CW);
    }

    public void setMark(int mark) {
        this.mMark = mark;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLinearGradient == null) {
            mLinearGradient = new LinearGradient(0, 0, RADIUS, 0,
                    0xFF00D1FF, 0xFF0094FF, Shader.TileMode.CLAMP);
        }
        mPaint.setShader(null);
        mPaint.setColor(0xFFE3E3E3);
        // Tick spacing is the arc length minus one tick width, divided by the radius in whole dp.
        // For a 300px-wide view at density 3, RADIUS is 150px and the arc is about 707px, so the
        // spacing is (707 - 6) / 50, about 14px, giving 51 ticks.
        mPaint.setPathEffect(new PathDashPathEffect(mDash,
                (mPathMeasure.getLength() - SCALE_WIDTH) / (float) (RADIUS / DisplayUtils.dp2px(getContext(), 1)),
                0, PathDashPathEffect.Style.ROTATE));
        canvas.drawPath(mPath, mPaint);


        mPath2.reset();
        mDash2.reset();
        mPath2.addArc(mRectF, START_ANGLE, SWEEP_ANGLE * mRate);
        mDash2.addRect(0, 0, SCALE_WIDTH, SWEEP_ANGLE * mRate, Path.Direction.CW);

        mPaint.setShader(mLinearGradient);
        // Spacing is still taken from the full arc in mPath, so the coloured ticks fall on the
        // grey ticks beneath them.
        mPathMeasure.setPath(mPath, false);
        mPaint.setPathEffect(new PathDashPathEffect(mDash,
                (mPathMeasure.getLength() - SCALE_WIDTH) / (float) (RADIUS / DisplayUtils.dp2px(getContext(), 1)),
                0, PathDashPathEffect.Style.ROTATE));
        canvas.drawPath(mPath2, mPaint);


        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setColor(0xFF1C1C1C);
        mTextPaint.setTextSize(
                DisplayUtils.dp2px(getContext(), 25));
        canvas.drawText(text1,
                getWidth() / 2 - mTextPaint.measureText(text1) / 2,
                getHeight() / 2,
                mTextPaint);

        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setColor(0xFF999999);
        int textSizeDp = DisplayUtils.dp2px(getContext(), 15);
        mTextPaint.setTextSize(textSizeDp);
        canvas.drawText(text2,
                getWidth() / 2 - mTextPaint.measureText(text2) / 2,
                getHeight() - textSizeDp * 1.5f,
                mTextPaint);

        float angel = getMarkAngel(mMark);

        canvas.drawLine(getWidth() / 2, getHeight() / 2,
                (float) (getWidth() / 2 + POINTER_LENGTH * Math.cos(Math.toRadians(angel))),
                (float) (getHeight() / 2 + POINTER_LENGTH * Math.sin(Math.toRadians(angel))), mPaint);
    }

    private float getMarkAngel(int mMark) {
        // Each mark step is 270/20 = 13.5 degrees: the default mark 5 gives 135 + 67.5 = 202.5,
        // and mark 20 gives 405, the dial's end at 45.
        return START_ANGLE + SWEEP_ANGLE / 20F * mMark;
    }
}
