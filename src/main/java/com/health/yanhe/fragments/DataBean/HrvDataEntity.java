package com.health.yanhe.fragments.DataBean;

import com.google.gson.annotations.Expose;
import com.health.yanhe.mine.global.GlobalObj;
import com.zhpan.idea.utils.SharedPreferencesHelper;

/**
 * One HRV measurement: its start and end in seconds (dayTimestamp is the start), its grade,
 * and the HRV values and their times, each list kept as its bracketed text, e.g. "[1, 2, 3]".
 */
public class HrvDataEntity {
    private Long id;
    @Expose
    private Long startTime;
    @Expose
    private Long endTime;
    @Expose
    private int grade;
    @Expose
    private String hrvs;
    @Expose
    private String times;
    @Expose
    private Long dayTimestamp = 0L;
    private long userId;
    private int isUpload;

    public HrvDataEntity(Long id, Long startTime, Long endTime, int grade, String hrvs,
            String times, Long dayTimestamp, long userId, int isUpload) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.grade = grade;
        this.hrvs = hrvs;
        this.times = times;
        this.dayTimestamp = dayTimestamp;
        this.userId = userId;
        this.isUpload = isUpload;
    }

    /**
     * New records belong to the logged-in user, whose id is read from the stored "userId"
     * preference; that preference must hold a number.
     */
    public HrvDataEntity() {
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

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getHrvs() {
        return this.hrvs;
    }

    public void setHrvs(String hrvs) {
        this.hrvs = hrvs;
    }

    public String getTimes() {
        return this.times;
    }

    public void setTimes(String times) {
        this.times = times;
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

    /**
     * The HRV values (RR intervals in ms), parsed from the bracketed text; empty when there are
     * none.
     */
    public String[] getHrvsArray() {
        return toArray(hrvs);
    }

    /**
     * The times of the HRV values, parsed from the bracketed text; empty when there are none.
     */
    public String[] getTimesArray() {
        return toArray(times);
    }

    /**
     * Splits list text such as "[800, 812, 790]" into {"800", "812", "790"}.
     */
    private static String[] toArray(String text) {
        if (text == null) {
            return new String[0];
        }
        String body = text.trim();
        if (body.startsWith("[")) {
            body = body.substring(1);
        }
        if (body.endsWith("]")) {
            body = body.substring(0, body.length() - 1);
        }
        if (body.trim().isEmpty()) {
            return new String[0];
        }
        String[] items = body.split(",");
        for (int i = 0; i < items.length; i++) {
            items[i] = items[i].trim();
        }
        return items;
    }
}
