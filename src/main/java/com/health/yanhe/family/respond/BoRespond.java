/*
 * One day's blood-oxygen maximum and minimum plus the day's timestamp, as returned in the server
 * list. BOHealthDataFragment treats a day whose minBo is 0 as having no data.
 */
package com.health.yanhe.family.respond;

public class BoRespond {
    // 血氧
    int maxBo;
    int minBo;

    long dayTimestamp;

    public int getMaxBo() {
        return maxBo;
    }

    public void setMaxBo(int maxBo) {
        this.maxBo = maxBo;
    }

    public int getMinBo() {
        return minBo;
    }

    public void setMinBo(int minBo) {
        this.minBo = minBo;
    }

    public long getDayTimestamp() {
        return dayTimestamp;
    }

    public void setDayTimestamp(long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }
}
