/*
 * Sends incoming-call and answered-call notifications to the connected watch, driven both by the
 * phone-state broadcast and by a static PhoneStateListener that onReceive registers. A ringing
 * state from either source goes through handleCallComing, which drops empty numbers and repeats
 * within 300 ms and stores the number in static fields. It then looks up the contact name on an io
 * thread and writes a new-call message. onReceive keeps the previous call state across broadcasts,
 * so a change from ringing to offhook sends a hang-up message for the stored caller. All state is
 * static and shared by both paths.
 */
package com.health.yanhe.callstatus;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.utils.MMKVUtils;
import com.alvalin.SmartBle;
import com.alvalin.protocal.IPaceProtocal;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigInteger;

public class PhoneStateReceiver extends BroadcastReceiver {
    private static final String TAG = "YanHePhoneStateReceiver";
    // 电话状态
    private static int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Hold the number and resolved name of the most recent ringing call. They are written by
     * handleCallComing and by the io-thread lookup, and read by the offhook branch.
     */
    private static String incomingNumber = "";
    private static String phoneName = "";
    // 两次点击时间间隔，单位毫秒
    private static final int MIN_DELAY_TIME = 300;
    // 上一次点击的时间
    private static long lastClickTime;

    /**
     * Static, so each listen call in onReceive registers the same object again instead of adding a
     * new one. Only RINGING is acted on, and it uses the global app context because the callback
     * gets no Context.
     */
    private static PhoneStateListener listener = new PhoneStateListener() {
        // 电话状态改变时调用
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i(TAG, "onCallStateChanged" + phoneNumber + "/" + state);
                    handleCallComing(GlobalObj.g_appContext, phoneNumber);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onReceive(final Context context, Intent intent) {
        // When the Phone switch is off, the listener is not registered and lastCallState is not
        // updated.
        if (!MMKVUtils.decodeSwitchBoolean("Phone")) {
            Log.i(TAG, "phone Notification ban");
            return;
        }
        //获取电话服务
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }
        // Registered before the outgoing-call check, so any broadcast this receiver gets sets up
        // the listener.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        //去电广播不处理
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            return;
        }
        int currentCallState = telephonyManager.getCallState();
        switch (currentCallState) {
            case TelephonyManager.CALL_STATE_OFFHOOK:// 电话活动时
                // Only a direct change from RINGING to OFFHOOK, meaning an answered incoming call,
                // sends a message. An outgoing call goes from IDLE to OFFHOOK and is skipped. For
                // example, broadcasts RINGING then OFFHOOK send CALL_NEW and then CALL_HANGUP.
                if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                    Log.i(TAG, "call offhook" + PhoneStateReceiver.incomingNumber);
                    if (!TextUtils.isEmpty(PhoneStateReceiver.incomingNumber) && SharedPreferencesHelper.hasWatchId() && SmartBle.getInstance().isConnect()) {
                        Log.e(TAG, "send hangup");
                        // Uses the name from the earlier lookup, or the number when that lookup
                        // has not finished and phoneName is still empty.
                        SmartBle.getInstance().getProtocal().writeMessageYhe(gbEncoding(TextUtils.isEmpty(phoneName) ? PhoneStateReceiver.incomingNumber : phoneName), gbEncoding(""), IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_CALL_HANGUP, 0, null)
                                .success((object) -> {
                                    Log.i("NotificationInfo", "write Message OK");
                                })
                                .fail((error) -> {
                                    Log.i("NotificationInfo", "write Message onFail: " + error);
                                });
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:// 手机来电时，这时通过incoming_number可以获取到来电号码
                // The extra may be null or empty, and then handleCallComing does nothing; this
                // local shadows the static field, which the log line still reads.
                String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                Log.i(TAG, "call coming" + PhoneStateReceiver.incomingNumber);
                handleCallComing(context, incomingNumber);
                break;
        }
        Log.e(TAG, "lastCallState = " + lastCallState);
        Log.e(TAG, "currentCallState = " + currentCallState);
        // Stored last, so the next broadcast compares against this one.
        lastCallState = currentCallState;
    }

    private static void handleCallComing(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        // Debounces the broadcast path and the listener path, which both report the same ring; the
        // timestamp is updated even when this call is dropped.
        if (isFastClick()) {
            return;
        }
        synchronized (PhoneStateReceiver.class) {
            incomingNumber = phoneNumber;
            // Cleared so the offhook branch falls back to the number until the new lookup finishes,
            // instead of reusing the previous caller's name.
            phoneName = "";
        }
        if (!TextUtils.isEmpty(incomingNumber)) {
            handPhoneComing(context);
        }
    }

