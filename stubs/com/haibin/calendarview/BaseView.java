// Stands in for com.haibin.calendarview (CalendarView, outside code, no registry serves it).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A grid of days, seven a row, Sunday first. Subclasses draw each day's cell; this class sizes
 * the cells, sets up the paints and turns a tap into a day.
 */
public abstract class BaseView extends View {
    static final int DEFAULT_SCHEME_COLOR = 0xFFE2EAFF;

    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Fill of the selected day's mark. */
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Fill of a marked day's mark, set to that day's scheme colour before each onDrawScheme. */
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline, from a cell's top, that centres a line of day text in the cell. */
    protected float mTextBaseLine;

    /** The days shown, row by row. */
    List<Calendar> mItems = new ArrayList<>();
    Calendar mSelected;
    /** Marks by day key (Calendar.toString()). */
    Map<String, Calendar> mSchemes = new HashMap<>();
    /** The calendar this grid belongs to, or null when it stands alone. */
    CalendarView mCalendarView;

    public BaseView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        Paint[] texts = {mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSelectTextPaint, mSchemeTextPaint};
        int[] colors = {0xFF333333, 0xFFBBBBBB, 0xFFE53935, 0xFF1565C0, 0xFF333333};
        for (int i = 0; i < texts.length; i++) {
            texts[i].setTextSize(textSize);
            texts[i].setTextAlign(Paint.Align.CENTER);
            texts[i].setColor(colors[i]);
        }
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFFCFE3FF);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(DEFAULT_SCHEME_COLOR);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mSelected = Calendar.of(now, now.get(java.util.Calendar.MONTH) + 1);
    }

    /** Called before the cells are drawn, once the cell size is known. */
    protected void onPreviewHook() {
    }

    /** Draws one cell whose top left corner is x, y. */
    abstract void drawDay(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected);

    int rows() {
        return mItems.size() / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = rows() * (int) (48 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rows = rows();
        if (rows == 0) {
            return;
        }
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar scheme = mSchemes.get(mItems.get(i).toString());
            Calendar day = mItems.get(i).withScheme(scheme);
            if (scheme != null) {
                mSchemePaint.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : DEFAULT_SCHEME_COLOR);
            }
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = getPaddingTop() + (i / 7) * mItemHeight;
            drawDay(canvas, day, x, y, scheme != null, day.equals(mSelected));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int col = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
            int row = (int) ((event.getY() - getPaddingTop()) / mItemHeight);
            int index = row * 7 + col;
            if (col >= 0 && col < 7 && row >= 0 && index < mItems.size()) {
                Calendar day = mItems.get(index).withScheme(mSchemes.get(mItems.get(index).toString()));
                if (mCalendarView != null) {
                    mCalendarView.onDayClick(day);
                } else {
                    mSelected = day;
                    invalidate();
                }
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** count days from start on, marking those in monthShown as the current month's. */
    static List<Calendar> days(java.util.Calendar start, int count, int monthShown) {
        List<Calendar> list = new ArrayList<>(count);
        java.util.Calendar c = (java.util.Calendar) start.clone();
        for (int i = 0; i < count; i++) {
            list.add(Calendar.of(c, monthShown));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** The Sunday on or before year-month-day. */
    static java.util.Calendar weekStart(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        return c;
    }
}
