/*
 * Draws a round dial inside the view's top-left square: a ring of gray tick marks, a large and a
 * small centred text line, a pointer line at a step-based angle, and a gradient progress arc
 * starting at 12 o'clock with a white dot near its end. onSizeChanged builds the ring path, its
 * PathMeasure and the tick shape, and onDraw reuses them on every frame. The setters store a value
 * and call postInvalidate, so they can be used from any thread. The size fields are static and
 * shared, so every instance overwrites them in its constructors and again on each size change or
 * draw.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.health.yanhe.utils.DisplayUtils;

public class BODialDotView extends View {
    /**
     * Static, so shared by every instance; the constructors set it to 50dp, but onSizeChanged and
     * onDraw replace it with half the view's shorter side.
     */
    public static int RADIUS;
    public static int LINE_WIDTH;
    public static int SCALE_WIDTH;
    public static int SCALE_LENGTH;
    public static int POINTER_LENGTH;
    /**
     * Canvas angles run clockwise from 3 o'clock because y points down, so 135 is lower-left and a
     * 270-degree sweep ends at 405, lower-right.
     */
    public static int START_ANGLE = 135;

    public static int SWEEP_ANGLE = 270;
    private float mLeft, mRight, mTop, mBottom;
    private int mPercent;
    private LinearGradient mLinearGradient;
    private String text = "-- ";
    private String text2 = "spo2";
    /**
     * Fraction of a full turn covered by the progress arc; 0.5 sweeps 180 degrees.
     */
    private float mRate = 0;
    private Paint mTextPaint = new Paint();
    private Paint mDotPaint;
    private Paint mPaint;
    private Path mPath = new Path();
    private Path mPath2 = new Path();
    private Path mText;
    /**
     * Pointer step on a 0 to 20 scale across the sweep; the default 5 gives 135 + 5 * 13.5 = 202.5
     * degrees.
     */
    private int mMark = 5;
    private PathMeasure mPathMeasure;
    private Path mDash = new Path();
    private Path mDash2 = new Path();
    private RectF mRectF = new RectF();

    /**
     * All three constructors repeat the same setup of paints and dp-based static sizes, so a
     * change to one needs the same change in the other two.
     */
    public BODialDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setAntiAlias(true);

        mDotPaint = new Paint();
        mDotPaint.setAntiAlias(true);
        mDotPaint.setColor(Color.WHITE);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPathMeasure = new PathMeasure();
        // The dp values are converted with this context's density; the tick stamp and the arc
        // stroke read the results later.
        RADIUS = DisplayUtils.dp2px(getContext(), 50);
        SCALE_LENGTH = DisplayUtils.dp2px(getContext(), 12);
        SCALE_WIDTH = DisplayUtils.dp2px(getContext(), 2);
        LINE_WIDTH = DisplayUtils.dp2px(getContext(), 2);
        mTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 20));
        mPaint.setStrokeWidth(LINE_WIDTH);
        mPercent = 0;
    }

    public BODialDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setAntiAlias(true);

        mDotPaint = new Paint();
        mDotPaint.setAntiAlias(true);
        mDotPaint.setColor(Color.WHITE);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPathMeasure = new PathMeasure();
        RADIUS = DisplayUtils.dp2px(getContext(), 50);
        SCALE_LENGTH = DisplayUtils.dp2px(getContext(), 12);
        SCALE_WIDTH = DisplayUtils.dp2px(getContext(), 2);
        LINE_WIDTH = DisplayUtils.dp2px(getContext(), 2);
        mTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 20));
        mPaint.setStrokeWidth(LINE_WIDTH);
        mPercent = 0;
    }

    public BODialDotView(Context context) {
        super(context);
        mTextPaint.setAntiAlias(true);

        mDotPaint = new Paint();
        mDotPaint.setAntiAlias(true);
        mDotPaint.setColor(Color.WHITE);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPathMeasure = new PathMeasure();
        RADIUS = DisplayUtils.dp2px(getContext(), 50);
        SCALE_LENGTH = DisplayUtils.dp2px(getContext(), 12);
        SCALE_WIDTH = DisplayUtils.dp2px(getContext(), 2);
        LINE_WIDTH = DisplayUtils.dp2px(getContext(), 2);
        mTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 20));
        mPaint.setStrokeWidth(LINE_WIDTH);
        mPercent = 0;
    }

    /**
     * postInvalidate rather than invalidate lets callers on a background thread change the value,
     * and the redraw then runs on the UI thread.
     */
    public void setText1(String text) {
        this.text = text;
        postInvalidate();
    }

    public void setText2(String text2) {
        this.text2 = text2;
        postInvalidate();
    }

    public void setRate(float mRate) {
        this.mRate = mRate;
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the shorter side keeps the dial inside the smaller dimension; a 300x200 view gives
        // a radius of 100.
        RADIUS = Math.min(getWidth(), getHeight()) / 2;

        mRectF.set(
                getWidth()/2 - RADIUS,
                getHeight()/2 - RADIUS,
                getWidth()/2 + RADIUS,
                getHeight()/2 + RADIUS
        );
        mPath.reset();
        // A 355-degree arc leaves an open path whose measured length sets the tick spacing; at
        // radius 100 its length is about 2*pi*100*355/360, roughly 620.
        mPath.addArc(mRectF, 0, 360-5);
        mPathMeasure.setPath(mPath, false);
        mDash.reset();
        // The tick stamp is a SCALE_WIDTH by SCALE_LENGTH rectangle that the path effect repeats
        // along the ring.
        mDash.addRect((float) 0, 0, SCALE_WIDTH, SCALE_LENGTH, Path.Direction.CW);
    }

    public void setMark(int mMark) {
        this.mMark = mMark;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on each draw so the shared static matches this view even if another instance
        // has changed it.
        RADIUS = Math.min(getWidth(), getHeight()) / 2;
        mLinearGradient = new LinearGradient(0, 0, RADIUS, 0, 0xFF00D1FF, 0xFF0094FF, Shader.TileMode.CLAMP);
        mPaint.setShader(null);
        mPaint.setColor(0xffe3e3e3);
        // The spacing divides the ring length by the radius in whole dp, so the tick count grows
        // with size while the gap stays near 6.2dp; at density 2 and a radius of 100px, (620 - 4)
        // / 50 gives about 12.3px between ticks. ROTATE turns each stamp to follow the curve.
        mPaint.setPathEffect(new PathDashPathEffect(mDash,
                (mPathMeasure.getLength() - SCALE_WIDTH) / (RADIUS/ DisplayUtils.dp2px(getContext(), 1)), 0,
                PathDashPathEffect.Style.ROTATE));
        canvas.drawPath(mPath, mPaint);
        mPaint.setShader(null);
        // 25dp and 15dp text sizes, plus a 3dp nudge applied to the label positions.
        int big = DisplayUtils.dp2px(getContext(), 25);
        int small = DisplayUtils.dp2px(getContext(), 15);
        int integer = DisplayUtils.dp2px(getContext(), 3);
        mTextPaint.setTextSize(big);
        mTextPaint.setColor(0xff1C1C1C);

        // The metrics are taken at the large size and are also used to place the small label.
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float topS = fontMetrics.ascent;
        float bottomS = fontMetrics.descent;

        // The text is centred on x = RADIUS, which is the dial's centre only because the dial sits
        // in the top-left square, and is then shifted 3dp to the right.
        float v = RADIUS - mTextPaint.measureText(text) / 2 + integer;
        // Subtracting (ascent + descent) / 2 centres the glyphs vertically on RADIUS - big/2 +
        // 3dp; with a radius of 100px, big at 50px and a 6px offset, that centre is y = 81.
        canvas.drawText(text, v, RADIUS - big / 2+integer - (bottomS + topS) / 2, mTextPaint);
        mTextPaint.setColor(0xff8a8a8f);
        mTextPaint.setTextSize(small);
        // The gray secondary label is centred on RADIUS + small/2 + 3dp, just below the middle.
        canvas.drawText(text2, RADIUS - mTextPaint.measureText(text2) / 2, RADIUS + small / 2+integer - (bottomS + topS) / 2, mTextPaint);

        // getMarkAngel turns the step into degrees, and the line is drawn with mPaint still
        // holding the gray colour and tick path effect from the ring.
        float angel = getMarkAngel(mMark);
        canvas.drawLine(getWidth()/2, getHeight()/2,
        (float) (getWidth()/2 + POINTER_LENGTH*Math.cos(Math.toRadians(angel))),
        (float) (getHeight()/2 + POINTER_LENGTH*Math.sin(Math.toRadians(angel))), mPaint);

        // The path effect is cleared here; otherwise the progress arc would be stamped with ticks
        // as well.
        mPaint.setPathEffect(null);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setShader(null);
        // A vertical gradient running from the bottom edge to the top edge.
        mLinearGradient = new LinearGradient(0, getHeight(), 0, 0, 0xFF0094FF, 0xFF00D1FF, Shader.TileMode.CLAMP);
        mPaint.setShader(mLinearGradient);
        mPaint.setStrokeWidth(SCALE_LENGTH);
        // The oval is inset by half the stroke so the thick stroke stays inside the 2*RADIUS
        // square; the arc starts at -90 (12 o'clock) and sweeps mRate * 360 clockwise, so 0.25
        // ends at 3 o'clock.
        canvas.drawArc(SCALE_LENGTH /2, SCALE_LENGTH /2,
                RADIUS *2 - SCALE_LENGTH /2,
                RADIUS *2 - SCALE_LENGTH /2, -90,
                mRate * 360, false, mPaint);
        // The dot sits 1.5 degrees behind the arc's end, on the stroke's centre line at RADIUS -
        // SCALE_LENGTH/2 from (RADIUS, RADIUS); for mRate 0.25 it is at -1.5 degrees, just above 3
        // o'clock.
        float markAngel = mRate * 360 - 90 - 1.5f;
        float width = (float) ((RADIUS - SCALE_LENGTH / 2) * Math.cos(Math.toRadians(markAngel)));
        float height = (float) ((RADIUS - SCALE_LENGTH / 2)* Math.sin(Math.toRadians(markAngel)));
        canvas.drawCircle(RADIUS + width, RADIUS + height, DisplayUtils.dp2px(getContext(), 5), mDotPaint);

    }
    /**
     * The 270-degree sweep is split into 20 steps of 13.5 degrees from 135, so mark 0 gives 135
     * and mark 20 gives 405; marks outside that range are not clamped.
     */
    private float getMarkAngel(int mark) {
        return (START_ANGLE + ((float) SWEEP_ANGLE / 20) * mark);
    }
}
