/*
 * Renders an icon encircled by a progress ring: a complete background ring and a foreground arc
 * whose angle comes from setRate. One stroke width, computed in every constructor, drives both the
 * ring thickness and how far the icon is inset, and the shaders are rebuilt on every draw.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.health.yanhe.utils.DisplayUtils;
import com.health.yanhenew.R;

public class OutDoorWalkCircleView extends View {
    private LinearGradient mLinearGradient;
    /**
     * Portion of a full circle the foreground arc spans; 0.25 gives 90 degrees, and 1 or more
     * closes the ring.
     */
    private float mRate = 0f;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mDrawable;
    /**
     * Stroke width in pixels (5 dp), reused as the unit for the icon's margin.
     */
    private float mWidth;

    public OutDoorWalkCircleView(Context context) {
        super(context);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mWidth = DisplayUtils.dp2px(getContext(), 5);
        mPaint.setStrokeWidth(mWidth);

        mDrawable = getResources().getDrawable(R.drawable.icon_outdoor_walk1, null);
    }

    public OutDoorWalkCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mWidth = DisplayUtils.dp2px(getContext(), 5);
        mPaint.setStrokeWidth(mWidth);

        mDrawable = getResources().getDrawable(R.drawable.icon_outdoor_walk1, null);
    }

    public OutDoorWalkCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mWidth = DisplayUtils.dp2px(getContext(), 5);
        mPaint.setStrokeWidth(mWidth);

        mDrawable = getResources().getDrawable(R.drawable.icon_outdoor_walk1, null);
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public void setRate(float rate) {
        mRate = rate;
        // postInvalidate queues a redraw and may be called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mLinearGradient = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        // Uses width for both sides, so a square view is assumed; with width 100 px and a 4 px
        // stroke the icon is 80 px square.
        mDrawable.setBounds(0, 0, (int) (getWidth() - mWidth * 5), (int) (getWidth() - mWidth * 5));

        canvas.save();
        // Moving by half the margin, 10 px in that case, centres the icon within the ring.
        canvas.translate(mWidth * 5 / 2, mWidth * 5 / 2);
        mDrawable.draw(canvas);
        canvas.restore();

//      外层底环
        mLinearGradient = new LinearGradient(0, width, 0, 0, 0xffE5FFF8, 0xffE5FFF8, Shader.TileMode.CLAMP);
        mPaint.setShader(mLinearGradient);
        // The half-stroke inset keeps the whole stroke inside the view, and a sweep of 390 degrees
        // is enough to draw the full ring.
        canvas.drawArc(mWidth / 2, mWidth / 2, width - mWidth / 2,  width - mWidth / 2, -90, 270 + 120, false, mPaint);

        mLinearGradient = new LinearGradient(0, width, 0, 0, 0xff35DAB2, 0xff35DAB2, Shader.TileMode.CLAMP);
        mPaint.setShader(mLinearGradient);
        // The -90 degree start puts the arc's origin at the top, from which it grows clockwise.
        canvas.drawArc(mWidth / 2, mWidth / 2, width - mWidth / 2,  width - mWidth / 2, -90, 360 * mRate, false, mPaint);

        mPaint.setShader(null);
    }
}
