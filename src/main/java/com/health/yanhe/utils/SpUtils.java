/*
 * Flags kept in the app's default SharedPreferences file, through SharedPreferencesUtils.
 */
package com.health.yanhe.utils;

public class SpUtils {

    public static void encode(String key, boolean value) {
        SharedPreferencesUtils.putBoolean(ContextHolder.getContext(),
                SharedPreferencesUtils.SP_DEFAULT_FILE_NAME, key, value).commit();
    }

    /**
     * false when the key was never set.
     */
    public static boolean decodeBoolean(String key) {
        return SharedPreferencesUtils.getBoolean(ContextHolder.getContext(),
                SharedPreferencesUtils.SP_DEFAULT_FILE_NAME, key, false);
    }
}
