package com.health.yanhe.calendar.bean;

/**
 * The schedules of a selected day as ScheduleListener hands them on; its callers read no member
 * of it.
 */
public class ScheduleListBean {
}
