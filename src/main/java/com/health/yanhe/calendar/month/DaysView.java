package com.health.yanhe.calendar.month;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Rows of seven days, Sunday first, as the month grid and the week row show them: a circle on
 * the selected day, a dot under a day with schedules (grey once they have all ended), and a tap
 * selects a day and reports it.
 */
public abstract class DaysView extends View {
    /** Mark of a day with schedules. */
    public static final int MARK = 1;
    /** Mark of a day whose schedules have all ended. */
    public static final int FINISHED = 2;

    private final List<LocalDate> days;
    private LocalDate selected;
    private Map<LocalDate, Integer> marks = Collections.emptyMap();
    private OnCalendarClickListener listener;
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;

    /** days: the cells row by row, null for a blank cell. */
    protected DaysView(Context context, List<LocalDate> days) {
        super(context);
        this.days = days;
        LocalDate today = LocalDate.now();
        selected = days.contains(today) ? today : firstDay();
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        rowHeight = 48 * getResources().getDisplayMetrics().density;
    }

    private LocalDate firstDay() {
        for (LocalDate d : days) {
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    public int getSelectYear() {
        return selected.getYear();
    }

    /** 0-based. */
    public int getSelectMonth() {
        return selected.getMonthOfYear() - 1;
    }

    public int getSelectDay() {
        return selected.getDayOfMonth();
    }

    /** Selects day if this view shows it. */
    void select(LocalDate day) {
        if (days.contains(day)) {
            selected = day;
            invalidate();
        }
    }

    /** The marks by day, shared with the layout that fills them. */
    void setMarks(Map<LocalDate, Integer> marks) {
        this.marks = marks;
        invalidate();
    }

    /** MARK, FINISHED or 0 for the day (month 0-based). */
    public int getMark(int year, int month, int day) {
        Integer mark = marks.get(new LocalDate(year, month + 1, day));
        return mark == null ? 0 : mark;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    private int rows() {
        return (days.size() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize((int) (rows() * rowHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() / 7f;
        float h = getHeight() / (float) rows();
        float radius = Math.min(w, h) * 0.4f;
        LocalDate today = LocalDate.now();
        for (int i = 0; i < days.size(); i++) {
            LocalDate d = days.get(i);
            if (d == null) {
                continue;
            }
            float cx = (i % 7 + 0.5f) * w;
            float cy = (i / 7 + 0.5f) * h;
            if (d.equals(selected)) {
                fill.setColor(0xff5ce4af);
                canvas.drawCircle(cx, cy, radius, fill);
            }
            int mark = getMark(d.getYear(), d.getMonthOfYear() - 1, d.getDayOfMonth());
            if (mark != 0) {
                fill.setColor(mark == FINISHED ? 0xffd8d8d8 : 0xff5ce4af);
                canvas.drawCircle(cx, cy + radius * 0.75f, radius / 6, fill);
            }
            text.setColor(d.equals(selected) ? 0xffffffff : d.equals(today) ? 0xff5ce4af : 0xff333333);
            Paint.FontMetrics fm = text.getFontMetrics();
            canvas.drawText(String.valueOf(d.getDayOfMonth()), cx, cy - (fm.ascent + fm.descent) / 2, text);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int col = (int) (event.getX() * 7 / getWidth());
            int row = (int) (event.getY() * rows() / getHeight());
            int index = row * 7 + col;
            if (col >= 0 && col < 7 && row >= 0 && index < days.size() && days.get(index) != null) {
                selected = days.get(index);
                invalidate();
                if (listener != null) {
                    listener.onClickDate(selected.getYear(), selected.getMonthOfYear() - 1, selected.getDayOfMonth());
                }
            }
        }
        return true;
    }
}
