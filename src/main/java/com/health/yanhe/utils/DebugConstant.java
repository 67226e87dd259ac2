/*
 * Holds build switches; all are compile-time constants except debug_plugin_mode, which can change
 * at run time.
 */
package com.health.yanhe.utils;

public class DebugConstant {
    public static boolean debug_plugin_mode = true;

    public static final boolean IS_GA = false;

    /**
     * 是否是测试ota的版本
     */
    public static final boolean IS_OTA_TEST = true;


    public static final boolean DEBUG_OTA_LOG = true;

    public static final boolean CHOOSE_DEVICE_DEBUG = true;
}
