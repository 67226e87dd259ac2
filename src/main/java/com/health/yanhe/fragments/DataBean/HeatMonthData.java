/*
 * Holds one day's walk, sport, base and total heat values for a user, keyed by an int day
 * timestamp, with a flag for the latest data. HeatMonthDataDao builds instances with the full
 * constructor and setters when it reads rows, and it stores every field except day. listFromJson
 * turns fastjson objects into typed instances. The no-arg constructor fills userId from shared
 * preferences.
 */
package com.health.yanhe.fragments.DataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.Expose;
import com.health.yanhe.mine.global.GlobalObj;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.util.List;

public class HeatMonthData {
  /**
   * No column in HeatMonthDataDao maps this field, so it reads back as 0 after a database round
   * trip and must be set again by the caller.
   */
  private int day; //所在天数
    private Long id;
    @Expose
    private int dayTimestamp = 0;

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
    /**
     * HeatMonthDataDao.readEntity calls this with cursor columns in table order; day is not a
     * parameter and stays 0.
     */
    public HeatMonthData(Long id, int dayTimestamp, int walk, int sport, int base,
            int totalHeat, int latest, long userId) {
        this.id = id;
        this.dayTimestamp = dayTimestamp;
        this.walk = walk;
        this.sport = sport;
        this.base = base;
        this.totalHeat = totalHeat;
        this.latest = latest;
        this.userId = userId;
    }
    @Override
    public String toString() {
        // The output leaves out day and userId.
        return "TodayHeatData{" +
                "id=" + id +
                ", dayTimestamp=" + dayTimestamp +
                ", walk=" + walk +
                ", sport=" + sport +
                ", base=" + base +
                ", totalHeat=" + totalHeat +
                ", latest=" + latest +
                '}';
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    private long userId; //用户id
    public long getUserId() {
        return userId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }
    public void setTotalHeat(int totalHeat) {
        this.totalHeat = totalHeat;
    }

    public HeatMonthData() {
        // The stored "userId" value must be a String holding a decimal int. Any other value makes
        // the cast or Integer.parseInt throw, and no object is built. Ids are parsed as int, then
        // widened to long.
        userId = Integer.parseInt((String) SharedPreferencesHelper.get(GlobalObj.g_appContext,"userId",""));
    }


    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getDayTimestamp() {
        return this.dayTimestamp;
    }
    public void setDayTimestamp(int dayTimestamp) {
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
    public int getLatest() {
        return this.latest;
    }
    public void setLatest(int latest) {
        this.latest = latest;
    }

    /**
     * Converts the list back to JSON text and parses it as a HeatMonthData array. For example,
     * [{"walk":10,"totalHeat":30}] gives one bean with walk 10 and totalHeat 30. Keys missing from
     * the text keep their constructor defaults.
     */
    public static List<HeatMonthData> listFromJson(List<JSONObject> jsonObjectList) {
        String json = JSON.toJSONString(jsonObjectList);
        List<HeatMonthData> as1 = JSONObject.parseArray(json, HeatMonthData.class);
        return as1;
    }
}
