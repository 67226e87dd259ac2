package com.health.yanhe.fragments.DataBean;

import com.google.gson.annotations.Expose;
import com.health.yanhe.mine.global.GlobalObj;
import com.zhpan.idea.utils.SharedPreferencesHelper;

/**
 * One reading of the continuous heart rate (series 1) read from the watch, at a time in seconds.
 */
public class HartRatesBean {
    private Long id;
    //心率
    @Expose
    private int rate;
    //日期
    @Expose
    private Long dayTimestamp = 0L;
    //原始数据系列号
    @Expose
    private int series = 1;
    //用户Id
    private long userId;
    //是否上传云端
    private int isUpload;

    /**
     * Used by the DAO when reading rows; the argument order is the column order of
     * HartRatesBeanDao.
     */
    public HartRatesBean(Long id, int rate, Long dayTimestamp, int series, long userId,
                         int isUpload) {
        this.id = id;
        this.rate = rate;
        this.dayTimestamp = dayTimestamp;
        this.series = series;
        this.userId = userId;
        this.isUpload = isUpload;
    }

    /**
     * New records belong to the logged-in user, whose id is read from the stored "userId"
     * preference; that preference must hold a number.
     */
    public HartRatesBean() {
        userId = Integer.parseInt((String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "userId", ""));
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

    public Long getDayTimestamp() {
        return this.dayTimestamp;
    }

    public void setDayTimestamp(Long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }

    public int getSeries() {
        return this.series;
    }

    public void setSeries(int series) {
        this.series = series;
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
