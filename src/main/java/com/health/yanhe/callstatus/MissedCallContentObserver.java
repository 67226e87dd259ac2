/*
 * Watches the call log and forwards a new missed or rejected call to the connected watch as a
 * notification that shows the caller's name or number. onChange checks the Phone switch, a stored
 * watch id, the BLE link and READ_CALL_LOG permission, then reads the log off the main thread in
 * sendMessage. sendMessage keeps the date of the last missed entry and the last rejected entry it
 * reported, so repeated change callbacks for one entry are dropped. It then posts a delayed
 * message to CallLogHandler, which checks the link again and writes the text encoded by
 * gbEncoding.
 */
package com.health.yanhe.callstatus;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.health.yanhe.utils.MMKVUtils;
import com.alvalin.SmartBle;
import com.alvalin.protocal.IPaceProtocal;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.math.BigInteger;

import org.qiyi.basecore.taskmanager.TM;

public class MissedCallContentObserver extends ContentObserver {
    private static final String TAG = "callObserver";
    private static final int MISSED_CALL_MSG = 1;
    private static final int MISSED_REJECT_MSG = 2;
    /**
     * A Handler built with no Looper binds to the Looper of the thread that constructs this
     * observer, so that thread must have one.
     */
    private final CallLogHandler mHandler = new CallLogHandler();
    private final Context mContext;
    /**
     * Both dates start at 0 and live only in memory; they are written from the background task in
     * sendMessage and compared against the DATE of the newest row.
     */
    private long mMissedCallDate; //未接来电的日期
    private long mRejectCallDate; //拒接来电的日期
    /**
     * Only these columns are queried, and sendMessage finds each one by name with getColumnIndex.
     */
    private static final String[] PROJECT = {CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.TYPE,
            CallLog.Calls.NEW, CallLog.Calls.DATE};

