package com.health.yanhe.family.respond;

/**
 * One day of heart-rate range; 0 in minHr means no reading that day.
 */
public class HeartRespond {
    int maxHr;
    int minHr;
    long dayTimestamp;

    public int getMaxHr() {
        return maxHr;
    }

    public int getMinHr() {
        return minHr;
    }

    public long getDayTimestamp() {
        return dayTimestamp;
    }
}
