/*
 * Callback for a date clicked in BaseTimeActivity's calendar dialog, implemented by that activity
 * or by its first fragment.
 */
package com.health.yanhe;

import com.haibin.calendarview.Calendar;

public interface CalendarSelect {
    void selectCalendar(Calendar calendar);
}
