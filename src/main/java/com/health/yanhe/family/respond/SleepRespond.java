package com.health.yanhe.family.respond;

/**
 * One night of sleep in minutes, with the night's start and end in epoch seconds (0 when no
 * sleep was recorded).
 */
public class SleepRespond {
    int deepSleep;
    int lightSleep;
    int wake;
    long startTime;
    long endTime;
    long dayTimestamp;

    public int getDeepSleep() {
        return deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public int getWake() {
        return wake;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDayTimestamp() {
        return dayTimestamp;
    }
}
