package com.health.yanhe.module.request;

import java.util.Map;

/**
 * One day of a health form ("SleepForm", "HeartRateForm", ...); extraParams narrows it, e.g.
 * series "0" for single heart-rate readings.
 */
public class DayDataRequest {
    private String name;
    private long dayTime;
    private Map extraParams;

    public void setName(String name) {
        this.name = name;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void setExtraParams(Map extraParams) {
        this.extraParams = extraParams;
    }
}
