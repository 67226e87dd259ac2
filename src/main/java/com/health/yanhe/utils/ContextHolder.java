/*
 * The application context for code that has none of its own.
 */
package com.health.yanhe.utils;

import android.content.Context;

import com.health.yanhe.mine.global.GlobalObj;

public class ContextHolder {

    /**
     * GlobalObj's context once the app has set it, otherwise the running application's.
     */
    public static Context getContext() {
        if (GlobalObj.g_appContext != null) {
            return GlobalObj.g_appContext;
        }
        return com.zhpan.idea.utils.Utils.getContext();
    }
}
