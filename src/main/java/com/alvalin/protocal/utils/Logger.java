/*
 * Static logging facade that prefixes every tag with "PaceBLE.". If a LoggerInterface has been
 * installed, each call goes to it. Otherwise, it falls back to android.util.Log.
 */
package com.alvalin.protocal.utils;

import android.util.Log;

public class Logger {
    public static final String TAG = "PaceBLE.";
    /**
     * Stays null until setsLoggerInterface is called, and all the methods check it on each call.
     * Passing null restores the Log fallback.
     */
    private static LoggerInterface sLoggerInterface;

    public interface LoggerInterface {
        void d(String tag, String msg);
        void d(String tag, String msg, Throwable tr);
        void i(String tag, String msg);
        void w(String tag, String msg);
        void e(String tag, String msg);
        void e(String tag, Throwable tr);
    }

    public static void setsLoggerInterface(LoggerInterface loggerInterface) {
        sLoggerInterface = loggerInterface;
    }

    /**
     * On the Log fallback, debug messages are written at info level (Log.i), not Log.d.
     */
    public static void d(String tag, String msg) {
        if (sLoggerInterface != null) {
            sLoggerInterface.d(TAG + tag, msg);
            return;
        }
        Log.i(TAG + tag, msg);
    }

    /**
     * Has the same routing as the two-argument form. With the fallback, the throwable's stack
     * trace is logged at info level.
     */
    public static void d(String tag, String msg, Throwable tr) {
        if (sLoggerInterface != null) {
            sLoggerInterface.d(TAG + tag, msg, tr);
            return;
        }
        Log.i(TAG + tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        if (sLoggerInterface != null) {
            sLoggerInterface.i(TAG + tag, msg);
            return;
        }
        Log.i(TAG + tag, msg);
    }

    public static void w(String tag, String msg) {
        if (sLoggerInterface != null) {
            sLoggerInterface.w(TAG + tag, msg);
            return;
        }
        Log.w(TAG + tag, msg);
    }


    public static void e(String tag, String msg) {
        if (sLoggerInterface != null) {
            sLoggerInterface.e(TAG + tag, msg);
            return;
        }
        Log.e(TAG + tag, msg);
    }

    /**
     * The installed interface receives only the throwable. The Log fallback needs a message, so an
     * empty string is passed with it.
     */
    public static void e(String tag, Throwable tr) {
        if (sLoggerInterface != null) {
            sLoggerInterface.e(TAG + tag, tr);
            return;
        }
        Log.e(TAG + tag, "", tr);
    }
}
