/*
 * Watches notifications posted on the phone and forwards selected ones to the connected watch as
 * MessageTasks. A notification passes only if all of these hold: HttpUtils.isNewLXHeart() is true,
 * the notification is not on the "Mms_Default" channel, and the app's switch stored in MMKV under
 * its display name is on. Its package must also map to a message type other than incoming call,
 * the watch must be connected and no data sync may be running. sWhiteList and sWhiteNameList are
 * keyed by the same twelve package names and must be kept in step. The service also puts itself in
 * the foreground and asks to be restarted if killed, and gbEncoding turns a string into its UTF-16
 * code units, at most 100 of them.
 */
package com.health.yanhe.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.health.yanhe.MainActivity;
import com.health.yanhe.task.MessageTask;
import com.health.yanhe.utils.HttpUtils;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhe.utils.TaskDataManager;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;
import com.alvalin.protocal.IPaceProtocal;

import java.math.BigInteger;
import java.util.HashMap;

public class NotificationMonitorService extends NotificationListenerService {
    /**
     * Id of this service's foreground notification; WeatherService uses 1001 for its own.
     */
    private static final int GRAY_SERVICE_ID = 1003;
    /**
     * Packages absent from this map get a null type and are dropped in onNotificationPosted, so
     * adding an app means adding it both here and in sWhiteNameList.
     */
    public static HashMap<String, IPaceProtocal.MessageType> sWhiteList = new HashMap<>();
    /**
     * The display name stored here is the key of the app's on/off switch, read through
     * MMKVUtils.decodeSwitchBoolean.
     */
    public static HashMap<String, String> sWhiteNameList = new HashMap<>();
    public static HashMap<String, String> phoneName = new HashMap<>();
    private SmartBle smartBle;

    static {
        sWhiteList.put("com.tencent.mm", IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_WECHAT);
        sWhiteList.put("com.tencent.mobileqq", IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_QQ);
        sWhiteList.put("com.whatsapp", IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_WHATSAPP);
        sWhiteList.put("com.facebook.orca", IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_MESSENGER);
        sWhiteList.put("com.instagram.android", IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_INSTAGRAM);
        sWhiteList.put("com.viber.voip", IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_VIBER);
        sWhiteList.put("com.facebook.katana", IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_FACEBOOK);
        sWhiteList.put("com.twitter.android", IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_TWITTER);
        sWhiteList.put("com.android.mms", IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_SMS);
        sWhiteList.put("com.snapchat.android", IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_SNAPCHAT);
        sWhiteList.put("jp.naver.line.android", IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_LINE);
        sWhiteList.put("com.android.incallui", IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_CALL_NEW);

        sWhiteNameList.put("com.tencent.mm", "Wechat");
        sWhiteNameList.put("com.tencent.mobileqq", "QQ");
        sWhiteNameList.put("com.whatsapp", "Whatsapp");
        sWhiteNameList.put("com.facebook.orca", "Messenger");
        sWhiteNameList.put("com.instagram.android", "Instagram");
        sWhiteNameList.put("com.viber.voip", "Viber");
        sWhiteNameList.put("com.facebook.katana", "Facebook");
        sWhiteNameList.put("com.twitter.android", "Twitter");
        sWhiteNameList.put("com.android.mms", "Mms");
        sWhiteNameList.put("com.snapchat.android", "Snapchat");
        sWhiteNameList.put("jp.naver.line.android", "Line");
        sWhiteNameList.put("com.android.incallui", "Phone");

    }

