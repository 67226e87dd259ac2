/*
 * Declares an empty public class with no fields or methods.
 */
package com.health.yanhe.calendar.schedule.add;

public class RecylerRepeatAdapter {}
