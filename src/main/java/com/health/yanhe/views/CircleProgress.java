/*
 * Ring that fills clockwise from the top by a percentage: a grey track with a coloured arc over
 * it. Values above 100 show a full ring and values below 0 an empty one.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
    private static final int TRACK_COLOR = 0xFFE8E8E8;
    private static final int PROGRESS_COLOR = 0xFF2BC48A;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Kept as given; it is clamped to 0 to 100 only when drawing.
     */
    private float value;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(TRACK_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(PROGRESS_COLOR);
    }

    /**
     * percent of a full ring, e.g. 75 for three quarters.
     */
    public void setValue(float percent) {
        value = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The smaller side of the padded area, so the ring stays round in a view that is not
        // square.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // A tenth of the size, e.g. 20 px for a 200 px ring.
        float stroke = size / 10f;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The stroke is centred on the oval, so half of it is taken off each side: size 200 and
        // stroke 20 give radius 90, and the outer edge then lies at 100, the edge of the area.
        float radius = (size - stroke) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // NaN draws as 0, and 130 draws as 100.
        float percent = Float.isNaN(value) ? 0 : Math.max(0, Math.min(100, value));
        if (percent > 0) {
            // Android arcs start at 3 o'clock, so -90 starts at the top; 75 percent sweeps 270
            // degrees clockwise.
            canvas.drawArc(oval, -90, 360 * percent / 100f, false, progressPaint);
        }
    }
}
