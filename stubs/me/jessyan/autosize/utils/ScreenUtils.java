// Stands in for me.jessyan.autosize (AndroidAutoSize, outside code, no registry serves it).
package me.jessyan.autosize.utils;

import android.content.res.Resources;

/**
 * Screen facts read from the system resources.
 */
public class ScreenUtils {

    /**
     * Height of the system status bar in pixels, or 0 when the platform does not define one.
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
