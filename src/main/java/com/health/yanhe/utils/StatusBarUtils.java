/*
 * Colours the status bar of a screen.
 */
package com.health.yanhe.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class StatusBarUtils {

    /**
     * colorRes is a colour resource, e.g. R.color.white.
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
