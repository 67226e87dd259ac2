package com.health.yanhe.fragments.DataBean;

import com.google.gson.annotations.Expose;
import com.health.yanhe.mine.global.GlobalObj;
import com.zhpan.idea.utils.SharedPreferencesHelper;

/**
 * One blood oxygen value in percent. Type 0 is a single reading from the watch, type 1 the
 * average of a day (stamped at its start) and type 3 the average over a longer range;
 * timestamps are in seconds.
 */
public class BloodOxygenBean {
    private Long id;
    @Expose
    private int oxNum;
    @Expose
    private Long dayTimestamp = 0L;
    private int type;
    private long userId;
    private int isUpload;

    public BloodOxygenBean(Long id, int oxNum, Long dayTimestamp, int type, long userId,
            int isUpload) {
        this.id = id;
        this.oxNum = oxNum;
        this.dayTimestamp = dayTimestamp;
        this.type = type;
        this.userId = userId;
        this.isUpload = isUpload;
    }

    /**
     * New records belong to the logged-in user, whose id is read from the stored "userId"
     * preference; that preference must hold a number.
     */
    public BloodOxygenBean() {
        userId = Integer.parseInt((String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "userId", ""));
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOxNum() {
        return this.oxNum;
    }

    public void setOxNum(int oxNum) {
        this.oxNum = oxNum;
    }

    public Long getDayTimestamp() {
        return this.dayTimestamp;
    }

    public void setDayTimestamp(Long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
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
}