    private static void handPhoneComing(Context context) {
        // The contact lookup runs on an io thread and sets phoneName there, while the BLE write
        // runs on the main thread.
        final String number = incomingNumber;
        Single.create(new SingleOnSubscribe<PhoneInfo>() {
            @Override
            public void subscribe(SingleEmitter<PhoneInfo> emitter) throws Exception {
                PhoneInfo phoneInfo = new PhoneInfo();
                phoneInfo.setPhoneNumber(number);
                String name;
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    name = getContactName(context, number);
                } else {
                    // Without READ_CONTACTS the number itself is used as the name.
                    name = number;
                }
                synchronized (PhoneStateReceiver.class) {
                    if (number.equals(incomingNumber)) {
                        phoneName = name;
                    }
                }
                phoneInfo.setName(name);
                emitter.onSuccess(phoneInfo);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneInfo>() {
                    @Override
                    public void accept(PhoneInfo phoneInfo) throws Exception {
                        Log.e(TAG, "send coming =" + phoneInfo.getName());
                        // Here only the BLE link is checked, not the stored watch id.
                        if (!TextUtils.isEmpty(phoneInfo.getPhoneNumber()) && SmartBle.getInstance().isConnect()) {
                            SmartBle.getInstance().getProtocal().writeMessageYhe(gbEncoding(TextUtils.isEmpty(phoneInfo.getName()) ? phoneInfo.getPhoneNumber() : phoneInfo.getName()), gbEncoding(""), IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_CALL_NEW, 0, null)
                                    .success((object) -> {
                                        Log.i("NotificationInfo", "write Message OK");
                                    })
                                    .fail((error) -> {
                                        Log.i("NotificationInfo", "write Message onFail: " + error);
                                    });
                        }
                    }
                });
    }

    /**
     * Same conversion as MissedCallContentObserver.gbEncoding: UTF-16 code units as ints, at most
     * 120 of them; for example, "Hi" gives [72, 105].
     */
    public static int[] gbEncoding(String gbString) {
        char[] utfBytes = gbString.toCharArray();
        String unicodeBytes = "";
        int[] bytes = new int[120];
        BigInteger bi2 = new BigInteger("786e", 16);
        int maxLen = Math.min(utfBytes.length, 120);
        int i = 0;
        for (; i < maxLen; i++) {
            String hexB = Integer.toHexString(utfBytes[i]);   //转换为16进制整型字符串
            if (hexB.length() <= 2) {
                hexB = "00" + hexB;
            }
            System.out.println("gbEncoding 0x: " + hexB);
            BigInteger bi = new BigInteger(hexB, 16);  //16进制数值字符串转十进制数值
            System.out.println("gbEncoding cn: " + bi.intValue());
            String hexValue = Integer.toHexString(bi.intValue());  //10进制数值转16进制字符串
            System.out.println("gbEncoding hex: " + hexValue);
            unicodeBytes = unicodeBytes + "0x" + hexB;
            bytes[i] = bi.intValue();
        }
        int[] bytes2 = new int[i];
        System.out.println("unicodeBytes is: " + unicodeBytes);
        System.arraycopy(bytes, 0, bytes2, 0, i);
        return bytes2;
    }

    /**
     * Carries the number and name from the io-thread lookup to the main-thread consumer.
     */
    private static class PhoneInfo {
        String phoneNumber;
        String name;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 根据电话号码取得联系人姓名
     */
    public static String getContactName(Context context, String phoneNumber) {
        // Returns the number itself when the query returns null, finds no row or throws; otherwise
        // it returns the first row's DISPLAY_NAME, which may be null.
        ContentResolver cr = context.getContentResolver();
        // The number is URI-encoded so that characters such as '+' or '#' survive as a path
        // segment of the PhoneLookup filter URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        String name = phoneNumber;
        Cursor cursor = null;
        try {
            cursor = cr.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (cursor == null) {
                return name;
            }
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }

        } catch (Exception e) {
            Log.e(TAG, "getContactName error");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return name;
    }

    /**
     * Returns true when less than 300 ms has passed since the previous call, and always records
     * the current time. For example, calls at 1000 and 1200 return false and then true; a third at
     * 1600 is 400 ms after the second, so it returns false.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFastClick = (time - lastClickTime) < MIN_DELAY_TIME;
        lastClickTime = time;
        return isFastClick;
    }
}
