/*
 * Defines the string identifiers for device commands, in three groups: notifications, writes and
 * reads. Most are built by joining one of three prefix constants to a suffix. Because these are
 * concatenations of compile-time constants, each result is itself a constant, and the prefixes
 * must be declared before any field that uses them. A static map is filled once when the class
 * initialises, and links several read commands to the module name strings declared near the end.
 * The class has no instance state, and every member is static.
 */
package com.alvalin.protocal.common;

import java.util.HashMap;

public class Cmds {
    /**
     * Prefixes that mark a command's kind; most constants below are one of these followed by a
     * suffix, so TAG_WRITE plus time gives write_time.
     */
    public final static String TAG_READ = "read_";
    public final static String TAG_WRITE = "write_";
    public final static String TAG_NOTIFY = "noti_";

    // noti
    public final static String CMD_NOTIFY_OTA_RESP = TAG_NOTIFY + "ota_resp";
    /**
     * Each notify constant joins TAG_NOTIFY to a suffix, so CMD_NOTIFY_PASSWORD equals
     * noti_password.
     */
    public final static String CMD_NOTIFY_PASSWORD = TAG_NOTIFY + "password";
    public final static String CMD_NOTIFY_SYNC_RESP = TAG_NOTIFY + "sync_resp";
    public final static String CMD_NOTIFY_NBA = TAG_NOTIFY + "nba";
    public final static String CMD_NOTIFY_NBA_TALK_REQ = TAG_NOTIFY + "nba_talk";
    public final static String CMD_NOTIFY_AUTO_STEP_UPDATE = TAG_NOTIFY + "step_update";
    public final static String CMD_NOTIFY_SYNC_WEATHER = TAG_NOTIFY + "sync_weather";
    public final static String CMD_NOTIFY_WECHAT_RELEVANT = TAG_NOTIFY + "wechat_relevant";
    public static final String CMD_NOTIFY_WECHAT_AUTH = TAG_NOTIFY + "wechat_auth";
    public static final String CMD_NOTIFY_PUSH_WECHAT_AUTH = TAG_NOTIFY + "push_wechat_auth";
    public final static String CMD_NOTIFY_FATCH_WECHAT_PAYMENT_CODE = TAG_NOTIFY + "fatch_wechat_pay_codes";
    /**
     * Its value is noti_end_call, because it is built from the notify prefix rather than the read
     * prefix.
     */
    public final static String CMD_READ_END_CALL = TAG_NOTIFY + "end_call";
    public static final String CMD_NOTIFY_OPEN_LEGAL_NOTICE = TAG_NOTIFY + "open_legal_notice";

