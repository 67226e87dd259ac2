/*
 * Runs the watch settings and firmware update screen: it reads the watch's version and battery
 * over Bluetooth, shows the current dial, and offers time sync, notification settings, dial
 * management and unbinding. A firmware update asks the server for an update, shows an offer popup,
 * requests storage permissions, downloads the file while a progress popup is open, and then hands
 * the transfer to the presenter. The presenter reports transfer progress, success and failure back
 * through the DFUView callbacks. GlobalObj.watchVersion is shared state that several paths read
 * and reset, with 0 meaning the version must be read from the watch again. The SmartBle listeners
 * are registered in onCreate and removed in onDestroy.
 */
package com.health.yanhe.mine.ota;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import butterknife.BindView;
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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements DFUView so the presenter built by createPresenter can push transfer progress,
 * success, failure, low battery, Bluetooth-off and disk-full events back into this screen.
 */
public class BohaiOTAActivity extends MVPBaseActivity<DFUView, BaseDFUPresenter> implements DFUView {

    /**
     * Bound by ButterKnife; the currentDial observer in onCreate loads the dial image into it.
     */
    @BindView(R.id.iv_watch_dial)
    AppCompatImageView ivWatchDial;

    /**
     * Same value as the literal that is passed to setResult after a successful push when the
     * screen was started for a result.
     */
    public static final int OTA_REQUEST_CODE = 999;
    private static final String KEY_IS_FORCED_UPGRADE = "key_is_forced_upgrade";
    private static final int REQUEST_SET_WIFI = 102;
    private RelativeLayout rlWatchOTACheck;
    private TextView tvWatchVersion;
    private TextView tvBattery;
    private String TAG = "BohaiOTAActivity";
    private RxPermissions rxPermissions;
    /**
     * Holds the most recent storage-permission subscription; each new request overwrites it, and
     * onDestroy disposes whichever one is current.
     */
    private Disposable mDisposable;
    private LoadingDailog mDialog;
    /**
     * popupWindow is the update offer; downOpupWindow shows download progress, and dismissing it
     * pauses the download task.
     */
    private PopupWindow popupWindow, downOpupWindow;
    private BGAProgressBar downProgressBar;
    /**
     * Dialog showing the transfer progress; it is opened with initDialog just before each
     * startTransform and closed by the success, failure, Bluetooth and exit paths.
     */
    private MyProgressBar myProgressBar;
    private SmartBle mSmartBle;
    /**
     * Set to true only after the file push succeeds; onRestart reads it to re-show the exit
     * dialog, and onCreate and onNewIntent clear it.
     */
    private boolean mNeedDismiss;
    @BindView(R.id.rl_notification_manger)
    RelativeLayout rlNotification;
    @BindView(R.id.v_group)
    Group mGroup;

    /**
     * Last download percentage in the range 0 to 100, written by the download progress callback.
     */
    int currentProgress = 0;
    /**
     * Kept as a field so onRestart can dismiss an exit dialog that is already showing before it
     * builds a new one.
     */
    AlertDialog dialog;
    /**
     * The current firmware download; onDestroy pauses it, and so does dismissing the progress
     * popup.
     */
    BaseDownloadTask mBaseDownloadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSmartBle = SmartBle.getInstance();
        mNeedDismiss = false;
        rxPermissions = new RxPermissions(this);
        // Both listeners are registered before a connection is attempted, so that disconnect and
        // connect-failure events can close the loading dialog.
        mSmartBle.registerListener(notificationListener);
        mSmartBle.registerListener(mDeviceConnectionListener);
        if (!mSmartBle.isConnect()) {
            mSmartBle.connect();
        }
        Log.i(TAG, "onCreate");
        // Created before setContentView; only its dialog methods are used later, so it needs no
        // view from the layout.
        myProgressBar = new MyProgressBar(this);
        setContentView(R.layout.activity_bohai_ota);

        // Must run after setContentView and before mGroup and rlNotification are used below, or
        // the bound fields would still be null.
        ButterKnife.bind(this);

        // The activity is handed to the presenter before create so the presenter has it available
        // from the start.
        mPresenter.setActivity(this);
        mPresenter.create();

