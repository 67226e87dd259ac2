package com.health.yanhe.fragments.DataBean;

/**
 * The header row of the blood pressure list: the column titles shown above the readings. It is a
 * list item only and is not stored.
 */
public class BloodPressureListTitle {
    private String high;
    private String low;
    private String heart;
    private String time;

    public BloodPressureListTitle(String high, String low, String heart, String time) {
        this.high = high;
        this.low = low;
        this.heart = heart;
        this.time = time;
    }

    public String getHigh() {
        return high;
    }

    public String getLow() {
        return low;
    }

    public String getHeart() {
        return heart;
    }

    public String getTime() {
        return time;
    }
}
