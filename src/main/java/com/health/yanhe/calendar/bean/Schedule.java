package com.health.yanhe.calendar.bean;

/**
 * A schedule as ScheduleListener hands it on; its callers read no member of it.
 */
public class Schedule {
}
