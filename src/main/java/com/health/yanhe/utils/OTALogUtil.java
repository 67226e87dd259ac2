/*
 * Log for OTA and message-forwarding runs: lines go to logcat and, so a run can be looked at
 * afterwards, to the file ota_log.txt in the app's files folder.
 */
package com.health.yanhe.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OTALogUtil {

    private static final String TAG = "OTALogUtil";
    private static final String FILE_NAME = "ota_log.txt";

    /**
     * Marks the start of an OTA run in the file.
     */
    public static void init() {
        file(TAG, "---- start ----");
    }

    /**
     * To logcat, and to the file while DebugConstant.DEBUG_OTA_LOG is on.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        if (DebugConstant.DEBUG_OTA_LOG) {
            write(tag, msg);
        }
    }

    /**
     * To logcat and the file.
     */
    public static void file(String tag, String msg) {
        Log.i(tag, msg);
        write(tag, msg);
    }

    private static synchronized void write(String tag, String msg) {
        File logFile = new File(ContextHolder.getContext().getFilesDir(), FILE_NAME);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w(TAG, "write failed", e);
        }
    }
}
