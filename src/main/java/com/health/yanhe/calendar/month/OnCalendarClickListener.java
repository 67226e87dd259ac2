package com.health.yanhe.calendar.month;

/** A day tapped in the month grid or the week row; month is 0-based, as java.util.Calendar counts. */
public interface OnCalendarClickListener {
    void onClickDate(int year, int month, int day);
}
