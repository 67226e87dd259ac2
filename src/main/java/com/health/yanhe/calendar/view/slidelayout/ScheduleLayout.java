package com.health.yanhe.calendar.view.slidelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.health.yanhe.calendar.month.DaysView;
import com.health.yanhe.calendar.month.MonthCalendarView;
import com.health.yanhe.calendar.month.OnCalendarClickListener;
import com.health.yanhe.calendar.week.WeekCalendarView;
import com.health.yanhenew.R;

import org.joda.time.LocalDate;

import java.util.HashMap;
import java.util.Map;

/**
 * The month grid (or, once the list is dragged up, the week row) above the day's schedule list.
 * It keeps the selected day the same in both calendars, holds the marks of the shown month's days
 * with schedules, and passes taps on days on to the page.
 */
public class ScheduleLayout extends LinearLayout implements OnCalendarClickListener {
    private final Map<LocalDate, Integer> marks = new HashMap<>();
    private final int touchSlop;
    private LocalDate selected = LocalDate.now();
    private MonthCalendarView mcvCalendar;
    private WeekCalendarView wcvCalendar;
    private View monthLayout;
    private ScheduleRecyclerView list;
    private OnCalendarClickListener listener;
    private CalendarViewManager manager;
    private float downX;
    private float downY;

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mcvCalendar = findViewById(R.id.mcvCalendar);
        wcvCalendar = findViewById(R.id.wcvCalendar);
        monthLayout = findViewById(R.id.month_view_layout);
        list = findViewById(R.id.rvScheduleList);
        mcvCalendar.mMonthAdapter.setMarks(marks);
        wcvCalendar.getWeekAdapter().setMarks(marks);
        mcvCalendar.mMonthAdapter.setOnCalendarClickListener(this);
        wcvCalendar.getWeekAdapter().setOnCalendarClickListener(this);
        select(selected);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    public void setCalendarViewManager(CalendarViewManager manager) {
        this.manager = manager;
        manager.setState(manager.getState(), monthLayout, wcvCalendar);
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        onMonthClick(year, month, day);
        if (listener != null) {
            listener.onClickDate(year, month, day);
        }
    }

    /** Selects the day (0-based month) in both calendars, turning each to the page holding it. */
    public void onMonthClick(int year, int month, int day) {
        select(new LocalDate(year, month + 1, day));
    }

    private void select(LocalDate day) {
        selected = day;
        mcvCalendar.mMonthAdapter.select(day);
        wcvCalendar.getWeekAdapter().select(day);
        mcvCalendar.setCurrentItem(mcvCalendar.mMonthAdapter.positionOf(day), false);
        wcvCalendar.setCurrentItem(wcvCalendar.getWeekAdapter().positionOf(day), false);
    }

    /** Clears the marks before the shown month's are loaded. */
    public void resetMonthViewTip() {
        marks.clear();
        refresh();
    }

    /** Marks the day of the shown month at index (0 for the 1st) as having schedules. */
    public void setMonthViewTip(int index) {
        LocalDate day = dayAt(index);
        if (day != null && !marks.containsKey(day)) {
            marks.put(day, DaysView.MARK);
            refresh();
        }
    }

    /** Marks the day of the shown month at index (0 for the 1st) as having only ended schedules. */
    public void setMonthViewFinishTip(int index) {
        LocalDate day = dayAt(index);
        if (day != null) {
            marks.put(day, DaysView.FINISHED);
            refresh();
        }
    }

    private LocalDate dayAt(int index) {
        LocalDate first = selected.withDayOfMonth(1);
        return index >= 0 && index < first.dayOfMonth().getMaximumValue() ? first.plusDays(index) : null;
    }

    private void refresh() {
        mcvCalendar.mMonthAdapter.refresh();
        wcvCalendar.getWeekAdapter().refresh();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    /**
     * A vertical drag up closes the month grid to the week row; a drag down, with the list at its
     * top, opens it again. Returns whether the drag switched the calendar.
     */
    private boolean drag(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || manager == null) {
            return false;
        }
        float dy = event.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(event.getX() - downX)) {
            return false;
        }
        boolean open = manager.getState() == CalendarViewManager.ScheduleState.OPEN;
        if (open && dy < 0) {
            manager.setState(CalendarViewManager.ScheduleState.CLOSE, monthLayout, wcvCalendar);
        } else if (!open && dy > 0 && list.isScrollTop()) {
            manager.setState(CalendarViewManager.ScheduleState.OPEN, monthLayout, wcvCalendar);
        } else {
            return false;
        }
        downY = event.getY();
        return true;
    }
}
