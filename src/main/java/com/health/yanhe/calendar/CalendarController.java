package com.health.yanhe.calendar;

/**
 * Controller of the older calendar page. PlanVpFrag only declares a field of it; the month and
 * week pagers and ScheduleLayout do the calendar's work themselves.
 */
public class CalendarController {
}