    // write
    public final static String CMD_WRITE_BOND = TAG_WRITE + "bond";
    /**
     * Write constants join TAG_WRITE to a suffix, so this one is write_bind, while the line above
     * gives write_bond.
     */
    public final static String CMD_WRITE_BIND = TAG_WRITE + "bind";
    public final static String CMD_WRITE_TIME = TAG_WRITE + "time";
    public final static String CMD_WRITE_TIME_ALL = TAG_WRITE + "alltime";
    public final static String CMD_WRITE_GMT_TIME = TAG_WRITE + "gmt_time";
    public final static String CMD_WRITE_HOME_PLATE = TAG_WRITE + "home_plate";
    public final static String CMD_WRITE_WEATHER = TAG_WRITE + "weather";
    public final static String CMD_WRITE_WEATHER_DETAILS = TAG_WRITE + "weather_details";
    public final static String CMD_DELETE_ALARMS = TAG_WRITE + "delalarm";
    public final static String CMD_WRITE_ALARM_BATCH = TAG_WRITE + "alarmbatch";
    public final static String CMD_WRITE_MSG_BATCH = TAG_WRITE + "msgs";
    public final static String CMD_WRITE_SENSOR = TAG_WRITE + "sensors";
    public final static String CMD_WRITE_SENSOR_STR = TAG_WRITE + "sensorstr";
    public final static String CMD_WRITE_MUSIC_REFRESH = TAG_WRITE + "musicrefresh";
    public final static String CMD_WRITE_MUSIC_DELETE = TAG_WRITE + "musicdel";
    public final static String CMD_WRITE_HAND = TAG_WRITE + "hand";
    public final static String CMD_WRITE_CROSS_DATA = TAG_WRITE + "cross_data";
    public final static String CMD_WRITE_OS_TYPE = TAG_WRITE + "os_type";
    public final static String CMD_WRITE_BOND_EX = TAG_WRITE + "bond_ex";
    public final static String CMD_WRITE_NETWORK = TAG_WRITE + "network";
    public final static String CMD_WRITE_NO_DISTURB = TAG_WRITE + "no_disturb";
    public final static String CMD_WRITE_STEP_AIM = TAG_WRITE + "step_aim";
    public final static String CMD_WRITE_OTA_HEADER = TAG_WRITE + "ota_header";
    public final static String CMD_WRITE_OTA_VERIFY = TAG_WRITE + "ota_verify";
    public final static String CMD_WRITE_OTA_CONTENT = TAG_WRITE + "ota_content";
    public final static String CMD_WRITE_OTA_CANCEL = TAG_WRITE + "ota_cancel";
    public final static String CMD_WRITE_OTA_START = TAG_WRITE + "ota_start";
    public final static String CMD_WRITE_OTA_FINISH = TAG_WRITE + "ota_finish";
    /**
     * Takes no prefix, so its value is exactly PACE_EXTENDS and starts with none of read_, write_
     * or noti_.
     */
    public final static String CMD_EXTENDS = "PACE_EXTENDS";
    public final static String CMD_WRITE_PWD = TAG_WRITE + "pwd";
    public final static String CMD_WRITE_ELEC_ACCURACY = TAG_WRITE + "elec_acc";
    public static final String CMD_WRITE_PLATES_REMOVE = TAG_WRITE + "platesrm";
    public static final String CMD_WRITE_BATCH_SETTINGS = TAG_WRITE + "batchsettings";
    public static final String CMD_WRITE_SWITCH = TAG_WRITE + "switch";
    public static final String CMD_WRITE_SCHEDULE = TAG_WRITE + "schedule";
    public static final String CMD_WRITE_SEDENTARY = TAG_WRITE + "sedentary_setting";
    public static final String CMD_WRITE_USER_PROFILE = TAG_WRITE + "user_profile";
    public static final String CMD_WRITE_STORAGE_SYNC = TAG_WRITE + "sto_sync";
    public static final String CMD_WRITE_ANCS = TAG_WRITE + "ANCS";
    public static final String CMD_WRITE_FILES = TAG_WRITE + "files";
    public static final String CMD_WRITE_PAYMENT = TAG_WRITE + "payment";
    public static final String CMD_WRITE_NBA = TAG_WRITE + "nba";
    public static final String CMD_WRITE_USER_ACCOUNT = TAG_WRITE + "user_account";
    public static final String CMD_WRITE_DFU_REQUEST = TAG_WRITE + "dfu_req";
    public final static String CMD_WRITE_WIFI_CONNECTION = TAG_WRITE + "wifi_con";
    public final static String CMD_WRITE_WIFI_DISCONNECT = TAG_WRITE + "wifi_disconn";
    public final static String CMD_WRITE_NBA_TALK = TAG_WRITE + "nba_talk";
    public final static String CMD_WRITE_RUNNING_ALGO_PARAMS = TAG_WRITE + "run_algo_param";
    public static final String CMD_WRITE_HIS_INTERVAL = TAG_WRITE + "history_interval";
    public static final String CMD_WRITE_SCEREEN_TIMEOUT = TAG_WRITE + "screen_timeout";
    /**
     * Its value is noti_clear_disk, built from the notify prefix.
     */
    public static final String CMD_WRITE_CLEAR_DISK = TAG_NOTIFY + "clear_disk";
    public final static String CMD_WRITE_WECHAT_RELAEVENCY = TAG_WRITE + "we_relevency";
    public final static String CMD_WRITE_WE_PAYMENT_ERROR = TAG_WRITE + "we_payment_err";
    public static final String CMD_WRITE_WECHAT_AUTH = TAG_WRITE + "we_auth";
    public static final String CMD_WRITE_WECHAT_STATUS = TAG_WRITE + "we_state";
    public static final String CMD_WRITE_WECHAT_AUTH_CODE = TAG_WRITE + "we_auth_code";
    public static final String CMD_WRITE_PAY_CODE_CLEAN = TAG_WRITE + "pay_code_clean_request";

