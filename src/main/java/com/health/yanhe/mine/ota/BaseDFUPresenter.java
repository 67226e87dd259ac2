/*
 * Drives a firmware-update screen as a small state machine, with subclasses supplying how the
 * update service and OTA actually start. The base class keeps an integer state and the last
 * attempted version in shared preferences, and turns Handler messages into calls on the attached
 * view. create() sets the version-check state, loads the last version and calls onCreate.
 * onHasNewVersion records the target ROM and, if mIsForcedUpgrade is set, starts the service
 * directly. startUpdate runs checkCanStartUpdate and, once it resolves, posts message 206, so
 * handleMessage marks the download finished and calls startOtaService. Later progress, failure and
 * success messages route to updateProgress, onOtaFail and onOtaSuccess.
 */
package com.health.yanhe.mine.ota;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.mine.mvp.MVPBasePresenter;
import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.utils.BluetoothUtils;
import com.health.yanhe.utils.NetworkUitls;
import com.health.yanhe.utils.OTALogUtil;
import com.health.yanhe.utils.SettingSpFactory;
import com.health.yanhe.utils.SharedPreferencesUtils;
import com.health.yanhe.utils.TestConfigManager;
import com.health.yanhenew.R;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;

public abstract class BaseDFUPresenter extends MVPBasePresenter<DFUView> implements CheckUpgradeCallback,
        Handler.Callback {

    /**
     * Delay in milliseconds before a queued OTA_BLE_RETRY message is delivered.
     */
    private static final long BLE_RETRY_DELAY = 2000;
    private static final String DFU_STATE_PREFERENCE = "DFU_STATE_PREFERENCE";
    public static final String KEY_LAST_DFU_VERSION = "KEY_LAST_DFU_VERSION";
    protected static final int OTA_BT_CLOSE_RETRY = 1009;
    public static final int OTA_BLE_RETRY = 1010;
    public static final String ROM_VERSION = "rom_version";
    public static final int OTA_STATE_CHECK_SERSION = 1000;
    public static final int OTA_STATE_DFU = 1001;
    public static final int OTA_STATE_SUCCESS = 1002;
    public static final int OTA_STATE_FAIL = 1003;
    public static final int OTA_STATE_READY_DFU = 1004;
    public static final int OTA_STATE_NOTHING_NEW = 1005;
    public static final int OTA_STATE_FILE_PUSH_SUCCESS = 1006;
    public static final int OTA_STATE_WAIT_UPDATE = 1007;
    public static final int OTA_STATE_READ_POWER_FAIL = 1008;
    /**
     * These fail codes are also used directly as Message.what values in handleMessage.
     * OTA_FAIL_CODE_LOW_BATTERY is also compared with msg.arg1 of an OTA_STATE_FAIL message.
     */
    public static final int OTA_FAIL_CODE_LOW_BATTERY = 0x01;
    public static final int OTA_FAIL_CODE_DISCONNECT = 0x02;
    public static final int OTA_FAIL_SPACE_INSUFFICIENT = 0x03;
    public static final int MSG_WHAT_OTA_CONNECT_TIMEOUT = 500;
    public static final int MSG_WHAT_OTA_START = 501;
    public static final int MSG_WAIT_OTA_UPDATE_TIMEOUT = 502;
    protected static final int DIAL_INSTALLING = 1011;
    protected static final int DIAL_INSTALL_FINISH = 1012;

    /**
     * Progress bands on a 0–100 scale: download covers 0 to DOWNLOAD_FINISH_PCT, and the ROM push
     * covers the rest up to DFU_FINISH_PCT. These are non-final statics, so changing them shifts
     * every progress calculation.
     */
    public static int DOWNLOAD_START_PCT = 0;
    public static int DOWNLOAD_FINISH_PCT = 2;
    public static int DFU_FINISH_PCT = 100;

    /**
     * 60 × 1000 = 60,000 ms.
     */
    public static final int OTA_CONNECT_TIME = 60 * 1000;
    private static String TAG = "BaseDFUPresenter";
    /**
     * Constructed with this as its callback, so every message lands in handleMessage on the looper
     * of the thread that creates the presenter.
     */
    public Handler mHandler = new Handler(this);

    protected Activity mActivity;
    protected WatchDialBean currentDail;

    /**
     * Current OTA_STATE_* value. saveDfuEvmInfo persists it, while resume hands the in-memory
     * value to resetView.
     */
    private int mSatate; // OTA 状态
    private boolean mIsForcedUpgrade; // 是否是强制升级
    protected RomInfo mRomInfo; //本地/目标固件信息
    /**
     * Version of the last started update, -1 meaning none. It is loaded in create and set in
     * startUpdateImp.
     */
    private long mLastVersion = -1;
    /**
     * Target version from onHasNewVersion. It stays -1 until then, so starting an update earlier
     * records -1 as the last version.
     */
    private long mNewVersion = -1;

    /**
     * Static cache of the preferences file name, filled on first use by getOTASPName.
     */
    private static String mOtaSpName;

    /**
     * Returned by isBtProcess. When false, an OTA_STATE_FAIL message is swallowed.
     */
    protected boolean mIsBtOpen = true;


    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setWatchDail(WatchDialBean watchDail) {
        currentDail = watchDail;
    }

    @Override
    public void create() {
        Log.d(TAG, "BaseDFUPresenter create");
        changeState(OTA_STATE_CHECK_SERSION);
        mLastVersion = SharedPreferencesUtils.getLong(GlobalObj.g_appContext, getOTASPName(),
                KEY_LAST_DFU_VERSION, -1);

        onCreate();

    }

    protected void showDfuErrorView() {
        // Acts only while a transfer runs or after a failure. The RuntimeException is logged only
        // to capture a stack trace.
        Log.d(TAG, "showDfuErrorView :" + getState());
        if (isViewAttached() && (getState() == OTA_STATE_DFU || getState() == OTA_STATE_FAIL)) {
            Log.d(TAG, "showDfuErrorView :", new RuntimeException());
            onOtaFail();
        }
    }

    protected void showBtCloseDialog() {
        // Same state gate as showDfuErrorView, but it reports a Bluetooth shutdown instead of a
        // failure.
        Log.d(TAG, "showBtCloseDialog :" + getState());
        if (isViewAttached()) {
            if (getState() == OTA_STATE_DFU || getState() == OTA_STATE_FAIL) {
                Log.d(TAG, "showDisconnectDialog :", new RuntimeException());
                mViewRef.get().onBtClosed();
            }
        }
    }

    protected void showDisconnectDialog() {
        // Unlike the two methods above, this has no state check and only needs an attached view.
        Log.d(TAG, "showDisconnectDialog :" + getState());
        if (isViewAttached()) {
            Log.d(TAG, "showDisconnectDialog 111 :" + getState());
            mViewRef.get().onDisconnected();
        }
    }

    abstract public void onCreate();

    @Override
    public void resume() {
        super.resume();
        readDfuEvmInfo();

        resetView(mSatate);
        Log.w(TAG, "[resume] mSatate = " + mSatate);
    }

    @Override
    public void stop() {
        super.stop();
        saveDfuEvmInfo();
        Log.w(TAG, "[stop] mSatate = " + mSatate);
    }

    @Override
    public void destroy() {
        mActivity = null;
    }


    public void saveDfuEvmInfo() {
        // apply() writes asynchronously, so a read right after may still see the old state.
        SharedPreferencesUtils.putInt(GlobalObj.g_appContext, getOTASPName(),
                DFU_STATE_PREFERENCE, mSatate).apply();
    }

    public void readDfuEvmInfo() {
        mRomInfo = new RomInfo();
        mRomInfo.readFromLocal();
    }

    private static String getOTASPName() {
        // Re-queries the factory whenever the cached name is empty. Access is not synchronized.
        if (TextUtils.isEmpty(mOtaSpName)) {
            mOtaSpName = SettingSpFactory.getOTASpName();
        }

        return mOtaSpName;
    }

    public Handler getHandler() {
        return mHandler;
    }

    protected void changeState(int state) {
        mSatate = state;
    }

    public int getState() {
        return mSatate;
    }

    public void startUpdate() {
        // Callbacks are attached before checkCanStartUpdate runs, so a resolve or reject inside it
        // reaches them. A rejection only logs.
        Promise<Void> promise = new Promise<>();
        Log.d(TAG, "startUpdate");
        promise.getFuture().
                success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        Log.d(TAG, "startUpdate onSuccess ");
                        startUpdateImp();
                    }
                }).
                fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable throwable) {
                        Log.d(TAG, "startUpdate onFail: " + throwable.getMessage());
                    }
                });
        checkCanStartUpdate(promise);
    }

    private void startUpdateImp() {
        // Stores the new version as the last attempted one, both in preferences and in the field.
        // It then resets progress and posts message 206. This calls updateProgress, which
        // dereferences the view, so a view must be attached.
        SharedPreferencesUtils.putLongWithApply(GlobalObj.g_appContext, getOTASPName(),
                KEY_LAST_DFU_VERSION, mNewVersion);
        mLastVersion = mNewVersion;
        updateProgress(0, true, 0, 0);
        Log.d(TAG, "startUpdate without download");
        // package already available: go straight to the "download finished" step
        mHandler.sendEmptyMessage(206);
    }

    /**
     * Subclasses can override this to gate the update, but they must resolve or reject the
     * promise, otherwise the update never starts. The base resolves at once.
     */
    protected void checkCanStartUpdate(Promise<Void> promise) {
        promise.resolve(null);
    }

    public void resetView(int state) {
        Log.d(TAG, "[resetView] mSatate = " + mSatate);
        if (!isViewAttached()) {
            return;
        }

        Log.w(TAG, TAG + "[resetView] mSatate = " + mSatate);
        // Only OTA_STATE_CHECK_SERSION is handled, and only when the test config is not using a
        // local ROM.
        switch (state) {
            case OTA_STATE_CHECK_SERSION:
                if (!TestConfigManager.getUseLocal()) {
                    NetworkUitls.isNetworkConnected();
                }
                break;
        }
    }

    @Override
    public void onHasNewVersion(RomInfo romInfo) {
        Log.d(TAG, "OnHasNewVersion:" + romInfo.getBuildNo() + "," + romInfo.getVersion() + ","
                + romInfo.getText() + "," + romInfo.getText());
        mNewVersion = romInfo.getVersion();
        mRomInfo = new RomInfo(romInfo);

        saveDfuEvmInfo();

        if (mIsForcedUpgrade) {
            startOtaService();
        } else {
            toReadyDfu();
        }
    }

    public void toReadyDfu() {
        Log.d(TAG, "toReadyDfu");

        changeState(OTA_STATE_READY_DFU);
        // Three-way comparison of target against last version: it stays -1 when no last version
        // exists or the target is older, is 0 when equal and 1 when newer. For example, last 5 and
        // new 7 gives 1.
        int cpmpatre = -1;
        if (mLastVersion != -1) {
            cpmpatre = mNewVersion < mLastVersion ? -1 : ((mNewVersion == mLastVersion) ? 0 : 1);
        }
        if (mRomInfo != null) {
            isViewAttached();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        Log.d(TAG, "handleMessage:" + msg.what);

        // With no attached view, every message is dropped and false returned. The cases below call
        // mViewRef.get() relying on this check.
        if (!isViewAttached()) {
            return false;
        }

        switch (msg.what) {
            case 207: // ROM push in progress
                Log.d(TAG, "MESSAGE_OTA_ROM_PUSH_ING:" + getState());
                // Push progress comes from arg1, a 0–100 push percentage. arg2 and obj are passed
                // as package position and total, and obj must be an Integer for the unboxing cast.
                int progress = calculatePushProgress(msg);
                if (msg.obj != null) {
                    updateProgress(progress, false, msg.arg2, (int) msg.obj);
                } else {
                    updateProgress(progress, false, 0, 0);
                }
                changeState(OTA_STATE_DFU);
                break;
            case 205: // package downloading
                // Maps a download percentage into the download band. For example, arg1 = 50 gives
                // 50 × 2 / 100 = 1.
                int percent = (msg.arg1 * DOWNLOAD_FINISH_PCT) / 100;
                if (msg.obj != null) {
                    updateProgress(percent, true, msg.arg2, (int) msg.obj);
                } else {
                    updateProgress(percent, true, 0, 0);
                }
                changeState(OTA_STATE_DFU);
                break;
            case 204:
                onPackDownloadSuccess();
                changeState(OTA_STATE_DFU);
                break;
            case OTA_FAIL_CODE_LOW_BATTERY:
                mViewRef.get().onBatLow();
                break;
            case 223:
                onOtaFail();
                break;
            case 206: // package download finished
                // Progress jumps to DOWNLOAD_FINISH_PCT before the update service is started.
                onPackDownloadSuccess();
                startOtaService();
                changeState(OTA_STATE_DFU);
                break;
            case 201: // watch disconnected
                Toast.makeText(GlobalObj.g_appContext, R.string.watch_disconnect,
                        Toast.LENGTH_SHORT).show();
                break;
            case 210:
                isViewAttached();
                break;
            case 202: // battery too low
                changeState(OTA_STATE_FAIL);
                mViewRef.get().onBatLow();
                break;
            case OTA_BT_CLOSE_RETRY:
                onBtCloseRetry();
                break;
            case OTA_BLE_RETRY:
                onBleRetry();
                break;
            case OTA_STATE_FAIL:
                Log.d(TAG, "OTA_STATE_FAIL");
                int failState = msg.arg1;
                // Returns true without any view update when isBtProcess is false or the failure
                // code is low battery. Every other message in this switch returns false.
                if (!this.isBtProcess()) {
                    Log.d(TAG, "OTA_STATE_FAIL:bt close");
                    return true;
                }
                if (failState == OTA_FAIL_CODE_LOW_BATTERY) {
                    Log.d(TAG, "OTA_STATE_FAIL:OTA_FAIL_CODE_LOW_BATTERY");
                    mViewRef.get().onBatLow();
                    return true;
                } else {
                    onOtaFail();
                }
                break;
            case OTA_FAIL_SPACE_INSUFFICIENT:
                onSpaceInsufficient();
                break;
            case OTA_STATE_WAIT_UPDATE:
                changeState(OTA_STATE_WAIT_UPDATE);
                onWaitUpdate();
                break;
            case OTA_STATE_FILE_PUSH_SUCCESS:
                changeState(OTA_STATE_FILE_PUSH_SUCCESS);
                onOtaFilePushSuccess();
                break;
            case OTA_STATE_READ_POWER_FAIL:
                onReadPowerFail();
                break;
            case OTA_STATE_SUCCESS:
                changeState(OTA_STATE_SUCCESS);
                onOtaSuccess();
                break;
            case MSG_WHAT_OTA_CONNECT_TIMEOUT:
                toCheckConnectTimeout();
                break;
            case MSG_WHAT_OTA_START:
                startOta();
                break;
            case MSG_WAIT_OTA_UPDATE_TIMEOUT:
                onOtaFail();
                break;

            default:
                break;
        }
        return false;
    }

    protected void sendBleRetryMsg() {
        // Removing pending copies first keeps at most one retry queued. It fires onBleRetry after
        // BLE_RETRY_DELAY.
        mHandler.removeMessages(OTA_BLE_RETRY);
        mHandler.sendEmptyMessageDelayed(OTA_BLE_RETRY, BLE_RETRY_DELAY);
    }

    protected boolean isBtProcess() {
        return mIsBtOpen;
    }

    protected void onSpaceInsufficient() {
    }

    protected void onWaitUpdate() {

    }

    protected void onReadPowerFail() {

    }

    protected void onOtaFilePushSuccess() {

    }

    public abstract void startOtaService();

    protected void onPackDownloadSuccess() {
        updateProgress(DOWNLOAD_FINISH_PCT, false, 0, 0);
    }

    protected int calculatePushProgress(Message msg) {
        // Computed as 2 + 98 × arg1 / 100 with integer division. For example, arg1 50 gives 2 + 49
        // = 51, and arg1 100 gives 100.
        return DOWNLOAD_FINISH_PCT + ((DFU_FINISH_PCT - DOWNLOAD_FINISH_PCT) * msg.arg1) /
                DFU_FINISH_PCT;
    }

    protected void updateProgress(int progress, boolean isDownLoading, int pkgPos, int totalPkg) {
        // The base ignores the download flag and package counts and needs an attached view.
        mViewRef.get().startUpdate(progress);
    }

    protected void toCheckConnectTimeout() {
        Log.d(TAG, "toCheckConnectTimeout");
    }

    protected void onBleRetry() {
    }

    protected void onOtaFail() {
        // The subclass hook and Bluetooth restart run before the READY_DFU check, so they happen
        // even when the state is left at READY_DFU. In any other state, the state becomes FAIL,
        // onOtaFailStateChange runs, and the fail view shows if a view is attached.
        Log.d(TAG, "onOtaFail");
        OTALogUtil.d(TAG, "onOtaFail " + getState());
        onOtaFailedByOne();
        reStartBTDataTrasf();

        if (getState() == BaseDFUPresenter.OTA_STATE_READY_DFU) {
            Log.d(TAG, "onOtaFail now state:OTA_STATE_READY_DFU");
            return;
        }
        changeState(BaseDFUPresenter.OTA_STATE_FAIL);
        onOtaFailStateChange();


        if (isViewAttached()) {
            if (!BluetoothUtils.isBluetoothOpened()) {
                Log.d(TAG, "bt not open");
            }

            if (getState() != BaseDFUPresenter.OTA_STATE_READY_DFU) {
                updateFailView();
            }
        }
    }

    protected void updateFailView() {
        mViewRef.get().updateFail();
    }

    protected void onOtaFailStateChange() {

    }

    public abstract void onOtaFailedByOne();

    private void onOtaSuccess() {
        Log.d(TAG, "onOtaSuccess");
        // The stored ROM version is read only for logging. The last attempted version is reset to
        // -1 in preferences.
        String curVersion = SharedPreferencesUtils.getString(GlobalObj.g_appContext, getOTASPName()
                , ROM_VERSION, "");
        Log.d(TAG, "onOtaSuccess get version:" + curVersion);


        SharedPreferencesUtils.putLongWithApply(GlobalObj.g_appContext, getOTASPName(),
                KEY_LAST_DFU_VERSION, -1);


        reStartBTDataTrasf();

        changeState(BaseDFUPresenter.OTA_STATE_SUCCESS);

        if (isViewAttached()) {
            String rom = "";
            // The success text is built from mRomInfo by the factory's current OTA config.
            // onOtaSuccessByOne still runs when no view is attached.
            rom = OTAConfigFactory.getOTAConfig().getVersionString(mRomInfo);
            mViewRef.get().updateSuccess(rom);
        }

        onOtaSuccessByOne();

    }

    public abstract void onOtaSuccessByOne();

    public static void clearLocalDataForUnpair() {
        // Static: it resets only the stored last version and leaves instance fields alone.
        Log.d(TAG, "clearLocalDataForUnpair");
        SharedPreferencesUtils.putLongWithApply(GlobalObj.g_appContext, getOTASPName(),
                KEY_LAST_DFU_VERSION, -1);
    }

    public void stopOta() {
        // Marks failure and calls the subclass hook, with no view update and no Bluetooth restart.
        Log.d(TAG, "stopOta");
        changeState(OTA_STATE_FAIL);
        onOtaFailedByOne();
    }

    /**
     * 切换到Wifi传输
     */
    public void switchToWifiTransport() {

    }

    /**
     * 继续蓝牙传输
     */
    public void continueBleTransfer() {

    }

    public abstract void startOta();

    protected void stopBTDataTrasf() {
        // The base only logs; subclasses override this.
        Log.d(TAG, "=======stopBTDataTrasf=======");
    }

    protected void reStartBTDataTrasf() {
        Log.d(TAG, "=======reStartBTDataTrasf=======");
    }

    protected void onBtCloseRetry() {
    }
}
