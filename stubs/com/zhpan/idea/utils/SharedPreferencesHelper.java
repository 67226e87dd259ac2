// Stands in for the com.zhpan.idea network library (outside code, no registry serves it).
package com.zhpan.idea.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Key/value store of the login state: "auth_token", "userId", the bound watch id "deviceName",
 * the watch's Bluetooth address "watchDevice_address", and whole objects under their class name.
 */
public class SharedPreferencesHelper {
    private static final String FILE_NAME = "share_data";
    private static final String KEY_WATCH_ID = "deviceName";
    private static final String KEY_MAC_ADDRESS = "watchDevice_address";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores by the value's type; any other object is stored as its JSON.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, new Gson().toJson(object));
        }
        editor.apply();
    }

    /**
     * Reads with the type of the default value, which is returned when the key is missing.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        Object value = sp.getAll().get(key);
        if (value == null) {
            return defaultObject;
        }
        // A number stored under a key read as text (e.g. a numeric "userId") comes back as text.
        return defaultObject instanceof String ? String.valueOf(value) : value;
    }

    public static void saveObject(Context context, Object object) {
        sp(context).edit().putString(object.getClass().getName(), new Gson().toJson(object)).apply();
    }

    public static <T> T getObject(Context context, Class<T> clazz) {
        String json = sp(context).getString(clazz.getName(), null);
        return json == null ? null : new Gson().fromJson(json, clazz);
    }

    public static boolean hasWatchId() {
        return !TextUtils.isEmpty((String) get(Utils.getContext(), KEY_WATCH_ID, ""));
    }

    public static void clearWatchid(Context context) {
        sp(context).edit().remove(KEY_WATCH_ID).apply();
    }

    public static void clearMacAddress(Context context) {
        sp(context).edit().remove(KEY_MAC_ADDRESS).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