    public static final String CMD_WRITE_FACTORY_RESET = TAG_WRITE + "factory_reset";
    public final static String CMD_WRITE_PLATES_TRANS_FLAG = TAG_WRITE + "plates_trans_flag";
    public static final String CMD_WRITE_STEP_AUTO_REPORT = TAG_WRITE + "step_auto_report";

    // read
    public final static String CMD_READ_BATTERY = TAG_READ + "battery";
    /**
     * Read constants join TAG_READ to a suffix; CMD_READ_BATTERY, for example, is read_battery.
     */
    public final static String CMD_READ_DISK_SURPLUS = TAG_READ + "discsurplus";
    public final static String CMD_READ_HEAT_HISTORY = TAG_READ + "heat_history";
    public final static String CMD_READ_SPORTS_HISTORY = TAG_READ + "sports_history";
    public final static String CMD_READ_HRM_HISTORY = TAG_READ + "hrm_history";
    public final static String CMD_READ_HRV_HISTORY = TAG_READ + "hrv_history";
    public final static String CMD_READ_STEPS_HISTORY = TAG_READ + "steps_history";
    public final static String CMD_READ_STEPRATE_HISTORY = TAG_READ + "steprate_history";
    public final static String CMD_READ_SPEED_HISTORY = TAG_READ + "speed_history";
    public final static String CMD_READ_GPS_HISTORY = TAG_READ + "gps_history";
    public final static String CMD_READ_HRMLX_HISTORY = TAG_READ + "hrmlx_history";
    public final static String CMD_READ_DEV_INFOS = TAG_READ + "devinfos";
    public final static String CMD_READ_HEAT_SINGLE = TAG_READ + "heat_single";
    public final static String CMD_READ_HRM = TAG_READ + "heart_rate";
    public final static String CMD_READ_STEP = TAG_READ + "steps";
    public final static String CMD_READ_VERSION = TAG_READ + "version";
    public final static String CMD_READ_MUSIC_LIST = TAG_READ + "musiclist";
    public final static String CMD_READ_RAW_DATA = TAG_READ + "raw_data";
    public final static String CMD_READ_SLEEP_HISTORY = TAG_READ + "sleep_history";
    public final static String CMD_READ_STEP_SINGLE = TAG_READ + "step_single";
    public final static String CMD_READ_HOME_PLATE = TAG_READ + "homeplate";
    public final static String CMD_READ_ALARM_DATA = TAG_READ + "alarm_data";
    public final static String CMD_READ_ALARM_SWITCH = TAG_READ + "alarm_switch";
    public static final String CMD_READ_ALL_WATCHID = TAG_READ + "allwatchid";
    /**
     * This constant and CMD_SEND_DEVICE_TYPE are built from the write prefix, so their values
     * start with write_.
     */
    public static final String CMD_READ_DEVICE = TAG_WRITE + "has_watch_deviceid";
    public static final String CMD_SEND_DEVICE_TYPE = TAG_WRITE + "send_device_type";
    public final static String CMD_READ_BOND_STATE = TAG_READ + "bondstate";
    public static final String CMD_READ_WATCH_CLOCK = TAG_READ + "watch_clock";
    /**
     * Its value is write_has_watch_clock; the clock set and delete constants also use write_,
     * while the clock, config and current clock reads use read_.
     */
    public static final String CMD_READ_WATCH_HAS_CLOCK = TAG_WRITE + "has_watch_clock";
    public static final String CMD_WRITE_WATCH_SET_CLOCK = TAG_WRITE + "set_watch_clock";
    public static final String CMD_READ_WATCH_CONFIG = TAG_READ + "watch_config";
    public static final String CMD_DEL_WATCH_SET_CLOCK = TAG_WRITE + "del_watch_clock";
    public static final String CMD_READ_WATCH_CURRENT_CLOCK = TAG_READ + "current_watch_clock";
    public static final String CMD_READ_GOMORE_HISTORY = TAG_READ + "gomore_his";

