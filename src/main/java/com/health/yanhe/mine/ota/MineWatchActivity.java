/*
 * Shows the connected watch's status page (battery level, firmware version, current dial image)
 * and runs its settings actions and its over-the-air firmware update. On creation it registers the
 * BLE listeners, connects if needed, and reads version and battery over the protocol. Then,
 * depending on how it was launched, a worker thread posts a delayed handler message that either
 * opens the download popup directly or asks the server for update info. The update path runs:
 * server query, info popup, storage permission, download popup with progress, then transfer
 * through the presenter, whose callbacks drive the progress and result dialogs. The loading
 * dialog, both popups, the download task and GlobalObj.watchVersion are shared between these
 * steps, and unbinding clears server, watch and local data before finishing.
 */
package com.health.yanhe.mine.ota;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.android.tu.loadingdialog.LoadingDailog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.mine.MyWatchActivity;
import com.health.yanhe.mine.NotificationMangerActivity;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.mine.mvp.MVPBaseActivity;
import com.health.yanhe.mine.ota.adapter.MineWatchSettingAdapter;
import com.health.yanhe.mine.ota.adapter.MineWatchSettingBean;
import com.health.yanhe.mine.store.DialManagerActivity;
import com.health.yanhe.module.request.Event;
import com.health.yanhe.module.request.WatchVersonBean;
import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.JWebSocketClient;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.service.WebSocketClientService;
import com.health.yanhe.utils.BluetoothUtils;
import com.health.yanhe.utils.FileUtils;
import com.health.yanhe.utils.HttpUtils;
import com.health.yanhe.utils.NotificationUtils;
import com.health.yanhe.utils.StatisticUtils;
import com.health.yanhe.utils.Utils;
import com.health.yanhe.utils.WatchDataManger;
import com.health.yanhe.views.AlertDialog;
import com.health.yanhe.views.MyProgressBar;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.ActivityMineWatchBinding;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.alvalin.SmartBle;
import com.alvalin.blecore.exception.BleException;
import com.alvalin.blecore.listener.AConnectionListener;
import com.alvalin.blecore.listener.ANotificationListener;
import com.alvalin.blecore.model.BluetoothLeDeviceStorage;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.model.health.AutoUpdateData;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the DFUView that the presenter from createPresenter reports transfer progress and
 * results to, and as the click callback of the settings grid adapter.
 */
public class MineWatchActivity extends MVPBaseActivity<DFUView, BaseDFUPresenter> implements DFUView, MineWatchSettingAdapter.ItemOnclick {

    private String TAG = "BohaiOTAActivity";
    private SmartBle mSmartBle;
    private MyProgressBar myProgressBar;
    /**
     * Set to true by showFilePushSuccess and reset by onNewIntent; onRestart reads it to show the
     * exit prompt again when the user returns after a finished update.
     */
    private boolean mNeedDismiss;
    /**
     * Holds the current exit prompt so that onRestart can dismiss a prompt that is still showing
     * before it builds a new one.
     */
    AlertDialog dialog;
    /**
     * Overwritten by each permission request, so only the latest subscription is disposed in
     * onDestroy.
     */
    private Disposable mDisposable;
    private RxPermissions rxPermissions;
    private PopupWindow popupWindow;
    /**
     * Bottom popup that shows download progress; its dismiss listener pauses the download task.
     */
    private PopupWindow downOpupWindow;
    /**
     * showDialog replaces this reference on every call, so dismissDialog can only close the most
     * recently created loading dialog.
     */
    private LoadingDailog mDialog;


    /**
     * Result code handed back to a calling activity when the user confirms the exit prompt after a
     * finished update.
     */
    public static final int OTA_REQUEST_CODE = 999;
    ActivityMineWatchBinding binding;
    private static final int REQUEST_SET_WIFI = 102;
    private static final String KEY_IS_FORCED_UPGRADE = "key_is_forced_upgrade";


