/*
 * Draws a vertical gauge with a labelled scale running from 240 at the top down to 0, and a bar
 * rising from the bottom to the target value. The scale has six bands of 40 units, each split into
 * ten minor ticks, all offset leftward from the measured width. onDraw paints the scale and then
 * calls drawValue, which draws through the canvas saved by onDraw, so it may only run inside a
 * draw pass. setTargetBpValue clamps its input to 0..240 and requests a redraw.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BpView extends View {
    int mWith;
    /**
     * Set to the full measured width, so it acts as the right edge that every tick, label and bar
     * is offset leftward from.
     */
    int centerWith;
    Paint mBpPaint;
    Paint mBgPaint;
    Paint mWhitePaint;
    private Paint LinePaint;
    private Paint TextPaint;
    private Canvas mCanvas;
    /**
     * Number of 40-unit bands; six bands give the 0 to 240 range.
     */
    int mBpRange = 6;

    private float BeginValue = 0;
    private int EndValue = 240;
    /**
     * The value shown by the bar, kept within 0..EndValue by setTargetBpValue.
     */
    float mTargetBpValue= 0;
    private float mTextSize = AutoSizeUtils.dp2px(getContext(),12);
    int MercuryWith = AutoSizeUtils.dp2px(getContext(), 4);
    int MinLineLong = AutoSizeUtils.dp2px(getContext(), 5);
    int MidLineLong = AutoSizeUtils.dp2px(getContext(), 10);
    int MaxLineLong = AutoSizeUtils.dp2px(getContext(), 10);
    int mBpAllLong = AutoSizeUtils.dp2px(getContext(), 240);
    /**
     * Pixel spacing of one minor tick, a tenth of a band. Integer division rounds down: for
     * example, 720 px gives 720/6/10 = 12, so a band is 120 px.
     */
    int scaleLong = mBpAllLong/mBpRange / 10;
    /**
     * Twice this value is the top margin above the 240 line.
     */
    int abHeight = AutoSizeUtils.dp2px(getContext(), 20);
    public BpView(Context context) {
        this(context, null);
    }

    public BpView(Context context, AttributeSet a) {
        super(context, a);
        mBpPaint = new Paint();
        mBpPaint.setColor(0xff376af4);
        mBpPaint.setAntiAlias(true);
        mBpPaint.setStyle(Paint.Style.FILL);
        mBgPaint = new Paint();
        mBgPaint.setColor(0xffe5f4ff);
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mWhitePaint = new Paint();
        mWhitePaint.setColor(0xffffffff);
        mWhitePaint.setAntiAlias(true);
        mWhitePaint.setStyle(Paint.Style.FILL);
        LinePaint = new Paint();
        LinePaint.setAntiAlias(true);
        LinePaint.setColor(0xfff0f0f0);
        LinePaint.setStyle(Paint.Style.STROKE);
        LinePaint.setStrokeWidth(AutoSizeUtils.dp2px(getContext(),1));
        TextPaint = new Paint();
        TextPaint.setAntiAlias(true);
        TextPaint.setColor(0xff999999);
        TextPaint.setTextSize(mTextSize);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWith = getMeasuredWidth();
        centerWith = mWith;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Kept so drawValue draws on this same canvas during the current pass.
        mCanvas = canvas;
        mCanvas.drawColor(Color.WHITE);

        int sl = scaleLong * 10;
        for (int i = 0; i < mBpRange; i++) {
            // The major tick at the top of band i is 10 dp long and ends 10 dp left of the right
            // edge.
            mCanvas.drawLine(centerWith - AutoSizeUtils.dp2px(getContext(),20), i * sl + abHeight * 2, centerWith - AutoSizeUtils
                    .dp2px(getContext(),10), i * sl + abHeight * 2, LinePaint);
            // Labels shift left by digit count so they end at about the same x. Three digits shift
            // 1.5 text sizes, two digits one text size, and one digit almost nothing. Inside the
            // loop only 240 down to 40 occur.
            if (EndValue - i * 40 > 99) {
                mCanvas.drawText(EndValue - i * 40 + "", centerWith - AutoSizeUtils.dp2px(getContext(), 26) - 3F * TextPaint.getTextSize() / 2F,
                        i * sl + TextPaint.getTextSize() / 2f + abHeight * 2, TextPaint);
            } else if (EndValue - i * 40 > 9) {
                mCanvas.drawText(EndValue - i * 40 + "", centerWith - AutoSizeUtils.dp2px(getContext(), 26) - TextPaint.getTextSize(),
                        i * sl + TextPaint.getTextSize() / 2f + abHeight * 2, TextPaint);
            } else if (EndValue - i * 40 >= 0) {
                mCanvas.drawText(EndValue - i * 40 + "", centerWith - AutoSizeUtils.dp2px(getContext(), 26) - TextPaint.getTextSize() / 100F,
                        i * sl + TextPaint.getTextSize() / 2f + abHeight * 2, TextPaint);
            }
            // Nine shorter 5 dp ticks split each band into ten steps.
            for (int j = 1; j <= 9; j++) {

                mCanvas.drawLine(centerWith - AutoSizeUtils.dp2px(getContext(),15), scaleLong * j + i * sl + abHeight * 2, centerWith - AutoSizeUtils
                        .dp2px(getContext(),10), scaleLong * j + i * sl + abHeight * 2, LinePaint);

            }

            // The loop only draws the top line of each band, so after the last band the bottom
            // line and its 0 label are added here.
            if (i == mBpRange - 1) {
                mCanvas.drawLine(centerWith - AutoSizeUtils.dp2px(getContext(),20), (i + 1) * sl + abHeight * 2, centerWith - AutoSizeUtils
                        .dp2px(getContext(),10), (i + 1) * sl + abHeight * 2, LinePaint);
                mCanvas.drawText(EndValue - (i + 1) * 40 + "", centerWith - AutoSizeUtils.dp2px(getContext(), 26) - TextPaint.getTextSize(),
                        (i + 1) * sl + TextPaint.getTextSize() / 2f + abHeight * 2, TextPaint);
            }
        }
        drawValue();
    }




    private void drawValue() {

        // The light background column rises from the bottom line by (240 - BeginValue)/40 bands.
        // With BeginValue 0 it fills the whole scale.
        mCanvas.drawRect(centerWith - AutoSizeUtils.dp2px(getContext(), 10), scaleLong * 10 * mBpRange + abHeight * 2 -
                (240 - BeginValue) / 40F * 10 * scaleLong, centerWith, scaleLong * 10 * mBpRange + abHeight * 2, mBgPaint);
        // A white track 4 dp wide and 60 minor ticks tall, which is the full six-band scale.
        mCanvas.drawRect(centerWith - AutoSizeUtils.dp2px(getContext(), 7), scaleLong * 10 * mBpRange + abHeight * 2 -
                scaleLong * 60, centerWith - AutoSizeUtils.dp2px(getContext(), 3), scaleLong * 10 * mBpRange + abHeight * 2, mWhitePaint);
        // The bar height is (value - BeginValue)/40 bands. For example, 120 gives 3 bands, or 30
        // minor ticks, which is half the scale.
        mCanvas.drawRect(centerWith - AutoSizeUtils.dp2px(getContext(), 7), scaleLong * 10 * mBpRange + abHeight * 2 -
                (mTargetBpValue - BeginValue) / 40F * 10 * scaleLong, centerWith - AutoSizeUtils.dp2px(getContext(),3), scaleLong * 10 * mBpRange + abHeight * 2, mBpPaint);
    }

    public void setTargetBpValue(float bpValue) {
        // Out-of-range input is clamped rather than rejected: a negative value shows an empty bar,
        // and anything above 240 shows a full one.
        if (bpValue < 0) {
            bpValue = 0;
        }
        if (bpValue > EndValue) {
            bpValue = EndValue;
        }
        mTargetBpValue = bpValue;
        // Schedules onDraw so the new value appears.
        invalidate();
    }

}
