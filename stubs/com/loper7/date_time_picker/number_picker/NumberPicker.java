// Stands in for com.loper7.date_time_picker.number_picker.NumberPicker (the date_time_picker
// library's wheel; outside code, no registry serves it): the platform NumberPicker with the
// library's extras that NumberScrollPicker and NumberController call: a label drawn after the
// picked value, text size in sp, and a change listener that is also given the picked value's text.
package com.loper7.date_time_picker.number_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

public class NumberPicker extends android.widget.NumberPicker {
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal, String newText);
    }

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String label = "";
    private Formatter formatter;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setTextSize(int sp) {
        setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
    }

    @Override
    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        super.setFormatter(formatter);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal, text(newVal)));
    }

    private String text(int value) {
        return formatter == null ? String.valueOf(value) : formatter.format(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (label.isEmpty()) {
            return;
        }
        // the label sits right of the middle row's value (inside the wheel's width), in the wheel's
        // colour at 60% of its size
        labelPaint.setColor(getTextColor());
        labelPaint.setTextSize(getTextSize());
        float x = getWidth() / 2f + labelPaint.measureText(text(getValue())) / 2f;
        labelPaint.setTextSize(getTextSize() * 0.6f);
        x = Math.min(x + labelPaint.getTextSize() / 3, getWidth() - labelPaint.measureText(label));
        canvas.drawText(label, x, getHeight() / 2f + getTextSize() / 2.5f, labelPaint);
    }
}
