/*
 * Data for one chart bar: its value, the maximum that scales its height, the day timestamp in
 * seconds for its label, and a flag marking the last bar for selection.
 */
package com.health.yanhe.step.adapter;

public class RectRvItem {
    int value;

    float maxValue;

    long dayTimestamp;

    public int getValue() {
        return value;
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

    boolean last;

    public RectRvItem(int value, float maxValue, long dayTimestamp) {
        this.value = value;
        this.maxValue = maxValue;
        this.dayTimestamp = dayTimestamp;
    }
}
