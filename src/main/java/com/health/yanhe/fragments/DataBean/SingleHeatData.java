package com.health.yanhe.fragments.DataBean;

import com.google.gson.annotations.Expose;
import com.health.yanhe.mine.global.GlobalObj;
import com.zhpan.idea.utils.SharedPreferencesHelper;

/**
 * Heat (calories) split into walk, sport and base, with their total. Type 0 is a live
 * reading from the watch, type 1 the total of a day (stamped at its start) and type 3 the
 * total over a longer range; timestamps are in seconds.
 */
public class SingleHeatData {
    private Long id;
    @Expose
    private Long dayTimestamp = 0L;
    @Expose
    private int walk;
    @Expose
    private int sport;
    @Expose
    private int base;
    @Expose
    private int totalHeat;
    @Expose
    private int latest;
    private int type;
    private long userId;
    private int isUpload;

    public SingleHeatData(Long id, Long dayTimestamp, int walk, int sport, int base, int totalHeat,
            int latest, int type, long userId, int isUpload) {
        this.id = id;
        this.dayTimestamp = dayTimestamp;
        this.walk = walk;
        this.sport = sport;
        this.base = base;
        this.totalHeat = totalHeat;
        this.latest = latest;
        this.type = type;
        this.userId = userId;
        this.isUpload = isUpload;
    }

    /**
     * New records belong to the logged-in user, whose id is read from the stored "userId"
     * preference; that preference must hold a number.
     */
    public SingleHeatData() {
        userId = Integer.parseInt((String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "userId", ""));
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

    public void setTotalHeat(int totalHeat) {
        this.totalHeat = totalHeat;
    }

    public int getLatest() {
        return this.latest;
    }

    public void setLatest(int latest) {
        this.latest = latest;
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

    public int getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    @Override
    public String toString() {
        return "SingleHeatData{" +
                "id=" + id +
                ", dayTimestamp=" + dayTimestamp +
                ", walk=" + walk +
                ", sport=" + sport +
                ", base=" + base +
                ", totalHeat=" + totalHeat +
                ", latest=" + latest +
                ", type=" + type +
                '}';
    }
}
