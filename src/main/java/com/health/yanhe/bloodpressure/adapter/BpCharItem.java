/*
 * Holds one chart column: high and low pressure bounds, optional pulse and average values, the
 * day's start in epoch seconds, and a flag marking the column to pre-select. The shorter
 * constructors leave every field they don't take at zero, so a four-argument item has a zero
 * timestamp. The chart binder treats a zero bound as no reading and hides its point.
 */
package com.health.yanhe.bloodpressure.adapter;

public class BpCharItem {
    int maxHigh, minHigh, maxLow, minLow;
    int heart, avHigh, avLow;
    long dayTimestamp;
    /**
     * Set after construction on the latest day with data; the binder adds such items to its check
     * helper.
     */
    boolean last;

    public int getAvHigh() {
        return avHigh;
    }

    public void setAvHigh(int avHigh) {
        this.avHigh = avHigh;
    }

    public int getAvLow() {
        return avLow;
    }

    public void setAvLow(int avLow) {
        this.avLow = avLow;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public long getDayTimestamp() {
        return dayTimestamp;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public int getMaxHigh() {
        return maxHigh;
    }

    public int getMinHigh() {
        return minHigh;
    }

    public int getMaxLow() {
        return maxLow;
    }

    public int getMinLow() {
        return minLow;
    }

    public BpCharItem(int maxHigh, int minHigh, int maxLow, int minLow) {
        this.maxHigh = maxHigh;
        this.minHigh = minHigh;
        this.maxLow = maxLow;
        this.minLow = minLow;
    }

    public BpCharItem(int maxHigh, int minHigh, int maxLow, int minLow, int heart, int avHigh, int avLow, long dayTimestamp) {
        this.maxHigh = maxHigh;
        this.minHigh = minHigh;
        this.maxLow = maxLow;
        this.minLow = minLow;
        this.heart = heart;
        this.avHigh = avHigh;
        this.avLow = avLow;
        this.dayTimestamp = dayTimestamp;
    }

    public BpCharItem(int maxHigh, int minHigh, int maxLow, int minLow, long dayTimestamp) {
        this.maxHigh = maxHigh;
        this.minHigh = minHigh;
        this.maxLow = maxLow;
        this.minLow = minLow;
        this.dayTimestamp = dayTimestamp;
    }
}
