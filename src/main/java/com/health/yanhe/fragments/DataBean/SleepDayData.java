package com.health.yanhe.fragments.DataBean;

import com.google.gson.annotations.Expose;
import com.health.yanhe.mine.global.GlobalObj;
import com.zhpan.idea.utils.SharedPreferencesHelper;

/**
 * Sleep summary: deep, light and wake durations, total sleep (deep plus light) and quality,
 * with the time the sleep began and ended when known (0 otherwise). Type 1 is one night,
 * stamped at the start of the day it is filed under, type 3 the average over a longer range;
 * timestamps are in seconds.
 */
public class SleepDayData {
    private Long id;
    @Expose
    private long dayTimestamp;
    @Expose
    private long startTime;
    @Expose
    private long endTime;
    @Expose
    private int deepSleep;
    @Expose
    private int lightSleep;
    @Expose
    private int wake;
    @Expose
    private int total;
    @Expose
    private int quality;
    private int type;
    private long userId;

    public SleepDayData(Long id, long dayTimestamp, long startTime, long endTime, int deepSleep,
            int lightSleep, int wake, int total, int quality, int type, long userId) {
        this.id = id;
        this.dayTimestamp = dayTimestamp;
        this.startTime = startTime;
        this.endTime = endTime;
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
        this.wake = wake;
        this.total = total;
        this.quality = quality;
        this.type = type;
        this.userId = userId;
    }

    /**
     * New records belong to the logged-in user, whose id is read from the stored "userId"
     * preference; that preference must hold a number.
     */
    public SleepDayData() {
        userId = Integer.parseInt((String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "userId", ""));
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDayTimestamp() {
        return this.dayTimestamp;
    }

    public void setDayTimestamp(long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDeepSleep() {
        return this.deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getLightSleep() {
        return this.lightSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public int getWake() {
        return this.wake;
    }

    public void setWake(int wake) {
        this.wake = wake;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getQuality() {
        return this.quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
