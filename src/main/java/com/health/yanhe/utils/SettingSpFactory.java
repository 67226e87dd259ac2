/*
 * Names the SharedPreferences files that settings are kept in.
 */
package com.health.yanhe.utils;

public class SettingSpFactory {

    /**
     * The OTA file, the same one SharedPreferencesUtils' OTA accessors use, so all OTA state
     * (update state, last versions, saved ROM info) stays in one file.
     */
    private static final String OTA_SP_NAME = "sp_ota";

    public static String getOTASpName() {
        return OTA_SP_NAME;
    }
}