        if (HttpUtils.isNewLXHeart()) {
            mGroup.setVisibility(View.VISIBLE);
        } else {
            mGroup.setVisibility(View.GONE);
        }
        initUI();
        // The loading dialog stays up until getVersion finishes, or until the connection listener
        // reports a disconnect or a failure.
        showDialog(getResources().getString(R.string.home_bluetooth_connecting) + "...");
        // getVersion runs before init, so the version read is already underway when any delayed
        // update request is posted.
        getVersion();
        init();
        // Observing with this activity as lifecycle owner limits dial updates to the activity's
        // lifetime; each new dial's image URL is loaded into ivWatchDial with Glide.
        WatchDataManger.getInstance().currentDial.observe(this, new Observer<WatchDialBean>() {
            @Override
            public void onChanged(WatchDialBean watchDialBean) {
                Glide.with(BohaiOTAActivity.this)
                        .load(watchDialBean.getImgUrl())
                        .into(ivWatchDial);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance starts a fresh flow, so a stale success flag must not pop the exit
        // dialog on the next restart.
        mNeedDismiss = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the user comes back after a successful push, any progress dialog is closed and the
        // exit dialog is rebuilt, because the watch needs the app to leave this screen.
        if (mNeedDismiss && myProgressBar != null) {
            if (myProgressBar != null && myProgressBar.isShowing()) {
                myProgressBar.colseDialog();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new AlertDialog(this).builder();

            dialog.setGone()
                    .setCancelable(false)
                    .setTitle(getResources().getString(R.string.exit_app))
                    .setPositiveButton(getResources().getString(R.string.sure), v -> {
                        // When the screen was opened for a result, the caller gets 999 and this
                        // screen finishes; otherwise the whole process is killed.
                        if (getCallingActivity() != null) {
                            setResult(999);
                            this.finish();
                        } else {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }).setCancelable(false).show();
        }
    }

    private void getBatteryLevel() {
        // The level arrives asynchronously and is shown as the battery label plus the number and
        // "%", for example 85 becomes label + "85%".
        mSmartBle.getProtocal().readBatteryLevel()
                .success((level) -> {
                    Log.i("power", "" + level);
                    tvBattery.setText(getResources().getString(R.string.battery_persent) + level + "%");
                }).fail(e -> {
            Log.i("power", "" + e);
        });
    }

    /**
     * On success it stores the first element of the version list as GlobalObj.watchVersion, shows
     * it, and reports it to the server when a deviceName is stored. Both success and failure close
     * the loading dialog and then read the battery, so the battery read always follows the version
     * read.
     */
    private void getVersion() {
        if (mSmartBle != null) {
            mSmartBle.getProtocal().readVersion()
                    .success(versionType -> {
                        GlobalObj.watchVersion = versionType.get(0);
                        tvWatchVersion.setText(getResources().getString(R.string.system_version) + ":" + GlobalObj.watchVersion);
                        String mac = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
                        if (!TextUtils.isEmpty(mac)) {
                            HttpUtils.syncWatchVersion(new WatchVersonBean(mac, GlobalObj.watchVersion + ""));
                        }
                        dismissDialog();
                        getBatteryLevel();
                    }).fail(e -> {
                StatisticUtils.statisticEvent(BohaiOTAActivity.this, new Event("FETCH_VERSION_FAIL"));
                dismissDialog();
                getBatteryLevel();
            });
        } else {
            // With no Bluetooth handle there is nothing to read, so only the loading dialog is
            // closed.
            dismissDialog();
        }
    }

    /**
     * Chooses the start-up action from the launching intent. ACTION_VIEW with data, or an
     * otaChannel of "jpush", goes through JpushThread, which queries the server for an update.
     * "swipRefresh" goes through MyThread, which downloads the file named in the intent extras.
     * "smsEmail" does nothing.
     */
    private void init() {

        Intent mIntent = getIntent();

        if (Intent.ACTION_VIEW.equals(mIntent.getAction())) {
            if (mIntent.getData() != null) {
                new Thread(new JpushThread()).start();
            }
        } else {
            String otaChannel = mIntent.getStringExtra("otaChannel");

            if (otaChannel.equals("swipRefresh")) {
                new Thread(new MyThread()).start();
            } else if (otaChannel.equals("jpush")) {
                new Thread(new JpushThread()).start();
            } else if (otaChannel.equals("smsEmail")) {

            }
        }
    }

    /**
     * Views not bound by ButterKnife are looked up here; most click handlers first check
     * Utils.isFastClick so that a double tap does not start the action twice.
     */
    private void initUI() {
        tvBattery = findViewById(R.id.tv_battery);
        tvWatchVersion = findViewById(R.id.tv_watch_version);
        rlWatchOTACheck = findViewById(R.id.rl_watch_ota);


        findViewById(R.id.rl_sync_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastClick()) return;
                syncTime();
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.rl_unbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastClick()) return;
                showTipDialog();
            }
        });
        rlNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without notification-listener access the user is sent to the system setting;
                // once access is granted, the collector is made to run before the manager screen
                // opens.
                if (!NotificationUtils.notificationListenerEnable(BohaiOTAActivity.this)) {
                    NotificationUtils.gotoNotificationAccessSetting(BohaiOTAActivity.this);
                } else {
                    NotificationUtils.ensureCollectorRunning(BohaiOTAActivity.this);
                    Intent intent = new Intent(BohaiOTAActivity.this, NotificationMangerActivity.class);
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.rl_my_dial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastClick()) return;
                Intent intent = new Intent(BohaiOTAActivity.this, DialManagerActivity.class);
                startActivity(intent);
            }
        });

        // A watchVersion of 0 means the version is unknown (it is reset after a push and on
        // unbind), so it is read from the watch first; only a successful read goes on to
        // getUpdateInfo.
        rlWatchOTACheck.setOnClickListener((v) -> {
            if (Utils.isFastClick()) return;
            if (GlobalObj.watchVersion == 0) {
                if (mSmartBle != null) {
                    mSmartBle.getProtocal().readVersion()
                            .success(versionType -> {
                                GlobalObj.watchVersion = versionType.get(0);
                                getUpdateInfo();
                            }).fail(e -> {
                        Toast.makeText(GlobalObj.g_appContext, "手环版本读取失败!", Toast.LENGTH_SHORT).show();
                    });
                }
            } else {
                getUpdateInfo();
            }
        });
    }

    /**
     * Sends the current version and a project number to the server and opens the offer popup when
     * an update exists. The project number is the first five characters of the stored deviceName,
     * for example "ABCDE123" gives "ABCDE". Nothing is sent when no deviceName is stored.
     */
    public void getUpdateInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("version", GlobalObj.watchVersion + "");
        String name = (String) SharedPreferencesHelper.get(getApplicationContext(), "deviceName", "");
        if (TextUtils.isEmpty(name)) {
            return;
        }
        map.put("projectNumber", name.substring(0, 5));
        RetrofitHelper.getApiService()
                .getOTAFile(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<BasicResponse>() {

                    @Override
                    public void onSuccess(BasicResponse data) {
                        Gson gson = new Gson();
                        if (data.getData() != null) {
                            if (data.getData().get("ota") != null) {
                                OTAFileData otaFileData = gson.fromJson(data.getData(), OTAFileData.class);
                                String fileUrl = otaFileData.getOta().getFileUrl();
                                String latestVersion = otaFileData.getOta().getLatestVersion();
                                int forceUpdate = otaFileData.getOta().getForceUpdate();
                                openPopupWindow(rlWatchOTACheck, fileUrl, latestVersion, forceUpdate);
                            } else {
                                if ("1000".equals(data.getCode())) {
                                    Toast.makeText(BohaiOTAActivity.this, getResources().getString(R.string.have_is_latest), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(BohaiOTAActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Downloads the firmware into cacheDir/saveFolder/fileName from the OTA config, updating the
     * given progress bar, and on completion either starts the transfer or asks the user, depending
     * on forceUpdate.
     */
    private void downFile(String url, BGAProgressBar downProgressBar, int forceUpdate) {
        File downFile = new File(GlobalObj.g_appContext.getCacheDir() + File.separator + OTAConfigFactory.getOTAConfig().getSaveFolder()
                + File.separator + OTAConfigFactory.getOTAConfig().getFileName());
        // FileUtils.deleteDirs is called on the target path before the task is created, ahead of
        // any write to it.
        FileUtils.deleteDirs(downFile.getPath());
        mBaseDownloadTask = FileDownloader.getImpl().create(url).setPath(downFile.getPath()).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.i("BaseDownloadTask", "pending");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.i("soFarBytes", soFarBytes + "----" + totalBytes + "--------" + Thread.currentThread().getName());
                // Float division keeps the fraction before it is scaled; for example 512000 of
                // 2048000 bytes gives 25.0, stored as 25. Integer division would have given 0
                // until the download finished.
                float f = soFarBytes / (float) totalBytes * 100;
                currentProgress = (int) f;
                Log.i("currentProgress-", "" + currentProgress);
                downProgressBar.setMax(100);
                downProgressBar.setProgress(currentProgress);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                Log.i("soFarBytes", task.getPath());
                downOpupWindow.dismiss();
                if (forceUpdate == 1) {
                    StatisticUtils.statisticEvent(BohaiOTAActivity.this, new Event("CONFIRM_OTA_UPDATE"));
                    if (BluetoothUtils.isBluetoothOpened() && SmartBle.getInstance().isConnect()) {
                        myProgressBar.initDialog();
                        startTransform();
                    } else if (!BluetoothUtils.isBluetoothOpened()) {
                        Toast.makeText(BohaiOTAActivity.this, getResources().getString(R.string.please_open_blue), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!SmartBle.getInstance().isConnect()) {
                        Toast.makeText(BohaiOTAActivity.this, getResources().getString(R.string.home_bluetooth_unconnect), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (forceUpdate == 2) {
                    //开始升级
                    AlertDialog otaAlertDialog = new AlertDialog(BohaiOTAActivity.this).builder();
                    // Asks before the transfer starts; Cancel only records the event and leaves
                    // the downloaded file in place.
                    otaAlertDialog.setGone().setTitle(getResources().getString(R.string.down_complete_update_now))
                            .setNegativeButton(getResources().getString(R.string.cancel), v -> {
                                StatisticUtils.statisticEvent(BohaiOTAActivity.this, new Event("CANCEL_OTA_UPDATE"));

                            })
                            .setPositiveButton(getResources().getString(R.string.sure), v -> {
                                StatisticUtils.statisticEvent(BohaiOTAActivity.this, new Event("CONFIRM_OTA_UPDATE"));
                                // Bluetooth must be on and the watch connected before the progress
                                // dialog opens and the transfer starts; otherwise a toast explains
                                // which of the two is missing.
                                if (BluetoothUtils.isBluetoothOpened() && SmartBle.getInstance().isConnect()) {
                                    myProgressBar.initDialog();
                                    startTransform();
                                } else if (!BluetoothUtils.isBluetoothOpened()) {
                                    Toast.makeText(BohaiOTAActivity.this, getResources().getString(R.string.please_open_blue), Toast.LENGTH_SHORT).show();
                                    return;
                                } else if (!SmartBle.getInstance().isConnect()) {
                                    Toast.makeText(BohaiOTAActivity.this, getResources().getString(R.string.home_bluetooth_unconnect), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }).setCancelable(false).show();
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.i("BaseDownloadTask", "pause");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.i("BaseDownloadTask", e.toString());
                StatisticUtils.statisticEvent(BohaiOTAActivity.this, new Event("DOWNLOAD_OTA_FAIL"));
                if (downOpupWindow != null && downOpupWindow.isShowing()) {
                    downOpupWindow.dismiss();
                }
                Toast.makeText(GlobalObj.g_appContext, R.string.fail, Toast.LENGTH_SHORT).show();

            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Log.i("BaseDownloadTask", "warn");
            }
        });

        // The task is started only when it is not already running, so a second call does not start
        // it twice.
        if (mBaseDownloadTask != null && !mBaseDownloadTask.isRunning()) {
            mBaseDownloadTask.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Tears down in this order: the presenter, queued handler messages, the Bluetooth
        // listeners from onCreate, the permission subscription, the download task, and finally the
        // loading dialog.
        Log.d(TAG, "onDestroy ");
        super.onDestroy();
        mPresenter.destroy();
        if (handler != null) {
            // Drops only messages that are already queued; a worker thread still sleeping can post
            // its message afterwards.
            handler.removeCallbacksAndMessages(null);
        }
        if (mSmartBle != null) {
            mSmartBle.unregisterListener(notificationListener);
            mSmartBle.unregisterListener(mDeviceConnectionListener);
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mBaseDownloadTask != null) {
            mBaseDownloadTask.pause();
        }
        hideLoading();
    }

    @Override
    protected BaseDFUPresenter createPresenter() {
        return new BohaiTestOTAPresenter();
    }

    @Override
    public void startUpdate(int percent) {
        Log.d(TAG, "startUpdate:" + percent);
        if (myProgressBar != null) {
            myProgressBar.setProgress(percent);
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
        StatisticUtils.statisticEvent(BohaiOTAActivity.this, new Event("TRANSFER_FAIL"));
    }

    private void startTransform() {
        mPresenter.startUpdate();
    }

    @Override
    public void showFilePushSuccess() {
        GlobalObj.watchVersion = 0;
        mNeedDismiss = true;
        StatisticUtils.statisticEvent(BohaiOTAActivity.this, new Event("COMPLETE_OTA_UPDATE"));
        if (myProgressBar != null) {
            if (myProgressBar != null && myProgressBar.isShowing()) {
                myProgressBar.colseDialog();
            }
            dialog = new AlertDialog(this).builder();

            dialog.setGone()
                    .setCancelable(false)
                    .setTitle(getResources().getString(R.string.exit_app))
                    .setPositiveButton(getResources().getString(R.string.sure), v -> {
                        if (getCallingActivity() != null) {
                            setResult(999);
                            this.finish();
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
        myProgressBar.colseDialog();
        new AlertDialog(this).builder()
                .setTitle(getResources().getString(R.string.disk_full_alert))
                .setPositiveButton(getResources().getString(R.string.format), v -> {
                    StatisticUtils.statisticEvent(BohaiOTAActivity.this, new Event("CONFIRM_ERASE_DISK"));
                    formatDisk();
                }).setNegativeButton(getResources().getString(R.string.cancel), v -> {
                    StatisticUtils.statisticEvent(BohaiOTAActivity.this, new Event("CANCEL_ERASE_DISK"));
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed " + mPresenter.getState());
        // while the firmware is being transferred, send the app to the background instead of closing it
        if (mPresenter.getState() == 1001) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return;
        }
        // Any presenter state other than 1001 keeps the normal back behavior.
        super.onBackPressed();
    }

    @Override
    public void onBatLow() {
        StatisticUtils.statisticEvent(BohaiOTAActivity.this, new Event("LOW_POWER"));
        AlertDialog dialog = new AlertDialog(this).builder();
        dialog.setGone()
                .setTitle(getResources().getString(R.string.battery_low))
                .setNegativeButton(getResources().getString(R.string.cancel), v -> {
                    dialog.dismiss();
                    myProgressBar.colseDialog();
                })
                .setPositiveButton(getResources().getString(R.string.sure), v -> {
                    mPresenter.onOtaFailedByOne();
                    toReadyDfu();
                    dialog.dismiss();
                    myProgressBar.colseDialog();
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onBtClosed() {
        // The progress dialog is closed even when the activity is already destroyed; only the new
        // prompt is skipped then.
        myProgressBar.colseDialog();
        if (isDestroyed()) {
            return;
        }
        showBtClose();
    }

    private void showBtClose() {
        AlertDialog dialog = new AlertDialog(this).builder();
        dialog
                .setGone()
                .setTitle(getResources().getString(R.string.notifyTitle))
                .setMsg(getResources().getString(R.string.bluetooth_tip_off))
                .setNegativeButton(getResources().getString(R.string.cancel), v -> {
                    dialog.dismiss();
                })
                .setPositiveButton(getResources().getString(R.string.open), v -> {
                    // Turns Bluetooth on through BluetoothUtils but leaves the dialog open.
                    BluetoothUtils.openBluetooth();
                })
                .setCancelable(false)
                .show();

    }

    @Override
    public void onDisconnected() {
        myProgressBar.colseDialog();
        StatisticUtils.statisticEvent(BohaiOTAActivity.this, new Event("DISCONNECT_CANCEL_TRANSFER"));
        if (isDestroyed()) {
            return;
        }
    }

    private void toReadyDfu() {
        mPresenter.toReadyDfu();
    }


    /**
     * Of these watch notifications, only onDiskClear is handled: status 0 reopens the progress
     * dialog and restarts the transfer, status 1 shows a format-failure toast, and any other
     * status is ignored.
     */
    private ANotificationListener notificationListener = new ANotificationListener() {
        @Override
        public void onSettingsReturn(String settings, boolean isAllowed) {

        }

        @Override
        public void onUserBondReturn(int arg0) {

        }

        @Override
        public void onRequestWechatRelevancy(int step) {

        }

        @Override
        public void onRequestWechatAuth(int status) {
        }

        @Override
        public void onDiskClear(int status) {
            if (status == 0) {
                Log.i("myProgressBar", myProgressBar + "");
                myProgressBar.initDialog();
                startTransform();
            } else if (status == 1) {
                Toast.makeText(BohaiOTAActivity.this, getResources().getString(R.string.format_fail), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestEndCall() {
        }

        @Override
        public void onWifiConnection(String s, int i) {

        }

        @Override
        public void onRequestFetchWechatPaymentCodes() {
        }

        @Override
        public void onRequestOpenLegalNotice() {
        }

        @Override
        public void onStepAutoReport(AutoUpdateData autoUpdateData) {
        }
    };
    /**
     * Runs the delayed start-up actions posted by the worker threads on the thread that created
     * the activity. Message 1 reads forceUpdate, fileUrl and version from the intent, with -1 when
     * they are missing, then requests storage permissions and opens the download popup. Message 2
     * calls getUpdateInfo.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int mForceUpdate = getIntent().getIntExtra("forceUpdate", -1);
                String mFileUrl = getIntent().getStringExtra("fileUrl");
                // This overwrites the shared version with the intent's value, which is -1 when the
                // extra is absent.
                GlobalObj.watchVersion = getIntent().getIntExtra("version", -1);
                mDisposable = rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                openDownServerPopupWindow(rlWatchOTACheck, mFileUrl, mForceUpdate);
                            } else {
                                Toast.makeText(GlobalObj.g_appContext, getResources().getString(R.string.sd_permission_deny), Toast.LENGTH_LONG).show();
                            }
                        });
            } else if (msg.what == 2) {
                getUpdateInfo();
            }
        }

    };


    @Override
    public Resources getResources() {
        return super.getResources();
    }


    /**
     * Waits 1000 ms off the main thread, then posts message 2 so getUpdateInfo runs through the
     * handler.
     */
    public class JpushThread implements Runnable {

        @Override
        public void run() {
            try {
                Thread.sleep(1000);
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Waits 1000 ms off the main thread, then posts message 1, which starts the download from the
     * intent extras.
     */
    public class MyThread implements Runnable {

        @Override
        public void run() {
            try {
                Thread.sleep(1000);
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the phone time to the watch as whole seconds together with the time-zone offset; for
     * example 123456789 ms becomes 123456 seconds. Returns null when there is no Bluetooth handle.
     */
    private Future<Void> syncTime() {
        if (mSmartBle != null) {
            long currentTime = System.currentTimeMillis();

            int tzOffset = MyWatchActivity.getTimeZoneOffset();
            int secs = (int) (currentTime / 1000);

            return mSmartBle.getProtocal().writeAllTime(0, tzOffset, secs)
                    .fail(e -> Toast.makeText(BohaiOTAActivity.this, getResources().getString(R.string.synchronize_time_fail), Toast.LENGTH_SHORT).show())
                    .success(v -> Toast.makeText(BohaiOTAActivity.this, getResources().getString(R.string.synchronize_time_success), Toast.LENGTH_SHORT).show());
        }
        return null;
    }

    /**
     * Formats the watch disk; a failure here only records an event, and the final result arrives
     * separately through onDiskClear.
     */
    private Future<Void> formatDisk() {
        if (mSmartBle != null) {
            return mSmartBle.getProtocal().formatDisk(0)
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable throwable) {
                            StatisticUtils.statisticEvent(BohaiOTAActivity.this, new Event("ERASE_DIS_FAIL"));
                        }
                    })
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                        }
                    });
        }

        return null;
    }

    /**
     * Success and failure take the same path: local bind data is cleared and the screen finishes,
     * so a failed write to the watch does not block unbinding on the phone.
     */
    private Future<Void> unBindWatch() {
        if (mSmartBle != null) {
            return mSmartBle.getProtocal().writeBind(0)
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable throwable) {
                            clearBindData();
                            dismissDialog();
                            finish();
                        }
                    })
                    .success(v -> {
                        clearBindData();
                        dismissDialog();
                        finish();
                    });
        }
        return null;
    }

    /**
     * Unbinds on the server first. On success it also tells the watch when a watch id is stored
     * and the watch is connected, and otherwise clears the local data directly. An error response
     * shows the server message, and a 401 only closes the loading dialog.
     */
    private void unBind() {
        RetrofitHelper.getApiService()
                .unBindeDevice()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse data) {
                        if (data.isSuccess()) {
                            if (SharedPreferencesHelper.hasWatchId() && SmartBle.getInstance().isConnect()) {
                                unBindWatch();
                            } else {
                                clearBindData();
                                dismissDialog();
                                finish();
                            }
                        } else if (data.iserr()) {
                            dismissDialog();
                            Toast.makeText(getApplicationContext(), data.getMsg(), Toast.LENGTH_SHORT).show();
                        } else if (data.getCode().equals("401")) {
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The loading dialog is closed before the observer's default error
                        // handling runs.
                        dismissDialog();
                        super.onError(t);
                    }
                });
    }

    /**
     * Removes every trace of the bound watch on the phone: the global id and version, the stored
     * device and watch id, the Bluetooth connection, the LiveData values, the websocket service
     * and client, and the local database. It then posts an unbind event so other screens can
     * refresh. postValue is used so these updates are safe to post from any thread.
     */
    private void clearBindData() {
        GlobalObj.watchid = "";
        GlobalObj.watchVersion = 0;
        BluetoothLeDeviceStorage.clearDevice(getApplicationContext());
        SharedPreferencesHelper.clearWatchid(getApplicationContext());
        mSmartBle.close();
        WatchDataManger.getInstance().batteryLiveData.postValue(-1);
        WatchDataManger.getInstance().currentDial.postValue(new WatchDialBean());
        WatchDataManger.getInstance().localListData.postValue(new ArrayList<>());
        getApplicationContext().stopService(new Intent(BohaiOTAActivity.this, WebSocketClientService.class));
        JWebSocketClient.getInstance().closeWebSocket();
        DBManager.getInstance().clearAllData();
        EventBus.getDefault().post(new HeathRefreshEvent<Object>(HeathRefreshEvent.TYPE_UNBIND, 0));

    }


    /**
     * Only a disconnect or a connection failure does anything here; both close the loading dialog
     * so it cannot stay up after the link is lost.
     */
    private AConnectionListener mDeviceConnectionListener = new AConnectionListener() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
            dismissDialog();
        }

        @Override
        public void onHardToConnect() {

        }

        @Override
        public void onConnectFailure(BleException exception) {
            dismissDialog();
        }

        @Override
        public void onMtuChanged(int status, int mtu) {
        }
    };

    /********************************************************** popupWindow ********************************************************/

    private void openPopupWindow(View rootView, String fileUrl, String version, int forceUpdate) {
        //防抖
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // A forced update uses a layout of its own, and setOnPopupViewClick only wires a cancel
        // button when the update is not forced.
        View upgradeMenuView;
        if (forceUpdate == 1) {
            upgradeMenuView = LayoutInflater.from(BohaiOTAActivity.this).inflate(R.layout.popupwindow_ota_force, null);
        } else {
            upgradeMenuView = LayoutInflater.from(BohaiOTAActivity.this).inflate(R.layout.popupwindow_ota, null);
        }
        // The width is 270 dp converted to pixels, and the height follows the content.
        popupWindow = new PopupWindow(upgradeMenuView, AutoSizeUtils.dp2px(GlobalObj.g_appContext, 270), /*popupHeight*/
                ViewGroup.LayoutParams.WRAP_CONTENT) {
        };

        // Gives the popup a background so that outside touches and back presses can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        // Shown before the background is dimmed to half opacity; the dismiss listener restores
        // full opacity whichever way the popup closes.
        popupWindow.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, -100);
        //popupWindow消失时
        popupWindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
        });
        setBackgroundAlpha(0.5f);
        setOnPopupViewClick(upgradeMenuView, rootView, fileUrl, version, forceUpdate);
    }


    /**
     * Opens the download progress popup and starts the download. Returns early if it is already
     * showing, so a second tap does not start a second download.
     */
    private void openDownServerPopupWindow(View rootView, String fileUrl, int forceUpdate) {

        if (downOpupWindow != null && downOpupWindow.isShowing()) {
            return;
        }
        View upgradeMenuView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_down, null);
        downOpupWindow = new PopupWindow(upgradeMenuView, ViewGroup.LayoutParams.MATCH_PARENT, /*popupHeight*/
                ViewGroup.LayoutParams.WRAP_CONTENT);
        downProgressBar = (BGAProgressBar) upgradeMenuView.findViewById(R.id.down_progressbar);
        downOpupWindow.setFocusable(true);
        // Taps outside are ignored because dismissing this popup pauses the download.
        downOpupWindow.setOutsideTouchable(false);
        downOpupWindow.setAnimationStyle(R.style.PopupWindow);
        downOpupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        downOpupWindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
            if (mBaseDownloadTask != null) {
                mBaseDownloadTask.pause();
            }
        });
        setBackgroundAlpha(0.5f);
        downFile(fileUrl, downProgressBar, forceUpdate);
    }

    /**
     * Wires up the offer popup only when it is anchored to the OTA row. It fills in the current
     * and latest versions, and the update button requests storage permissions before opening the
     * download popup.
     */
    private void setOnPopupViewClick(View upgradeMenuView, View rootView, String url, String version, int forceUpdate) {

        //ota升级点击逻辑
        if (rootView.getId() == R.id.rl_watch_ota) {
            TextView currentVersion = (TextView) upgradeMenuView.findViewById(R.id.tv_current_version);
            // The current version label reads the shared version directly, so it shows whatever
            // the last read or intent stored.
            currentVersion.setText(getResources().getString(R.string.current_version) + GlobalObj.watchVersion.toString());
            TextView newLastVersion = (TextView) upgradeMenuView.findViewById(R.id.tv_new_last_version);
            newLastVersion.setText(getResources().getString(R.string.new_version) + version);
            //立即更新
            upgradeMenuView.findViewById(R.id.btn_update_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is recorded whether or not permission is granted, and the offer
                    // popup is dismissed right after subscribing, without waiting for the
                    // permission result.
                    mDisposable = rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(permission -> {
                                StatisticUtils.statisticEvent(BohaiOTAActivity.this, new Event("CONFIRM_DOWNLOAD_OTA"));

                                if (permission.granted) {
                                    openDownServerPopupWindow(rlWatchOTACheck, url, forceUpdate);
                                } else {
                                    Toast.makeText(GlobalObj.g_appContext, getResources().getString(R.string.sd_permission_deny), Toast.LENGTH_LONG).show();
                                }
                            });
                    popupWindow.dismiss();
                }
            });
            //非强制升级支持取消选项
            if (forceUpdate != 1) {
                Button btn_cancle = (Button) upgradeMenuView.findViewById(R.id.btn_cancle);
                // Only the non-forced layout is expected to have this button, so a missing button
                // is simply skipped.
                if (btn_cancle != null)
                    btn_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticUtils.statisticEvent(BohaiOTAActivity.this, new Event("CANCEL_OTA_UPDATE"));
                            popupWindow.dismiss();
                        }
                    });
            }
        }
    }

    /*
     * 设置窗口透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Dims the whole activity window behind a popup; 0.5 dims it, and 1 restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /*************************************** loading *******************************************/

    public void showDialog(String msg) {
        // A new dialog replaces the reference on every call, so dismissDialog can only close the
        // most recent one.
        mDialog = new LoadingDailog.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    private void showTipDialog() {
        // Confirming shows the unbinding loading dialog and then starts the server unbind; Cancel
        // does nothing beyond closing the dialog.
        AlertDialog unBindDialog = new AlertDialog(this).builder();
        unBindDialog
                .setGone()
                .setTitle(getResources().getString(R.string.unbind_title))
                .setMsg(getResources().getString(R.string.un_bind_message))
                .setNegativeButton(getResources().getString(R.string.cancel), v -> {

                })
                .setPositiveButton(getResources().getString(R.string.sure), v -> {
                    showDialog(getString(R.string.unbinding));
                    unBind();
                })
                .setCancelable(false)
                .show();
    }
}