    /**
     * Holds the same twelve display names that sWhiteNameList maps to, in a different order.
     */
    String[] appName = new String[]{"Wechat", "QQ","Mms", "Phone", "Whatsapp", "Messenger", "Instagram", "Viber", "Line",
            "Snapchat" ,"Facebook","Twitter"};


    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, before any notification callback runs, because onNotificationPosted calls
        // smartBle.isConnect().
        smartBle = SmartBle.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT < 18) {
            //4.3以下
            startForeground(GRAY_SERVICE_ID, new Notification());
        } else if (Build.VERSION.SDK_INT > 18 && Build.VERSION.SDK_INT < 25) {
            //4.4到7.0
            startForeground(GRAY_SERVICE_ID, new Notification());
        } else if (Build.VERSION.SDK_INT >= 26) {
            //8.0以上需创建通知渠道
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel;
            // The channel id starts with a space; the builder below uses the same string, and the
            // two must match exactly for the notification to post on this channel.
            channel = new NotificationChannel(" com.health.yanhe.notification", "yanhemgessage", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            Intent smsIntent = new Intent(this, MainActivity.class);
            // Tapping the ongoing notification opens MainActivity.
            PendingIntent smsPendingIntent = PendingIntent.getActivity(this, 0, smsIntent, 0);
            Notification notification = new NotificationCompat.Builder(this, " com.health.yanhe.notification")
                    .setContentTitle(getResources().getString(com.zhpan.idea.R.string.app_name))
                    .setContentText(getResources().getString(R.string.app_running))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.notification_small_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(smsPendingIntent)
                    .build();
            // Uses the same id as the pre-26 branches, so the service keeps a single foreground
            // notification.
            startForeground(GRAY_SERVICE_ID, notification);
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // This check runs first, before the extras are read; when it fails, every notification is
        // ignored.
        if(!HttpUtils.isNewLXHeart()){
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        // getChannelId exists only from API 26, which is why the channel check is guarded by the
        // version test.
        if (Build.VERSION.SDK_INT >= 26 && "Mms_Default".equals(sbn.getNotification().getChannelId())) {
            Log.i("NotificationInfo", " Notification ban Mms_Default");
            return;
        }
        String packageName = sbn.getPackageName();
        CharSequence titleSeq = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence textSeq = extras.getCharSequence(Notification.EXTRA_TEXT);
        // A missing title or text stays null instead of becoming the string "null".
        String title = titleSeq != null ? titleSeq.toString() : null;
        String text = textSeq != null ? textSeq.toString() : null;
        CharSequence message = extras.getString(Notification.EXTRA_MESSAGES);

        Log.i("NotificationInfo", " Notification posted " + packageName + "-----------" + title + " & " + text);
        // The switch is looked up by display name, not by package; for example, a notification
        // from "com.whatsapp" is forwarded only while the "Whatsapp" switch is on.
        if (!MMKVUtils.decodeSwitchBoolean(sWhiteNameList.get(packageName))) {
            Log.i("NotificationInfo", " Notification ban");
            return;
        }

        IPaceProtocal.MessageType type = sWhiteList.get(packageName);
        // Incoming-call notifications from com.android.incallui are never forwarded from here.
        if (type == IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_CALL_NEW) return;
        // SMS text is always replaced by the have_mms_tip string, and so is the empty text of any
        // other app; for example, a WeChat notification with a title but no text is sent with that
        // tip as its text.
        if (type == IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_SMS || TextUtils.isEmpty(text))
            text = getString(R.string.have_mms_tip);
        Log.i("NotificationInfo", " Notification posted filter" + packageName + "-----------" + title + " & " + text);
        // A package outside sWhiteList reaches this line with a null type and stops here; nothing
        // is sent while the watch is disconnected.
        if (type == null || TextUtils.isEmpty(text) || !smartBle.isConnect()) return;
        // A notification that arrives during a sync is dropped, not held for later.
        if (TaskDataManager.getInstance().isSyncing()) return;

        // The title may still be null at this point; only the text has been checked.
        MessageTask messageTask = new MessageTask(title, text, type);
        messageTask.executeSerial("syncData");
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // A removed notification is only logged; nothing is sent to the watch.
        Bundle extras = sbn.getNotification().extras;
        String packageName = sbn.getPackageName();
        String title = extras.getString(Notification.EXTRA_TITLE);
        String text = extras.getString(Notification.EXTRA_TEXT);
        Log.i("NotificationInfo", " Notification removed " + title + " & " + text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * 将字符串转成对应的unicode字符的数字
     * @param gbString 待转化的中文汉字
     * @return 返回Unicode数组，最大长度100
     */
    public static int[] gbEncoding(final String gbString){
        // gbString must be non-null. Each UTF-16 char becomes one int, so a character outside the
        // Basic Multilingual Plane yields two entries.
        char[] utfBytes = gbString.toCharArray();
        int[] gbString1 = new int[100];
        BigInteger big1 = new BigInteger("786e", 16);
        String unicodeBytes = "";
        // Inputs longer than 100 chars are cut to their first 100, matching the fixed 100-slot
        // buffer.
        int index = Math.min(utfBytes.length, 100);
        int i = 0;
        for(i = 0; i < index; i++){
            String hexB = Integer.toHexString(utfBytes[i]);   //转換耀16进制
            // The zero padding only changes the hex text that is logged, not the parsed value; for
            // example, 'H' gives "48", padded to "0048", which parses as 72.
            if(hexB.length() <= 2){
                hexB = "00" + hexB;
            }
            System.out.println("gbEncoding 0x: " + hexB);
            BigInteger bigHexB = new BigInteger(hexB, 16);
            System.out.println("gbEncoding cn: " + bigHexB.intValue());
            String hexStr1 = Integer.toHexString(bigHexB.intValue());
            System.out.println("gbEncoding hex: " + hexStr1);
            unicodeBytes = unicodeBytes + "0x" + hexB;
            gbString1[i] = bigHexB.intValue();
        }
        // After the loop, i equals the number of converted chars, so the copy trims the buffer to
        // exactly that length. An empty string returns an empty array, and "Hi" returns [72, 105].
        int[] buff = new int[i];
        System.out.println("unicodeBytes is: " + unicodeBytes);
        System.arraycopy(gbString1, 0, buff, 0, i);
        return buff;
    }
}
