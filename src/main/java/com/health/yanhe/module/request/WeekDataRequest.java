package com.health.yanhe.module.request;

/**
 * A health form over a week; the bounds are epoch seconds or milliseconds as text.
 */
public class WeekDataRequest {
    private String name;
    private String startDayTime;
    private String endDayTime;

    public void setName(String name) {
        this.name = name;
    }

    public void setStartDayTime(String startDayTime) {
        this.startDayTime = startDayTime;
    }

    public void setEndDayTime(String endDayTime) {
        this.endDayTime = endDayTime;
    }
}
