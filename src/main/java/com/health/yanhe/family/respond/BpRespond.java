/*
 * One day's blood-pressure summary from the server: maximum and minimum of the high and low
 * readings, their averages in higth and low, hr, and the day's timestamp. The class has plain
 * getters and setters only. BPHealthDataFragment copies every field into a BpCharItem and treats
 * maxHigh of 0 as a day without data. It fills its summary card from the averages of the newest
 * day.
 */
package com.health.yanhe.family.respond;

public class BpRespond {
    // 血压
    int maxHigh;
    int minHigh;
    int maxLow;
    int minLow;
    //平均压血高，平均压血低
    int higth;
    int low;

    int hr;

    long dayTimestamp;

    public int getMaxHigh() {
        return maxHigh;
    }

    public void setMaxHigh(int maxHigh) {
        this.maxHigh = maxHigh;
    }

    public int getMinHigh() {
        return minHigh;
    }

    public void setMinHigh(int minHigh) {
        this.minHigh = minHigh;
    }

    public int getMaxLow() {
        return maxLow;
    }

    public void setMaxLow(int maxLow) {
        this.maxLow = maxLow;
    }

    public int getMinLow() {
        return minLow;
    }

    public void setMinLow(int minLow) {
        this.minLow = minLow;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getHigth() {
        return higth;
    }

    public void setHigth(int higth) {
        this.higth = higth;
    }

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public long getDayTimestamp() {
        return dayTimestamp;
    }

    public void setDayTimestamp(long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }
}
