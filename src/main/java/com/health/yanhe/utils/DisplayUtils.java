/*
 * Converts sizes given in dp to pixels for the screen's density.
 */
package com.health.yanhe.utils;

import android.content.Context;

public class DisplayUtils {

    /**
     * Rounded to the nearest pixel: 10 dp at density 2.0 gives 20.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