    public MissedCallContentObserver(Context context, Handler handler) {
        super(handler);
        mContext = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Each gate returns before the call log is read; the watch id and the link are checked
        // again in CallLogHandler because the watch may disconnect during the delay.
        if (!MMKVUtils.decodeSwitchBoolean("Phone")) {
            Log.i(TAG, " phone Notification ban");
            return;
        }
        if (!SharedPreferencesHelper.hasWatchId()) {
            return;
        }
        if (!SmartBle.getInstance().isConnect()) {
            return;
        }
        // Without READ_CALL_LOG the change is ignored without any log; the query runs as a TM
        // async task, not on the observer's Handler.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            TM.postAsync(new Runnable() {

                @Override
                public void run() {
                    sendMessage();
                }
            });
        }
    }

    /**
     * Only the first row is examined, which under DEFAULT_SORT_ORDER (date descending) is the
     * newest call. Incoming and outgoing rows are only logged. Any exception, such as a revoked
     * permission, is swallowed, and the cursor is closed in every case.
     */
    public void sendMessage() {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(CallLog.Calls.CONTENT_URI, PROJECT, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
            if (cursor != null && cursor.moveToFirst()) {
                String number;
                String name;
                long date;
                int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                switch (type) {
                    case CallLog.Calls.INCOMING_TYPE:
                        Log.v(TAG, "incoming type");
                        break;
                    case CallLog.Calls.OUTGOING_TYPE:
                        Log.v(TAG, "outgoing type");
                        break;
                    case CallLog.Calls.MISSED_TYPE:
                        Log.v(TAG, "missed type");
                        // NEW equal to 1 marks a call the user has not yet acknowledged; once it
                        // is seen, later log changes no longer send it.
                        if (cursor.getInt(cursor.getColumnIndex(CallLog.Calls.NEW)) == 1) {
                            number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                            name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                            date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            // For example, if the newest missed row has DATE 5000 and
                            // mMissedCallDate is already 5000, nothing is sent; a newer row with
                            // DATE 9000 is sent and 9000 is stored.
                            if (!checkSameItem(date)) {
                                Log.d(TAG, " not the same missed!");
                                mMissedCallDate = date;
                                Message message = Message.obtain();
                                message.what = MISSED_CALL_MSG;
                                message.obj = new DataHolder(name, number);
                                // The message reaches CallLogHandler 200 ms later; the
                                // DataHolder's name or number can be null when the cursor holds no
                                // value.
                                mHandler.sendMessageDelayed(message, 200);
                            } else {
                                Log.d(TAG, " The same missed call, ignore it!");
                            }
                        }
                        break;
                    case CallLog.Calls.REJECTED_TYPE:
                        Log.v(TAG, "reject type");
                        if (cursor.getInt(cursor.getColumnIndex(CallLog.Calls.NEW)) == 1) {
                            number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                            name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                            date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));

                            // Rejected calls are tracked separately from missed ones, so a missed
                            // call and a rejected call never suppress each other.
                            if (!checkSameRejectItem(date)) {
                                Log.d(TAG, " not the same reject type!");
                                mRejectCallDate = date;
                                Message message = Message.obtain();
                                message.what = MISSED_REJECT_MSG;
                                message.obj = new DataHolder(name, number);
                                mHandler.sendMessageDelayed(message, 200);
                            } else {
                                Log.d(TAG, " The same reject call, ignore it!");
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private boolean checkSameItem(long date) {
        return mMissedCallDate == date;
    }

    private boolean checkSameRejectItem(long date) {
        return mRejectCallDate == date;
    }

    /**
     * Static, so it holds no reference to the observer; everything it needs travels in the
     * Message.
     */
    private static class CallLogHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            DataHolder holder;
            switch (msg.what) {
                case MISSED_CALL_MSG:
                    holder = (DataHolder) msg.obj;
                    Log.e(TAG, "send miscall");

                    // A call with no number is dropped. The text shown is the cached contact name,
                    // or the number when the name is null or empty, and the body is an empty
                    // array.
                    if (!TextUtils.isEmpty(holder.number) && SharedPreferencesHelper.hasWatchId() && SmartBle.getInstance().isConnect()) {
                        SmartBle.getInstance().getProtocal().writeMessageYhe(gbEncoding(TextUtils.isEmpty(holder.name) ? holder.number : holder.name), gbEncoding(""), IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_MISS_CALL, 0, null)
                                .success((object) -> {
                                    Log.i("NotificationInfo", "write Message OK");
                                })
                                .fail((error) -> {
                                    Log.i("NotificationInfo", "write Message onFail: " + error);
                                });
                    }
                    break;
                case MISSED_REJECT_MSG:
                    holder = (DataHolder) msg.obj;
                    Log.e(TAG, "send hangup");

                    if (!TextUtils.isEmpty(holder.number) && SharedPreferencesHelper.hasWatchId() && SmartBle.getInstance().isConnect()) {
                        // Rejected calls are sent with the hang-up notification type, not the
                        // missed-call type; a failed write is only logged.
                        SmartBle.getInstance().getProtocal().writeMessageYhe(gbEncoding(TextUtils.isEmpty(holder.name) ? holder.number : holder.name), gbEncoding(""), IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_CALL_HANGUP, 0, null)
                                .success((object) -> {
                                    Log.i("NotificationInfo", "write Message OK");
                                })
                                .fail((error) -> {
                                    Log.i("NotificationInfo", "write Message onFail: " + error);
                                });
                    }
                    break;
            }
        }

    }

    /**
     * Created once per reported call and read only once, by the handler.
     */
    private static class DataHolder {
        public String name;
        public String number;

        public DataHolder(String name, String number) {
            this.name = name;
            this.number = number;
        }
    }

    /**
     * Turns a string into its UTF-16 code units as ints, keeping only the first 120 characters.
     * For example, "Ab" gives hex "41" and "62", padded to "0041" and "0062" and parsed back to 65
     * and 98, so the result is [65, 98]. The padding and the BigInteger round trip leave each
     * value unchanged, and an empty string gives an empty array.
     */
    public static int[] gbEncoding(String gbString) {
        char[] utfBytes = gbString.toCharArray();
        String unicodeBytes = "";
        int[] bytes = new int[120];
        BigInteger bi2 = new BigInteger("786e", 16);
        int maxLen = Math.min(utfBytes.length, 120);
        // i is declared outside the loop so it ends as the number of filled slots, which is used
        // to trim the 120-slot buffer.
        int i = 0;
        for (; i < maxLen; i++) {
            String hexB = Integer.toHexString(utfBytes[i]);   //转换为16进制整型字符串
            if (hexB.length() <= 2) {
                hexB = "00" + hexB;
            }
            // These prints and unicodeBytes only go to standard output; they never change the
            // returned array.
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

}
