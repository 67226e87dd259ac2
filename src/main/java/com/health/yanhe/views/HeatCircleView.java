/*
 * Draws a ring gauge: a full background ring, a gradient arc from the top whose sweep follows a
 * rate, and two centred lines of text, a value that shows "--" until set and a fixed "bpm". The
 * three constructors set up the same paints. onSizeChanged computes the arc bounds and drops the
 * cached gradient, which onDraw then rebuilds. setRate and setTextData store their values and
 * schedule a redraw with postInvalidate, which can be called off the UI thread.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.health.yanhe.utils.DisplayUtils;
import com.health.yanhenew.R;

public class HeatCircleView extends View {
    /**
     * Fraction of the sweep: the arc spans 225 × mRate degrees, so 1 gives 225° and 0.4 gives 90°.
     */
    private float mRate = 0;
    private String text1="--";
    private String text2="bpm";
    private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LinearGradient mLinearGradient;

    /**
     * Stroke width of both rings, 10dp, also used to inset the arc bounds.
     */
    private float mWidth;
    private float mText1Size;
    private float mText2Size;

    private Paint mPaint;
    private Paint mTextPaint;


    public HeatCircleView(Context context) {
        super(context);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(getResources().getColor(R.color.hart_bg_color));
        mWidth = DisplayUtils.dp2px(getContext(), 10);
        mBgPaint.setStrokeWidth(mWidth);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setColor(0xff8a8a8f);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mWidth = DisplayUtils.dp2px(getContext(), 10);
        mPaint.setStrokeWidth(mWidth);

        mText1Size = DisplayUtils.dp2px(getContext(), 20);
        mText2Size = DisplayUtils.dp2px(getContext(), 15);
    }

    public HeatCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(getResources().getColor(R.color.hart_bg_color));
        mWidth = DisplayUtils.dp2px(getContext(), 10);
        mBgPaint.setStrokeWidth(mWidth);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setColor(0xff8a8a8f);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mWidth = DisplayUtils.dp2px(getContext(), 10);
        mPaint.setStrokeWidth(mWidth);

        mText1Size = DisplayUtils.dp2px(getContext(), 20);
        mText2Size = DisplayUtils.dp2px(getContext(), 15);
    }

    public HeatCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(getResources().getColor(R.color.hart_bg_color));
        mWidth = DisplayUtils.dp2px(getContext(), 10);
        mBgPaint.setStrokeWidth(mWidth);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setColor(0xff8a8a8f);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mWidth = DisplayUtils.dp2px(getContext(), 10);
        mPaint.setStrokeWidth(mWidth);

        mText1Size = DisplayUtils.dp2px(getContext(), 20);
        mText2Size = DisplayUtils.dp2px(getContext(), 15);
    }

    public void setRate(float rate){
        this.mRate=rate;
        postInvalidate();
    }

    public void setTextData(String text){
        text1=text;
        postInvalidate();
    }

    private float arcLeft;
    private float arcTop;
    private float arcRight;
    private float arcBottom;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cleared so the next onDraw builds a gradient for the new size.
        mLinearGradient = null;
        // Insetting by half the stroke width keeps the centred stroke inside the view. With w =
        // 200 and a 20px stroke, the arc box runs from 10 to 190.
        arcLeft = mWidth/2;
        arcTop = mWidth/2;
        arcRight =w-mWidth/2;
        arcBottom =h-mWidth/2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gradient is vertical, from deeper pink at y = arcRight to lighter pink at the top,
        // and is created once per size.
        if(null==mLinearGradient)mLinearGradient = new LinearGradient(0,arcRight,0,0,0xfffc6987,0xfffcabbc, Shader.TileMode.CLAMP);

        // Background ring, a full 360° starting from the top.
        canvas.drawArc(arcLeft, arcTop,arcRight,arcBottom,  -90, 360, false, mBgPaint);

        mPaint.setShader(mLinearGradient);
        // Progress arc over the background, clockwise from the top, with round caps from mPaint.
        canvas.drawArc(arcLeft, arcTop,arcRight,arcBottom,  -90, 225*mRate, false, mPaint);
        mPaint.setShader(null);


        //画文字
        mTextPaint.setTextSize(mText1Size);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Horizontally centred on arcRight / 2. Subtracting (descent + ascent) / 2 turns a
        // vertical middle into a baseline; with ascent -18 and descent 5, the baseline moves 6.5px
        // down. The middle of text1 sits mText1Size / 2 above arcRight / 2.
        canvas.drawText(text1,arcRight / 2 - mTextPaint.measureText(text1) / 2, arcRight / 2 - mText1Size / 2 - (fontMetrics.descent + fontMetrics.ascent) / 2, mTextPaint);
        mTextPaint.setTextSize(mText2Size);
        // text2 is placed with the metrics of its own text size.
        fontMetrics = mTextPaint.getFontMetrics();
        // The middle of text2 sits mText2Size / 2 below the same point, so the two lines stack
        // around it.
        canvas.drawText(text2,arcRight / 2 - mTextPaint.measureText(text2) / 2, arcRight / 2 + mText2Size/2 - (fontMetrics.descent + fontMetrics.ascent) / 2, mTextPaint);

    }


}