    /**
     * Only onDiskClear does any work; the other notification callbacks are left empty here.
     */
    private ANotificationListener notificationListener = new ANotificationListener() {
        @Override
        public void onRequestOpenLegalNotice() {

        }

        @Override
        public void onStepAutoReport(AutoUpdateData value) {

        }

        @Override
        public void onRequestEndCall() {
        }

        @Override
        public void onRequestFetchWechatPaymentCodes() {
        }

        @Override
        public void onDiskClear(int value) {
            // Reached after formatDisk from the disk-full prompt. A value of 0 reopens the
            // progress dialog and restarts the transfer, 1 shows the format-failure toast, and any
            // other value is ignored.
            if (value == 0) {
                Log.i("myProgressBar", "" + myProgressBar);
                myProgressBar.initDialog();
                startTransform();
            } else if (value == 1) {
                Toast.makeText(MineWatchActivity.this, getResources().getString(R.string.format_fail), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onSettingsReturn(String type, boolean isSuccess) {

        }

        @Override
        public void onWifiConnection(String type, int wifiResult) {

        }

        @Override
        public void onUserBondReturn(int type) {

        }

        @Override
        public void onRequestWechatAuth(int result) {

        }

        @Override
        public void onRequestWechatRelevancy(int result) {

        }
    };

    /**
     * Built during activity construction, so it handles messages on the main thread; MyThread
     * posts what 1 and JpushThread posts what 2, each after a one second sleep.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 skips the server query: the file URL, force flag and version come from the
            // launch intent, and the version falls back to -1 when the extra is missing.
            if (msg.what == 1) {
                int forcedUpgrade = getIntent().getIntExtra("forceUpdate", -1);
                String fileurl = getIntent().getStringExtra("fileUrl");
                GlobalObj.watchVersion = getIntent().getIntExtra("version", -1);

                // requestEachCombined emits a single combined result for both storage permissions,
                // granted only when both are granted.
                mDisposable = rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            openDownServerPopupWindow(binding.gvView, fileurl, forcedUpgrade);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // `permission.name` is denied but can ask again.
                            Toast.makeText(GlobalObj.g_appContext, getResources().getString(R.string.sd_permission_deny), Toast.LENGTH_LONG).show();
                        } else {
                            // Denied permission with ask never again
                            Toast.makeText(GlobalObj.g_appContext, getResources().getString(R.string.sd_permission_deny), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else if (msg.what == 2) {
                // Message 2 asks the server whether a newer firmware exists and shows the update
                // popup if one does.
                getUpdateInfo();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSmartBle = SmartBle.getInstance();
        binding = ActivityMineWatchBinding.inflate(getLayoutInflater());
        mNeedDismiss = false;
        rxPermissions = new RxPermissions(this);
        // Both listeners are registered before connect is called so that the connection outcome
        // reaches mDeviceConnectionListener.
        mSmartBle.registerListener(notificationListener);
        mSmartBle.registerListener(mDeviceConnectionListener);
        if (!mSmartBle.isConnect()) {
            mSmartBle.connect();
        }
        Log.i(TAG, "onCreate");
        // The progress dialog is created before the presenter starts, because presenter callbacks
        // and onDiskClear call it directly.
        myProgressBar = new MyProgressBar(this);
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        // The presenter is given this activity before create runs.
        mPresenter.setActivity(this);
        mPresenter.create();
        binding.ivBack.setOnClickListener(v -> MineWatchActivity.this.finish());
        initUI();
        // This loading dialog stays up until getVersion finishes, or until the connection listener
        // reports a disconnect or a failure.
        showDialog(getResources().getString(R.string.home_bluetooth_connecting) + "...");
        getVersion();
        getBatteryLevel();
        // init runs after the binding is set up, because the handler messages it schedules use
        // binding.gvView as the popup anchor.
        init();
        // The observer is bound to this activity's lifecycle; it reloads the dial image on every
        // change, including the empty bean that clearBindData posts.
        WatchDataManger.getInstance().currentDial.observe(this, new Observer<WatchDialBean>() {
            @Override
            public void onChanged(WatchDialBean imageBean) {
                Glide.with(MineWatchActivity.this).load(imageBean.getImgUrl()).into(binding.ivWatchDial);
            }
        });
    }

    /**
     * Fills the settings grid. Each bean carries an id from 0 to 4 that matches the cases in
     * click; the short list keeps only ids 1, 3 and 4.
     */
    private void initGvView() {
        MineWatchSettingAdapter adapter = new MineWatchSettingAdapter();
        adapter.setItemOnclick(this);
        binding.gvView.setAdapter(adapter);
        List<MineWatchSettingBean> mList = new ArrayList<>();
        // This check picks between the full five-entry list and a three-entry list without the
        // dial and notification entries.
        if (HttpUtils.isNewLXHeart()) {
            MineWatchSettingBean dialSetting = new MineWatchSettingBean(0, R.drawable.y_icon_set_dial, getString(R.string.dial_title));
            MineWatchSettingBean syncTime = new MineWatchSettingBean(1, R.drawable.y_icon_syncphonetime, getString(R.string.synchronize_phone_time));
            MineWatchSettingBean notification = new MineWatchSettingBean(2, R.drawable.y_icon_notification_manager, getString(R.string.notification_manager));
            MineWatchSettingBean OTAUpdate = new MineWatchSettingBean(3, R.drawable.y_icon_system_update, getString(R.string.ota_update));
            MineWatchSettingBean unbind = new MineWatchSettingBean(4, R.drawable.y_icon_unbind, getString(R.string.unbind));
            mList.add(dialSetting);
            mList.add(syncTime);
            mList.add(notification);
            mList.add(OTAUpdate);
            mList.add(unbind);
            adapter.updateData(mList);
        } else {
            MineWatchSettingBean syncTime = new MineWatchSettingBean(1, R.drawable.y_icon_syncphonetime, getString(R.string.synchronize_phone_time));
            MineWatchSettingBean OTAUpdate = new MineWatchSettingBean(3, R.drawable.y_icon_system_update, getString(R.string.ota_update));
            MineWatchSettingBean unbind = new MineWatchSettingBean(4, R.drawable.y_icon_unbind, getString(R.string.unbind));
            mList.add(syncTime);
            mList.add(OTAUpdate);
            mList.add(unbind);
            adapter.updateData(mList);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A fresh launch intent clears the post-update flag, so the next onRestart does not show
        // the exit prompt.
        mNeedDismiss = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After a successful push, returning to the screen closes any leftover progress dialog and
        // old prompt, then shows a new non-cancelable exit prompt.
        if (mNeedDismiss) {
            if (myProgressBar != null) {
                if (myProgressBar != null && myProgressBar.isShowing()) {
                    myProgressBar.colseDialog();
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = new AlertDialog(MineWatchActivity.this).builder();
                dialog.setGone().setCancelable(false).setTitle(getResources().getString(R.string.exit_app)).setPositiveButton(getResources().getString(R.string.sure),
                        v -> {
                            // When the activity was started for a result, it returns
                            // OTA_REQUEST_CODE and finishes; otherwise it ends its own process.
                            if (getCallingActivity() != null) {
                                setResult(OTA_REQUEST_CODE);
                                finish();
                            } else {
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }

                        }).setCancelable(false).show();
            }
        }

    }


    private void getBatteryLevel() {
        // Asynchronous read; a result of 80 is shown as the battery label followed by "80%". A
        // failure is only logged, and the label keeps its layout text.
        mSmartBle.getProtocal().readBatteryLevel().success(result -> {
            Log.i("power", "" + result);
            binding.tvBattery.setText(getResources().getString(R.string.battery_persent) + result + "%");
        }).fail(throwable -> {
            Log.i("power", "" + throwable);
        });
    }

    private void getVersion() {
        if (mSmartBle != null) {
            // The first element of the returned list becomes the global version. It is shown on
            // screen and sent to the server only when a deviceName is stored. The loading dialog
            // closes on success, on failure and when there is no BLE instance.
            mSmartBle.getProtocal().readVersion().success(result -> {
                GlobalObj.watchVersion = result.get(0);
                binding.tvWatchVersion.setText(getResources().getString(R.string.system_version) + ":" + GlobalObj.watchVersion);
                String version_name = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
                if (!TextUtils.isEmpty(version_name)) {
                    HttpUtils.syncWatchVersion(new WatchVersonBean(version_name, "" + GlobalObj.watchVersion));
                }
                dismissDialog();
            }).fail(throwable -> {
                StatisticUtils.statisticEvent(MineWatchActivity.this, new Event("FETCH_VERSION_FAIL"));
                dismissDialog();
            });
        } else {
            dismissDialog();
        }
    }

    @Override
    public void click(int position) {
        // Taps that come too soon after the previous one are dropped.
        if (Utils.isFastClick()) {
            return;
        }
        switch (position) {
            case 0:
                startActivity(new Intent(this, DialManagerActivity.class));
                break;
            case 1:
                syncTime();
                break;
            case 2:
                // Without notification-listener access this opens the system settings page, and
                // the user has to tap the entry again after granting access.
                if (!NotificationUtils.notificationListenerEnable(this)) {
                    NotificationUtils.gotoNotificationAccessSetting(this);
                } else {
                    NotificationUtils.ensureCollectorRunning(MineWatchActivity.this);
                    startActivity(new Intent(MineWatchActivity.this, NotificationMangerActivity.class));
                }
                break;
            case 3:
                // A version of 0 is what showFilePushSuccess and clearBindData leave behind, so
                // the version is read from the watch again before the server query. A failed read
                // only records a statistic and no query is made.
                if (GlobalObj.watchVersion == 0) {
                    if (mSmartBle != null) {
                        mSmartBle.getProtocal().readVersion().success(result -> {
                            GlobalObj.watchVersion = result.get(0);
                            getUpdateInfo();
                        }).fail(new FailCallback() {
                            @Override
                            public void onFail(Throwable e) {
                                StatisticUtils.statisticEvent(MineWatchActivity.this, new Event("FETCH_VERSION_FAIL"));
                            }
                        });
                    }
                } else {
                    getUpdateInfo();
                }
                break;
            case 4:
                // Unbinding goes through a confirmation dialog first.
                showTipDialog();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy ");
        super.onDestroy();
        mPresenter.destroy();
        if (null != handler) {
            // Drops pending messages so that a delayed message from MyThread or JpushThread is not
            // handled after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        if (null != mSmartBle) {
            // The BLE object is a shared singleton, so the listeners are removed to stop callbacks
            // reaching this finished activity.
            mSmartBle.unregisterListener(notificationListener);
            mSmartBle.unregisterListener(mDeviceConnectionListener);
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mBaseDownloadTask != null) {
            // Stops an unfinished download when the screen closes.
            mBaseDownloadTask.pause();
        }
        hideLoading();
    }

    @Override
    protected BaseDFUPresenter createPresenter() {
        // The presenter behind the firmware transfer; its callbacks come back through the DFUView
        // methods below.
        return new BohaiTestOTAPresenter();
    }


    @Override
    public void startUpdate(int precent) {
        Log.d(TAG, "startUpdate:" + precent);
        if (myProgressBar != null) {
            // Forwards the percent reported by the presenter to the transfer progress dialog.
            myProgressBar.setProgress(precent);
        }
    }

    @Override
    public void updateSuccess(String s) {
        Log.d(TAG, "updateSuccess");
        if (myProgressBar != null) {
            myProgressBar.colseDialog();
        }
    }

    @Override
    public void updateFail() {
        // Only records a statistic; the progress dialog is left to the other callbacks.
        StatisticUtils.statisticEvent(MineWatchActivity.this, new Event("TRANSFER_FAIL"));
    }

    private void startTransform() {
        // Every caller opens the progress dialog with initDialog first, so progress updates have a
        // dialog to draw into.
        mPresenter.startUpdate();
    }

    @Override
    public void showFilePushSuccess() {
        // Reset to 0 so that the next update check reads the new firmware version from the watch
        // again.
        GlobalObj.watchVersion = 0;
        // Lets onRestart show the exit prompt again if the user leaves and comes back.
        mNeedDismiss = true;
        StatisticUtils.statisticEvent(MineWatchActivity.this, new Event("COMPLETE_OTA_UPDATE"));
        if (myProgressBar != null) {
            if (myProgressBar != null && myProgressBar.isShowing()) {
                myProgressBar.colseDialog();
            }
            dialog = new AlertDialog(MineWatchActivity.this).builder();
            dialog.setGone().setCancelable(false).setTitle(getResources().getString(R.string.exit_app)).setPositiveButton(getResources().getString(R.string.sure),
                    v -> {
                        if (getCallingActivity() != null) {
                            setResult(OTA_REQUEST_CODE);
                            finish();
                        } else {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }

                    }).setCancelable(false).show();
        }
        Log.w(TAG, "showFilePushSuccess");
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showSpaceInsufficient() {
        // Offers to format the watch disk. Confirming calls formatDisk, and the result arrives in
        // onDiskClear, which can restart the transfer.
        myProgressBar.colseDialog();
        new AlertDialog(this).builder()
                .setTitle(getResources().getString(R.string.disk_full_alert))
                .setPositiveButton(getResources().getString(R.string.format), v -> {
                    StatisticUtils.statisticEvent(MineWatchActivity.this, new Event("CONFIRM_ERASE_DISK"));
                    formatDisk();
                }).setNegativeButton(getResources().getString(R.string.cancel), v -> StatisticUtils.statisticEvent(MineWatchActivity.this, new Event("CANCEL_ERASE_DISK")))
                .show();
    }


    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed " + mPresenter.getState());
        // While the presenter reports state 1001, Back sends the user to the home screen instead
        // of closing this activity, so the activity is not finished.
        if (mPresenter.getState() == 1001) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBatLow() {
        // Both buttons close the prompt and the progress dialog; only confirming tells the
        // presenter through onOtaFailedByOne and toReadyDfu.
        StatisticUtils.statisticEvent(MineWatchActivity.this, new Event("LOW_POWER"));
        AlertDialog dialog = new AlertDialog(this).builder();
        dialog.setGone().setTitle(
                getResources().getString(R.string.battery_low))
                .setNegativeButton(
                        getResources().getString(R.string.cancel), v -> {
                            dialog.dismiss();
                            myProgressBar.colseDialog();
                        }
                ).setPositiveButton(getResources().getString(R.string.sure), v -> {
                    ((BaseDFUPresenter) mPresenter).onOtaFailedByOne();
                    toReadyDfu();
                    dialog.dismiss();
                    myProgressBar.colseDialog();
                }).setCancelable(false).show();
    }

    @Override
    public void onBtClosed() {
        // The progress dialog is closed before the destroyed check, while the Bluetooth prompt is
        // shown only if the activity is still alive.
        myProgressBar.colseDialog();
        if (isDestroyed()) {
            return;
        }
        showBtClose();
    }

    private void showBtClose() {
        AlertDialog dialog = new AlertDialog(this).builder();
        dialog.setGone().setTitle(
                getResources().getString(R.string.notifyTitle))
                .setMsg(
                        getResources().getString(R.string.bluetooth_tip_off))
                .setNegativeButton(
                        getResources().getString(R.string.cancel), v -> dialog.dismiss()
                ).setPositiveButton(getResources().getString(R.string.open), v -> {
                    // Tries to turn Bluetooth on.
                    BluetoothUtils.openBluetooth();
                }).setCancelable(false).show();
    }

    @Override
    public void onDisconnected() {
        // Closes the transfer progress and records that the transfer was cancelled by a
        // disconnect.
        myProgressBar.colseDialog();
        StatisticUtils.statisticEvent(MineWatchActivity.this, new Event("DISCONNECT_CANCEL_TRANSFER"));
        if (isDestroyed()) {
            return;
        }
    }


    private void toReadyDfu() {
        mPresenter.toReadyDfu();
    }


    /**
     * Last download percent, from 0 to 100, computed in the download listener.
     */
    int currentProgress = 0;
    /**
     * Current download task; paused when the download popup is dismissed and in onDestroy.
     */
    BaseDownloadTask mBaseDownloadTask;
    private BGAProgressBar downProgressBar;

    private Future<Void> syncTime() {
        if (mSmartBle != null) {
            // The watch gets whole seconds: 5,500 ms becomes 5 after the division. The phone's
            // time-zone offset and a leading 0 are passed along as given, and null is returned
            // when there is no BLE instance.
            long time = System.currentTimeMillis();
            int timeZoneOffset = MyWatchActivity.getTimeZoneOffset();
            return mSmartBle.getProtocal().writeAllTime(0, timeZoneOffset, (int) (time / 1000)).fail(throwable -> {
                Toast.makeText(this, getResources().getString(R.string.synchronize_time_fail), Toast.LENGTH_SHORT).show();
            }).success(result1 -> {
                Toast.makeText(this, getResources().getString(R.string.synchronize_time_success), Toast.LENGTH_SHORT).show();
            });
        }
        return null;
    }

    private Future<Void> formatDisk() {
        if (mSmartBle != null) {
            // Only failure is handled here; a finished format is reported through onDiskClear, so
            // the success callback stays empty.
            return mSmartBle.getProtocal().formatDisk(0).fail(new FailCallback() {
                @Override
                public void onFail(Throwable e) {
                    StatisticUtils.statisticEvent(MineWatchActivity.this, new Event("ERASE_DIS_FAIL"));
                }
            }).success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void result) {

                }
            });
        }
        return null;
    }

    private Future<Void> unBindWatch() {
        if (mSmartBle != null) {
            // Failure and success do the same thing, so local data is cleared and the screen
            // closes even when the watch rejects the write.
            return mSmartBle.getProtocal().writeBind(0).fail(new FailCallback() {
                @Override
                public void onFail(Throwable e) {
                    clearBindData();
                    dismissDialog();
                    finish();
                }
            }).success(result -> {
                clearBindData();
                dismissDialog();
                finish();
            });
        }
        return null;
    }

    private void unBind() {
        // Unbinds on the server first. On success, the watch is told only when a watch id is
        // stored and BLE is connected; otherwise the local data is cleared directly. An error
        // response shows the server message, code "401" only closes the loading dialog, and a
        // transport error closes it before the base handling runs.
        RetrofitHelper.getApiService()
                .unBindeDevice()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<BasicResponse>() {

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        if (basicResponse.isSuccess()) {

                            if (SharedPreferencesHelper.hasWatchId() && SmartBle.getInstance().isConnect()) {
                                unBindWatch();
                            } else {
                                clearBindData();
                                dismissDialog();
                                finish();
                            }
                        } else if (basicResponse.iserr()) {
                            dismissDialog();
                            Toast.makeText(getApplicationContext(), basicResponse.getMsg(), Toast.LENGTH_SHORT).show();
                        } else if (basicResponse.getCode().equals("401")) {
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        super.onError(e);
                    }
                });
    }


    private void clearBindData() {
        // Globals are reset first, so the event posted at the end carries a version of 0.
        GlobalObj.watchid = "";
        GlobalObj.watchVersion = 0;
        // Forgets the stored device and watch id, then closes the BLE link so no reconnect targets
        // the old watch.
        BluetoothLeDeviceStorage.clearDevice(getApplicationContext());
        SharedPreferencesHelper.clearWatchid(getApplicationContext());
        mSmartBle.close();
        // Posts placeholder values (battery -1, an empty dial, an empty list) so that observers
        // such as the dial image on this screen update.
        WatchDataManger.getInstance().batteryLiveData.postValue(-1);
        WatchDataManger.getInstance().currentDial.postValue(new WatchDialBean());
        WatchDataManger.getInstance().localListData.postValue(new ArrayList<>());
        // Stops the WebSocket service and the socket, then wipes the local database.
        getApplicationContext().stopService(new Intent(this, WebSocketClientService.class));
        JWebSocketClient.getInstance().closeWebSocket();
        DBManager.getInstance().clearAllData();
        EventBus.getDefault().post(new HeathRefreshEvent(HeathRefreshEvent.TYPE_UNBIND, GlobalObj.watchVersion));
    }

    /**
     * Disconnect and connection failure both close the loading dialog so it does not stay on
     * screen with no reply coming.
     */
    private AConnectionListener mDeviceConnectionListener = new AConnectionListener() {
        @Override
        public void onDisconnected() {
            dismissDialog();
        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onConnectFailure(BleException e) {
            dismissDialog();
        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onMtuChanged(int mtu, int status) {

        }

        @Override
        public void onHardToConnect() {

        }
    };

    @Override
    public Resources getResources() {
        return super.getResources();
    }


    private void init() {
        Intent intent = getIntent();
        // A view intent that carries data takes the server-query path. Otherwise the otaChannel
        // extra chooses: "swipRefresh" opens the download directly, "jpush" queries the server,
        // and "smsEmail" does nothing. Each path starts a new thread that sleeps one second and
        // then posts to the main handler.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                new Thread(new JpushThread()).start();
            }
        } else {
            String otaChannel = intent.getStringExtra("otaChannel");
            if (otaChannel.equals("swipRefresh")) {
                new Thread(new MyThread()).start();
            } else if (otaChannel.equals("jpush")) {
                new Thread(new JpushThread()).start();
            } else if (otaChannel.equals("smsEmail")) {

            }
        }

    }

    private void initUI() {
        // Chooses the watch picture from the model check in HttpUtils.
        binding.imageView16.setBackgroundResource(HttpUtils.isY006() ? R.drawable.pic_bpwatchy006 : R.drawable.pic_bpwatchy001);
        initGvView();
    }


    /**
     * Asks the server for an update for the current version. projectNumber is the first five
     * characters of the stored deviceName, so "ABCDE0012" sends "ABCDE". It returns silently when
     * no deviceName is stored.
     */
    public void getUpdateInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("version", "" + GlobalObj.watchVersion);
        String watchId = (String) SharedPreferencesHelper.get(getApplicationContext(), "deviceName", "");
        if (TextUtils.isEmpty(watchId)) return;
        params.put("projectNumber", watchId.substring(0, 5));
        RetrofitHelper.getApiService().getOTAFile(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        Gson gson = new Gson();
                        if (basicResponse.getData() != null) {
                            // If the data holds an "ota" object, it is parsed and the update popup
                            // is shown. Otherwise code "1000" shows the already-latest toast and
                            // any other code shows the server message. Null data shows nothing.
                            if (basicResponse.getData().get("ota") != null) {
                                OTAFileData otaFileData = gson.fromJson(basicResponse.getData(), OTAFileData.class);
                                String fileurl = otaFileData.getOta().getFileUrl();
                                String latestVersion = otaFileData.getOta().getLatestVersion();

                                int forcedUpgrade = otaFileData.getOta().getForceUpdate();
                                openPopupWindow(binding.gvView, fileurl, latestVersion, forcedUpgrade);
                            } else {
                                if ("1000".equals(basicResponse.getCode())) {
                                    Toast.makeText(MineWatchActivity.this, getResources().getString(R.string.have_is_latest), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(MineWatchActivity.this, basicResponse.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }

    private void downFile(final String file, BGAProgressBar downProgressBar, int forcedUpgrade) {
        // The file goes to a fixed path under the app cache directory taken from the OTA config;
        // the old file is deleted first so no stale image is left at that path.
        File targetFile = new File(GlobalObj.g_appContext.getCacheDir() + File.separator + OTAConfigFactory.getOTAConfig().getSaveFolder() + File.separator + OTAConfigFactory.getOTAConfig().getFileName());
        FileUtils.deleteDirs(targetFile.getPath());
        mBaseDownloadTask = FileDownloader.getImpl().create(file)
                .setPath(targetFile.getPath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // 等待，已经进入下载队列
                        Log.i("BaseDownloadTask", "pending");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // 下载中
                        Log.i("soFarBytes", soFarBytes + "----" + totalBytes + "--------" + Thread.currentThread().getName());
                        // For example, 512,000 of 2,048,000 bytes gives 0.25 × 100 = 25. The cast
                        // truncates, so 99.9% shows as 99.
                        currentProgress = (int) (((float) soFarBytes / totalBytes) * 100);
                        Log.i("currentProgress-", "" + currentProgress);
                        downProgressBar.setMax(100);
                        downProgressBar.setProgress(currentProgress);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // 下载完成
                        Log.i("soFarBytes", task.getPath());
                        // Dismissing the popup also runs its dismiss listener, which calls pause
                        // on this finished task.
                        downOpupWindow.dismiss();
                        // A flag of 1 starts the transfer at once when Bluetooth is on and the
                        // watch is connected, and 2 asks first; for any other value nothing more
                        // happens after the download.
                        if (forcedUpgrade == 1) {
                            StatisticUtils.statisticEvent(MineWatchActivity.this, new Event("CONFIRM_OTA_UPDATE"));
                            if (BluetoothUtils.isBluetoothOpened() && SmartBle.getInstance().isConnect()) {
                                myProgressBar.initDialog();
                                startTransform();
                            } else {
                                if (!BluetoothUtils.isBluetoothOpened()) {
                                    Toast.makeText(MineWatchActivity.this, getResources().getString(R.string.please_open_blue), Toast.LENGTH_SHORT).show();
                                } else if (!SmartBle.getInstance().isConnect()) {
                                    Toast.makeText(MineWatchActivity.this, getResources().getString(R.string.home_bluetooth_unconnect), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (forcedUpgrade == 2) {
                            new AlertDialog(MineWatchActivity.this).builder().setGone()
                                    .setTitle(getResources().getString(R.string.down_complete_update_now))
                                    .setNegativeButton(
                                            getResources().getString(R.string.cancel), v -> StatisticUtils.statisticEvent(MineWatchActivity.this, new Event("CANCEL_OTA_UPDATE"))
                                    ).setPositiveButton(getResources().getString(R.string.sure), v -> {
                                        StatisticUtils.statisticEvent(MineWatchActivity.this, new Event("CONFIRM_OTA_UPDATE"));
                                        if (BluetoothUtils.isBluetoothOpened() && SmartBle.getInstance().isConnect()) {
                                            myProgressBar.initDialog();
                                            startTransform();
                                        } else {
                                            if (!BluetoothUtils.isBluetoothOpened()) {
                                                Toast.makeText(MineWatchActivity.this, getResources().getString(R.string.please_open_blue), Toast.LENGTH_SHORT).show();
                                            } else if (!SmartBle.getInstance().isConnect()) {
                                                Toast.makeText(MineWatchActivity.this, getResources().getString(R.string.home_bluetooth_unconnect), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }).setCancelable(false).show();
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // 暂停
                        Log.i("BaseDownloadTask", "pause");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // 下载出现异常
                        Log.i("BaseDownloadTask", e.toString());
                        // Records the failure, closes the progress popup if it is showing, and
                        // shows a generic failure toast.
                        StatisticUtils.statisticEvent(MineWatchActivity.this, new Event("DOWNLOAD_OTA_FAIL"));
                        if (downOpupWindow != null && downOpupWindow.isShowing()) {
                            downOpupWindow.dismiss();
                        }
                        Toast.makeText(MineWatchActivity.this, R.string.fail, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        // 在下载队列中(正在等待/正在下载已经存在
                        Log.i("BaseDownloadTask", "warn");
                    }
                });
        // start is called only when the task is not already running.
        if (mBaseDownloadTask != null && !mBaseDownloadTask.isRunning()) {
            mBaseDownloadTask.start();
        }
    }

    private void openPopupWindow(View view, String fileurl, String latestVersion, int forcedUpgrade) {
        // Returns if an update popup is already showing, so repeated taps do not stack popups. A
        // flag of 1 uses the forced layout.
        if (popupWindow != null && popupWindow.isShowing()) return;
        View bootomViews;
        if (forcedUpgrade == 1) {
            bootomViews = LayoutInflater.from(MineWatchActivity.this).inflate(R.layout.popupwindow_ota_force, null);
        } else {
            bootomViews = LayoutInflater.from(MineWatchActivity.this).inflate(R.layout.popupwindow_ota, null);
        }
        // Width is 270 dp converted to pixels for the current screen; height wraps the content.
        popupWindow = new PopupWindow(bootomViews, AutoSizeUtils.dp2px(GlobalObj.g_appContext, 270f), ViewGroup.LayoutParams.WRAP_CONTENT) {
        };
        //设置背景色
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        //触摸外部区域消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        // The y offset of -100 moves the popup up from the vertical center of the anchor's window.
        popupWindow.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, -100);
        popupWindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
        });
        // Dims the activity window while the popup is up; the dismiss listener restores full
        // opacity.
        setBackgroundAlpha(0.5f);
        setOnPopupViewClick(bootomViews, view, fileurl, latestVersion, forcedUpgrade);
    }

    private void openDownServerPopupWindow(View view, final String fileurl, int forcedUpgrade) {
        // Shows at most one download popup. It is not closed by outside touches, its dismissal
        // pauses the download, and the download starts as soon as the popup appears.
        if (downOpupWindow != null && downOpupWindow.isShowing()) return;
        View bootomViews = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_down, null);
        downOpupWindow = new PopupWindow(bootomViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        downProgressBar = (BGAProgressBar) bootomViews.findViewById(R.id.down_progressbar);
        downOpupWindow.setFocusable(true);
        downOpupWindow.setOutsideTouchable(false);
        downOpupWindow.setAnimationStyle(R.style.PopupWindow);
        downOpupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        downOpupWindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
            if (mBaseDownloadTask != null) {
                mBaseDownloadTask.pause();
            }
        });
        setBackgroundAlpha(0.5f);
        downFile(fileurl, downProgressBar, forcedUpgrade);


    }

    private void setOnPopupViewClick(View bootomView, View views, final String fileurl, String latestVersion, int forcedUpgrade) {
        // The popup is wired only when the anchor is the settings grid or has the id rl_watch_ota;
        // both callers pass binding.gvView.
        if (views.getId() == R.id.rl_watch_ota || views == binding.gvView) {
            TextView tvCurVersion = (TextView) bootomView.findViewById(R.id.tv_current_version);
            // The current-version label uses the global version, which at this point holds the
            // value read from the watch or taken from the launch intent.
            tvCurVersion.setText(getResources().getString(R.string.current_version) + GlobalObj.watchVersion.toString());
            TextView tvNewVewion = (TextView) bootomView.findViewById(R.id.tv_new_last_version);

            tvNewVewion.setText(getResources().getString(R.string.new_version) + latestVersion);
            View btUpdateNow = bootomView.findViewById(R.id.btn_update_now);
            // Update-now requests storage permission and records a statistic for every result. The
            // download popup opens only when permission is granted, and the info popup is
            // dismissed right after the request is made, whatever the result.
            btUpdateNow.setOnClickListener(v -> {
                mDisposable = rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        StatisticUtils.statisticEvent(MineWatchActivity.this, new Event("CONFIRM_DOWNLOAD_OTA"));
                        if (permission.granted) {
                            openDownServerPopupWindow(binding.gvView, fileurl, forcedUpgrade);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Toast.makeText(GlobalObj.g_appContext, getResources().getString(R.string.sd_permission_deny), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(GlobalObj.g_appContext, getResources().getString(R.string.sd_permission_deny), Toast.LENGTH_LONG).show();
                        }
                    }
                });
                popupWindow.dismiss();

            });
            // Forced updates get no cancel handler, and the handler is attached only if the layout
            // has a cancel button.
            if (forcedUpgrade != 1) {
                Button btnCancle = (Button) bootomView.findViewById(R.id.btn_cancle);
                if (btnCancle != null) {
                    btnCancle.setOnClickListener(v -> {
                        StatisticUtils.statisticEvent(MineWatchActivity.this, new Event("CANCEL_OTA_UPDATE"));
                        popupWindow.dismiss();
                    });
                }
            }
        }
    }

    /**
     * Changes the alpha of the whole activity window; 0.5 dims it behind a popup and 1 restores
     * it.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Waits one second off the main thread, then asks the handler to start the direct download
     * path.
     */
    public class MyThread implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(1000);
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Waits one second off the main thread, then asks the handler to query the server for update
     * info.
     */
    public class JpushThread implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(1000);
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示加载对话框
     *
     * @param msg 提示内容
     */
    public void showDialog(String msg) {
        // A new non-cancelable dialog is built on every call, and the field keeps only the newest
        // one.
        mDialog = new LoadingDailog.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        mDialog.show();
    }

    /**
     * 关闭会话框
     */
    public void dismissDialog() {
        // Closes only the dialog the field currently refers to, and only if it is showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void showTipDialog() {
        // Cancel just closes the prompt; confirm shows the unbinding loading dialog and starts the
        // server unbind, whose callbacks close it.
        new com.health.yanhe.views.AlertDialog(this).builder()
                .setGone().setTitle(getResources().getString(R.string.unbind_title)).setMsg(getResources().getString(R.string.un_bind_message)).setNegativeButton(getResources().getString(R.string.cancel), v -> {

                }).setPositiveButton(getResources().getString(R.string.sure), v -> {
                    showDialog(getString(R.string.unbinding));
                    unBind();
                }).setCancelable(false).show();

    }
}
