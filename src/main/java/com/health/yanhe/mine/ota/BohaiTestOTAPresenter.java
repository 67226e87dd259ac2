/*
 * Runs a watch firmware upgrade on top of BaseDFUPresenter. It checks the preconditions, opens a
 * transfer pipe to the stored BLE device through MainTransferManagerV2, pushes the cached OTA
 * file, and then follows the upgrade state the watch reports. Control moves mostly through numeric
 * messages and delayed runnables on mHandler. Several delayed messages are re-posted on each
 * event, so they fire only when the next expected event fails to arrive. Shared flags and counters
 * such as mConnected, mIsOtaServiceRun, isStartTransferOta and tryTransferAgainCount are cleared
 * together by otaReset, which retries and the success and failure callbacks call before moving on.
 * onCreate registers the listeners and the broadcast receiver, and destroy removes them.
 */
package com.health.yanhe.mine.ota;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.health.yanhe.bletransfer.FileInfo;
import com.health.yanhe.bletransfer.MainTransferManagerV2;
import com.health.yanhe.bletransfer.TransferStateListener;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.utils.BluetoothUtils;
import com.health.yanhe.utils.NetworkUitls;
import com.health.yanhe.utils.OTALogUtil;
import com.health.yanhe.utils.TestConfigManager;
import com.health.yanhe.utils.ToastUtils;
import com.health.yanhe.utils.WriteDataUtils;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;
import com.alvalin.blecore.exception.BleException;
import com.alvalin.blecore.listener.IBaseListener;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.blecore.model.BluetoothLeDeviceStorage;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.model.version.Versions;

import java.io.File;

/**
 * Presenter for the local-file OTA flow. Its progress and state reports reach the view through
 * mHandler messages and mViewRef.
 */
public class BohaiTestOTAPresenter extends BaseDFUPresenter {
    private final static String TAG = "BohaiTestOTAPresenter";

    private boolean isStartTransferOta = false;
    /**
     * 10 * 60 * 1000 ms, which is 600000 ms, or ten minutes.
     */
    public static final int UPDATE_TIME_OUT = 10 * 60 * 1000;

    private boolean mIsOtaServiceRun = false;
    private boolean mIsDownloadUI = true;
    /**
     * onCreate copies this into DOWNLOAD_FINISH_PCT, so the download counts as finished at 100
     * percent.
     */
    private static final int MAX_DOWNLOAD = 100;
    /**
     * Last sampled transferred byte count and the time it was taken, kept by updateProgress.
     * otaReset sets both back to 0 so the next transfer starts a fresh sample.
     */
    private int mLastSize;
    private long mLastSizeTime;
    //传输中断重试次数
    private int mRetryCount = 0;
    /**
     * checkTryAgain allows two automatic BLE restarts. With mRetryCount at 0 and then 1 it
     * retries; at 2 it resets the count to 0 and gives up, so the third failure in a row is
     * reported.
     */
    private static final int MAX_RETRY = 2;
    private int mOtaProgress = 0;

    /**
     * Allows a single in-place restart of the transfer after error 1011. tryTransferAgain and
     * otaReset clear it.
     */
    private int tryTransferAgainCount = 0;

    /**
     * Rounds run by mConnectRunnable; postConnectRunnable stops rescheduling once this reaches 10.
     */
    private int mConnectTimeCount = 0;

