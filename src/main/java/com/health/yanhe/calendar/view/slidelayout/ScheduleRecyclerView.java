package com.health.yanhe.calendar.view.slidelayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The day's schedule list under the calendar; ScheduleLayout asks it whether it is at its top. */
public class ScheduleRecyclerView extends RecyclerView {

    public ScheduleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the list cannot scroll further up, so a downward drag may open the month grid. */
    public boolean isScrollTop() {
        return !canScrollVertically(-1);
    }
}
