/*
 * Pushes a watch-face file from the app cache to the connected watch through
 * MainTransferManagerV2, then follows the watch's OTA state until it reports success or failure.
 * checkCanStartUpdate gates the start on Bluetooth, network, connection and a battery of at least
 * 30. startOtaService then configures the transfer manager and opens the pipe. mOTAStateListener
 * turns pipe events into handler messages and retries. Timers are handler messages, chiefly 500
 * for the pipe connect and 223 for stalled progress, plus posted runnables; otaReset cancels all
 * of them and clears the shared flags. Failures first go through checkTryAgain or tryTransferAgain
 * before message 1003 is sent.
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DialOTAPresenter extends BaseDFUPresenter {


    public static final int UPDATE_TIME_OUT = 600000;

    private static final String TAG = "DialOTAPresenter";

    /**
     * checkTryAgain lets mRetryCount climb to this value, giving two restarts after the first
     * attempt before it gives up.
     */
    private static final int MAX_RETRY = 2;

    private static final int MAX_DOWNLOAD = 100;

    /**
     * Cleared only by startOtaService and by checkTryAgain once retries are used up. otaReset
     * leaves it alone, so the count survives the reset done inside checkTryAgain.
     */
    private int mRetryCount = 0;

    /**
     * Baseline for the rate sampling in updateProgress; zero means no baseline has been taken yet.
     */
    private int mLastSize;

    private long mLastSizeTime;

    /**
     * Set by startOta and cleared on success or by otaReset; progress callbacks are dropped while
     * it is false.
     */
    private boolean isStartTransferOta = false;

    /**
     * Keeps startOtaTransferService from opening the pipe twice; otaReset and continueBleTransfer
     * clear it so that a restart can get through.
     */
    private boolean mIsOtaServiceRun = false;

    /**
     * Seconds, used by formatTime.
     */
    public static final int ONE_HOUR = 3600;

    public static final int ONE_MINUTE = 60;

    private boolean mIsDownloadUI = true;

    private int mOtaProgress = 0;

    /**
     * tryTransferAgain uses this to allow one in-place transfer restart.
     */
    private int tryTransferAgainCount = 0;

    /**
     * Set by the pipe listener's connect callback and read by toCheckConnectTimeout.
     */
    private boolean mConnected;

    /**
     * Counts runs of mConnectRunnable; postConnectRunnable stops reposting once it reaches 10.
     */
    private int mConnectTimeCount = 0;

    /**
     * Started by onWaitUpdate; once a minute it reconnects the watch if the link is down, then
     * reschedules itself through postConnectRunnable.
     */
    private Runnable mConnectRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "dmConnectRunnable run");
            if(!PaceDeviceManager.getInstance().isConnected()){
                Log.d(TAG, "disconnect need reconnect");
                PaceDeviceManager.getInstance().connect();
            }
            // Incremented before rescheduling, so the tenth run is the one that ends the chain.
            mConnectTimeCount ++;
            postConnectRunnable();
        }
    };

    private boolean dontAutoWifi = false;

    /**
     * Pipe callbacks; registered with the transfer manager in startOtaTransferService.
     */
    private TransferStateListener mOTAStateListener = new TransferStateListener() {
        @Override
        public void onConnected() {
            Log.d(TAG, "mGattUpdateReceiver ACTION_GATT_SERVICES_DISCOVERED");
            OTALogUtil.d(TAG,"onConnected ");
            mConnected = true;
            // Cancels the 60 s connect timer armed in startOtaTransferService and posts 501 after
            // 500 ms.
            mHandler.removeMessages(500);
            mHandler.sendEmptyMessageDelayed(501, 500L);
        }

        @Override
        public void onDisconnected() {
            Log.d(TAG, "onDisconnected mIsBtOpen : " + mIsBtOpen);
            OTALogUtil.d(TAG,"onDisconnected ");
            // Drops every pipe timer so that no stale timeout fires after the link is gone.
            mHandler.removeMessages(500);
            mHandler.removeMessages(501);
            removeMessages(223);
            mConnected = false;
            // With Bluetooth on, a full retry is tried first, and the dialog and 1003 only follow
            // once retries are used up. With Bluetooth off the user is told to enable it instead.
            if(mIsBtOpen){
                boolean tryAgain = checkTryAgain();
                if(!tryAgain){
                    processDisconnected();
                    mHandler.sendEmptyMessage(1003);
                }
            }else{
                processDisconnected();
                mHandler.sendEmptyMessage(1003);
                Toast.makeText(GlobalObj.g_appContext, GlobalObj.g_appContext.getResources().getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(int errorCode) {
            Log.d(TAG, "onError " + errorCode);
            OTALogUtil.d(TAG,"onError " + errorCode);
            // Error 1014 does not fail the transfer; it rearms message 500 for another 60 s.
            if(errorCode == 1014){
                removeMessages(500);
                removeMessages(223);
                mHandler.sendEmptyMessageDelayed(500, 60000L);
            } else if(errorCode == 1012){
                mHandler.sendEmptyMessage(3);
            } else if(errorCode == 1008 || errorCode == 1009 || errorCode == 1010){
                removeMessages(223);
            }
            else if(errorCode == 1011){
                boolean isTry = tryTransferAgain();
                if( isTry) return;
                if(!checkTryAgain()){
                    mHandler.sendEmptyMessage(1003);
                }
            }else{
                if(!checkTryAgain()){
                    mHandler.sendEmptyMessage(1003);
                }
            }
        }

        @Override
        public void onUpgradeProgress(int maxSize, long size, long handleSize) {
            Log.d(TAG, "ota onUpgradeProgress:" + maxSize + "  ,size: " + size + " ,maxSize: " + handleSize);
            // Every report cancels 223 and, below DFU_FINISH_PCT, rearms it 60 s ahead, so 223
            // fires only after a minute with no progress.
            removeMessages(223);
            // Drops reports that arrive before startOta or after onSuccess.
            if(!isStartTransferOta){
                Log.d(TAG,"ota onUpgradeProgress isStartTransferOta:" + isStartTransferOta);
                return;
            }
            if(maxSize < DFU_FINISH_PCT) {
                mHandler.sendEmptyMessageDelayed(223, 60000L);
            }
            mOtaProgress = maxSize;
            // Only percentages from DOWNLOAD_START_PCT up reach the handler. The percent goes in
            // arg1 and size in arg2, while handleSize is boxed as an Integer in obj; both longs
            // are cut down to int.
            if(maxSize >= DOWNLOAD_START_PCT){
                android.os.Message message = android.os.Message.obtain();
                message.what = 207;
                message.arg1 = maxSize;
                message.arg2 = (int) size;
                message.obj = (int) handleSize;
                mHandler.sendMessage(message);
            }
        }

        @Override
        public void onSuccess(Object object) {
            Log.i(TAG, "ota upgrade success");
            // Cleared so that any late progress callback is ignored.
            isStartTransferOta = false;
            android.os.Message message = android.os.Message.obtain();
            message.what = 1006;
            mHandler.sendMessage(message);
        }
    };

    private void removeMessages(int what) {
        mHandler.removeMessages(what);
    }

    /**
     * Only acts on non-Wi-Fi transfers. The first call bumps the count to 1, stops the transfer,
     * restarts it with startOta and returns true. The next call zeroes the count and returns
     * false, so the fallback runs once and the following 1011 may try in place again.
     */
    private boolean tryTransferAgain() {
        Log.d(TAG,"tryTransferAgain " + tryTransferAgainCount);
        if(!MainTransferManagerV2.getInstance().isWifiType()){
            if(tryTransferAgainCount <1){
                tryTransferAgainCount ++;
                MainTransferManagerV2.getInstance().stopTransferWithPromise();
                startOta();
                return true;
            }
            tryTransferAgainCount =0;
        }
        return false;
    }

    /**
     * Device-level SmartBle connection listener, registered in onCreate and removed in destroy.
     */
    private IBaseListener mAConnectionListener = new SimpleAConnectionListener() {
        @Override
        public void onConnecting() {
            Log.d(TAG,"onConnecting");
        }

        @Override
        public void onConnected() {
            Log.d(TAG,"mAConnectionListener onConnected " + mIsCanReadVersion);
            OTALogUtil.d(TAG,"onConnected" + mIsCanReadVersion);
            // mIsCanReadVersion is true only after onWaitUpdate, so a reconnect in that phase
            // reads the device version; any other reconnect goes to tryReUpdate.
            if(mIsCanReadVersion) {
                readVersionCount = 0;
                readVersion();
            }else {
                tryReUpdate();
            }
        }

        @Override
        public void onDisconnected() {
            Log.d(TAG,"mAConnectionListener onDisconnected");
            OTALogUtil.d(TAG,"onDisconnected");
            processDisconnected();
            if(mHandler != null) {
                mHandler.sendEmptyMessage(1003);
            }
        }

        @Override
        public void onHardToConnect() {
            Log.d(TAG,"onHardToConnect");
        }

        @Override
        public void onConnectFailure(BleException exception) {
            Log.d(TAG,"onConnectFailure");
        }
    };

    /**
     * Limits the version rereads in handleOtaState; reset on connect and on each pipe start.
     */
    private int readVersionCount = 0;

    private PaceDeviceManager.OnOtaStateListener mOnOtaStateChangeListener = new PaceDeviceManager.OnOtaStateListener() {
        @Override
        public void onOtaStateChange(Versions.OTAState otaState) {
            handleOtaState(otaState);
        }
    };

    private Runnable mReadVersionRunnable = new Runnable() {
        @Override
        public void run() {
            readVersion();
        }
    };

    private boolean mIsCanReadVersion = false;

    /**
     * Posted by tryReUpdate to run 60 s later; with the local test setting it sends 206, otherwise
     * it calls startUpdate.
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

    /**
     * The dialog appears 1 s later and only if the view is still attached, so a view torn down in
     * between gets no dialog.
     */
    private void processDisconnected() {
        Log.d(TAG, "processDisconnected disconnected");
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "action =BroadcastDef.DEVICE_ACTIVE_DISCONNECTED run:" + mIsBtOpen);
                    if (isViewAttached()) {
                        showDisconnectDialog();
                    }
                }
            }, 1000L);
        }
    }

    @Override
    public void onCreate() {
        // Registers the listeners and the receiver that destroy later removes; DOWNLOAD_FINISH_PCT
        // is set to 100 first.
        DOWNLOAD_FINISH_PCT = 100;
        OTALogUtil.init();
        MainTransferManagerV2.getInstance().init();
        SmartBle.getInstance().registerListener(mAConnectionListener);
        initBTReceiver();
        PaceDeviceManager.getInstance().setOnOtaStateListener(mOnOtaStateChangeListener);
    }

    @Override
    protected void checkCanStartUpdate(Promise<Void> promise) {
        if (!BluetoothUtils.isBluetoothOpened()) {
            Toast.makeText(GlobalObj.g_appContext, "dfu_toast_bt_msg", Toast.LENGTH_SHORT).show();
            promise.reject(new RuntimeException("bluetooth not open"));
            return;
        } else if (!NetworkUitls.isNetworkConnected()) {
            Toast.makeText(GlobalObj.g_appContext, "dfu_net_msg", Toast.LENGTH_SHORT).show();
            promise.reject(new RuntimeException("net work error "));
            return;
        }
        // A true result rejects with "device not connect", and no battery read happens.
        boolean checkBTConnect = ToastUtils.showWatchDisconnectedToast(PaceDeviceManager.getInstance().isConnected());
        Log.d(TAG,"checkBTConnect = " + checkBTConnect);
        if(checkBTConnect){
            promise.reject(new RuntimeException("device not connect"));
            return;
        }
        Log.d(TAG, "goto readPower");
        SmartBle.getInstance().getProtocal().readBatteryLevel().success(integer -> {
            Log.i("checkpower", "" + integer);
            if (integer < 30) {
                mHandler.sendEmptyMessage(1);
                promise.reject(new RuntimeException("power too low"));
            } else {
                promise.resolve(null);
            }
        }).fail(throwable -> {
            Log.i("power", "" + String.valueOf(throwable));
            Log.d(TAG, " readPower fail");
            promise.reject(new RuntimeException("power too low"));
            mHandler.sendEmptyMessage(1008);
        });
    }

    @Override
    public void continueBleTransfer() {
        super.continueBleTransfer();
        Log.d(TAG,"continueBleTransfer");
        // Acts only in state 1001. The log text says the transfer is already finished or failed.
        if(getState() != 1001) {
            Log.d(TAG,"已经传输完成或者传输失败" + getState());
            return;
        }
        // mIsOtaServiceRun is cleared first; otherwise startOtaTransferService would return at its
        // guard.
        if(MainTransferManagerV2.getInstance().isWifiType() || MainTransferManagerV2.getInstance().isStopTransfer()) {
            mIsOtaServiceRun = false;
            startBleTransferService();
        }
    }

    /**
     * Registered on the application context; destroy must undo this through unInitBTReceiver,
     * because unregistering a receiver that was never registered throws.
     */
    private void initBTReceiver() {
        IntentFilter filter = new IntentFilter();

        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        GlobalObj.g_appContext.registerReceiver(connectStateReceiver,filter);
    }

    private BroadcastReceiver connectStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // If the extra is missing the default 0 is used, and it matches none of the
                // branches.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                Log.d(TAG, "connectStateReceiver " + action + "  state " + state + " BluetoothAdapter.STATE_DISCONNECTING " + BluetoothAdapter.STATE_DISCONNECTING);
                if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                    mIsBtOpen = false;
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    mIsBtOpen = false;
                    // In state 1001 a Wi-Fi transfer is left running when Bluetooth turns off.
                    if(getState() == 1001 && MainTransferManagerV2.getInstance().isWifiType()){
                        Log.d(TAG, "wifi transfer do nothing");
                        return;
                    }
                    // A BLE transfer in state 1001 shows the close dialog plus the error view;
                    // onBtCloseRetry restarts it once Bluetooth is back.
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

    @Override
    public void startOtaService() {
        // Each start from outside gets a fresh retry budget. Retries call startBleTransferService
        // directly, so their count carries over.
        mRetryCount = 0;
        startBleTransferService();
    }

    /**
     * Uses the device from BluetoothLeDeviceStorage and its address as the pipe's MAC, passes the
     * ROM version and sets type 2 before opening the pipe.
     */
    private void startBleTransferService() {
        BluetoothLeDevice bluetoothLeDevice = BluetoothLeDeviceStorage.loadDevice(GlobalObj.g_appContext);
        MainTransferManagerV2.getInstance().checkRomVersion(PaceDeviceManager.getInstance().getRomVersion());
        MainTransferManagerV2.getInstance().switchType(2);
        MainTransferManagerV2.getInstance().setMacAddress(bluetoothLeDevice.getAddress());
        startOtaTransferService();
    }

    /**
     * Copies the stream into the file in 2048-byte chunks. A read or write error is thrown as an
     * IOException after the file is closed. The input stream is left open.
     */
    public static void writeBytesToFile(InputStream is,File file) throws IOException {
        FileOutputStream fos = null;
        try {
            byte[] data = new byte[2048];
            int nread;
            fos = new FileOutputStream(file);
            // read returns -1 only at end of stream, so a zero-length read just writes nothing and
            // the loop goes on.
            while((nread=is.read(data))>-1){
                fos.write(data,0,nread);
            }
        } catch (Exception e) {
            // copy errors are rethrown, the stream is still closed
            throw new IOException(e);
        } finally {
            if(fos!=null){
                fos.close();
            }
        }
    }

    /**
     * Marks WriteDataUtils as in OTA before any early return; only otaReset clears that flag.
     */
    private void startOtaTransferService() {
        WriteDataUtils.getInstance().setOta(true);
        Log.d(TAG, "startOtaService");
        if (mIsOtaServiceRun) {
            Log.d(TAG, "startOtaService is running, return!");
            return;
        }
        mIsCanReadVersion = false;
        readVersionCount = 0;
        mLastSizeTime = 0;
        mIsOtaServiceRun = true;
        // The pushed file is always cache/dial.bin. If it is missing, a toast shows the path and
        // 1003 is sent, and mIsOtaServiceRun stays set until otaReset.
        File file = new File(GlobalObj.g_appContext.getCacheDir() + File.separator + "dial.bin");
        if(!file.exists()){
            Log.d(TAG,"文件不存在 : " + file.getAbsolutePath());
            OTALogUtil.d(TAG,"文件不存在 : " + file.getAbsolutePath());
            Toast.makeText(GlobalObj.g_appContext,GlobalObj.g_appContext.getString(R.string.no_dial_file) + file.getAbsolutePath(),Toast.LENGTH_LONG).show();
            mHandler.sendEmptyMessage(1003);
            return;
        }
        Log.d(TAG," version : " + mRomInfo.getVersion());
        MainTransferManagerV2.getInstance().setAutoTransfer(false);
        MainTransferManagerV2.getInstance().setTransferFile(FileInfo.createWatchClockFileInfo(file.getAbsolutePath(), mRomInfo.getVersion()));
        MainTransferManagerV2.getInstance().setConnectPipeListener(mOTAStateListener);
        removeMessages(500);
        // 60 s connect timer; cleared by the pipe's connect or disconnect and by otaReset, and
        // extended by error 1014.
        mHandler.sendEmptyMessageDelayed(500,60000);
        MainTransferManagerV2.getInstance().connectPipe();
    }

    @Override
    public void startOta() {
        Log.d(TAG," startOta");
        isStartTransferOta = true;
        MainTransferManagerV2.getInstance().startTransfer();
        removeMessages(223);
        mHandler.sendEmptyMessageDelayed(223,60000);
        TestConfigManager.addTimes(1);
    }

    @Override
    protected void onOtaFilePushSuccess() {
        super.onOtaFilePushSuccess();
        Log.d(TAG,"文件传输完成");
        otaReset();
        mViewRef.get().showFilePushSuccess();
        if (isOldOtaMode()) {
            sendOtaStartCmd();
        } else {
            Log.d(TAG, "新版本不发送ota升级指令");
            mHandler.sendEmptyMessageDelayed(1007, 500L);
        }
        TestConfigManager.setLastRomType();
        TestConfigManager.addTimes(2);
    }

    private boolean isOldOtaMode() {
        return false;
    }

    /**
     * Writes the DFU request only when the watch is connected and a protocol object exists.
     * Success sends 1007 after 500 ms; every failure path sends 1003 after 500 ms.
     */
    private void sendOtaStartCmd() {
        OTALogUtil.d(TAG,"sendOtaStartCmd");
        if(!PaceDeviceManager.getInstance().isConnected()){
            Log.d(TAG, "sendOtaStartCmd writeDFURequest disconnect");
            OTALogUtil.d(TAG,"sendOtaStartCmd writeDFURequest disconnect");
            debugToast("手表已经断开连接");
            mHandler.sendEmptyMessageDelayed(1003, 500L);
            return;
        }
        if(SmartBle.getInstance().getProtocal() != null){
            Log.d(TAG, "writeDFURequest");
            OTALogUtil.d(TAG,"sendOtaStartCmd writeDFURequest");
            SmartBle.getInstance().getProtocal().writeDfuRequest().fail(new FailCallback() {
                @Override
                public void onFail(Throwable throwable) {
                    debugToast("写入升级指令失败");
                    OTALogUtil.d(TAG,"sendOtaStartCmd 写入升级指令失败");
                    mHandler.sendEmptyMessageDelayed(1003, 500L);
                    Log.d(TAG, "writeDFURequest onFail");
                }
            }).success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    OTALogUtil.d(TAG,"sendOtaStartCmd writeDFURequest onSuccess");
                    mHandler.sendEmptyMessageDelayed(1007, 500L);
                    Log.d(TAG, "writeDFURequest onSuccess");
                }
            });
        }else {
            Log.d(TAG, "writeDFURequest == null");
            debugToast("写入升级指令失败");
            OTALogUtil.d(TAG,"sendOtaStartCmd 写入升级指令失败");
            mHandler.sendEmptyMessageDelayed(1003, 500L);
        }
    }

    @Override
    protected void onReadPowerFail() {
        super.onReadPowerFail();
        mViewRef.get().hideLoading();
    }

    @Override
    protected void onWaitUpdate() {
        super.onWaitUpdate();
        mIsCanReadVersion = true;
        mHandler.removeMessages(502);
        mConnectTimeCount = 0;
        postConnectRunnable();
    }

    /**
     * removeCallbacks before postDelayed keeps only one run pending. Starting from 0 there are ten
     * runs; after the tenth the count is reset and nothing is posted.
     */
    private void postConnectRunnable() {
        Log.d(TAG,"postConnectRunnable " + mConnectTimeCount);
        if(mConnectTimeCount < 10){
            mHandler.removeCallbacks(mConnectRunnable);
            mHandler.postDelayed(mConnectRunnable,60000L);
        }else{
            mConnectTimeCount = 0;
        }
    }

    @Override
    public void onOtaSuccessByOne() {
        Log.d(TAG, "onOtaSuccessByOne");
        otaReset();
        tryReUpdate();
    }

    /**
     * Does anything only with the test reUpdate setting on, the watch connected and state 1003 or
     * 1002. It then replaces any pending repeat with one 60 s ahead.
     */
    private void tryReUpdate() {
        Log.d(TAG, "tryReUpdate " + TestConfigManager.getReUpdate());
        dontAutoWifi = false;
        if (!TestConfigManager.getReUpdate()) return;
        if(!PaceDeviceManager.getInstance().isConnected()){
            Log.d(TAG, "tryReUpdate  disconnect");
            return;
        }
        int state = getState();
        Log.d(TAG, "tryReUpdate " + state);
        if (state == 1003 || state == 1002) {
            mHandler.removeCallbacks(mReUpdateRunnable);
            mHandler.postDelayed(mReUpdateRunnable, 60000L);
        }
    }

    @Override
    protected void onSpaceInsufficient() {
        super.onSpaceInsufficient();
        mViewRef.get().showSpaceInsufficient();
        otaReset();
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
        if (BluetoothUtils.isBluetoothOpened()) {
            otaReset();
            changeState(1001);
            sendBleRetryMsg();
        }
    }

    @Override
    protected void onBleRetry() {
        // Reopens the pipe; startOtaTransferService goes ahead only while mIsOtaServiceRun is
        // false, as it is after otaReset.
        super.onBleRetry();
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
    public void nothingVersion(int count) {

    }

    @Override
    protected void toCheckConnectTimeout(){
        Log.d(TAG,"toCheckConnectTimeout:" + mConnected);
        if(!mConnected && getState() != 1004 && !checkTryAgain()){
            onOtaFail();
        }
    }

    @Override
    protected void reStartBTDataTrasf() {
    }

    @Override
    protected void stopBTDataTrasf() {

    }

    @Override
    public void destroy() {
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

    @Override
    protected int calculatePushProgress(android.os.Message msg) {
        return msg.arg1;
    }

    @Override
    protected void onPackDownloadSuccess() {
        updateProgress(0, false, 0, 0);
    }

    /**
     * Clears rate sampling, the in-place retry count and flags, and cancels every message and
     * runnable this class posts. It also closes the transfer manager; mRetryCount is deliberately
     * left as is.
     */
    public void otaReset() {
        mLastSize = 0;
        mLastSizeTime = 0;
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
        return MainTransferManagerV2.getInstance().isWifiType() || super.isBtProcess();
    }

    /**
     * Ignored unless the state is 1007. UPDATING rereads the version 10 s later while
     * readVersionCount is 0 to 5, so there are six rereads at most. SUCCESS sends 1002 and FAILED
     * sends 1003, and both stop the polling.
     */
    private void handleOtaState(Versions.OTAState otaState) {
        Log.d(TAG, "handleOtaState otaState " + otaState);
        OTALogUtil.d(TAG,"handleOtaState otaState " + otaState + " state :" + getState());
        if (getState() != 1007) {
            return;
        }
        switch (otaState) {
            case OTA_UPDATE_UPDATING:
                if(readVersionCount > 5){
                    return;
                }
                readVersionCount ++;
                mHandler.removeCallbacks(mReadVersionRunnable);
                mHandler.postDelayed(mReadVersionRunnable,10000L);
                break;
            case OTA_UPDATE_SUCCESS:
                TestConfigManager.addTimes(3);
                mHandler.sendEmptyMessage(1002);
                mHandler.removeCallbacks(mReadVersionRunnable);
                mHandler.removeCallbacks(mConnectRunnable);
                break;
            case OTA_UPDATE_FAILED:
                TestConfigManager.addTimes(4);
                mHandler.sendEmptyMessage(1003);
                mHandler.removeCallbacks(mConnectRunnable);
                mHandler.removeCallbacks(mReadVersionRunnable);
                break;
            default:
                break;
        }
    }

    /**
     * Results are only logged; OTA progress reaches this class through mOnOtaStateChangeListener.
     */
    private void readVersion() {
        PaceDeviceManager.getInstance().readDeviceVersion().fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                Log.d(TAG,"ota reconnect readDeviceVersion onFail");
                OTALogUtil.d(TAG,"readVersion ota reconnect readDeviceVersion onFail");
            }
        }).success(new SuccessCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                Log.d(TAG,"ota reconnect readDeviceVersion onSuccess");
                OTALogUtil.d(TAG,"readVersion ota reconnect readDeviceVersion onSuccess");
            }
        });
    }

    @Override
    protected void updateProgress(int pct, boolean isDownload, int maxSize, int size) {
        super.updateProgress(pct, isDownload, maxSize, size);
        Log.d(TAG,"updateProgress " + pct + " size " + maxSize + " maxSize " + size);
        long currentTime = System.currentTimeMillis();
        if(maxSize != 0 || size != 0){
            if(mLastSize < maxSize) {
                long lastTime = 0;
                int lastSize = 0;
                if(mLastSize != 0){
                    lastTime = currentTime - mLastSizeTime;
                    lastSize = maxSize - mLastSize;
                }else{
                    mLastSizeTime = currentTime;
                    mLastSize = maxSize;
                }
                if(lastTime >= 1000){
                    int totalSize = size - maxSize;
                    long leftTime = 0;
                    if(lastSize > 0) {
                        leftTime = lastTime * totalSize / lastSize;
                    }
                    mLastSizeTime = currentTime;
                    mLastSize = maxSize;
                }
            }else {
                mLastSizeTime = currentTime;
                mLastSize = maxSize;
            }
        }
        mIsDownloadUI = isDownload;
    }

    @Override
    protected void updateFailView() {
        // Counts the failure in TestConfigManager counter 5.
        super.updateFailView();
        TestConfigManager.addTimes(5);
    }

    /**
     * Turns seconds into HH:MM:SS: 3725 gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, so
     * "01:02:05". Hours do not wrap, so 90000 gives "25:00:00".
     */
    private String formatTime(long leftTime) {
        long hour = leftTime / ONE_HOUR;
        long minute = leftTime / ONE_MINUTE % 60;
        long second = leftTime % ONE_MINUTE;
        return String.format("%1$02d:%2$02d:%3$02d", hour, minute, second);
    }

    private String calLeftTimeStr(long leftTime) {
        return "";
    }

    private void debugToast(String msg) {

    }

    /**
     * Returns false for Wi-Fi or with Bluetooth off, and leaves the count alone in those cases.
     * Otherwise a count of 0 becomes 1 and 1 becomes 2, each time restarting with otaReset, state
     * 1001 and a BLE retry message. At 2 the count is reset and false is returned.
     */
    private boolean checkTryAgain() {
        if(MainTransferManagerV2.getInstance().isWifiType()){
            Log.d(TAG,"checkTryAgain is wifi");
            return false;
        }
        if(!BluetoothUtils.isBluetoothOpened()){
            Log.d(TAG,"checkTryAgain bt not open");
            return false;
        }
        Log.d(TAG,"checkTryAgain count " + mRetryCount);
        if(mRetryCount < MAX_RETRY){
            mRetryCount ++;
            otaReset();
            changeState(1001);
            sendBleRetryMsg();
            return true;
        }
        mRetryCount = 0;
        return false;
    }
}
