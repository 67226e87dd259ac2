/*
 * Holds one day-chart slot: the readings to plot, its start time and a last flag, with Lombok
 * getters and setters for last and boList.
 */
package com.health.yanhe.bloodoxygen.adapter;

import com.health.yanhe.fragments.DataBean.BloodOxygenBean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class BoDayCharItem {
    @Setter
    boolean last;
    @Setter
    List<BloodOxygenBean> boList;
    long dayTimestamp;

    public BoDayCharItem(List<BloodOxygenBean> boList, long dayTimestamp) {
        this.boList = boList;
        this.dayTimestamp = dayTimestamp;
    }

}