    /**
     * Each minute it reconnects the watch if the link is down, then schedules itself again.
     * onWaitUpdate starts it, and a final OTA state or otaReset cancels it.
     */
    private Runnable mConnectRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "dmConnectRunnable run");
            if (!PaceDeviceManager.getInstance().isConnected()) {
                Log.d(TAG, "disconnect need reconnect");
                PaceDeviceManager.getInstance().connect();
            }
            mConnectTimeCount++;
            postConnectRunnable();
        }
    };

    private void postConnectRunnable() {
        Log.d(TAG, "postConnectRunnable " + mConnectTimeCount);
        // Starting from 0 in onWaitUpdate, the runnable runs ten times, one minute apart, which
        // covers about ten minutes. On the run that raises the count to 10, nothing is scheduled
        // and the count goes back to 0.
        if (mConnectTimeCount < 10) {
            // Removing before posting keeps at most one pending copy, even if this is called again
            // before the delay ends.
            mHandler.removeCallbacks(mConnectRunnable);
            mHandler.postDelayed(mConnectRunnable, 60000);
        } else {
            mConnectTimeCount = 0;
        }
    }

    private boolean dontAutoWifi = false;

    /**
     * Pipe listener, installed on MainTransferManagerV2 by startOtaTransferService. It turns pipe
     * connection, errors, progress and completion into mHandler messages.
     */
    private TransferStateListener mOTAStateListener = new TransferStateListener() {
        @Override
        public void onConnected() {
            Log.d(TAG, "mGattUpdateReceiver ACTION_GATT_SERVICES_DISCOVERED");
            OTALogUtil.d(TAG, "onConnected ");
            mConnected = true;
            // Cancels message 500, which startOtaTransferService posted a minute ahead, so it
            // fires only when the pipe does not connect in time. Message 501 follows after 500 ms.
            mHandler.removeMessages(500);
            mHandler.sendEmptyMessageDelayed(501, 500);
        }

        @Override
        public void onDisconnected() {
            Log.d(TAG, "onDisconnected mIsBtOpen : " + mIsBtOpen);
            OTALogUtil.d(TAG, "onDisconnected ");
            mHandler.removeMessages(500);
            mHandler.removeMessages(501);
            removeMessages(223);
            mConnected = false;
            // With Bluetooth still on, a pipe drop first tries an automatic BLE restart. The
            // dialog and message 1003 come only when checkTryAgain declines, on Wi-Fi transfer or
            // once the retries are used up. With Bluetooth off there is no retry, and a toast asks
            // the user to turn it on.
            if (mIsBtOpen) {
                if (!checkTryAgain()) {
                    processDisconnected();
                    mHandler.sendEmptyMessage(1003);
                }
            } else {
                processDisconnected();
                mHandler.sendEmptyMessage(1003);
                Toast.makeText(GlobalObj.g_appContext, GlobalObj.g_appContext.getResources().getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(int code) {
            Log.d(TAG, "onError " + code);
            OTALogUtil.d(TAG, "onError " + code);

            // Error 1014 re-arms message 500 for a minute later. Error 1012 posts message 3.
            // Errors 1008 to 1010 only cancel message 223 and leave the transfer running. Error
            // 1011 first tries one in-place restart and then the retry path. Any other code goes
            // straight to retry-or-fail.
            if (code == 1014) {

                removeMessages(500);
                removeMessages(223);
                mHandler.sendEmptyMessageDelayed(500, 60000);
            } else if (code == 1012) {
                mHandler.sendEmptyMessage(3);
            } else if (code == 1008
                    || code == 1009
                    || code == 1010) {
                removeMessages(223);
            } else if (code == 1011) {
                // A true result means the restart is already issued, so checkTryAgain is skipped
                // to avoid a second restart at the same time.
                if (tryTransferAgain()) {
                    return;
                }
                if (!checkTryAgain()) {
                    // 传输失败
                    mHandler.sendEmptyMessage(1003);
                }
            } else {
                if (!checkTryAgain()) {
                    // 传输失败
                    mHandler.sendEmptyMessage(1003);
                }
            }

        }

        @Override
        public void onUpgradeProgress(int pct, long size, long maxSize) {
            Log.d(TAG, "ota onUpgradeProgress:" + pct + "  ,size: " + size + " ,maxSize: " + maxSize);

            // Message 223 is removed on every callback and re-posted a minute ahead while pct is
            // below DFU_FINISH_PCT, so it fires only after a full minute without progress. At
            // DFU_FINISH_PCT or above it stays cancelled. The removal runs before the flag check,
            // so even ignored callbacks cancel it.
            removeMessages(223);
            // Callbacks that arrive before startOta sets the flag, or after onSuccess clears it,
            // are dropped.
            if (!isStartTransferOta) {
                Log.d(TAG, "ota onUpgradeProgress isStartTransferOta:" + isStartTransferOta);
                return;
            }
            if (pct < DFU_FINISH_PCT) {
                mHandler.sendEmptyMessageDelayed(223, 1000 * 60);
            }
            mOtaProgress = pct;
            // Only percentages from DOWNLOAD_START_PCT upward reach the UI, as message 207. It
            // carries the percent in arg1, which calculatePushProgress reads back, the sent bytes
            // in arg2 and the total in obj, both long sizes narrowed to int.
            if (pct >= DOWNLOAD_START_PCT) {
                Message message = Message.obtain();
                message.what = 207;
                message.arg1 = pct;
                message.arg2 = (int) size;
                message.obj = (int) maxSize;
                mHandler.sendMessage(message);
            }
        }

        @Override
        public void onSuccess(Object obj) {
            Log.i(TAG, "ota upgrade success");
            // Clearing the flag makes any late progress callbacks return early.
            isStartTransferOta = false;
            Message message = Message.obtain();
            message.what = 1006;
            mHandler.sendMessage(message);
        }
    };

    /**
     * Listens to the watch's main BLE link through SmartBle and is registered in onCreate. On
     * reconnect after onWaitUpdate it starts the version reads that lead to OTA state reports.
     * Otherwise it considers a repeat upgrade.
     */
    private IBaseListener mAConnectionListener = new SimpleAConnectionListener() {
        @Override
        public void onConnecting() {
            Log.d(TAG, "onConnecting");
        }

        @Override
        public void onConnected() {
            Log.d(TAG, "mAConnectionListener onConnected " + mIsCanReadVersion);
            OTALogUtil.d(TAG, "onConnected" + mIsCanReadVersion);
            if (mIsCanReadVersion) {
                readVersionCount = 0;
                readVersion();
            } else {
                tryReUpdate();
            }
        }

        @Override
        public void onDisconnected() {
            Log.d(TAG, "mAConnectionListener onDisconnected");
            OTALogUtil.d(TAG, "onDisconnected");
            // Any drop of the main link shows the disconnect dialog and posts message 1003,
            // whatever the current state.
            processDisconnected();

            if (mHandler != null) {
                mHandler.sendEmptyMessage(1003);
            }
        }

        @Override
        public void onHardToConnect() {
            Log.d(TAG, "onHardToConnect");
        }

        @Override
        public void onConnectFailure(BleException exception) {
            Log.d(TAG, "onConnectFailure");
        }
    };
    /**
     * Limits the 10-second re-reads while the watch reports OTA_UPDATE_UPDATING. Counts 0 through
     * 5 each schedule one, so there are six re-reads after the first; at 6 handleOtaState stops.
     */
    private int readVersionCount = 0;
    /**
     * Forwards watch OTA state reports to handleOtaState. It is set in onCreate and cleared in
     * destroy.
     */
    private PaceDeviceManager.OnOtaStateListener mOnOtaStateChangeListener = new PaceDeviceManager.OnOtaStateListener() {
        @Override
        public void onOtaStateChange(Versions.OTAState otaState) {
            handleOtaState(otaState);
        }
    };

    /**
     * Thin wrapper that removes pending mHandler messages with the given what-code.
     */
    private void removeMessages(int ignoreTimeOut) {
        mHandler.removeMessages(ignoreTimeOut);
    }

    private boolean tryTransferAgain() {
        Log.d(TAG, "tryTransferAgain " + tryTransferAgainCount);
        // Only BLE transfer gets the in-place restart. The first call stops the current transfer,
        // calls startOta again and returns true. The second call finds the count at 1, resets it
        // to 0 and returns false, so the caller falls back to checkTryAgain. Wi-Fi transfer always
        // returns false.
        if (!MainTransferManagerV2.getInstance().isWifiType()) {
            if (tryTransferAgainCount < 1) {
                tryTransferAgainCount++;
                MainTransferManagerV2.getInstance().stopTransferWithPromise();
                startOta();
                return true;
            }
            tryTransferAgainCount = 0;
        }
        return false;
    }

    /**
     * Delayed re-read of the device version, scheduled by handleOtaState.
     */
    private Runnable mReadVersionRunnable = new Runnable() {
        @Override
        public void run() {
            readVersion();
        }
    };

    /**
     * Both callbacks only log; nothing in this class stores the version that is returned.
     */
    private void readVersion() {
        PaceDeviceManager.getInstance().readDeviceVersion().fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                Log.d(TAG, "ota reconnect readDeviceVersion onFail");
                OTALogUtil.d(TAG, "readVersion ota reconnect readDeviceVersion onFail");
            }
        }).success(new SuccessCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                Log.d(TAG, "ota reconnect readDeviceVersion onSuccess");
                OTALogUtil.d(TAG, "readVersion ota reconnect readDeviceVersion onSuccess");
            }
        });
    }

    private void handleOtaState(Versions.OTAState otaState) {
        Log.d(TAG, "handleOtaState otaState " + otaState);
        OTALogUtil.d(TAG, "handleOtaState otaState " + otaState + " state :" + getState());
        // Reports count only in state 1007. onOtaFilePushSuccess posts a message with this same
        // code 500 ms after the file push.
        if (getState() != 1007) {
            return;
        }
        switch (otaState) {
            case OTA_UPDATE_SUCCESS: {
                // addTimes gets one code per stage: 1 in startOta, 2 after the file push, 3 here,
                // 4 on a failed update and 5 in updateFailView.
                TestConfigManager.addTimes(3);
                mHandler.sendEmptyMessage(1002);
                mHandler.removeCallbacks(mReadVersionRunnable);
                mHandler.removeCallbacks(mConnectRunnable);
                break;
            }
            case OTA_UPDATE_UPDATING: {
                if (readVersionCount > 5) {
                    return;
                }
                readVersionCount++;
                // The runnable is removed before it is posted, so repeated UPDATING reports leave
                // a single read pending 10 s ahead.
                mHandler.removeCallbacks(mReadVersionRunnable);
                mHandler.postDelayed(mReadVersionRunnable, 10000);
                break;
            }
            case OTA_UPDATE_FAILED: {
                TestConfigManager.addTimes(4);
                mHandler.sendEmptyMessage(1003);
                mHandler.removeCallbacks(mConnectRunnable);
                mHandler.removeCallbacks(mReadVersionRunnable);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Set by onWaitUpdate and cleared by startOtaTransferService and otaReset. It decides whether
     * a reconnect of the main link reads the version or tries a repeat upgrade.
     */
    private boolean mIsCanReadVersion = false;

    /**
     * Posted a minute ahead by tryReUpdate. It starts the next upgrade either from the local file
     * through message 206, when TestConfigManager.getUseLocal() is set, or through startUpdate.
     */
    private Runnable mReUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "tryReUpdate start reUpdate");
            if (TestConfigManager.getUseLocal()) {
                mHandler.sendEmptyMessage(206);
            } else {
                startUpdate();
            }
        }
    };

    private void processDisconnected() {
        Log.d(TAG, "processDisconnected disconnected");
        if (mHandler != null) {
            // The dialog appears one second later, and only if a view is still attached at that
            // moment.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "action =BroadcastDef.DEVICE_ACTIVE_DISCONNECTED run:" + mIsBtOpen);
                    if(isViewAttached()){
                        showDisconnectDialog();
                    }
                }
            }, 1000);
        }
    }

    @Override
    protected void onPackDownloadSuccess() {
        // Resets the shown progress to 0 in push mode (isDownloadUI false), so the transfer phase
        // starts from zero.
        updateProgress(0, false, 0, 0);
    }

    @Override
    protected int calculatePushProgress(Message msg) {
        // Push progress is the percent that onUpgradeProgress put in arg1 of message 207.
        return msg.arg1;
    }

    @Override
    public void onCreate() {
        // Set first, before any download progress can be compared with it.
        DOWNLOAD_FINISH_PCT = MAX_DOWNLOAD;
        OTALogUtil.init();
        MainTransferManagerV2.getInstance().init();
        SmartBle.getInstance().registerListener(mAConnectionListener);
        initBTReceiver();
        PaceDeviceManager.getInstance().setOnOtaStateListener(mOnOtaStateChangeListener);
    }

    @Override
    protected void checkCanStartUpdate(Promise<Void> promise) {
        //1、检测蓝牙是否打开
        if (!BluetoothUtils.isBluetoothOpened()) {
            Toast.makeText(GlobalObj.g_appContext, "dfu_toast_bt_msg", Toast.LENGTH_SHORT).show();
            promise.reject(new RuntimeException("bluetooth not open"));
            return;
        }

        // 2、检测手机网络
        if (!NetworkUitls.isNetworkConnected()) {
            Toast.makeText(GlobalObj.g_appContext, "dfu_net_msg", Toast.LENGTH_SHORT).show();
            promise.reject(new RuntimeException("net work error "));
            return;
        }

        //3、检测手表是否连接
        boolean checkBTConnect = ToastUtils.showWatchDisconnectedToast(PaceDeviceManager.getInstance().isConnected());
        Log.d(TAG, "checkBTConnect = " + checkBTConnect);
        if (checkBTConnect) {
            promise.reject(new RuntimeException("device not connect"));
            return;
        }

        //4、读取手表电量
        Log.d(TAG, "goto readPower");
        SmartBle.getInstance().getProtocal().readBatteryLevel().success(batteryLevel -> {
            Log.i("checkpower", "" + batteryLevel);
            // For example, a battery level of 29 posts message 1 and rejects, while 30 resolves.
            if (batteryLevel < 30) {
                mHandler.sendEmptyMessage(1);
                promise.reject(new RuntimeException("power too low"));
            } else {
                promise.resolve(null);
            }
        }).fail(error -> {
            // A failed battery read rejects with the same low-power message and also posts message
            // 1008.
            Log.i("power", "" + String.valueOf(error));
            Log.d(TAG, " readPower fail");
            promise.reject(new RuntimeException("power too low"));
            mHandler.sendEmptyMessage(1008);
        });

    }

    @Override
    public void continueBleTransfer() {
        super.continueBleTransfer();
        Log.d(TAG, "continueBleTransfer");
        // Per the existing comment, any state other than 1001 means the transfer has already
        // finished or failed, so there is nothing to resume.
        if (getState() != 1001) {//已经传输完成或者传输失败
            Log.d(TAG, "已经传输完成或者传输失败" + getState());
            return;
        }
        if (MainTransferManagerV2.getInstance().isWifiType() || MainTransferManagerV2.getInstance().isStopTransfer()) {
            // This flag must be cleared first, because startOtaTransferService returns early while
            // it is true.
            mIsOtaServiceRun = false;
            startBleTransferService();
        }
    }

    /**
     * Keeps mIsBtOpen in step with adapter broadcasts. On STATE_OFF, a Wi-Fi transfer in state
     * 1001 is left alone. A BLE transfer in state 1001 shows the Bluetooth-closed dialog and the
     * error view. Any other state shows only the error view. Date and time changes are only
     * logged.
     */
    private BroadcastReceiver connectStateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                Log.d(TAG, "connectStateReceiver " + action + "  state " + state + " BluetoothAdapter.STATE_DISCONNECTING "
                        + BluetoothAdapter.STATE_DISCONNECTING);
                if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                    mIsBtOpen = false;
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    mIsBtOpen = false;
                    if (getState() == 1001 &&
                            MainTransferManagerV2.getInstance().isWifiType()) {
                        Log.d(TAG, "wifi transfer do nothing");
                        return;
                    }
                    if (getState() == 1001) {
                        Log.d(TAG, "ota bt close wait 10 s retry");
                        showBtCloseDialog();
                        showDfuErrorView();
                        return;
                    }
                    showDfuErrorView();
                } else if (state == BluetoothAdapter.STATE_ON) {
                    mIsBtOpen = true;
                }

            } else if (Intent.ACTION_DATE_CHANGED.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)) {
                Log.d(TAG, "write time action = " + action);
            }
        }
    };

    /**
     * Registered on the application context in onCreate and unregistered in destroy. Android
     * throws IllegalArgumentException when a receiver that isn't registered is unregistered, so
     * these calls must stay paired.
     */
    private void initBTReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        GlobalObj.g_appContext.registerReceiver(connectStateReceiver, filter);
    }

    @Override
    public void startOtaService() {
        // A fresh start clears the retry count. Retries go through onBleRetry, which skips this,
        // so failures keep counting across them.
        mRetryCount = 0;
        startBleTransferService();
    }

    /**
     * Prepares the manager with the watch ROM version and the stored device's MAC address, then
     * opens the pipe. The first start, retries and continueBleTransfer all share this path.
     */
    private void startBleTransferService() {
        BluetoothLeDevice mBluetoothLeDevice = BluetoothLeDeviceStorage.loadDevice(GlobalObj.g_appContext);
        MainTransferManagerV2.getInstance().checkRomVersion(PaceDeviceManager.getInstance().getRomVersion());
        MainTransferManagerV2.getInstance().switchType(2);
        MainTransferManagerV2.getInstance().setMacAddress(mBluetoothLeDevice.getAddress());
        startOtaTransferService();
    }

    private void startOtaTransferService() {
        WriteDataUtils.getInstance().setOta(true);
        Log.d(TAG, "startOtaService");
        // Prevents a second pipe while one is active. otaReset and continueBleTransfer clear the
        // flag.
        if (mIsOtaServiceRun) {
            Log.d(TAG, "startOtaService is running, return!");
            return;
        }
        mIsCanReadVersion = false;
        readVersionCount = 0;
        mLastSizeTime = 0;
        mIsOtaServiceRun = true;
        // The file lives at cacheDir/saveFolder/fileName from OTAConfigFactory. When it is
        // missing, message 1003 is posted and mIsOtaServiceRun stays true until otaReset.
        File file = new File(GlobalObj.g_appContext.getCacheDir() + File.separator + OTAConfigFactory.getOTAConfig().getSaveFolder()
                + File.separator + OTAConfigFactory.getOTAConfig().getFileName());
        if (!file.exists()) {
            Log.d(TAG, "文件不存在 : " + file.getAbsolutePath());
            OTALogUtil.d(TAG, "文件不存在 : " + file.getAbsolutePath());
            Toast.makeText(GlobalObj.g_appContext, "本地升级文件不存在 " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            mHandler.sendEmptyMessage(1003);
            return;
        }
        Log.d(TAG, " version : " + mRomInfo.getVersion());
        // Auto transfer is turned off here; sending is started explicitly by startTransfer in
        // startOta.
        MainTransferManagerV2.getInstance().setAutoTransfer(false);
        MainTransferManagerV2.getInstance().setTransferFile(FileInfo.createOTAFileInfo(file.getAbsolutePath(), mRomInfo.getVersion()));
        MainTransferManagerV2.getInstance().setConnectPipeListener(mOTAStateListener);
        removeMessages(500);
        // Message 500 fires only if mOTAStateListener.onConnected, which removes it, does not
        // arrive within a minute.
        mHandler.sendEmptyMessageDelayed(500, 60000);
        MainTransferManagerV2.getInstance().connectPipe();
    }

    @Override
    public void startOta() {
        //触发传输协议
        Log.d(TAG, " startOta");
        // Progress callbacks are accepted from here on. Message 223 fires if no progress arrives
        // within a minute.
        isStartTransferOta = true;
        MainTransferManagerV2.getInstance().startTransfer();
        removeMessages(223);
        mHandler.sendEmptyMessageDelayed(223, 60000);
        TestConfigManager.addTimes(1);
    }

    @Override
    protected void onOtaFilePushSuccess() {
        super.onOtaFilePushSuccess();
        Log.d(TAG, "文件传输完成");
        // Resets before the view update. This closes the pipe and clears all timers ahead of the
        // watch's install phase.
        otaReset();
        mViewRef.get().showFilePushSuccess();
        if (isOldOtaMode()) {
            sendOtaStartCmd();
        } else {
            Log.d(TAG, "新版本不发送ota升级指令");
            mHandler.sendEmptyMessageDelayed(1007, 500);
        }
        TestConfigManager.setLastRomType();
        TestConfigManager.addTimes(2);
    }

    private void sendOtaStartCmd() {
        OTALogUtil.d(TAG, "sendOtaStartCmd");
        //发送ota升级指令 判断连接是否断开
        if (!PaceDeviceManager.getInstance().isConnected()) {
            Log.d(TAG, "sendOtaStartCmd writeDFURequest disconnect");
            OTALogUtil.d(TAG, "sendOtaStartCmd writeDFURequest disconnect");
            debugToast("手表已经断开连接");
            mHandler.sendEmptyMessageDelayed(1003, 500);
            return;
        }
        if (SmartBle.getInstance().getProtocal() != null) {
            Log.d(TAG, "writeDFURequest");
            OTALogUtil.d(TAG, "sendOtaStartCmd writeDFURequest");
            SmartBle.getInstance().getProtocal().writeDfuRequest().fail(new FailCallback() {
                @Override
                public void onFail(Throwable throwable) {
                    debugToast("写入升级指令失败");
                    OTALogUtil.d(TAG, "sendOtaStartCmd 写入升级指令失败");
                    mHandler.sendEmptyMessageDelayed(1003, 500);
                    Log.d(TAG, "writeDFURequest onFail");
                }
            }).success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    OTALogUtil.d(TAG, "sendOtaStartCmd writeDFURequest onSuccess");
                    mHandler.sendEmptyMessageDelayed(1007, 500);
                    Log.d(TAG, "writeDFURequest onSuccess");
                }
            });
        } else {
            Log.d(TAG, "writeDFURequest == null");
            debugToast("写入升级指令失败");
            OTALogUtil.d(TAG, "sendOtaStartCmd 写入升级指令失败");
            mHandler.sendEmptyMessageDelayed(1003, 500);
        }
    }

    private boolean isOldOtaMode() {
        return false;
    }

    @Override
    protected void onReadPowerFail() {
        super.onReadPowerFail();
        mViewRef.get().hideLoading();
    }

    @Override
    protected void onSpaceInsufficient() {
        super.onSpaceInsufficient();
        mViewRef.get().showSpaceInsufficient();
        otaReset();
    }

    @Override
    protected void onWaitUpdate() {
        super.onWaitUpdate();
        // Lets the next reconnect of the main link read the version. Message 502 is cancelled, and
        // the ten-round reconnect loop starts from zero.
        mIsCanReadVersion = true;
        mHandler.removeMessages(502);
        mConnectTimeCount = 0;
        postConnectRunnable();
    }

    @Override
    public void onOtaSuccessByOne() {
        Log.d(TAG, "onOtaSuccessByOne");
        // Resets first so no pipe or timer is left over, then queues a repeat upgrade if the test
        // config asks for one.
        otaReset();
        tryReUpdate();
    }

    @Override
    public void nothingVersion(int version) {//无需升级暂时不做处理
    }

    private void tryReUpdate() {
        Log.d(TAG, "tryReUpdate " + TestConfigManager.getReUpdate());
        dontAutoWifi = false;
        // A repeat happens only when TestConfigManager.getReUpdate() is set, the watch is
        // connected and the state is 1003 or 1002. It then runs one minute later, and
        // remove-then-post keeps only one pending.
        if (!TestConfigManager.getReUpdate()) {
            return;
        }
        if (!PaceDeviceManager.getInstance().isConnected()) {
            Log.d(TAG, "tryReUpdate  disconnect");
            return;
        }
        int state = getState();
        Log.d(TAG, "tryReUpdate " + state);
        if (state == 1003 || state == 1002) {
            mHandler.removeCallbacks(mReUpdateRunnable);
            mHandler.postDelayed(mReUpdateRunnable, 60000);
        }
    }

    @Override
    public void onOtaFailedByOne() {
        Log.d(TAG, "onOtaFailedByOne");
        otaReset();
    }

    @Override
    protected void onBtCloseRetry() {
        super.onBtCloseRetry();
        Log.d(TAG, "onBtCloseRetry ota bt" + BluetoothUtils.isBluetoothOpened());
        // Acts only once Bluetooth is back on. It does the same as a retry in checkTryAgain, but
        // without using up mRetryCount.
        if (BluetoothUtils.isBluetoothOpened()) {
            otaReset();
            changeState(1001);
            sendBleRetryMsg();
        }
    }

    @Override
    protected void reStartBTDataTrasf() {
    }

    @Override
    protected void onBleRetry() {
        super.onBleRetry();
        // Reopens the pipe without resetting mRetryCount, so the MAX_RETRY limit still holds.
        startBleTransferService();
    }

    @Override
    protected void onOtaFailStateChange() {
        super.onOtaFailStateChange();
        tryReUpdate();
    }

    @Override
    public void switchToWifiTransport() {
        super.switchToWifiTransport();
    }

    @Override
    protected void toCheckConnectTimeout() {
        Log.d(TAG, "toCheckConnectTimeout:" + mConnected);
        // Fires only when the pipe never connected and the state is not 1004. Then it either
        // retries or reports the failure.
        if (!mConnected && getState() != 1004) {
            if (!checkTryAgain()) {
                onOtaFail();
            }
        }
    }

    @Override
    protected void stopBTDataTrasf() {
    }

    @Override
    public void destroy() {
        // Teardown runs in this order: the receiver is unregistered, otaReset closes the pipe and
        // clears timers, the manager is uninitialised, and both listeners are removed.
        super.destroy();
        unInitBTReceiver();
        otaReset();
        Log.d(TAG, "destroy connect !!!");
        reStartBTDataTrasf();
        MainTransferManagerV2.getInstance().unInit();
        SmartBle.getInstance().unregisterListener(mAConnectionListener);
        PaceDeviceManager.getInstance().setOnOtaStateListener(null);
    }

    private void unInitBTReceiver() {
        GlobalObj.g_appContext.unregisterReceiver(connectStateReceiver);
    }

    /**
     * Clears every pending timer this class posts (messages 500, 501, 502 and 223 and the
     * reupdate, connect and read-version runnables) along with the transfer flags, then closes the
     * pipe. mRetryCount is left as it is, so checkTryAgain can call this without losing its count.
     */
    private void otaReset() {
        mLastSize = 0;
        mLastSizeTime = 0;
        //重置次数判断
        tryTransferAgainCount = 0;
        dontAutoWifi = false;
        mHandler.removeCallbacks(mReUpdateRunnable);
        mHandler.removeMessages(500);
        mHandler.removeMessages(501);
        removeMessages(223);
        mHandler.removeMessages(502);
        mHandler.removeCallbacks(mConnectRunnable);
        mHandler.removeCallbacks(mReadVersionRunnable);
        WriteDataUtils.getInstance().setOta(false);
        Log.e(TAG, "otaReset");
        mIsOtaServiceRun = false;
        isStartTransferOta = false;
        mIsCanReadVersion = false;
        MainTransferManagerV2.getInstance().close();
        mConnected = false;
    }

    private void onOtaServiceFail() {
        Log.d(TAG, "onOtaServiceFail");
        onOtaFail();
    }

    @Override
    protected boolean isBtProcess() {
        // A Wi-Fi transfer counts as true whatever the base class returns.
        return MainTransferManagerV2.getInstance().isWifiType() || super.isBtProcess();
    }

    @Override
    protected void updateProgress(int pct, boolean isDownloadUI, int size, int maxSize) {
        super.updateProgress(pct, isDownloadUI, size, maxSize);
        long showTime;
        long currentTimeMillis = System.currentTimeMillis();
        Log.d(TAG, "updateProgress " + pct + " size " + size + " maxSize " + maxSize);
        // Keeps a size and time sample. The first nonzero size is stored at once. A larger size
        // replaces the sample only after at least 1000 ms, and a size that does not grow, such as
        // a restart at 0, replaces it at once. Calls with both sizes 0 leave the sample alone.
        if (size != 0 || maxSize != 0) {
            if (mLastSize < size) {
                long diffTime = 0;
                long diffFileSize = 0;
                if (mLastSize != 0) {
                    diffTime = currentTimeMillis - mLastSizeTime;
                    diffFileSize = size - mLastSize;
                } else {
                    mLastSizeTime = currentTimeMillis;
                    mLastSize = size;
                }
                if (diffTime >= 1000) {
                    if (diffFileSize > 0) {
                        showTime = diffTime * (maxSize - size) / diffFileSize;
                    }
                    mLastSizeTime = currentTimeMillis;
                    mLastSize = size;
                }
            } else {
                mLastSizeTime = currentTimeMillis;
                mLastSize = size;
            }

        }

        mIsDownloadUI = isDownloadUI;
    }

    private String calLeftTimeStr(long millisecond) {
        return "";
    }


    public static final int ONE_HOUR = 3600;
    public static final int ONE_MINUTE = 60;

    private String formatTime(long time) {
        long minute;
        long second;
        long hour;
        hour = time / ONE_HOUR;
        minute = time / ONE_MINUTE % ONE_MINUTE;
        second = time % ONE_MINUTE;
        return String.format("%1$02d:%2$02d:%3$02d", hour, minute, second);
    }


    /**
     * Pipe connection flag, set by mOTAStateListener and read by toCheckConnectTimeout. otaReset
     * clears it.
     */
    private boolean mConnected;

    private void debugToast(String msg) {
    }

    private boolean checkTryAgain() {
        // Wi-Fi transfer and Bluetooth being off both return false without touching the counter,
        // so the caller reports failure.
        if (MainTransferManagerV2.getInstance().isWifiType()) {
            Log.d(TAG, "checkTryAgain is wifi");
            return false;
        }
        if (!BluetoothUtils.isBluetoothOpened()) {
            Log.d(TAG, "checkTryAgain bt not open");
            return false;
        }
        Log.d(TAG, "checkTryAgain count " + mRetryCount);
        // A true result means the state is already 1001 and a BLE retry is queued through
        // sendBleRetryMsg, so the caller must not report failure.
        if (mRetryCount < MAX_RETRY) {
            mRetryCount++;
            otaReset();
            changeState(1001);
            sendBleRetryMsg();
            return true;
        }
        mRetryCount = 0;
        return false;
    }

    @Override
    protected void updateFailView() {
        super.updateFailView();
        // Records stage code 5 whenever the failure view is shown.
        TestConfigManager.addTimes(5);
    }
}
