/*
 * Chart view typed on Pair<Integer, Integer> y values whose drawContent draws nothing and whose
 * other overrides return 0. It has only the Context constructor, so it is created in code rather
 * than inflated from XML.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;

import com.health.yanhe.views.data.BloodPressureData;

public class textChartView extends BaseChartView<String, Pair<Integer, Integer>, BloodPressureData> {
    public textChartView(Context context) {
        super(context);
    }

    @Override
    protected void drawContent(Canvas canvas, int serialPosition) {

    }

    @Override
    protected int getMinItemWidth() {
        return 0;
    }

    @Override
    protected int getGap(Pair<Integer, Integer> yValue, int center, int currentPosition) {
        return 0;
    }

    @Override
    protected int getDefStyle() {
        return 0;
    }
}
