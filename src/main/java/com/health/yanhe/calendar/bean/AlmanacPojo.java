package com.health.yanhe.calendar.bean;

/**
 * Almanac entry of a day; PlanVpFrag only declares a field of it.
 */
public class AlmanacPojo {
}
