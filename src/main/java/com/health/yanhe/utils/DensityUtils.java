/*
 * Sizes in dp for the toast helpers.
 */
package com.health.yanhe.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * dip in pixels; the same conversion as DisplayUtils.dp2px.
     */
    public static int getUnitDip(Context context, int dip) {
        return DisplayUtils.dp2px(context, dip);
    }
}
