/*
 * Wraps the SmartBle protocol object's device reads and writes so that each returns its own
 * Future, backed by a fresh Promise that the protocol's success and fail callbacks resolve or
 * reject. Each read or write method first runs checkWriteRequirement, except writeAlarms when
 * given a null list. That check rejects the Promise at once when the device is not connected or no
 * protocol object exists, so callers get an already-failed Future instead of an exception.
 * readVersion, readPower and writeMessage hand the protocol call to a main-thread Handler, while
 * the others call the protocol on the caller's thread. The OTA flag set through setOta gates only
 * writeMessage.
 */
package com.health.yanhe.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.alarm.AlarmSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared through getInstance, whose holder builds one instance on first use. The constructor is
 * also public, so each extra instance made with it gets its own OTA flag and Handler.
 */
public class WriteDataUtils {
    private static final String TAG = "WriteDataUtils";
    /**
     * Set only through setOta and read only by writeMessage, which rejects at once while it is
     * true. All other methods ignore it.
     */
    private boolean mIsOta;
    /**
     * Bound to the main Looper in the constructor, so posted Runnables run on the main thread
     * whichever thread called in.
     */
    private Handler mHandler;

    public void setOta(boolean is) {
        this.mIsOta = is;
    }

    public WriteDataUtils() {
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the instance created when SingleHolder is first initialized, which the first call
     * here triggers. JVM class initialization makes that creation happen once even with concurrent
     * callers.
     */
    public static WriteDataUtils getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * The connection and protocol checks run on the caller's thread, but the version read itself
     * is posted to the main thread. The returned Future stays pending until the Handler runs the
     * Runnable and the device answers. If a check fails, nothing is posted and the Future is
     * already rejected.
     */
    public Future<List<Integer>> readVersion() {
        Log.d(TAG, "readVersion");
        Promise<List<Integer>> promise = new Promise<>();
        if (checkWriteRequirement(promise, "readVersion")) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    SmartBle.getInstance().getProtocal().readVersion()
                            .success(list -> {
                                Log.d(TAG, "readVersion成功");
                                promise.resolve(list);
                            }).fail(e -> {
                        Log.d(TAG, "readVersion失败", e);
                        promise.reject(e);
                    });
                }
            });
        }
        return promise.getFuture();
    }


    /**
     * Same flow as readVersion: checked on the caller's thread, then posted to the main thread.
     * The resolved Integer is whatever readBatteryLevel reports, logged before being passed on.
     */
    public Future<Integer> readPower() {
        Log.d(TAG, "readPower");
        Promise<Integer> promise = new Promise<>();
        // Without braces the if governs only the post call. The return below runs either way,
        // handing back a Future that is either rejected or still pending.
        if (checkWriteRequirement(promise, "readPower"))
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    SmartBle.getInstance().getProtocal().readBatteryLevel()
                            .success(new SuccessCallback<Integer>() {
                                @Override
                                public void onSuccess(Integer powerLevel) {
                                    Log.d(TAG, "readPower成功 " + powerLevel);
                                    promise.resolve(powerLevel);
                                }
                            }).fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable error) {
                            Log.d(TAG, "readPower失败", error);
                            promise.reject(error);
                        }
                    });
                }
            });
        return promise.getFuture();
    }

    /**
     * Generic switch write: the type and flag go to the protocol unchanged, and both are logged on
     * either outcome. writeHrmSwitch and writeRaiseHandSwitch make this same protocol call with a
     * fixed type.
     */
    public Future<Void> writeSwitch(IPaceProtocal.SwtichType swtichType, boolean check) {
        Log.d(TAG, "writeSwitch");
        Promise<Void> promise = new Promise<>();
        // Unlike readVersion, this call is not posted; it runs on whatever thread called
        // writeSwitch.
        if (checkWriteRequirement(promise, "writeSwitch"))
            SmartBle.getInstance().getProtocal().writeSwitch(swtichType, check)
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void v) {
                            Log.d(TAG, swtichType + " 设置 " + check + " 成功");
                            promise.resolve(v);
                        }
                    }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable error) {
                    Log.d(TAG, swtichType + " 设置 " + check + " 失败");
                    promise.reject(error);
                }
            });
        return promise.getFuture();
    }

    /**
     * Reports the given connect flag to the device. The second argument to writePhoneNetwork is
     * the literal 1 here, so callers control only the flag.
     */
    public Future<Void> writePhoneNetState(boolean connect) {
        Log.d(TAG, "writePhoneNetState");
        Promise<Void> promise = new Promise<>();
        if (checkWriteRequirement(promise, "writePhoneNetState"))
            SmartBle.getInstance().getProtocal().writePhoneNetwork(connect, 1)
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void v) {
                            Log.d(TAG, " 设置网络状态 " + connect + " 成功");
                            promise.resolve(v);
                        }
                    }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable error) {
                    Log.d(TAG, " 设置网络状态 " + connect + " 失败");
                    promise.reject(error);
                }
            });
        return promise.getFuture();
    }


    /**
     * Order matters here: the OTA flag is checked on the caller's thread first, so while it is set
     * the Future is rejected without posting anything. The connection and protocol check then runs
     * later, inside the posted Runnable on the main thread. If that check fails, the Runnable
     * returns early and leaves the counter and file log untouched.
     */
    public Future<Void> writeMessage(String title, String content, IPaceProtocal.MessageType type) {
        Log.d(TAG, "writeMessage " + type);
        Promise<Void> promise = new Promise<>();
        if (isOta()) {
            promise.reject(new RuntimeException("is on ota "));
            return promise.getFuture();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!checkWriteRequirement(promise, "writeMessage"))
                    return;
                // The counter is bumped and the message logged to file before the write is
                // attempted, so both also record sends that later fail.
                TestConfigManager.addNotificationCount();
                OTALogUtil.file("Msg", "type "+type + " title : " + title + " , content : " + content);
                // The fourth argument is passed as 0L, and the progress listener ignores both
                // callbacks. Only the final success or failure reaches the Promise.
                SmartBle.getInstance().getProtocal().writeMessage(title, content, type, (long) 0, new IPaceProtocal.IProgress() {
                    @Override
                    public void onProgress(int i, int i1) {
                    }

                    @Override
                    public void onEnd(int i) {
                    }
                }).success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Log.d(TAG, "writeMessage成功");
                        promise.resolve(unused);
                    }
                }).fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable error) {
                        Log.d(TAG, "writeMessage失败", error);
                        promise.reject(error);
                    }
                });
            }
        });
        return promise.getFuture();
    }

    /**
     * Private, so callers can set the flag through setOta but cannot read it back.
     */
    private boolean isOta() {
        return mIsOta;
    }

    public Future<Void> writePassword(String psw, int num) {
        Log.d(TAG, "writePassword");
        Promise<Void> promise = new Promise<>();
        // The connection and protocol checks come before the empty check. With no device
        // connected, an empty password is therefore rejected as "device not connect" rather than
        // "password is empty".
        if (checkWriteRequirement(promise, "writePassword")) {
            // An empty or null psw rejects the Future and nothing is written to the device.
            if (TextUtils.isEmpty(psw)) {
                promise.reject(new RuntimeException("password is empty"));
                return promise.getFuture();
            }
            // String.getBytes() uses the platform default charset, which is UTF-8 on Android. So
            // "1234" becomes four bytes, while a non-ASCII character takes more than one byte. num
            // is forwarded untouched.
            byte[] bytes = psw.getBytes();
            SmartBle.getInstance().getProtocal().writePassword(bytes, num)
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            promise.resolve(aVoid);
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            promise.reject(e);
                        }
                    });
        }
        return promise.getFuture();
    }

    /**
     * Reuses the protocol's writePassword with a freshly allocated four-byte array in place of a
     * typed password. i goes in as the second argument, in the same position num takes in
     * writePassword.
     */
    public Future<Void> closePassword(int i) {
        Log.d(TAG, "closePassword");
        Promise<Void> promise = new Promise<>();
        if (checkWriteRequirement(promise, "closePassword")) {
            SmartBle.getInstance().getProtocal().writePassword(new byte[4], i)
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            Log.d(TAG, " closePassword  fail ", e);
                            promise.reject(e);
                        }
                    })
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.d(TAG, " closePassword  onSuccess ");
                            promise.resolve(aVoid);
                        }
                    });
        }
        return promise.getFuture();
    }

    /**
     * Arguments are reordered for the protocol, which receives startHour, startMinute and endHour
     * in that order; no end minute is passed. Each int is narrowed by a byte cast, which keeps 0
     * to 127 as they are. Hours 0–23 and minutes 0–59 therefore pass intact, while 200, for
     * example, would arrive as -56.
     */
    public Future<Void> writeNoDisturbModeParams(int startHour, int endHour, int startMinute, boolean check) {
        Log.d(TAG, "writeNoDisturbModeParams");
        Promise<Void> promise = new Promise<>();
        if (checkWriteRequirement(promise, "writeNoDisturbModeParams")) {
            SmartBle.getInstance().getProtocal().writeNoDisturbModeParams((byte) startHour, (byte) startMinute, (byte) endHour, check)
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.d(TAG, "设置勿扰模式成功");
                            promise.resolve(aVoid);
                        }
                    }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable e) {
                    Log.d(TAG, "设置勿扰模式失败");
                    promise.reject(e);
                }
            });
        }

        return promise.getFuture();
    }

    /**
     * All seven values go to the protocol unchanged and in the same order, as ints, without the
     * byte narrowing used for the no-disturb write. No range check happens in this wrapper.
     */
    public Future<Void> writeSedentary(int startHour, int startMinute, int endHour, int endMinute, int threshold, boolean enable, boolean enableVibrate) {
        Log.d(TAG, "writeSedentary");
        Promise<Void> promise = new Promise<>();
        if (checkWriteRequirement(promise, "writeSedentary")) {
            SmartBle.getInstance().getProtocal().writeSedentary(startHour, startMinute, endHour, endMinute, threshold, enable, enableVibrate)
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            Log.d(TAG, "设置久坐提醒失败");
                            promise.reject(e);
                        }
                    }).success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.d(TAG, "成功设置久坐提醒");
                    promise.resolve(aVoid);
                }
            });
        }
        return promise.getFuture();
    }

    /**
     * Fixed-type form of writeSwitch for SWITCH_HRM_AUTO_DETECE. Only the log text differs,
     * depending on whether the switch is being turned on or off.
     */
    public Future<Void> writeHrmSwitch(boolean checked) {
        Log.d(TAG, "writeHrmSwitch");
        Promise<Void> promise = new Promise<>();
        if (checkWriteRequirement(promise, "writeHrmSwitch"))
            SmartBle.getInstance().getProtocal()
                    .writeSwitch(IPaceProtocal.SwtichType.SWITCH_HRM_AUTO_DETECE, checked)
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            if (checked)
                                Log.d(TAG, "开启心率开关失败");
                            else
                                Log.d(TAG, "关闭心率开关失败");
                            promise.reject(e);
                        }
                    }).success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (checked)
                                Log.d(TAG, "开启心率开关成功");
                            else
                                Log.d(TAG, "关闭心率开关成功");
                            promise.resolve(aVoid);
                        }
                    });
        return promise.getFuture();
    }


    /**
     * A null list returns null instead of a Future, before any logging or checks, so callers must
     * null-check the result before chaining on it. Any other list, an empty one included, goes to
     * replaceAllAlarms with the same 0L argument that writeMessage passes.
     */
    public Future<Void> writeAlarms(ArrayList<AlarmSettings> alarm) {
        if (alarm == null)
            return null;
        Log.d(TAG, "writeAlarms");
        Promise<Void> promise = new Promise<>();
        if (checkWriteRequirement(promise, "writeAlarms"))
            SmartBle.getInstance().getProtocal().replaceAllAlarms(alarm, 0L, new IPaceProtocal.IProgress() {
                @Override
                public void onProgress(int current, int total) {
                    Log.d(TAG, "正在设置闹钟: " + current + "/" + total);
                }

                @Override
                public void onEnd(int i) {
                }
            }).success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.d(TAG, "正在设置闹钟成功");
                    promise.resolve(aVoid);
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable e) {
                    Log.d(TAG, "正在设置闹钟失败", e);
                    promise.reject(e);
                }
            });
        return promise.getFuture();
    }


    /**
     * Same pattern as writeHrmSwitch, but for SWITCH_RAISE_HAND_SCREEN_ON, with its own on/off log
     * text.
     */
    public Future<Void> writeRaiseHandSwitch(boolean checked) {
        Log.d(TAG, "writeRaiseHandSwitch");
        Promise<Void> promise = new Promise<>();
        if (checkWriteRequirement(promise, "writeRaiseHandSwitch"))
            SmartBle.getInstance().getProtocal()
                    .writeSwitch(IPaceProtocal.SwtichType.SWITCH_RAISE_HAND_SCREEN_ON, checked)
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            if (checked)
                                Log.d(TAG, "开启抬腕亮屏失败");
                            else
                                Log.d(TAG, "关闭抬腕亮屏失败");
                            promise.reject(e);
                        }
                    }).success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (checked)
                                Log.d(TAG, "开启抬腕亮屏成功");
                            else
                                Log.d(TAG, "关闭抬腕亮屏成功");
                            promise.resolve(aVoid);
                        }
                    });
        return promise.getFuture();
    }

    /**
     * Sends a request with no arguments and mirrors its outcome in the Future. A rejection from
     * the checks is logged under the action name writeWechatRelevancy, while the protocol
     * callbacks log under writeDFURequest.
     */
    public Future<Void> writeDFURequest() {
        Log.d(TAG, "writeWechatRelevancy");
        Promise<Void> promise = new Promise<>();
        if (checkWriteRequirement(promise, "writeWechatRelevancy"))
            SmartBle.getInstance().getProtocal()
                    .writeDfuRequest()
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            Log.d(TAG, "writeDFURequest onFail");
                            promise.reject(e);
                        }
                    }).success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.d(TAG, "writeDFURequest onSuccess");
                            promise.resolve(aVoid);
                        }
                    });
        return promise.getFuture();
    }

    /**
     * Forwards the flag to the protocol's writeWechatRelevancy and mirrors its outcome in the
     * returned Future; nothing is cached in this class.
     */
    public Future<Void> writeWechatRelevancy(boolean checked) {
        Log.d(TAG, "writeWechatRelevancy");
        Promise<Void> promise = new Promise<>();
        if (checkWriteRequirement(promise, "writeWechatRelevancy"))
            SmartBle.getInstance().getProtocal()
                    .writeWechatRelevancy(checked)
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            Log.d(TAG, "writeWechatRelevancy onFail");
                            promise.reject(e);
                        }
                    }).success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.d(TAG, "writeWechatRelevancy onSuccess");
                            promise.resolve(aVoid);
                        }
                    });
        return promise.getFuture();
    }

    /**
     * The account string is logged in full and forwarded as it is. No empty or null check is made
     * here, unlike writePassword.
     */
    public Future<Void> writeUserAccount(String account) {
        Log.d(TAG, "writeUserAccount " + account);
        Promise<Void> promise = new Promise<>();
        if (checkWriteRequirement(promise, "writeUserAccount"))
            SmartBle.getInstance().getProtocal()
                    .writeUserAccount(account)
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            Log.d(TAG, "writeUserAccount onFail");
                            promise.reject(e);
                        }
                    }).success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.d(TAG, "writeUserAccount onSuccess");
                            promise.resolve(aVoid);
                        }
                    });
        return promise.getFuture();
    }

    /**
     * Takes no arguments. The Future resolves when the protocol reports success and is rejected
     * with the protocol's error otherwise.
     */
    public Future<Void> writeWifiDisconnect() {
        Log.d(TAG, "writeWifiDisconnect ");
        Promise<Void> promise = new Promise<>();
        if (checkWriteRequirement(promise, "writeWifiDisconnect"))
            SmartBle.getInstance().getProtocal()
                    .writeWifiDisconnect()
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            Log.d(TAG, "writeWifiDisconnect onFail");
                            promise.reject(e);
                        }
                    }).success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.d(TAG, "writeWifiDisconnect onSuccess");
                            promise.resolve(aVoid);
                        }
                    });
        return promise.getFuture();
    }

    /**
     * Although the helper is named for writes, reads pass through the same connection and protocol
     * gate. The Boolean is whatever the protocol reports.
     */
    public Future<Boolean> readBondState() {
        Log.d(TAG, "readBondState ");
        Promise<Boolean> promise = new Promise<>();
        if (checkWriteRequirement(promise, "readBondState"))
            SmartBle.getInstance().getProtocal()
                    .readBondState()
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            Log.d(TAG, "readBondState onFail");
                            promise.reject(e);
                        }
                    }).success(new SuccessCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            Log.d(TAG, "readBondState onSuccess");
                            promise.resolve(aBoolean);
                        }
                    });
        return promise.getFuture();
    }

    /**
     * Resolves with the protocol's list of Booleans as delivered. This wrapper does not map
     * entries to alarms or check the list length.
     */
    public Future<List<Boolean>> readAlarmSwitch() {
        Log.d(TAG, "readAlarmSwitch ");
        Promise<List<Boolean>> promise = new Promise<>();
        if (checkWriteRequirement(promise, "readAlarmSwitch"))
            SmartBle.getInstance().getProtocal()
                    .readAlarmSwitch()
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            Log.d(TAG, "readAlarmSwitch onFail");
                            promise.reject(e);
                        }
                    }).success(new SuccessCallback<List<Boolean>>() {
                        @Override
                        public void onSuccess(List<Boolean> booleanList) {
                            Log.d(TAG, "readAlarmSwitch onSuccess");
                            promise.resolve(booleanList);
                        }
                    });
        return promise.getFuture();
    }


    /**
     * Shared gate for each read and write: it rejects the caller's Promise and returns false on
     * the first failed condition, so callers only need to skip their protocol call and return the
     * Future. The connection test runs first, so a disconnected device reports "device not
     * connect" even when the protocol is also null. The raw Promise type lets one helper serve
     * Futures of any result type, since rejecting needs no value of that type.
     */
    private boolean checkWriteRequirement(Promise promise, String action) {
        if (!isConnected()) {
            Log.d(TAG, action + "  not connect return;");
            promise.reject(new RuntimeException("device not connect"));
            return false;
        }
        if (checkProtocalNull()) {
            Log.d(TAG, action + " protocal == null");
            promise.reject(new RuntimeException("protocal == null"));
            return false;
        }
        return true;
    }


    /**
     * Queries SmartBle on each call rather than caching, so it reflects the protocol object
     * present at the moment of the check.
     */
    private boolean checkProtocalNull() {
        return (SmartBle.getInstance().getProtocal() == null);
    }

    /**
     * Delegates straight to SmartBle's connection flag on each call; no connection state is kept
     * in this class.
     */
    private boolean isConnected() {
        return SmartBle.getInstance().isConnect();
    }


    /**
     * Holder class: INSTANCE is built when SingleHolder is first initialized, which the first
     * getInstance call triggers. This gives lazy creation without explicit locking.
     */
    private static class SingleHolder {
        private static final WriteDataUtils INSTANCE = new WriteDataUtils();


    }


}
