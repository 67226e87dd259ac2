/*
 * Wraps one day's SleepDayData for the chart binders, with a last flag that marks the item the
 * binder selects on bind.
 */
package com.health.yanhe.sleep.adapter;

import com.health.yanhe.fragments.DataBean.SleepDayData;

public class SleepRectRvItem {
    boolean last;
    SleepDayData dayData;

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public SleepDayData getDayData() {
        return dayData;
    }

    public SleepRectRvItem(SleepDayData dayData) {
        this.dayData = dayData;
    }
}
