/*
 * Callback receiving a chart tap's touch event, data item and index.
 */
package com.health.yanhe.views;

import android.view.MotionEvent;

import com.health.yanhe.views.data.BaseData;

public interface OnChartClickListener<T extends BaseData> {
    boolean onClick(MotionEvent event, T data, int index);
}
