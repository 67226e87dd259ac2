/*
 * Request holder for a single day's time string, with a getter and setter.
 */
package com.health.yanhe.module.request;

public class DaySchedule {

    private String DayTime;

    public String getDayTime() {
        return DayTime;
    }

    public void setDayTime(String dayTime) {
        DayTime = dayTime;
    }
}
