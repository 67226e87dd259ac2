/*
 * Request holder for a month time string, with a getter and setter.
 */
package com.health.yanhe.module.request;

public class MonthSchedule {

    private String monthTime;

    public String getMonthTime() {
        return monthTime;
    }

    public void setMonthTime(String monthTime) {
        this.monthTime = monthTime;
    }

}
