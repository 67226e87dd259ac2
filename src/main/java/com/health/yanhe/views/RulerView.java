/*
 * Horizontal ruler for picking a height or a weight: a scale with a tick per unit and a label
 * every ten units slides under a fixed centre line. Dragging moves the scale (to the left for
 * larger values) and reports the value under the line to onScrollResult; lifting the finger
 * settles on the nearest tenth and reports it to onEndResult. Values are text with one decimal,
 * e.g. "170.0". The range and the start value come from the ruler_* attributes.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.health.yanhenew.R;

public class RulerView extends View {

    public interface OnChooseResulterListener {
        void onEndResult(String result);

        void onScrollResult(String result);
    }

    private final float minValue;
    private final float maxValue;
    private float value;
    /**
     * Width of one unit on the scale, in pixels.
     */
    private final float unitWidth;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private OnChooseResulterListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        minValue = a.getFloat(R.styleable.RulerView_ruler_min_value, 0f);
        maxValue = a.getFloat(R.styleable.RulerView_ruler_max_value, 100f);
        value = Math.max(minValue, Math.min(maxValue, a.getFloat(R.styleable.RulerView_ruler_value, minValue)));
        a.recycle();
        unitWidth = dp(10);
        tickPaint.setColor(0xFF999999);
        tickPaint.setStrokeWidth(dp(1));
        linePaint.setColor(0xFF00B386);
        linePaint.setStrokeWidth(dp(2));
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                value = Math.max(minValue, Math.min(maxValue, value - (event.getX() - lastX) / unitWidth));
                lastX = event.getX();
                invalidate();
                if (listener != null) {
                    listener.onScrollResult(format(value));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                value = Math.round(value * 10) / 10f;
                invalidate();
                if (listener != null) {
                    listener.onEndResult(format(value));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static String format(float value) {
        int tenths = Math.round(value * 10);
        return tenths / 10 + "." + tenths % 10;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float height = getHeight();
        // the units that fit on either side of the centre line
        int first = (int) Math.max(Math.ceil(minValue), Math.floor(value - centre / unitWidth));
        int last = (int) Math.min(Math.floor(maxValue), Math.ceil(value + centre / unitWidth));
        for (int unit = first; unit <= last; unit++) {
            float x = centre + (unit - value) * unitWidth;
            boolean major = unit % 10 == 0;
            canvas.drawLine(x, 0, x, height * (major ? 0.5f : 0.3f), tickPaint);
            if (major) {
                canvas.drawText(String.valueOf(unit), x, height * 0.5f + textPaint.getTextSize() * 1.5f, textPaint);
            }
        }
        canvas.drawLine(centre, 0, centre, height * 0.6f, linePaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
