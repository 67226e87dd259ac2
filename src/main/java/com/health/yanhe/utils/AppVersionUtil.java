/*
 * Reads the installed app version.
 */
package com.health.yanhe.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppVersionUtil {

    /**
     * The version name from the manifest, e.g. "2.0.0", or "" if the lookup fails.
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
