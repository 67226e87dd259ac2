/*
 * Holds one raw watch log block for the database and for Gson. The fields marked @Expose are the
 * ones written when Gson is set to skip unmarked fields, which leaves out id, userId and isUpload.
 * RawDataEntityDao builds it through the all-arguments constructor and reads it back through the
 * getters and setters.
 */
package com.health.yanhe.fragments.DataBean;

import com.google.gson.annotations.Expose;
import com.health.yanhe.mine.global.GlobalObj;
import com.zhpan.idea.utils.SharedPreferencesHelper;

/**
 * One block of raw log data read from the watch, kept as hex text, with its start and end in
 * seconds (dayTimestamp is the start).
 */
public class RawDataEntity {
    private Long id;
    @Expose
    private Long startTime;
    @Expose
    private Long endTime;
    @Expose
    private String data;
    /**
     * A record whose stamp is never set keeps 0, and the unique user-and-stamp index then allows
     * just one such row per user.
     */
    @Expose
    private Long dayTimestamp = 0L;
    private long userId;
    private int isUpload;

    /**
     * Argument order follows the RAW_DATA_ENTITY column order, id first and isUpload last.
     */
    public RawDataEntity(Long id, Long startTime, Long endTime, String data, Long dayTimestamp,
            long userId, int isUpload) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.data = data;
        this.dayTimestamp = dayTimestamp;
        this.userId = userId;
        this.isUpload = isUpload;
    }

    /**
     * New records belong to the logged-in user, whose id is read from the stored "userId"
     * preference; that preference must hold a number.
     */
    public RawDataEntity() {
        // The default empty string makes parseInt throw NumberFormatException when no user id is
        // stored; the value is parsed as an int before widening to long.
        userId = Integer.parseInt((String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "userId", ""));
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Long getDayTimestamp() {
        return this.dayTimestamp;
    }

    public void setDayTimestamp(Long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    @Override
    public String toString() {
        // Omits userId and isUpload, and prints data in full.
        return "RawDataEntity{" +
                "id=" + id +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", dayTimestamp=" + dayTimestamp +
                ", data='" + data + '\'' +
                '}';
    }
}
