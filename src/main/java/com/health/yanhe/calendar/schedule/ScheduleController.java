package com.health.yanhe.calendar.schedule;

/**
 * Controller of the schedules on the older calendar page. PlanVpFrag only declares a field of it
 * and queries the server itself.
 */
public class ScheduleController {
}
