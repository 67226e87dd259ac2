package com.health.yanhe.calendar.view.slidelayout;

import android.view.View;

/**
 * Which calendar the schedule layout shows: the month grid when open, the week row of the selected
 * day when closed.
 */
public class CalendarViewManager {

    public enum ScheduleState { OPEN, CLOSE }

    private ScheduleState state = ScheduleState.OPEN;

    public ScheduleState getState() {
        return state;
    }

    /**
     * Switches to state, showing month (the month grid) or week (the week row). The week row is
     * hidden as INVISIBLE, not GONE, so that it is laid out and can turn pages while hidden.
     */
    void setState(ScheduleState state, View month, View week) {
        this.state = state;
        month.setVisibility(state == ScheduleState.OPEN ? View.VISIBLE : View.GONE);
        week.setVisibility(state == ScheduleState.OPEN ? View.INVISIBLE : View.VISIBLE);
    }
}
