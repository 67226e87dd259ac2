/*
 * Entity for the HART_RATE_SINGLE_DATA table. It holds one rate value for a user at a timestamp,
 * plus a series number and an upload flag. HartRateSingleDataDao fills it through the six-argument
 * constructor and the setters, and listFromJson builds lists from fastjson objects. The
 * no-argument constructor reads the user id from shared preferences, so it needs an initialised
 * application context.
 */
package com.health.yanhe.fragments.DataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.Expose;
import com.health.yanhe.mine.global.GlobalObj;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.util.List;

public class HartRateSingleData {
    /**
     * Row key; stays null until the DAO inserts the row and writes the generated row id back.
     */
    private Long id;
    //日期
    @Expose
    private Long dayTimestamp = 0L;
    //心率
    @Expose
    private int rate;
    //用户Id
    private long userId;
    //原始数据系列号
    @Expose
    private int series = 0;
    //是否上传云端
    private int isUpload;

    /**
     * Prints id, rate, dayTimestamp and series only; userId and isUpload are left out.
     */
    @Override
    public String toString() {
        return "HartRateSingleData{" +
                "id=" + id +
                ", rate=" + rate +
                ", dayTimestamp=" + dayTimestamp +
                ", series=" + series +
                '}';
    }

    public Long getDayTimestamp() {
        return dayTimestamp;
    }

    public void setDayTimestamp(Long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Takes the user id from the "userId" preference as a string and parses it as an int. If the
     * preference is missing, the empty default cannot be parsed and NumberFormatException is
     * thrown, so no object is created.
     */
    public HartRateSingleData() {
        userId = Integer.parseInt((String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "userId", ""));
    }

    /**
     * Full constructor in column order, used by the DAO's readEntity; it skips the preference
     * lookup that the no-argument constructor performs.
     */
    public HartRateSingleData(Long id, int rate, long userId, Long dayTimestamp,
                              int series, int isUpload) {
        this.id = id;
        this.rate = rate;
        this.userId = userId;
        this.dayTimestamp = dayTimestamp;
        this.series = series;
        this.isUpload = isUpload;
    }

    public int getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRate() {
        return this.rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    /**
     * Serialises the given objects to JSON text, then parses that text back as an array of this
     * class, giving one entity per element; an empty input list gives an empty result.
     */
    public static List<HartRateSingleData> listFromJson(List<JSONObject> objectList) {
        return JSONObject.parseArray(JSON.toJSONString(objectList), HartRateSingleData.class);
    }

    public int getSeries() {
        return this.series;
    }

    public void setSeries(int series) {
        this.series = series;
    }

}
