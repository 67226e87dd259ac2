/*
 * Blood pressure readings where each Y value is a (low, high) pair. The two checks return 0, 1 or
 * 2, and their sum tells which side is out of range.
 */
package com.health.yanhe.views.data;

import android.util.Pair;

import java.util.Locale;

public class BloodPressureData extends BaseData<String, Pair<Integer, Integer>> {

    // low and high both abnormal (YVALUE_ABNORMAL_LOW + YVALUE_ABNORMAL_HIGH)
    public static final int YVALUE_ABNORMAL_ALL = 3;

    public static final int YVALUE_ABNORMAL_LOW = 1;

    public static final int YVALUE_ABNORMAL_HIGH = 2;

    @Override
    public int isYValueAbnormal(Pair<Integer, Integer> valueY) {
        // Pair.first is the low reading and second the high one. For example, (85, 135) outside a
        // zh locale gives 1 + 2 = 3.
        return isLowYValueAbnormal(valueY.first) + isHighYValueAbnormal(valueY.second);
    }

    public int isLowYValueAbnormal(Integer valueY) {
        // The default locale is read on every call. A zh locale accepts low 60–90 and high 90–140,
        // other locales 60–80 and 90–130; null values throw when unboxed.
        if(Locale.getDefault().getLanguage().equals("zh")){
            return valueY < 60 || valueY > 90 ? YVALUE_ABNORMAL_LOW : YVALUE_NORMAL;
        } else {
            return valueY < 60 || valueY > 80 ? YVALUE_ABNORMAL_LOW : YVALUE_NORMAL;
        }
    }

    public int isHighYValueAbnormal(Integer valueY) {
        if(Locale.getDefault().getLanguage().equals("zh")){
            return valueY < 90 || valueY > 140 ? YVALUE_ABNORMAL_HIGH : YVALUE_NORMAL;
        } else {
            return valueY < 90 || valueY > 130 ? YVALUE_ABNORMAL_HIGH : YVALUE_NORMAL;
        }
    }


}