    /**
     * These four spell out read_ as literal text instead of using TAG_READ, so a change to
     * TAG_READ would not reach them; CMD_READ_SEDENTETY_HISTORY stays read_sedentary_history.
     */
    public static final String CMD_READ_SW_DETAIL_HISTORY = "read_swdetail_history";
    public static final String CMD_READ_SEDENTETY_HISTORY = "read_sedentary_history";
    public static final String CMD_READ_BOOLD_PRESSURE_HISTORY = "read_blood_pressure_history";
    public static final String CMD_READ_BOOLD_OXYGEN_HISTORY = "read_blood_oxygen_history";

    /**
     * Its value is read_verification.
     */
    public final static String CMD_DO_WECHAR_VERIFICATION = TAG_READ + "verification";


    /**
     * Module names used as the values in the map below; one module can serve several commands.
     */
    public static final String BP_MODULE = "WSBloodPressureBody";
    public static final String B0_MODULE = "WSBloodOxBody";
    public static final String HEAT_MODULE = "WSHeatBody";
    public static final String STEP_MODULE = "WSStepBody";
    public static final String SPORT_MODULE = "WSSportBody";
    public static final String HEART_MODULE = "WSHeartRateBody";
    public static final String SLEEP_MODULE = "WSSleepBody";
    public static final String HRV_MODULE = "WSHrvBody";

    /**
     * Both are fixed literals; the second starts with read_ only through its own text, not through
     * TAG_READ.
     */
    public static final String CMD_FACTORY_TEST = "factory_test";
    public static final String CMD_READ_LEFT_PAY_CODE_NUM = "read_left_pay_code_num";

    // maps read commands to their module names
    public static final HashMap<String,String> sModulMap = new HashMap<String, String>();

    static {
        // Runs once at class initialisation, after the map field above has been created, so the
        // map is non-null here. Any command without an entry, such as CMD_READ_BATTERY, makes
        // HashMap.get return null.
        sModulMap.put(CMD_READ_BOOLD_PRESSURE_HISTORY,BP_MODULE);
        sModulMap.put(CMD_READ_BOOLD_OXYGEN_HISTORY,B0_MODULE);

        // Both the history and the single heat reads resolve to WSHeatBody, so several keys can
        // share one value.
        sModulMap.put(CMD_READ_HEAT_HISTORY,HEAT_MODULE);
        sModulMap.put(CMD_READ_HEAT_SINGLE,HEAT_MODULE);

        // The key is CMD_READ_STEP (read_steps), not CMD_READ_STEPS_HISTORY (read_steps_history),
        // so a lookup of read_steps_history returns null.
        sModulMap.put(CMD_READ_STEP,STEP_MODULE);
        sModulMap.put(CMD_READ_STEP_SINGLE,STEP_MODULE);

        sModulMap.put(CMD_READ_SPORTS_HISTORY,SPORT_MODULE);
        // The plain and hrmlx heart histories both map to WSHeartRateBody.
        sModulMap.put(CMD_READ_HRM_HISTORY,HEART_MODULE);
        sModulMap.put(CMD_READ_HRMLX_HISTORY,HEART_MODULE);
        sModulMap.put(CMD_READ_SLEEP_HISTORY,SLEEP_MODULE);
    }
}
