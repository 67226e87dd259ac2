/*
 * Holds one day's walk, sport, base and total heat values for a user, keyed by a boxed day
 * timestamp, with a latest flag and an upload flag. HistoryHeatDataDao persists every field, and
 * it keeps dayTimestamp nullable. listFromJson converts fastjson objects into instances. The
 * no-arg constructor takes userId from shared preferences.
 */
package com.health.yanhe.fragments.DataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.Expose;
import com.health.yanhe.mine.global.GlobalObj;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.util.List;

public class HistoryHeatData {
    private Long id;
    @Expose
    private Long dayTimestamp = 0L;

    @Expose
    private int walk; //走路热量
    @Expose
    private int sport; //运动热量
    @Expose
    private int base; //基础热量
    @Expose
    private int totalHeat; //总热量
    @Expose
    private int latest; //是否是最新数据
    private int isUpload; //是否上传至服务器

    private long userId; //用户id

    @Override
    public String toString() {
        // The output leaves out latest, userId and isUpload.
        return "TodayHeatData{" +
                "id=" + id +
                ", dayTimestamp=" + dayTimestamp +
                ", walk=" + walk +
                ", sport=" + sport +
                ", base=" + base +
                ", totalHeat=" + totalHeat +
                '}';
    }

    /**
     * HistoryHeatDataDao.readEntity passes the cursor columns in this order, with isUpload last to
     * match column 8.
     */
    public HistoryHeatData(Long id, Long dayTimestamp, int walk, int sport, int base, int totalHeat, int latest, long userId, int isUpload) {
        this.id = id;
        this.dayTimestamp = dayTimestamp;
        this.walk = walk;
        this.sport = sport;
        this.base = base;
        this.totalHeat = totalHeat;
        this.latest = latest;
        this.userId = userId;
        this.isUpload = isUpload;
    }


    public HistoryHeatData() {
        // The stored "userId" value must be a String holding a decimal int; otherwise the cast or
        // Integer.parseInt throws and no object is built.
        userId = Integer.parseInt((String) SharedPreferencesHelper.get(GlobalObj.g_appContext,"userId",""));
    }

    public int getLatest() {
        return latest;
    }

    public void setLatest(int latest) {
        this.latest = latest;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public void setTotalHeat(int totalHeat) {
        this.totalHeat = totalHeat;
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getDayTimestamp() {
        return this.dayTimestamp;
    }
    public void setDayTimestamp(Long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }
    public int getWalk() {
        return this.walk;
    }
    public void setWalk(int walk) {
        this.walk = walk;
    }
    public int getSport() {
        return this.sport;
    }
    public void setSport(int sport) {
        this.sport = sport;
    }
    public int getBase() {
        return this.base;
    }
    public void setBase(int base) {
        this.base = base;
    }
    public int getTotalHeat() {
        return this.totalHeat;
    }

    /**
     * This does a round trip through JSON text. For example, [{"walk":10,"dayTimestamp":5}]
     * becomes one bean with walk 10 and dayTimestamp 5L. Missing keys keep the defaults:
     * dayTimestamp 0L and userId from preferences.
     */
    public static List<HistoryHeatData> listFromJson(List<JSONObject> jsonObjectList) {
        String json = JSON.toJSONString(jsonObjectList);
        List<HistoryHeatData> as1 = JSONObject.parseArray(json, HistoryHeatData.class);
        return as1;
    }
}
