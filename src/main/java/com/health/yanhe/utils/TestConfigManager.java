/*
 * Stores OTA test settings and counters in one SharedPreferences file, named by SP_NAME, through
 * SharedPreferencesUtils, and every setter commits at once. ROM paths fall back to files on
 * external storage, and the last ROM type flips between 0 and 1. Counters are addressed by an int
 * type, which getKeyName turns into a preference key. Notification counts are kept per local day
 * as a JSON map keyed by start-of-day millis, converted with the shared gson instance.
 * GsonTypeAdapter is registered on that instance for LongSparseArray<Integer>; its read turns any
 * JSON value into plain Java lists, maps and primitives.
 */
package com.health.yanhe.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestConfigManager {
    /**
     * Built from the external storage directory, a folder name and a file name; getRomPath1
     * returns it when no path has been saved under ROM_PATH_1.
     */
    public static final String DEFAULT_ROM_PATH_1 = Environment.getExternalStorageDirectory() + File.separator + "testOta" + File.separator + "ota_package.bin";
    public static final String DEFAULT_ROM_PATH_2 = Environment.getExternalStorageDirectory() + File.separator + "testOta2" + File.separator + "ota_package.bin";

    /**
     * 升级包 1
     */
    public static final String ROM_PATH_1 = "rom_path_1";
    /**
     * 升级包 2
     */
    public static final String ROM_PATH_2 = "rom_path_2";

    /**
     * 标记上次使用的是那个升级包
     */
    public static final String ROM_TYPE = "rom_type";

    public static final String AUTO_WIFI = "auto_wifi";
    public static final String WIFI_NAME = "wifi_name";
    public static final String WIFI_PASSWORD = "wifi_password";
    public static final String USE_LOCAL = "use_local";
    public static final String RE_UPDATE = "reUpdate";
    public static final String START_OTA_TIMES = "start_ota_times";
    public static final String PUSH_SUCCESS_TIMES = "push_success_times";
    public static final String UPGRADE_SUCCESS_TIMES = "upgrade_success_times";
    public static final String UPGRADE_FAIL_TIMES = "upgrade_fail_times";
    public static final String PUSH_FAIL_TIMES = "push_fail_times";
    public static final String NOTIFICATION_TIMES = "notification_times";
    public static final String OTA_CANCEL_CMD = "ota_cancel_cmd";
    public static final String SEDENTARY_TIME = "Sedentary_time";
    public static final String USE_CUSTOM_SEDENTARY_TIME = "use_custom_sedentary_time";


    /**
     * Codes passed to addTimes, saveTimes and getTimes; getKeyName maps each one to a preference
     * key, and any value not listed there falls back to the START_OTA_TIMES key.
     */
    public static final int TYPE_START_TIMES = 1;
    public static final int TYPE_PUSH_SUCCESS_TIMES = 2;
    public static final int TYPE_UPGRADE_SUCCESS_TIMES = 3;
    public static final int TYPE_UPGRADE_FAIL_TIMES = 4;
    public static final int TYPE_PUSH_FAIL_TIMES = 5;
    public static final int TYPE_NOTIFICATION_TIMES = 6;

    /**
     * Name of the preferences file that every read and write in this class goes to.
     */
    private static final String SP_NAME = "ota_test_config";
    private static final String TAG = TestConfigManager.class.getSimpleName();
    /**
     * Key under which the per-day notification counts are stored as one JSON string.
     */
    public static final String NOTIFICATION_COUNT = "notification_count";

    /**
     * 保存Rom 1 的地址
     */
    public static void saveRomPath1(String path) {
        // commit() is called on the result right away, as in every setter here, so each value is
        // written on its own call rather than batched.
        SharedPreferencesUtils.putString(ContextHolder.getContext(), SP_NAME, ROM_PATH_1, path).commit();
    }

    public static void saveRomPath2(String path) {
        SharedPreferencesUtils.putString(ContextHolder.getContext(), SP_NAME, ROM_PATH_2, path).commit();
    }

    /**
     * 获取Rom 1 的地址
     */
    public static String getRomPath1() {
        // Passes DEFAULT_ROM_PATH_1 as the default, so a fresh install gets the external storage
        // path.
        return SharedPreferencesUtils.getString(ContextHolder.getContext(), SP_NAME, ROM_PATH_1, DEFAULT_ROM_PATH_1);
    }

    /**
     * 获取Rom 2 的地址
     */
    public static String getRomPath2() {
        return SharedPreferencesUtils.getString(ContextHolder.getContext(), SP_NAME, ROM_PATH_2, DEFAULT_ROM_PATH_2);
    }


    /**
     * 保存WiFi名称
     */
    public static void saveWifiName(String name) {
        SharedPreferencesUtils.putString(ContextHolder.getContext(), SP_NAME, WIFI_NAME, name).commit();

    }

    /**
     * 获取WiFi名称
     */
    public static String getWifiName() {
        return SharedPreferencesUtils.getString(ContextHolder.getContext(), SP_NAME, WIFI_NAME);


    }

    /**
     * 保存WiFi密码
     */
    public static void saveWifiPassword(String password) {
        SharedPreferencesUtils.putString(ContextHolder.getContext(), SP_NAME, WIFI_PASSWORD, password).commit();

    }

    /**
     * 获取WiFi密码
     */
    public static String getWifiPassword() {
        return SharedPreferencesUtils.getString(ContextHolder.getContext(), SP_NAME, WIFI_PASSWORD);

    }


    /**
     * 记录本次使用的rom类型
     */
    public static void setLastRomType() {
        // Stores the opposite of the current value rather than taking a type as input: nothing
        // stored reads as 0, so the first call stores 1, the next stores 0, and any stored
        // non-zero value also becomes 0.
        int type = getLastRomType();
        SharedPreferencesUtils.putInt(ContextHolder.getContext(), SP_NAME, ROM_TYPE, type == 0 ? 1 : 0).commit();

    }

    /**
     * 获取上次使用的rom类型
     */
    public static int getLastRomType() {
        // Defaults to 0 when never set, which is the value setLastRomType flips from.
        return SharedPreferencesUtils.getInt(ContextHolder.getContext(), SP_NAME, ROM_TYPE, 0);
    }

    /**
     * 是否自动连接WiFi
     */
    public static boolean getAutoWifi() {
        return SharedPreferencesUtils.getBoolean(ContextHolder.getContext(), SP_NAME, AUTO_WIFI, false);
    }

    /**
     * 保存是否WiFi自动连接
     */
    public static void setAutoWifi(boolean autoWifi) {
        SharedPreferencesUtils.putBoolean(ContextHolder.getContext(), SP_NAME, AUTO_WIFI, autoWifi).commit();

    }

    /**
     * 是否使用本地文件升级
     */
    public static boolean getUseLocal() {
        return SharedPreferencesUtils.getBoolean(ContextHolder.getContext(), SP_NAME, USE_LOCAL, false);

    }


    /**
     * 保存是否使用本地文件升级 设置
     */
    public static void setUseLocal(boolean autoWifi) {
        SharedPreferencesUtils.putBoolean(ContextHolder.getContext(), SP_NAME, USE_LOCAL, autoWifi).commit();
    }

    public static boolean getReUpdate() {
        return SharedPreferencesUtils.getBoolean(ContextHolder.getContext(), SP_NAME, RE_UPDATE, false);
    }

    public static void setReUpdate(boolean autoWifi) {
        SharedPreferencesUtils.putBoolean(ContextHolder.getContext(), SP_NAME, RE_UPDATE, autoWifi).commit();
    }


    /**
     * Read then write: a stored 4 becomes 5, and with nothing stored getTimes returns 0, so the
     * first call stores 1.
     */
    public static void addTimes(int type) {
        int times = getTimes(type);
        saveTimes(type, times + 1);
    }

    public static void saveTimes(int type, int times) {
        SharedPreferencesUtils.putInt(ContextHolder.getContext(), SP_NAME, getKeyName(type), times).commit();

    }

    public static int getTimes(int type) {
        return SharedPreferencesUtils.getInt(ContextHolder.getContext(), SP_NAME, getKeyName(type), 0);
    }

    public static boolean getSendOtaCancelCmd() {
        // Defaults to true, unlike the other boolean flags here, which default to false.
        return SharedPreferencesUtils.getBoolean(ContextHolder.getContext(), SP_NAME, OTA_CANCEL_CMD, true);
    }

    public static void setSendOtaCancelCmd(boolean autoWifi) {
        SharedPreferencesUtils.putBoolean(ContextHolder.getContext(), SP_NAME, OTA_CANCEL_CMD, autoWifi).commit();
    }


    public static void setTestSedentaryTime(int time) {
        SharedPreferencesUtils.putInt(ContextHolder.getContext(), SP_NAME, SEDENTARY_TIME, time).commit();
    }

    public static int getTestSedentaryTime() {
        // Returns 60 until setTestSedentaryTime has stored a value.
        return SharedPreferencesUtils.getInt(ContextHolder.getContext(), SP_NAME, SEDENTARY_TIME, 60);
    }

    public static boolean getUseCustomSedentaryTime() {
        return SharedPreferencesUtils.getBoolean(ContextHolder.getContext(), SP_NAME, USE_CUSTOM_SEDENTARY_TIME, false);
    }

    public static void setUseCustomSedentaryTime(boolean useCustomSedentaryTime) {
        SharedPreferencesUtils.putBoolean(ContextHolder.getContext(), SP_NAME, USE_CUSTOM_SEDENTARY_TIME, useCustomSedentaryTime).commit();
    }

    public static void addNotificationCount() {

        // Buckets by local midnight: a call at 15:30 is counted under the millis for 00:00 of that
        // same day.
        long time = getStartTimeOfDay(System.currentTimeMillis());

        HashMap<Long, Integer> map = getNotificationMap();
        // Covers a null result from parsing, for example when the stored JSON is the literal null.
        if (map == null) {
            map = new HashMap<Long, Integer>();

        }
        Integer c = 0;
        // If the lookup throws, the error is logged and the count carries on from 0.
        try {
            c = map.get(time);
            if (c == null) {
                c = 0;
            }

        } catch (Exception e) {
            Log.d(TAG, "本地数据有错误 : ", e);
        }

        // A day that already has 3 becomes 4; a day with no entry starts at 1.
        c++;
        map.put(time, c);


        // The whole map is rewritten on every call, so entries for earlier days stay in the stored
        // JSON.
        saveNotificationMap(map);
    }

    private static void saveNotificationMap(HashMap<Long, Integer> map) {
        // Gson writes the Long map keys as JSON property names, and getNotificationMap reads them
        // back as Long through its TypeToken.
        String json = gson.toJson(map);
        SharedPreferencesUtils.putString(ContextHolder.getContext(), SP_NAME, NOTIFICATION_COUNT, json).commit();

    }

    public static HashMap<Long, Integer> getNotificationMap() {
        String json = getNotificationCountJson();


        // An empty or missing value gives a new empty map. Malformed JSON is caught and also gives
        // an empty map, so the next save replaces the stored counts.
        if (!TextUtils.isEmpty(json)) {
            try {
                Type type = new TypeToken<HashMap<Long, Integer>>() {
                }.getType();
                return gson.fromJson(json, type);

            } catch (Exception e) {
                return new HashMap<>();
            }
        } else {
            return new HashMap<>();
        }


    }

    private static String getNotificationCountJson() {
        return SharedPreferencesUtils.getString(ContextHolder.getContext(), SP_NAME, NOTIFICATION_COUNT, "");
    }

    private static long getStartTimeOfDay(long time) {
        // Calendar.getInstance uses the default time zone, so the midnight depends on the device
        // zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);             // 时
        calendar.set(Calendar.MINUTE, 0);                  // 分
        calendar.set(Calendar.SECOND, 0);                  // 秒
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }


    private static String getKeyName(int type) {
        switch (type) {
            case TYPE_PUSH_FAIL_TIMES:
                return PUSH_FAIL_TIMES;

            case TYPE_PUSH_SUCCESS_TIMES:
                return PUSH_SUCCESS_TIMES;
            case TYPE_UPGRADE_SUCCESS_TIMES:
                return UPGRADE_SUCCESS_TIMES;
            case TYPE_UPGRADE_FAIL_TIMES:
                return UPGRADE_FAIL_TIMES;


            case TYPE_NOTIFICATION_TIMES:
                return NOTIFICATION_TIMES;
        }
        // Reached for TYPE_START_TIMES and for any other unlisted code.
        return START_OTA_TIMES;
    }

    /**
     * Shared by saveNotificationMap and getNotificationMap. The adapter applies only to
     * LongSparseArray<Integer>, so the HashMap those methods use goes through Gson's default
     * handling.
     */
    static Gson gson = new GsonBuilder()
            .registerTypeAdapter(new TypeToken<LongSparseArray<Integer>>() {
            }.getType(), new GsonTypeAdapter()).create();

    /**
     * Turns any JSON value into plain Java objects: arrays become ArrayList, objects become
     * HashMap with String keys, and strings, booleans and null map directly.
     */
    public static class GsonTypeAdapter extends TypeAdapter<Object> {
        @Override
        public void write(JsonWriter out, Object value) throws IOException {
        }

        @Override
        public Object read(JsonReader reader) throws IOException {
            // peek() only inspects the next token without consuming it, so each branch below still
            // has to consume it.
            JsonToken token = reader.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<Object>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Recurses for each element, so nested arrays and objects become nested
                        // lists and maps.
                        list.add(read(reader));
                    }
                    reader.endArray();
                    return list;

                case BEGIN_OBJECT:
                    Map<String, Object> map = new HashMap<String, Object>();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        map.put(reader.nextName(), read(reader));
                    }
                    reader.endObject();
                    return map;
                case STRING:
                    return reader.nextString();
                case NUMBER:
                    // Whole numbers within the long range become Long, everything else stays Double
                    double dbNum = reader.nextDouble();
                    // Values above Long.MAX_VALUE stay Double, because the cast to long would
                    // clamp them.
                    if (dbNum > Long.MAX_VALUE) {
                        return dbNum;
                    }
                    long lngNum = (long) dbNum;
                    // For example, 3.0 comes back as Long 3 and 2.5 comes back as Double 2.5.
                    if (dbNum == lngNum) {
                        return lngNum;
                    } else {
                        return dbNum;
                    }
                case BOOLEAN:
                    return reader.nextBoolean();
                case NULL:
                    reader.nextNull();
                    return null;
                default:
                    // Tokens this switch does not handle, such as END_DOCUMENT, end up here.
                    throw new IllegalStateException();
            }
        }
    }
}
