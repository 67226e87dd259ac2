// Stands in for the JPush Android SDK's cn.jpush.android.service.JPushMessageReceiver (no registry
// serves the Android SDK): the app's subclass is told through callbacks what the push service did.
// Here the one event the app handles, a tapped notification, arrives as the broadcast
// ACTION_NOTIFICATION_OPENED with the SDK's extra names.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            NotificationMessage message = new NotificationMessage();
            message.notificationTitle = valueOf(intent.getStringExtra(EXTRA_TITLE));
            message.notificationContent = valueOf(intent.getStringExtra(EXTRA_ALERT));
            message.notificationExtras = valueOf(intent.getStringExtra(EXTRA_EXTRA));
            onNotifyMessageOpened(context, message);
        }
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    /** The user tapped a notification the push service showed. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
