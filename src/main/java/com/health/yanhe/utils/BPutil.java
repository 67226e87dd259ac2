/*
 * Blood pressure ranges: systolic (high) is normal from 90 up to 139 mmHg, diastolic (low) from
 * 60 up to 89 mmHg; values outside count as abnormal.
 */
package com.health.yanhe.utils;

public class BPutil {

    public static boolean isHighValueAbnormal(int high) {
        return high < 90 || high >= 140;
    }

    public static boolean isLowValueAbnormal(int low) {
        return low < 60 || low >= 90;
    }
}
