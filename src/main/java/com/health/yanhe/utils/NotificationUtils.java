/*
 * Access to other apps' notifications, which the watch's message forwarding needs: whether the
 * user granted it, the settings screen that grants it, and keeping the listener service bound.
 */
package com.health.yanhe.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.util.Log;

import java.util.List;

public class NotificationUtils {

    private static final String TAG = "NotificationUtils";
    /**
     * The app's notification listener, named as text so this util does not pull the service (and
     * the watch layer it uses) into every build that uses it.
     */
    private static final String COLLECTOR_SERVICE = "com.health.yanhe.service.NotificationMonitorService";

    public static boolean notificationListenerEnable(Context context) {
        return SharedPreferencesUtils.isEnabledListenerPackage(context);
    }

    public static void gotoNotificationAccessSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // some systems have no such screen: open the settings home instead
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            settings.addFlags(intent.getFlags());
            context.startActivity(settings);
        }
    }

    /**
     * When the listener service is not running in this process, disables and re-enables it so the
     * system binds it again.
     */
    public static void ensureCollectorRunning(Context context) {
        ComponentName collector = new ComponentName(context, COLLECTOR_SERVICE);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
            if (services != null) {
                for (ActivityManager.RunningServiceInfo info : services) {
                    if (collector.equals(info.service) && info.pid == Process.myPid()) {
                        return;
                    }
                }
            }
        }
        Log.d(TAG, "collector not running, rebinding");
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(collector, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(collector, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                NotificationListenerService.requestRebind(collector);
            } catch (RuntimeException e) {
                // access not granted (yet): the system binds it once the user grants it
                Log.w(TAG, "requestRebind failed", e);
            }
        }
    }
}
