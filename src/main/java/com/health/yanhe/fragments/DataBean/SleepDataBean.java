/*
 * Holds one sleep segment (start, end, type, duration and quality) tied to a day timestamp, a user
 * and an upload flag. SleepDataBeanDao stores it in SLEEP_DATA_BEAN, and listFromJson builds it
 * from parsed JSON. The time and duration fields are boxed Longs, so they can be null and are then
 * stored as NULL.
 */
package com.health.yanhe.fragments.DataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.Expose;
import com.health.yanhe.mine.global.GlobalObj;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.util.List;

/**
 * SleepDataBean 表示一条睡眠数据最底层的数据类
 */

public class SleepDataBean {
    @Expose
    private  Long startTime;
    @Expose
    private  Long endTime;
    @Expose
    private  int sleepType;
    /**
     * duration is public, so it can be changed directly as well as through setDuration.
     */
    @Expose
    public  Long duration;
    /**
     * quality and dayTimestamp start at 0, so a bean built with the no-arg constructor is stored
     * with both as 0 rather than NULL.
     */
    @Expose
    private  int quality=0;
    @Expose
    private  Long dayTimestamp = 0L;
    private long userId;
    private Long id;
    private int isUpload;

    public SleepDataBean(){
        // Parses the stored "userId" preference String as an int; a value that is not a decimal
        // integer makes construction throw.
        userId=Integer.parseInt((String)SharedPreferencesHelper.get(GlobalObj.g_appContext,"userId",""));
    }

    /**
     * Parameter order follows the SLEEP_DATA_BEAN column order, not the field order: dayTimestamp
     * comes before quality, and id comes near the end. This matters because
     * SleepDataBeanDao.readEntity passes cursor values to this constructor positionally.
     */
    public SleepDataBean(Long startTime, Long endTime, int sleepType, Long duration, Long dayTimestamp, int quality, long userId, Long id, int isUpload) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.sleepType = sleepType;
        this.duration = duration;
        this.dayTimestamp = dayTimestamp;
        this.quality = quality;
        this.userId = userId;
        this.id = id;
        this.isUpload = isUpload;
    }

    @Override
    public String toString() {
        // Omits userId and isUpload.
        return "SleepDataBean{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", sleepType=" + sleepType +
                ", duration=" + duration +
                ", quality=" + quality +
                ", dayTimestamp=" + dayTimestamp +
                ", id=" + id +
                '}';
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Long getDayTimestamp() {
        return dayTimestamp;
    }

    public void setDayTimestamp(Long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public static List<SleepDataBean> listFromJson(List<JSONObject> objs) {
        // Serialises the JSONObject list to one JSON string and lets fastjson parse it into beans,
        // one per object and in order; a key missing from an object leaves that field at its
        // initial value.
        String tmp =  JSON.toJSONString(objs);
        return JSONObject.parseArray(tmp, SleepDataBean.class);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
