// Stands in for the com.zhpan.idea network library (outside code, no registry serves it).
package com.zhpan.idea.utils;

import android.content.Context;

public class Utils {

    /**
     * The running application's context, looked up on each use (as the MMKV stand-in does), so a
     * new application after a restart is the one asked.
     */
    public static Context getContext() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application context", e);
        }
        if (app == null) {
            throw new IllegalStateException("no application context");
        }
        return app.getApplicationContext();
    }
}
