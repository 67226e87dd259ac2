package com.health.yanhe.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.didiglobal.booster.instrument.ShadowSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class SharedPreferencesUtils {

    /**
     * 历史数据
     */
    public static final String SP_HEALTH_HISTORY_NAME = "health_history";

    /**
     * 手环计步数据
     */
    public static final String SP_HEALTH_HAND_NAME = "health_band";

    /**
     * 最新短信的读取时间
     */
    private static final String LATEST_SMS_READED_TIME = "latest_sms_readed_time";

    public static final String HEALTH_STEP_TARGET = "step_target";

    public static String CLICK_PAUSE_BUTTONString = "CLICK_PAUSE_BUTTONString";

    /**
     * 默认的保存
     */
    public static final String SP_DEFAULT_FILE_NAME = "host_default_sp_file";

    public static final String SP_KRONABY_FILE_NAME = "kronaby_sp";

    public static final String SP_HEALTH_FILE_NAME = "health_file";
    /**
     * android ota 升级的时候使用的文件
     */
    private static final String SP_OTA_FILE_NAME = "sp_ota";

    /**
     * android ota 升级的时候使用的文件
     */
    public static final String SP_OTA_NOTIFY_NAME = "sp_ota_notify";

    /**
     * android 运动数据
     */
    public static String SP_SPORT_FILE_NAME = "preferrence_sport";

    /**
     * 消息状态
     */
    private static final String SP_OPER_MSG_STATUS_NAME = "oper_msg_status_sp";

    /**
     * 運營消息拉取的文件
     */
    private static final String SP_OPER_MSG_PULL_NAME = "oper_msg_pull_sp";

    /**
     * File name for the last connected BLE MAC address, stored under KEY_IOS_BLE_MAC_ADDRESS.
     */
    private static final String SP_IOS_BLE_LAST_CONNECTED = "sp_ios_ble_last_connect";

    /**
     * File name for the first-connection flag, stored under KEY_IS_FIRST and read with a default
     * of true.
     */
    private static final String SP_IOS_FIRST_CONN = "sp_ios_first_connect";

    /**
     * 平台类型
     */
    private static final String SP_PLATFORM_TYPE = "sp_platform_type";

    /**
     * 服务器下发的特征值对应的Name
     */
    private static final String SP_SERVER_ACCEPT = "sp_server_accept";

    public static final String SP_WECHATPAY_NAME = "sp_wechatpay";

    public static final String SP_NOTIFICATION_NAME_BOHAI = "sp_notification_bohai";

    public static final String SP_NOTIFICATION_NAME_LANJING = "sp_notification_lanjing";

    public static final String SP_NOTIFICATION_NAME = "sp_notification";

    public static final String SP_ALARM_NAME = "sp_alarm";

    public static final String SP_HEALTH_SETTINGS_NAME_BOHAI = "sp_health_settings_bohai";

    public static final String SP_HEALTH_SETTINGS_NAME_LANJING = "sp_health_settings_lanjing";

    public static final String SP_HEALTH_SETTINGS_NAME = "sp_health_settings";

    /**
     * 微信点击了取消
     */
    public static final String KEY_WECHATPAY_CLICK_CANCEL = "key_click_cancel";

    /** Concerned device */
    private static final String ADDRESS = "device_address";
    /**
     * Used as the key inside the file named by CONNECTION_TYPE, which getConnectType reads.
     */
    private static final String TYPE_NAME = "TYPE_NAME";
    private static final String CONNECTION_TYPE = "CONNECTION_TYPE";
    /** 上次使用的音乐 */
    private static final String CURRENT_PLAY_MUSIC = "current_music";
    /** share music packge */
    private static final String SHARE_MUSIC_PACK = "share_musci_pack";

    private static final String MUSIC_PACK = "musci_pack";

    private static final String MUSIC_NAME = "music_name";

    /**
     * Used as a file name rather than a key; the device address is stored inside it under ADDRESS.
     */
    private static final String BLUETOOTH_DEVICE_ADDRESS = "bluetooth_device_address";
    /** 公用的 SharedPreferences 文件 */
    private static final String SHARE_PREFER_UTIL = "share_perfer_util";
    /** 短信发送回复到的号码 */
    private static final String MSG_NUMBER = "msg_number";
    /**
     * This key and the keys below it up to LAST_NETWORK_STATUS live in the SHARE_PREFER_UTIL file,
     * except VOLUME_LEVEL, which is written to the SHARE_PREFER_MUSIC file.
     */
    private static final String POWER_VALUE = "power_value";
    private static final String IS_CONNECTED_DEV = "is_connected";
    private static final String ALARAM_TYPE = "alarm_type";
    private static final String LATEST_MISSED_CALL = "latest_missed_call";
    private static final String LATEST_SMS_RECEIVED_TIME = "latest_sms_received_sms_time";
    private static final String LATEST_MISSED_CALL_READED_TMIE = "latest_missed_call_readed_time";
    private static final String LAST_POWER_VALUE_STAT_TIME = "last_power_value_stae_time";
    private static final String VOLUME_LEVEL = "volume_level";
    private static final String LAST_NETWORK_STATUS = "last_network_status";

    /** 音乐相关的 SharedPreferences 文件 */
    private static final String SHARE_PREFER_MUSIC = "sp_music";

    private static final String IS_ACTIVE_DISCONNECT = "is_active_disconnect";
    /** white-list */
    private static final String WHITE_LIST = "white_list";
    private static final String WEATHER_DATA = "weather_data";

    /**
     * Keys in the operating-message pull file: the last MD5 string and the time of the last pull
     * in milliseconds.
     */
    private static final String SP_KEY_MD5 = "sp_key_md5";
    private static final String SP_KEY_LAST_PULL_TIME = "sp_key_last_pull_time";

    /**
     * KEY ICONS path
     */
    private static final String SP_KEY_ICONS_PATH = "sp_key_icons_path";

    /**
     * Key in the OTA file for the last request time, read with a default of 0.
     */
    private static final String SP_KEY_LAST_REQ_TIME = "sp_key_last_req_time";
    // OTA new version info
    public static final String SP_KEY_NEW_VER_NUM               = "sp_key_new_ver_num";
    public static final String SP_KEY_NEW_VER_BUILD_NUM         = "sp_key_new_ver_build_num";
    /**
     * Key in the OTA file for how many times a new version has been notified; saveNewVersionData
     * resets it to 0 and increaseNewVersionNotifyNum adds one.
     */
    private static final String SP_KEY_NEW_VER_NOTIFY_NUM       = "sp_ley_new_ver_notify_num";
    public static       String SP_TENCENT_OTA_COMMON_NAME       = "TencentOTACommon";

    public static final String KEY_ALARMS_PUSH      = "key_alarms_push";
    public static final String KEY_ALARMS_PULL      = "key_alarms_pull";

    public static final String KEY_ALARMS_LAST_ROM_ID = "key_alarms_last_rom_id";

    /**
     * Key in the SP_ALARM_NAME file whose value is the Base64 text of a Java-serialized alarm
     * object.
     */
    public static final String KEY_ALARM_DATA = "data";

    /**
     * Key in the SP_ALARM_NAME file for the first-set flag, read with a default of true.
     */
    public static final String KEY_FIRST_SET = "first_set";

    public static final String HEARTRATE_SEND_TO_PHONE_TIME = "heartrate_send_to_phone_time";

    private static final String KEY_IOS_BLE_MAC_ADDRESS = "key_ios_ble_mac_address";

    private static final String KEY_IS_FIRST = "key_is_first";

    private static final String KEY_PLATFORM_TYPE = "key_plat_form_type";
    private static final String KEY_DEVICE_TYPE = "key_device_type";

    /**
     * Key in the SP_SERVER_ACCEPT file whose value is a Gson JSON object of string-to-string
     * pairs.
     */
    private static final String KEY_SERVER_ACCEPT_NAME_MAP = "key_server_accept_name_map";

    private static final String TAG ="SharedPreferencesUtils";

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the instance, only on
     * the first access, and class initialization runs once even under concurrent first calls.
     */
    private static class SharedPreferenceUtilsHolder {
        private static final SharedPreferencesUtils instance = new SharedPreferencesUtils();
    }

    public static SharedPreferencesUtils getInstance() {
        return SharedPreferenceUtilsHolder.instance;
    }

    /**
     * Returns every entry of the named file, with values typed as they were stored, so the caller
     * must cast each one.
     */
    public static Map<String, ?> getAll(Context context, String name) {
        return getInstance().getSharedPreferences(context, name).getAll();
    }

    /**
     * Returns null when the key is absent, because it delegates with a null default.
     */
    public static String getString(Context context, String name, String key) {
        return getString(context, name, key, null);
    }

    public static String getString(Context context, String name, String key, String defaultValue) {
        return getInstance().getSharedPreferences(context, name)
            .getString(key, defaultValue);
    }

    /**
     * The returned set belongs to SharedPreferences and should not be changed in place; write a
     * new set with putStringSet instead.
     */
    public static Set<String> getStringSet(Context context, String name,
                                           String key, Set<String> defaultValue) {
        return getInstance().getSharedPreferences(context, name)
            .getStringSet(key, defaultValue);
    }

    /**
     * The default is -1, so a stored -1 and a missing key look the same to the caller.
     */
    public static int getInt(Context context, String name, String key) {
        return getInt(context, name, key, -1);
    }

    public static int getInt(Context context, String name, String key, int defaultValue) {
        return getInstance().getSharedPreferences(context, name)
            .getInt(key, defaultValue);
    }

    /**
     * Like getInt, this returns -1 for a missing key, and that cannot be told apart from a stored
     * -1.
     */
    public static long getLong(Context context, String name, String key) {
        return getLong(context, name, key, -1);
    }

    public static long getLong(Context context, String name, String key, long defaultValue) {
        return getInstance().getSharedPreferences(context, name)
            .getLong(key, defaultValue);
    }

    public static float getFloat(Context context, String name, String key, float defaultValue) {
        return getInstance().getSharedPreferences(context, name)
            .getFloat(key, defaultValue);
    }

    /**
     * Returns false for a missing key.
     */
    public static boolean getBoolean(Context context, String name, String key) {
        return getBoolean(context, name, key, false);
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defaultValue) {
        return getInstance().getSharedPreferences(context, name)
            .getBoolean(key, defaultValue);
    }

    /**
     * Each call opens a fresh Editor holding only this one change; nothing is saved until the
     * caller calls apply() or commit() on the returned Editor.
     */
    public static SharedPreferences.Editor putString(Context context, String name, String key, String value) {
        return getInstance().getSharedPreferences(context, name)
            .edit().putString(key, value);
    }

    /**
     * apply() writes the change to memory at once and to disk in the background, so the caller
     * does not wait for the write or learn whether it succeeded.
     */
    public static void putStringWithApply(Context context, String name, String key, String value) {
        getInstance().getSharedPreferences(context, name)
            .edit().putString(key, value).apply();
    }

    public static SharedPreferences.Editor putStringSet(Context context, String name, String key, Set<String> value) {
        return getInstance().getSharedPreferences(context, name)
            .edit().putStringSet(key, value);
    }

    /**
     * Despite the String in its name, this overload stores a string set and applies it.
     */
    public static void putStringWithApply(Context context, String name, String key, Set<String> value) {
        getInstance().getSharedPreferences(context, name)
            .edit().putStringSet(key, value).apply();
    }

    public static SharedPreferences.Editor putInt(Context context, String name, String key, int value) {
        return getInstance().getSharedPreferences(context, name)
            .edit().putInt(key, value);
    }

    public static void putIntWithApply(Context context, String name, String key, int value) {
        getInstance().getSharedPreferences(context, name)
            .edit().putInt(key, value).apply();
    }

    public static SharedPreferences.Editor putLong(Context context, String name, String key, long value) {
        return getInstance().getSharedPreferences(context, name)
            .edit().putLong(key, value);
    }

    public static void putLongWithApply(Context context, String name, String key, long value) {
        getInstance().getSharedPreferences(context, name)
            .edit().putLong(key, value).apply();
    }

    public static SharedPreferences.Editor putFloat(Context context, String name, String key, float value) {
        return getInstance().getSharedPreferences(context, name)
            .edit().putFloat(key, value);
    }

    public static void putFloatWithApply(Context context, String name, String key, float value) {
        getInstance().getSharedPreferences(context, name)
            .edit().putFloat(key, value).apply();
    }

    public static SharedPreferences.Editor putBoolean(Context context, String name, String key, boolean value) {
        return getInstance().getSharedPreferences(context, name)
            .edit().putBoolean(key, value);
    }

    public static void putBooleanWithApply(Context context, String name, String key, boolean value) {
        getInstance().getSharedPreferences(context, name)
            .edit().putBoolean(key, value).apply();
    }

    /**
     * Returns an uncommitted Editor; the key stays until the caller calls apply() or commit().
     */
    public static SharedPreferences.Editor remove(Context context, String name, String key) {
        return getInstance().getSharedPreferences(context, name)
            .edit().remove(key);
    }

    public static void removeWithApply(Context context, String name, String key) {
        getInstance().getSharedPreferences(context, name)
            .edit().remove(key).apply();
    }

    /**
     * The returned Editor clears every key in the file only after apply() or commit().
     */
    public static SharedPreferences.Editor clear(Context context, String name) {
        return getInstance().getSharedPreferences(context, name)
            .edit().clear();
    }

    public static void clearWithApply(Context context, String name) {
        getInstance().getSharedPreferences(context, name)
            .edit().clear().apply();
    }

    // Different SharedPreferences file has different SharedPreferences instance,
    // also each SharedPreferences instance has different name and MODE, so hash key is
    // composed by package name, name and mode.
    private String getHashKey(Context context, String name, int mode) {
        // Example: package "a.b", name "sp_alarm" and mode 0 give "a.b_sp_alarm_0"; the same file
        // asked for with mode 2 gives "a.b_sp_alarm_2", a separate cache entry.
        return context.getPackageName() + "_" + name + "_" + mode;
    }

    private void safetyCheck(Context context, String name) {
        // Runs before getHashKey because that method calls context.getPackageName(); a null
        // context or a null or empty name throws IllegalAccessError, an Error, so catch
        // (Exception) blocks in callers do not catch it.
        if (context == null || TextUtils.isEmpty(name)) {
            throw new IllegalAccessError("illegal parameter(context:" + context
                + ", name:" +name +")");
        }
    }

    /**
     * Cache from hash key to SharedPreferences; entries are added on first lookup and never
     * removed for the life of the process.
     */
    private HashMap<String, SharedPreferences> mPrefsCache =
            new HashMap<String, SharedPreferences>();

    public SharedPreferences getSharedPreferences(Context context, String name) {
        // Mode 0 is the mode used in the cache key for all the calls that do not name one.
        return getSharedPreferences(context, name, 0);
    }

    /**
     * Validates the arguments, builds the cache key, and opens the file only when the key has no
     * cached instance yet; later calls with the same key return the cached object.
     */
    public SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        safetyCheck(context, name);

        String key = getHashKey(context, name, mode);
        Log.d(TAG, "cal getSharedPreferences:hashKey=" + key);

        SharedPreferences sp = mPrefsCache.get(key);
        if (sp == null) {
            // The file is always opened with MODE_PRIVATE; the mode argument only changes the
            // cache key, so calls with modes 0, 1, 2 or 5 for one name all read and write the same
            // file through separate cache entries.
            sp = ShadowSharedPreferences.getSharedPreferences(context, name, Context.MODE_PRIVATE);
            mPrefsCache.put(key, sp);
        }

        return sp;
    }

    /**
     * These five accessors return the cached instance for a fixed file name with mode 0, so writes
     * through them are seen by the generic methods that use the same name.
     */
    public static SharedPreferences getHealthBandSP(Context context) {
        return SharedPreferencesUtils.getInstance().getSharedPreferences(context, SP_HEALTH_HAND_NAME);
    }

    public static SharedPreferences getHealthHistorySP(Context context) {
        return SharedPreferencesUtils.getInstance().getSharedPreferences(context, SP_HEALTH_HISTORY_NAME);
    }

    public static SharedPreferences getKronabySP(Context context) {
        return SharedPreferencesUtils.getInstance().getSharedPreferences(context, SP_KRONABY_FILE_NAME);
    }

    public static SharedPreferences getDefaultSP(Context context) {
        return SharedPreferencesUtils.getInstance().getSharedPreferences(context, SP_DEFAULT_FILE_NAME);
    }

    public static SharedPreferences getHealthSettingsSP(Context context) {
        return SharedPreferencesUtils.getInstance().getSharedPreferences(context, SP_HEALTH_SETTINGS_NAME);
    }

    public static void setIosConnectLastMac(Context context, String mac) {
        getInstance().getSharedPreferences(context, SP_IOS_BLE_LAST_CONNECTED).edit().putString(KEY_IOS_BLE_MAC_ADDRESS, mac).apply();
    }

    public static String getIosBleConnectLastMac(Context context) {
        // Returns null when no MAC was ever stored, but an empty string after clearIosBleLastMac,
        // so callers should treat both as having no MAC.
        return getInstance().getSharedPreferences(context, SP_IOS_BLE_LAST_CONNECTED).getString(KEY_IOS_BLE_MAC_ADDRESS, null);
    }

    public static void clearIosBleLastMac(Context context) {
        // Clears by storing an empty string rather than removing the key.
        getInstance().getSharedPreferences(context, SP_IOS_BLE_LAST_CONNECTED).edit().putString(KEY_IOS_BLE_MAC_ADDRESS, "").apply();
    }

    public static void setIosFirstConn(Context context, boolean isFirst){
        getInstance().getSharedPreferences(context,SP_IOS_FIRST_CONN).edit().putBoolean(KEY_IS_FIRST,isFirst).apply();
    }

    public static boolean isIosFirstConn(Context context){
        // Defaults to true, so a fresh install reports a first connection until
        // setIosFirstConn(false) is stored.
        return getInstance().getSharedPreferences(context, SP_IOS_FIRST_CONN).getBoolean(KEY_IS_FIRST, true);
    }

    public static void setPlatformType(Context context, int type) {
        // Platform type and device type share the SP_PLATFORM_TYPE file under two different keys.
        getInstance().getSharedPreferences(context, SP_PLATFORM_TYPE).edit().putInt(KEY_PLATFORM_TYPE, type).apply();
    }

    public static int getPlatformType(Context context, int defalut) {
        return getInstance().getSharedPreferences(context, SP_PLATFORM_TYPE).getInt(KEY_PLATFORM_TYPE, defalut);
    }

    public static void setDeviceType(Context context, int type) {
        getInstance().getSharedPreferences(context, SP_PLATFORM_TYPE).edit().putInt(KEY_DEVICE_TYPE, type).apply();
    }

    public static int getDeviceType(Context context, int defalut) {
        return getInstance().getSharedPreferences(context, SP_PLATFORM_TYPE).getInt(KEY_DEVICE_TYPE, defalut);
    }

    public static void setServerAcceptNameMap(Context context, HashMap<String, String> map) {
        // A null map is ignored and leaves the earlier stored map in place; to empty it, use
        // clearServerAcceptAll.
        if(map == null){
            return;
        }
        // Gson turns the map into a JSON object string, for example {"a":"x"}, which
        // getServerAcceptNameMap parses back.
        String str = new Gson().toJson(map);
        getInstance().getSharedPreferences(context, SP_SERVER_ACCEPT).edit().putString(KEY_SERVER_ACCEPT_NAME_MAP, str).apply();
    }

    public static HashMap<String, String> getServerAcceptNameMap(Context context) {
        String json = getInstance().getSharedPreferences(context, SP_SERVER_ACCEPT).getString(KEY_SERVER_ACCEPT_NAME_MAP, null);
        // A missing or empty value gives a new empty map instead of null.
        if(TextUtils.isEmpty(json)){
            return new HashMap<>();
        }else{
            try{
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type HashMap<String, String>,
                // which Gson needs to build a map of strings instead of its own default map type.
                Type typeOfHashMap = new TypeToken<HashMap<String, String>>() { }.getType();
                HashMap<String, String> map = gson.fromJson(json, typeOfHashMap);
                return map;
            }catch(Exception e){
                // On a parse failure the stack trace is printed and control falls through to
                // return an empty map.
                e.printStackTrace();
            }
        }
        return new HashMap<>();
    }

    public static void clearServerAcceptAll(Context context) {
        getInstance().getSharedPreferences(context, SP_SERVER_ACCEPT).edit().clear().apply();
    }

    public static void setDevicePreference(Context context, String address) {
        getInstance().getSharedPreferences(context, BLUETOOTH_DEVICE_ADDRESS)
            .edit().putString(ADDRESS, address).apply();
    }

    /**
     * Returns an empty string when no device address has been stored.
     */
    public static String getDevicePreference(Context context) {
        return getInstance().getSharedPreferences(context, BLUETOOTH_DEVICE_ADDRESS)
            .getString(ADDRESS, "");
    }

    public static void setMusicPackage(Context context, String packge) {
        getInstance().getSharedPreferences(context, SHARE_MUSIC_PACK)
            .edit().putString(MUSIC_PACK, packge).commit();
    }

    public static String getMusicPackage(Context context) {
        return getInstance().getSharedPreferences(context, SHARE_MUSIC_PACK)
            .getString(MUSIC_PACK, "");
    }

    public static int getConnectType(Context context) {
        // Returns 1 when the CONNECTION_TYPE file has no TYPE_NAME entry.
        return getInstance().getSharedPreferences(context, CONNECTION_TYPE)
            .getInt(TYPE_NAME, 1);
    }

    public static void setMsgNumber(Context context, String phoneNumber) {
        // The mode is passed as MODE_WORLD_WRITEABLE, value 2, but getSharedPreferences opens the
        // file privately, so the mode only selects the cache entry.
        getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .edit().putString(MSG_NUMBER, phoneNumber).commit();
    }

    public static String getMsgNumber(Context context) {
        return getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .getString(MSG_NUMBER, "15500000000");
    }

    public static void setPowerValue(Context context, int value) {
        getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .edit().putInt(POWER_VALUE, value).commit();
    }

    public static int getPowerValue(Context context) {
        // Returns 0 when no power value has been stored.
        return getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .getInt(POWER_VALUE, 0);
    }

    public static boolean isDevDisconnect(Context context) {
        // These two use MODE_WORLD_READABLE, value 1, a different cache key from the mode 2
        // methods, but the same SHARE_PREFER_UTIL file, so all of them see the same values.
        return getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_READABLE)
            .getBoolean(IS_CONNECTED_DEV, false);
    }

    public static void setDevConnected(Context context, boolean isConnected) {
        getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_READABLE)
            .edit().putBoolean(IS_CONNECTED_DEV, isConnected).commit();
    }

    public static boolean isActiveDisconnect(Context context) {
        return getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .getBoolean(IS_ACTIVE_DISCONNECT, false);
    }

    public static void setActiveDisconnect(Context context, boolean isActive) {
        getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .edit().putBoolean(IS_ACTIVE_DISCONNECT, isActive).commit();
    }

    public static void setWhiteList(Context context, List<String> list) {
        // The list becomes a JSON array string, for example ["a","b"], stored under WHITE_LIST.
        JSONArray array = new JSONArray(list);
        getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .edit().putString(WHITE_LIST, array.toString()).commit();
    }

    public static List<String> getWhiteList(Context context) {
        List<String> list = new ArrayList<String>();
        String pkgname = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .getString(WHITE_LIST, "");
        JSONArray array;
        try {
            // Parsing "" or malformed text throws JSONException, which is swallowed, so the caller
            // gets an empty list; if the error comes partway through the loop, the entries already
            // added are kept.
            array = new JSONArray(pkgname);
            for (int i=0; i<array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
        }
        return list;
    }

    public static void setAlarmType(Context context, int type) {
        getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .edit().putInt(ALARAM_TYPE, type).commit();
    }

   public static void setLatestMissedCallTime(Context context,
                                               long lastTime) {
        getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .edit().putLong(LATEST_MISSED_CALL, lastTime).commit();
    }

    public static long getLatestMissedCallTime(Context context) {
        // All the timestamp getters in this group return 0 when the key is unset, so a 0 result
        // means no time has been recorded.
        return getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .getLong(LATEST_MISSED_CALL, 0);
    }

    public static void setLatestMissedCallReadedTime(Context context, long lastReadedTime) {
       getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
           .edit().putLong(LATEST_MISSED_CALL_READED_TMIE, lastReadedTime).commit();
    }

    public static long getLatestMissedCallReadedTime(Context context) {
        return getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .getLong(LATEST_MISSED_CALL_READED_TMIE, 0);
    }

    public static void setLatestSmsReceivedTime(Context context, long lastTime) {
        getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .edit().putLong(LATEST_SMS_RECEIVED_TIME, lastTime).commit();
    }

    public static long getLatestSmsReceivedTime(Context context) {
        return getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .getLong(LATEST_SMS_RECEIVED_TIME, 0);
    }

    public static long getLatestSmsReadedTime(Context context) {
        return getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .getLong(LATEST_SMS_READED_TIME, 0);
    }

    public static void setLatestSmsReadedTime(Context context, long newSmsReadedTime) {
        getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .edit().putLong(LATEST_SMS_READED_TIME, newSmsReadedTime).commit();
    }

    public static byte[] getWeahterData(Context context) {
        String base64Str = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .getString(WEATHER_DATA, null);
        // Returns null when no weather data has been stored.
        if (base64Str == null) {
            return null;
        }
        // Base64.DEFAULT matches the encoding in setWeahterData; the line breaks that DEFAULT
        // inserts are accepted by decode.
        return Base64.decode(base64Str, Base64.DEFAULT);
    }

    public static void setWeahterData(Context context, byte[] weatherData) {
        // The raw bytes are stored as Base64 text because SharedPreferences cannot hold a byte
        // array.
        String base64Str = Base64.encodeToString(weatherData, Base64.DEFAULT);
        getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE)
            .edit().putString(WEATHER_DATA, base64Str).commit();
    }

    public static void setLastPowerValueStatTime(Context context, long millis) {
        // This pair uses mode 0, so it goes through a third cache entry for the same
        // SHARE_PREFER_UTIL file.
        getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL).edit().putLong(LAST_POWER_VALUE_STAT_TIME, millis).commit();
    }

    public static long getLastPowerValueStatTime(Context context) {
        return getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL).getLong(LAST_POWER_VALUE_STAT_TIME, 0);
    }

    public static void setLocalPhoneVolume(Context context, int level) {
        // MODE_WORLD_READABLE | MODE_MULTI_PROCESS is 1 | 4 = 5, which only forms the cache key,
        // since the file is still opened with MODE_PRIVATE.
        getInstance().getSharedPreferences(context, SHARE_PREFER_MUSIC, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS).edit().putInt(VOLUME_LEVEL, level).commit();
    }

    public static void setLastNetworkStatus(Context context, int status) {
        getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE).edit().putInt(LAST_NETWORK_STATUS, status).commit();
    }

    public static int getLastNetworkStatus(Context context) {
        return getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, Context.MODE_WORLD_WRITEABLE).getInt(LAST_NETWORK_STATUS, 0);
    }

    /**
     * 保存 模型数据
     */
    public static void ayncSaveAlarmInfos(Context context, Object alarmInfos) {
        // Despite its name, this runs on the calling thread and ends in commit(), so it blocks
        // until the write to disk finishes.
        saveAlarmInfos(context, KEY_ALARM_DATA, alarmInfos);
    }

    private static void saveAlarmInfos(Context context, String key, Object alarmInfos) {
        SharedPreferences prefs = SharedPreferencesUtils.getInstance().getSharedPreferences(context, SP_ALARM_NAME);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Java serialization requires alarmInfos and everything it refers to to be
            // Serializable; otherwise writeObject throws NotSerializableException, an IOException,
            // which is logged and nothing is stored.
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(alarmInfos);
            // The serialized bytes are stored as Base64 text under the caller's key;
            // readAlarmInfos only reads KEY_ALARM_DATA, so the two agree only through
            // ayncSaveAlarmInfos.
            String infoBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            prefs.edit().putString(key, infoBase64).commit();
        } catch (IOException e) {
            Log.e(TAG, "[saveAlarmInfos] exception " + e.getMessage());
        }
    }

    public static Object readAlarmInfos(Context context) {
        SharedPreferences prefs = SharedPreferencesUtils.getInstance().getSharedPreferences(context, SP_ALARM_NAME);
        String alarmInfosBase64 = prefs.getString(KEY_ALARM_DATA, "");
        // A missing or empty entry returns null without trying to deserialize.
        if (TextUtils.isEmpty(alarmInfosBase64)) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on bad Base64, and that happens before the
        // try block, so it reaches the caller.
        byte[] alarmInfosBytes = Base64.decode(alarmInfosBase64, Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(alarmInfosBytes);
        Object alarmInfos = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            alarmInfos = ois.readObject();
        } catch (Exception e) {
            // Any failure while deserializing, such as a changed class or corrupt bytes, is logged
            // and null is returned.
            Log.d(TAG, "[readAlarmInfos] Exception:" + e.getMessage());
        }
        return alarmInfos;
    }

    public static boolean firstSet(Context context) {
        boolean firstSet = SharedPreferencesUtils.getInstance().getSharedPreferences(context, SP_ALARM_NAME)
                .getBoolean(KEY_FIRST_SET, true);
        Log.d(TAG, "[firstSet] firstSet=" + firstSet);
        return firstSet;
    }

    public static void setFirstSet(Context context, boolean isFirst) {
        SharedPreferencesUtils.getInstance().getSharedPreferences(context, SP_ALARM_NAME)
                .edit()
                .putBoolean(KEY_FIRST_SET, isFirst)
                .commit();
    }

    /**
     * 设置 闹钟 PUSH
     * @param isPush true 为手机端、false为手环端
     */
    public static void setAlarmPush(boolean isPush){
        // Uses the holder's instance directly and the context from ContextHolder.getContext(), so
        // this can be called without a Context.
        SharedPreferenceUtilsHolder.instance.getSharedPreferences(ContextHolder.getContext(), SP_ALARM_NAME)
                .edit()
                .putBoolean(KEY_ALARMS_PUSH, isPush)
                .commit();
    }

    /**
     * 是否是 Push 到 手机
     */
    public static boolean isAlarmPush(){
        Context context = ContextHolder.getContext();
        // Defaults to true, which the setter's doc takes to mean the phone side.
        return SharedPreferenceUtilsHolder.instance.getSharedPreferences(context, SP_ALARM_NAME)
                .getBoolean(KEY_ALARMS_PUSH, true);
    }

    public static void putDataWithApply(Context context, String fileName, String key, String values) {
        // Null or empty values are dropped and nothing is written, so this cannot clear a key.
        if (TextUtils.isEmpty(values)) {
            return;
        } else if (values.equals("true") || values.equals("false")) {
            //boolean
            putBooleanWithApply(context, fileName, key, Boolean.valueOf(values));
        } else if (isInt(values)) {
            //int
            putIntWithApply(context, fileName, key, Integer.valueOf(values));
        } else {
            //String
            putStringWithApply(context, fileName, key, values);
        }
    }


    /**
     * Integer.valueOf accepts an optional sign and decimal digits within the int range and throws
     * NumberFormatException for anything else, including null.
     */
    private static boolean isInt(String value) {
        try {
            Integer.valueOf(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }




    /*--------------------OTA---------------------*/
    private SharedPreferences getOtaSP() {
        // Every OTA method below reads and writes this one file with the ContextHolder context and
        // mode 0, and each setter commits on the calling thread.
        SharedPreferences prefs = SharedPreferencesUtils.getInstance().getSharedPreferences(
                ContextHolder.getContext(), SP_OTA_FILE_NAME);
        return prefs;
    }

    public long getLastReqTime() {
        long reqTime = getOtaSP().getLong(SP_KEY_LAST_REQ_TIME, 0);
        Log.d(TAG, "[getLastReqTime] lastReqTime=" + reqTime);
        return reqTime;
    }

    public void setLastReqTime(long reqTime) {
        Log.d(TAG, "[setLastReqTime] reqTime=" + reqTime);
        getOtaSP().edit().putLong(SP_KEY_LAST_REQ_TIME, reqTime).commit();
    }

    public String getNewVersionNum() {
        String newVersion = getOtaSP().getString(SP_KEY_NEW_VER_NUM, "");
        Log.d(TAG, "[getNewVersionNum] version=" + newVersion);
        return newVersion;
    }

    public void setNewVersionNum(String versionNum) {
        Log.d(TAG, "[setNewVersionNum] version=" + versionNum);
        getOtaSP().edit().putString(SP_KEY_NEW_VER_NUM, versionNum).commit();
    }

    public String getNewVersionBuildNum() {
        String buildNum = getOtaSP().getString(SP_KEY_NEW_VER_BUILD_NUM, "");
        Log.d(TAG, "[getNewVersionBuildNum] buildNum=" + buildNum);
        return buildNum;
    }

    public void setNewVersionBuildNum(String buildNum) {
        Log.d(TAG, "[setNewVersionBuildNum] buildNum=" + buildNum);
        getOtaSP().edit().putString(SP_KEY_NEW_VER_BUILD_NUM, buildNum).commit();
    }

    public int getNewVersionNotifyNum() {
        int notifyNum = getOtaSP().getInt(SP_KEY_NEW_VER_NOTIFY_NUM, 0);
        Log.d(TAG, "[getNewVersionNotifyNum] notifyNum=" + notifyNum);
        return notifyNum;
    }

    public void setNewVersionNotifyNum(int notifyNum) {
        Log.d(TAG, "[setNewVersionNotifyNum] notifyNum=" + notifyNum);
        getOtaSP().edit().putInt(SP_KEY_NEW_VER_NOTIFY_NUM, notifyNum).commit();
    }

    public void increaseNewVersionNotifyNum() {
        // Reads the current count, 0 when unset, and commits that plus one; for example 2 becomes
        // 3.
        int notifiedNum = getNewVersionNotifyNum() + 1;
        Log.d(TAG, "[increaseNewVersionNotifyNum] notifiedNum=" + notifiedNum);
        getOtaSP().edit().putInt(SP_KEY_NEW_VER_NOTIFY_NUM, notifiedNum).commit();
    }

    public void saveNewVersionData(String newVersion, String buildNum) {
        // Three separate commits: version, then build number, then the notify count reset to 0, so
        // a newly saved version starts with no notifications counted.
        setNewVersionNum(newVersion);
        setNewVersionBuildNum(buildNum);
        setNewVersionNotifyNum(0);
    }

    /*--------------------OTA END---------------------*/
    private SharedPreferences getOperMsgPullSP() {
        // The pull file holds the MD5, the last pull time and the icons path; the status file
        // below holds one boolean per message id.
        SharedPreferences prefs = SharedPreferencesUtils.getInstance().getSharedPreferences(
                ContextHolder.getContext(), SP_OPER_MSG_PULL_NAME);
        return prefs;
    }

    private SharedPreferences getOperMsgStatusSP() {
        SharedPreferences prefs = SharedPreferencesUtils.getInstance().getSharedPreferences(
                ContextHolder.getContext(), SP_OPER_MSG_STATUS_NAME);
        return prefs;
    }

    public String getLastMd5() {
        SharedPreferences prefs = getOperMsgPullSP();
        String md5 = prefs.getString(SP_KEY_MD5, "");
        Log.d(TAG, "[getLastMd5] md5=" + md5);
        return md5;
    }

    public long getLastPullTime() {
        SharedPreferences prefs = getOperMsgPullSP();
        long pullTime = prefs.getLong(SP_KEY_LAST_PULL_TIME, 0);
        Log.d(TAG, "[getLastPullTime] lastPullTime=" + pullTime);
        return pullTime;
    }

    public void saveLastPullTime() {
        long pullTime = System.currentTimeMillis();
        // Stores the current wall-clock time in milliseconds as the last pull time.
        getOperMsgPullSP().edit().putLong(SP_KEY_LAST_PULL_TIME, pullTime).commit();
    }

    public void saveMd5AndPullTime(String md5) {
        long pullTime = System.currentTimeMillis();
        // The pull time and the MD5 go in two separate commits, with the pull time written first.
        getOperMsgPullSP().edit().putLong(SP_KEY_LAST_PULL_TIME, pullTime).commit();
        getOperMsgPullSP().edit().putString(SP_KEY_MD5, md5).commit();
    }

    public void saveIconsPath(String iconsPath) {
        getOperMsgPullSP().edit().putString(SP_KEY_ICONS_PATH, iconsPath).commit();
    }

    public String getIconsPath() {
        return getOperMsgPullSP().getString(SP_KEY_ICONS_PATH, "");
    }

    public void changeMsgStatus(long id, boolean isShown) {
        SharedPreferences prefs = getOperMsgStatusSP();
        // The id becomes its decimal string as the key, so id 1024 is stored under "1024".
        prefs.edit().putBoolean(String.valueOf(id), isShown).commit();
    }

    public boolean getMsgShown(long id) {
        // Returns false for an id that has no stored status.
        return getOperMsgStatusSP().getBoolean(String.valueOf(id), false);
    }

    public void clearMsgStatusSP() {
        // Removes every message status at once, so every getMsgShown call returns false
        // afterwards.
        getOperMsgStatusSP().edit().clear().commit();
    }

    /**
     * 判断是否打开了通知栏权限
     */
    public static boolean isEnabledListenerPackage(Context context) {
        String pkgName = context.getPackageName();
        // The setting holds flattened component names joined by ':'; it can be null when no
        // listener is enabled.
        final String flat = Settings.Secure.getString(context.getContentResolver(), SETTING_ENABLED_NOTIFICATION_LISTENERS);
        String enabledNotificationListeners = flat;
        Log.v(TAG, "enabledNotificationListeners ::::::::::: " + enabledNotificationListeners);
        String localpacakgeName = context.getPackageName();
        Log.v(TAG, "localpacakgeName is  ::::::::::: " + localpacakgeName);
        if (enabledNotificationListeners != null) {
            // Example: "a.b/a.b.Svc:c.d/c.d.Other" splits into two names, and for package "a.b"
            // the first one matches, so the method returns true.
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // Entries that cannot be parsed into a component, such as text without a '/', give
                // null and are skipped.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    // Only the package part is compared, so any enabled listener component from
                    // this app counts.
                    if (pkgName.equals(cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Name of the secure setting that lists enabled notification listeners; as a compile-time
     * constant it can be used above its declaration.
     */
    private static final String SETTING_ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";


}
