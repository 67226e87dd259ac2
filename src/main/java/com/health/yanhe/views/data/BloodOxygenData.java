/*
 * Blood oxygen readings whose Y values are normal only within 95–99 inclusive, so null, 94 or 100
 * are abnormal.
 */
package com.health.yanhe.views.data;

public class BloodOxygenData extends BaseData<String, Integer> {

    @Override
    public int isYValueAbnormal(Integer valueY) {
        return valueY == null || valueY < 95 || valueY > 99 ? YVALUE_ABNORMAL : YVALUE_NORMAL;
    }

    public static int isAbnormal(Integer valueY) {
        return valueY == null || valueY < 95 || valueY > 99 ? YVALUE_ABNORMAL : YVALUE_NORMAL;
    }
}
