/*
 * Heart rate data with an integer list per point; calling isYValueAbnormal always throws
 * RuntimeException.
 */
package com.health.yanhe.views.data;

import java.util.List;

public class HeartRateData extends BaseData<String, List<Integer>> {

    @Override
    public int isYValueAbnormal(List<Integer> valueY) {
        throw new RuntimeException("method not available.");
    }
}
