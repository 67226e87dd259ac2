/*
 * Draws a battery icon whose fill follows a charge level, either lying flat with its head on the
 * right or standing with its head on top. Styled attributes supply the colours, the orientation
 * and the starting level. onMeasure caches the measured size that both drawing paths scale
 * against, and setPower and setColor trigger a redraw.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.health.yanhenew.R;

public class BatteryView extends View {

    private int mPower = 100;// 电量
    private int mColor; // 电池颜色
    private int width, height; // 当前控件的宽与高
    private int orientation; // 电池图标的方向，0水平，1竖直
    private int mRectColor; //电池外框颜色

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index within the Battery styleable array: 0 is the body colour, 1
        // the orientation, 2 the level and 3 the frame colour.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Battery);
        mColor = a.getColor(0, Color.WHITE);
        mRectColor = a.getColor(3, 0xd8d8d8);
        orientation = a.getInt(1, 0);
        mPower = a.getInt(2, 0);
        // The view has not been measured yet, so these stay 0 until onMeasure refreshes them.
        width=getMeasuredWidth();
        height=getMeasuredHeight();
        a.recycle();
    }

    /**
     * Without attributes the orientation stays 0 (horizontal), the level stays 100 and the colour
     * stays 0.
     */
    public BatteryView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any orientation other than 0 selects the vertical drawing.
        if (orientation == 0) {
            drawHorizontalBattery(canvas);
        } else {
            drawVerticalBattery(canvas);
        }
    }

    /*水平放置的电池图画法*/
    private void drawHorizontalBattery(Canvas canvas) {
        Paint p = new Paint();
        p.setColor(mRectColor);
        p.setStyle(Paint.Style.STROKE);
        p.setAntiAlias(true);

        //绘制电量外框
        float radius= (float) width / 20;//笔画的宽度
        // The stroke is a twentieth of the width; for a width of 100 the 5px stroke is inset
        // 2.5px, so the frame's outer right edge lands at 95, where the head begins.
        float rect_center=radius/2;
        float heightNew=height;
        float widthNew=width-radius;
        p.setStrokeWidth(radius);
        RectF rect = new RectF(rect_center, rect_center, widthNew-rect_center, heightNew-rect_center);
        //外框颜色
        p.setColor(getResources().getColor(R.color.rectbattery));
        // The frame colour comes from the rectbattery resource and replaces the mRectColor set
        // above.
        canvas.drawRoundRect(rect, 5, 5, p);

        //绘制电量
        p.setStrokeWidth(0.0f);
        p.setStyle(Paint.Style.FILL);
        // The fill width scales the inner span by the level: width 100 and level 60 give 90 * 60 /
        // 100 = 54, and after the 2px margins the rect spans 7 to 52.
        float power_rect_right=(width-radius*2)*mPower/100;
        RectF rect_power = new RectF(radius+2, radius+2, power_rect_right-2, heightNew -radius-2);
        // 电池颜色根据电量不同而改变,小于30%是红色，不小于50%是正常颜色
        if(mPower<30){
            p.setColor(Color.RED);
        }
        if(mPower>=50){
            p.setColor(getResources().getColor(R.color.battery));
        }
        canvas.drawRoundRect(rect_power, 5, 5, p);

        //绘制电池头
        RectF far_right = new RectF(width-radius, 0.25f * heightNew, width, 0.75f * heightNew);
        p.setColor(getResources().getColor(R.color.rectbattery));
        canvas.drawRect(far_right, p);
    }
    /*竖直放置的电池图画法*/
    private void drawVerticalBattery(Canvas canvas) {
        Paint p = new Paint();
        p.setColor(mColor);
        p.setStyle(Paint.Style.STROKE);

        // Here the stroke is a twentieth of the height, and t rounds it to whole pixels to give
        // the head height.
        float radius= (float) height / 20;//笔画的宽度
        p.setStrokeWidth(radius);
        int t=(int)(radius+0.5f); //电池头高度
        RectF bitmapRect = new RectF(radius/2,t+radius/2,width-radius/2, height -radius/2);
        canvas.drawRect(bitmapRect, p);
        p.setStrokeWidth(0.0f);

        // The empty part is measured down from the top of the inner area: height 200 gives stroke
        // 10, t 10 and a usable span of 180, and level 75 leaves 45 empty, so the fill runs from y
        // 65 to 190.
        float powerHeight = (height - t - radius) * (100 - mPower) / 100f;
        RectF powerRect = new RectF(radius,t+radius+powerHeight, width-radius, height -radius );
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(powerRect, p);

        // The head is filled in mColor and spans the middle half of the width.
        RectF top = new RectF(width/4f,0, width*0.75f,t);
        canvas.drawRect(top, p);
    }

    /**
     * Negative levels are shown as full, and values above 100 are stored as given; invalidate has
     * to be called on the UI thread.
     */
    public void setPower(int power) {
        mPower = power;
        if(power<0){
            mPower=100;
        }

        invalidate();
    }

    /**
     * mColor is used only by the vertical drawing.
     */
    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    public int getPower() {
        return mPower;
    }
}
