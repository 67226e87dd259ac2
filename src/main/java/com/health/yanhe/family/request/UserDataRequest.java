package com.health.yanhe.family.request;

/**
 * A followed user's health form over a range (epoch milliseconds); answered with one row a day.
 */
public class UserDataRequest {
    int userId;
    String name;
    long startDayTime;
    long endDayTime;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartDayTime(long startDayTime) {
        this.startDayTime = startDayTime;
    }

    public void setEndDayTime(long endDayTime) {
        this.endDayTime = endDayTime;
    }
}
