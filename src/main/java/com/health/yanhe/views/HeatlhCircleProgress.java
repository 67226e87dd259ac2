/*
 * CircleProgress with a text in the middle of the ring, e.g. today's step count.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class HeatlhCircleProgress extends CircleProgress {
    private static final int TEXT_COLOR = 0xFF333333;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, so onDraw can check isEmpty.
     */
    private String valueText = "";

    public HeatlhCircleProgress(Context context) {
        this(context, null);
    }

    public HeatlhCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeatlhCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Shown centred in the ring; null shows nothing.
     */
    public void setValueText(String text) {
        valueText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is drawn first, so the text sits on top of it.
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // With no text only the ring is drawn.
        if (size <= 0 || valueText.isEmpty()) {
            return;
        }
        // A fifth of the ring's size, made smaller if the text would not fit inside the ring.
        textPaint.setTextSize(size / 5f);
        // The ring's inner gap is 80% of the size (a tenth-wide stroke on each side), so text kept
        // to 70% stays clear of the stroke.
        float inner = size * 0.7f;
        float width = textPaint.measureText(valueText);
        if (width > inner) {
            // Scaled so the width equals the limit: size 200 gives text size 40, and a width of
            // 175 over the limit of 140 gives 40 × 140 / 175 = 32.
            textPaint.setTextSize(textPaint.getTextSize() * inner / width);
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this moves the baseline down until the
        // glyphs sit centred on cy.
        canvas.drawText(valueText, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
