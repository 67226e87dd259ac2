/*
 * Settings kept in MMKV's default store: plain flags, the per-app notification switches, the debug
 * server addresses, the "done" flags of the first history download, and the cached user.
 */
package com.health.yanhe.utils;

import android.os.Parcelable;

import com.health.yanhe.constants.ModuleConst;
import com.health.yanhe.module.bean.UserBean;
import com.tencent.mmkv.MMKV;

public class MMKVUtils {

    private static final String KEY_USER_INFO = "user_info";

    public static void encode(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void encode(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void encode(String key, Parcelable value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void encodeParcelable(String key, Parcelable value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    /**
     * false when the key was never set.
     */
    public static boolean decodeBoolean(String key) {
        return MMKV.defaultMMKV().decodeBool(key, false);
    }

    /**
     * Per-app notification switches are on until the user turns one off.
     */
    public static boolean decodeSwitchBoolean(String key) {
        return MMKV.defaultMMKV().decodeBool(key, true);
    }

    /**
     * null when the key was never set.
     */
    public static String decodeString(String key) {
        return MMKV.defaultMMKV().decodeString(key);
    }

    /**
     * The user saved under "user_info", or null.
     */
    public static UserBean.User decodeUserInfo() {
        return MMKV.defaultMMKV().decodeParcelable(KEY_USER_INFO, UserBean.User.class);
    }

    public static void removeKey(String key) {
        MMKV.defaultMMKV().removeValueForKey(key);
    }

    /**
     * Clears the flag of every request form, so the next account downloads its history again.
     */
    public static void removeSyncDataFlag() {
        for (String form : ModuleConst.REQUEST_ARRAY) {
            MMKV.defaultMMKV().removeValueForKey(form);
        }
    }
}
