/*
 * Keeps one shared MissedCallContentObserver and registers it on the call log URI and every URI
 * below it, with callbacks delivered on the main looper; unregister only works after register has
 * run.
 */
package com.health.yanhe.callstatus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;

import com.zhpan.idea.utils.Utils;

public class ContentObserverUtils {

    /**
     * Every call to registerContentObserver replaces this reference, so unregister only reaches
     * the observer from the latest registration.
     */
    MissedCallContentObserver callContentObserver;

    public static ContentObserverUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ContentObserverUtils INSTANCE = new ContentObserverUtils();
    }

    private ContentObserverUtils() {
    }

    public void registerContentObserver(Context context) {
        // The observer reads the call log through Utils.getContext(), while registration goes
        // through the caller's context.
        callContentObserver = new MissedCallContentObserver(Utils.getContext(), new Handler(Looper.getMainLooper()));
        context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callContentObserver);
    }

    public void unRegisterContentObserver(Context context) {
        if (callContentObserver != null) {
            context.getContentResolver().unregisterContentObserver(callContentObserver);
        }
    }
}
