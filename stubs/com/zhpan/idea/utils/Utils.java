// Stands in for the com.zhpan.idea network library (outside code, no registry serves it).
package com.zhpan.idea.utils;

import android.annotation.SuppressLint;
import android.content.Context;

public class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    /**
     * The application context, taken from the running process the first time it is asked for.
     */
    public static Context getContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    sContext = ((Context) app).getApplicationContext();
                }
            } catch (Exception e) {
                throw new IllegalStateException("no application context", e);
            }
        }
        return sContext;
    }
}
