// Stands in for MPAndroidChart (com.github.mikephil.charting, outside code, no registry serves it).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie (or ring, with the hole on) of the data set's slices, drawn clockwise from the rotation
 * angle, with each slice's value inside it or outside on a two-part line. Tapping a slice
 * highlights it by moving it out; dragging turns the pie when rotation is enabled.
 */
public class PieChart extends View {
    /**
     * This view never draws the legend or the description, so these objects only hold settings for
     * their getters; MPAndroidChart's PieChart draws both when they are enabled.
     */
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint transparentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> highlighted = new ArrayList<>();

    private PieData data;
    private boolean usePercentValues;
    private float dragDecelerationFrictionCoef = 0.9f;
    private CharSequence centerText;
    private boolean drawCenterText = true;
    private final float[] extraOffsets = new float[4];
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleAlpha = 100;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float phaseY = 1f;

    /** Geometry of the last draw, for touches. */
    private float centerX, centerY, radius;
    private float[] startAngles = new float[0];
    private float[] sweepAngles = new float[0];
    private float downX, downY, downAngle, downRotation;
    private boolean dragging;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setColor(Color.WHITE);
        transparentPaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(dp(1f));
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(dp(12f));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted.clear();
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /** Shows each slice's value as its percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    /** Kept for a fling after a drag, which this stand-in does not do; 0 to below 1. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Extra space in dp around the pie, left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentPaint.setColor(color);
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Radius of the see-through ring round the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = ((angle % 360f) + 360f) % 360f;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** Highlights the slices whose index is each highlight's x; null clears them. */
    public void highlightValues(Highlight[] highs) {
        highlighted.clear();
        if (highs != null) {
            for (Highlight h : highs) {
                highlighted.add((int) h.getX());
            }
        }
        invalidate();
    }

    /** Grows the slices from nothing over durationMillis. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float sum = 0f;
        for (PieEntry e : entries) {
            sum += Math.abs(e.getValue());
        }
        float left = getPaddingLeft() + dp(extraOffsets[0]);
        float top = getPaddingTop() + dp(extraOffsets[1]);
        float right = getWidth() - getPaddingRight() - dp(extraOffsets[2]);
        float bottom = getHeight() - getPaddingBottom() - dp(extraOffsets[3]);
        float halfW = (right - left) / 2f;
        float halfH = (bottom - top) / 2f;
        centerX = left + halfW;
        centerY = top + halfH;
        float shift = dp(set.getSelectionShift());
        valuePaint.setTextSize(dp(set.getValueTextSize()));
        valuePaint.setColor(set.getValueTextColor());
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float lineStart = set.getValueLinePart1OffsetPercentage() / 100f;
        float part1 = set.getValueLinePart1Length() / 4f;
        float part2 = set.getValueLinePart2Length() / 4f;
        if (outside) {
            // Leave room round the pie for the lines and the widest label.
            float textW = valuePaint.measureText("100.0 %") + dp(4f);
            float textH = valuePaint.getFontSpacing();
            radius = Math.min((halfW - textW - shift) / (lineStart + part1 + part2),
                    (halfH - textH / 2f - shift) / (lineStart + part1));
        } else {
            radius = Math.min(halfW, halfH) - shift;
        }
        if (radius <= 0f) {
            return;
        }

        int n = entries.size();
        startAngles = new float[n];
        sweepAngles = new float[n];
        float angle = rotationAngle;
        RectF oval = new RectF();
        for (int i = 0; i < n; i++) {
            float sweep = sum == 0f ? 0f : Math.abs(entries.get(i).getValue()) / sum * 360f * phaseY;
            startAngles[i] = angle;
            sweepAngles[i] = sweep;
            float dx = 0f;
            float dy = 0f;
            if (highlighted.contains(i)) {
                double mid = Math.toRadians(angle + sweep / 2f);
                dx = (float) Math.cos(mid) * shift;
                dy = (float) Math.sin(mid) * shift;
            }
            oval.set(centerX + dx - radius, centerY + dy - radius, centerX + dx + radius, centerY + dy + radius);
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
        }

        float innerRadius = 0f;
        if (drawHole) {
            transparentPaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, transparentPaint);
            innerRadius = radius * holeRadius / 100f;
            canvas.drawCircle(centerX, centerY, innerRadius, holePaint);
        }

        if (drawCenterText && centerText != null && centerText.length() > 0) {
            // Laid out in the square that fits inside the hole (or the pie without one).
            int width = (int) ((drawHole ? innerRadius : radius) * Math.sqrt(2));
            if (width > 0) {
                StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), centerTextPaint, width)
                        .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
                canvas.save();
                canvas.translate(centerX - width / 2f, centerY - layout.getHeight() / 2f);
                layout.draw(canvas);
                canvas.restore();
            }
        }

        ValueFormatter formatter = data.getValueFormatter();
        Paint.FontMetrics fm = valuePaint.getFontMetrics();
        float textMiddle = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < n; i++) {
            PieEntry e = entries.get(i);
            if (sweepAngles[i] <= 0f) {
                continue;
            }
            float value = usePercentValues ? Math.abs(e.getValue()) / sum * 100f : e.getValue();
            // With no formatter set, this stub prints String.valueOf, so a value of 25 shows as
            // 25.0; MPAndroidChart instead falls back to its default value formatter.
            String text = formatter != null ? formatter.getPieLabel(value, e) : String.valueOf(value);
            double mid = Math.toRadians(startAngles[i] + sweepAngles[i] / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            if (outside) {
                float sx = centerX + cos * radius * lineStart;
                float sy = centerY + sin * radius * lineStart;
                float ex = centerX + cos * radius * (lineStart + part1);
                float ey = centerY + sin * radius * (lineStart + part1);
                float tx = ex + (cos >= 0f ? 1f : -1f) * radius * part2;
                linePaint.setColor(set.isUseValueColorForLine() ? set.getColor(i) : set.getValueLineColor());
                canvas.drawLine(sx, sy, ex, ey, linePaint);
                canvas.drawLine(ex, ey, tx, ey, linePaint);
                valuePaint.setTextAlign(cos >= 0f ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text, tx + (cos >= 0f ? dp(2f) : -dp(2f)), ey + textMiddle, valuePaint);
            } else {
                float r = drawHole ? (radius + innerRadius) / 2f : radius * 0.6f;
                valuePaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, centerX + cos * r, centerY + sin * r + textMiddle, valuePaint);
            }
        }
    }

    /**
     * A tap here only changes the highlight and calls performClick; MPAndroidChart also notifies
     * its value-selected listener, which this stub has no way to set.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || (!rotationEnabled && !highlightPerTapEnabled)) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                downAngle = angleAt(x, y);
                downRotation = rotationAngle;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging && rotationEnabled) {
                    setRotationAngle(downRotation + angleAt(x, y) - downAngle);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && highlightPerTapEnabled) {
                    int index = sliceAt(x, y);
                    boolean again = highlighted.size() == 1 && highlighted.get(0) == index;
                    highlightValues(index < 0 || again ? null : new Highlight[]{new Highlight(index)});
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float angleAt(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    /** The slice under a point, or -1. */
    private int sliceAt(float x, float y) {
        double distance = Math.hypot(x - centerX, y - centerY);
        if (distance > radius || (drawHole && distance < radius * holeRadius / 100f)) {
            return -1;
        }
        float angle = angleAt(x, y);
        for (int i = 0; i < sweepAngles.length; i++) {
            float offset = (((angle - startAngles[i]) % 360f) + 360f) % 360f;
            if (offset < sweepAngles[i]) {
                return i;
            }
        }
        return -1;
    }
}
