// Stands in for me.jessyan.autosize (AndroidAutoSize, outside code, no registry serves it).
package me.jessyan.autosize.utils;

import android.content.Context;

/**
 * Unit conversion against the context's display metrics.
 */
public class AutoSizeUtils {

    public static int dp2px(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
