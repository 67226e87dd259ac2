/*
 * Lists watch dials fetched from the server, sorted by `dialPos`, in a two-column staggered grid.
 * `showTip` opens a sync dialog that requests storage permission and downloads the dial file to a
 * fixed cache path with FileDownloader. After that it checks Bluetooth and the `SmartBle`
 * connection before asking `DialOTAPresenter` to push the file. The presenter reports back through
 * the `DFUView` callbacks, which move the dialog's progress bar or close it. A `DailEvent`
 * arriving over EventBus closes a separate loading dialog and cancels its timeout. `onDestroy`
 * unregisters from EventBus, clears the handler, disposes the permission request and pauses the
 * download.
 */
package com.health.yanhe.mine.store;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.android.tu.loadingdialog.LoadingDailog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.mine.mvp.MVPBaseActivity;
import com.health.yanhe.mine.ota.BaseDFUPresenter;
import com.health.yanhe.mine.ota.DFUView;
import com.health.yanhe.mine.ota.DialOTAPresenter;
import com.health.yanhe.mine.store.adapter.DialAdapter;
import com.health.yanhe.module.request.Event;
import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.utils.BluetoothUtils;
import com.health.yanhe.utils.FileUtils;
import com.health.yanhe.utils.StatisticUtils;
import com.health.yanhe.utils.Utils;
import com.health.yanhenew.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.alvalin.SmartBle;
import com.alvalin.eventbus.DailEvent;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.SuccessCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchStoreActivity extends MVPBaseActivity<DFUView, BaseDFUPresenter> implements DFUView {

    private static final String TAG = WatchStoreActivity.class.getSimpleName();
    @BindView(R.id.rl_refresh)
    SwipeRefreshLayout rlRefresh;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    @BindView(R.id.gp_empty)
    Group emptyGroup;
    @BindView(R.id.tv_my_dial)
    TextView tvDial;
    DialAdapter dailAdapter;
    /**
     * Holds the last successfully parsed list. `onError` redraws from it, so earlier results stay
     * visible after a failed refresh; it starts empty.
     */
    ArrayList<WatchDialBean> mDialList = new ArrayList<>();
    public static final String KEY_DIAL_LIST = "DIAL_LIST";
    /**
     * This is the progress bar inside the sync dialog, reassigned each time `showTip` runs. Being
     * non-null means a sync dialog has been shown at least once, which `startUpdate(int)` and
     * `updateSuccess` rely on.
     */
    BGAProgressBar progressBar;
    /**
     * Built once and reused; `showTip` replaces its content and listeners on every call.
     */
    AlertDialog dialog;
    AppCompatButton btnSync;
    private RxPermissions rxPermissions;
    /**
     * The storage-permission subscription from the sync button, disposed in `onDestroy`.
     */
    private Disposable mDisposable;
    /**
     * `showDialog` and `showInstallDialog` each guard against a second instance while one is
     * showing.
     */
    private LoadingDailog mDialog;
    private LoadingDailog mInstallDailog;
    /**
     * Kept so `onDestroy` can pause a download still in progress.
     */
    private BaseDownloadTask mDownloadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is registered before any event can be expected and paired with the unregister in
        // `onDestroy`; `setDailEvent` is the subscriber.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_watch_store);
        rxPermissions = new RxPermissions(this);
        // `setDailEvent` and `onDestroy` use this handler, so it must exist before events arrive.
        mHandler = new Handler();
        // The bind must follow `setContentView`, because the `@BindView` fields are looked up in
        // the inflated layout; every use of `rlRefresh`, `recyclerView`, etc. comes after it.
        ButterKnife.bind(this);
        dailAdapter = new DialAdapter(this, 0);
        dailAdapter.setHasStableIds(true);
        // The grid has two columns and scrolls vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(dailAdapter);
        recyclerView.setHasFixedSize(true);
        initClick();
        rlRefresh.setProgressViewOffset(true, 0, AutoSizeUtils.dp2px(this, 44f));
        // `setRefreshing(true)` does not fire the refresh listener, so the first load is started
        // explicitly on the next line; `getWatchDial` stops the spinner in both outcomes.
        rlRefresh.setRefreshing(true);
        getWatchDial();

    }

    private void initClick() {

        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWatchDial();
            }
        });
        tvDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastClick()) {
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches the store list on the IO scheduler and handles the reply on the main thread, where
     * the views can be touched.
     */
    private void getWatchDial() {
        RetrofitHelper.getApiService()
                .getWatchStore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        // The spinner stops on every success. If `getData()` is null, `mDialList`
                        // and the view visibility stay as they were.
                        rlRefresh.setRefreshing(false);
                        if (basicResponse.getData() != null) {
                            // The cast assumes `getListData` returns an `ArrayList`; any other
                            // `List` type throws `ClassCastException` here.
                            mDialList = (ArrayList<WatchDialBean>) basicResponse.getListData(WatchDialBean.class);

                            Collections.sort(mDialList, new Comparator<WatchDialBean>() {
                                @Override
                                public int compare(WatchDialBean o1, WatchDialBean o2) {
                                    // This sorts in ascending order of `dialPos`. For positions 3
                                    // and 1 the result is 2, so the dial at 1 comes first.
                                    return o1.getDialPos()-o2.getDialPos();
                                }
                            });

                            // An empty result is not passed to the adapter, so its older items
                            // remain while the RecyclerView is hidden.
                            if (mDialList.isEmpty()) {
                                emptyGroup.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                dailAdapter.updateData(mDialList);
                                emptyGroup.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        rlRefresh.setRefreshing(false);
                        // After a failure the screen is rebuilt from the last good list. A failure
                        // on the first load therefore shows the empty group.
                        if (mDialList.isEmpty()) {
                            emptyGroup.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            dailAdapter.updateData(mDialList);
                            emptyGroup.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        super.onError(e);
                    }
                });
    }

    /**
     * The bean is handed to the presenter first so that a later `startTransform` pushes this dial.
     * The dialog is shown before its window content is set, and views are looked up only after
     * `setContentView`.
     */
    private void showTip(WatchDialBean watchDailRespond) {
        mPresenter.setWatchDail(watchDailRespond);
        if (dialog == null) {
            dialog = new AlertDialog.Builder(WatchStoreActivity.this).create();
        }
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = AutoSizeUtils.dp2px(this, 270);
        params.height = AutoSizeUtils.dp2px(this, 354);
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_rectangle_white_12);
        dialog.getWindow().setContentView(R.layout.dial_watch_sync_dialog);

        TextView tvName = dialog.findViewById(R.id.tv_name);
        tvName.setText(watchDailRespond.getName());
        TextView tvSize = dialog.findViewById(R.id.tv_size);
        // Integer division by 1000: a size of 153600 shows as "153kb".
        tvSize.setText(watchDailRespond.getSize() / 1000 + "kb");
        AppCompatImageView close = dialog.findViewById(R.id.iv_close);
        progressBar = dialog.findViewById(R.id.progressbar_sync);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing the dialog stops the presenter's transfer only when `getState()` equals
                // 1001; in any other state only the dialog closes.
                if (mPresenter.getState() == 1001) {
                    mPresenter.stopOta();
                }
            }
        });
        AppCompatImageView image = dialog.findViewById(R.id.iv_image);
        // With `skipMemoryCache(false)` the memory cache stays in use for the preview image.
        RequestOptions options = new RequestOptions().skipMemoryCache(false);
        Glide.with(WatchStoreActivity.this)
                .applyDefaultRequestOptions(options)
                .load(watchDailRespond.getImgUrl())
                .into(image);

        btnSync = dialog.findViewById(R.id.btn_sync);
        btnSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden and the bar shown before the permission result arrives. On
                // denial only a toast follows, and both views stay as set here.
                btnSync.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // `requestEachCombined` emits one combined result, which is granted only when both
                // storage permissions are granted.
                mDisposable = rxPermissions
                        .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                downFile(watchDailRespond, progressBar);
                            } else {
                                Toast.makeText(GlobalObj.g_appContext, getResources().getString(R.string.sd_permission_deny), Toast.LENGTH_LONG).show();
                            }
                        });

            }
        });
    }


    /**
     * The download always targets the same `dial.bin` under the cache directory, so each dial
     * replaces the previous one. `deleteDirs` is called on that path before the task is created.
     */
    private void downFile(WatchDialBean watchDailRespond, BGAProgressBar progressBar) {
        File file = new File(GlobalObj.g_appContext.getCacheDir() + File.separator + "dial.bin");
        FileUtils.deleteDirs(file.getPath());
        BaseDownloadTask task = FileDownloader.getImpl().create(watchDailRespond.getFileUrl())
                .setPath(file.getPath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.i("BaseDownloadTask", "pending");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.i("soFarBytes", soFarBytes + "----" + totalBytes+"--------"+Thread.currentThread().getName());
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.i("BaseDownloadTask", "completed");
                        Log.i("soFarBytes", task.getPath());
                        // The listener can fire after the activity has been destroyed; the check
                        // stops the transfer from starting then.
                        if (isDestroyed()) {
                            return;
                        }
                        // This calls the `WatchDialBean` overload, which checks the link before
                        // transferring, not the `DFUView` progress callback.
                        startUpdate(watchDailRespond);

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.i("BaseDownloadTask", "pause");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.i("BaseDownloadTask", e.toString());
                        if (isDestroyed()) {
                            return;
                        }
                        // This restores the sync button and hides the field `progressBar` (not the
                        // parameter) so the user can retry.
                        if (btnSync != null) {
                            btnSync.setVisibility(View.VISIBLE);
                            WatchStoreActivity.this.progressBar.setVisibility(View.GONE);
                            Toast.makeText(GlobalObj.g_appContext, getResources().getString(R.string.dial_download_fail), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.i("BaseDownloadTask", "warn");
                    }
                });
        // The task is started only when it is not already running, and it is stored so `onDestroy`
        // can pause it.
        if (task != null && !task.isRunning()) {
            mDownloadTask = task;
            task.start();
        }

    }

    private void startUpdate(WatchDialBean watchDailRespond) {
        // Bluetooth being on is checked before the connection, so a closed adapter gets its own
        // message. Either failure closes the sync dialog instead of transferring.
        if (!BluetoothUtils.isBluetoothOpened() || !SmartBle.getInstance().isConnect()) {
            if (!BluetoothUtils.isBluetoothOpened()) {
                dismissDialog();
                Toast.makeText(WatchStoreActivity.this, getResources().getString(R.string.please_open_blue), Toast.LENGTH_SHORT).show();
            } else if (!SmartBle.getInstance().isConnect()) {
                dismissDialog();
                Toast.makeText(GlobalObj.g_appContext, R.string.watch_disconnect, Toast.LENGTH_SHORT).show();
            }

        } else {
            startTransform();
        }
    }

    @Override
    protected BaseDFUPresenter createPresenter() {
        // `mPresenter`, used throughout, is the `DialOTAPresenter` created here.
        return new DialOTAPresenter();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void updateFail() {

    }

    /**
     * `progress` is a percentage. At 100 the bar is hidden and the sync button comes back labelled
     * as installing.
     */
    @Override
    public void startUpdate(int progress) {
        Log.d(TAG, "startUpdate:" + progress);
        if (progressBar != null) {
            progressBar.setProgress(progress);
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
                btnSync.setText(R.string.installing);
                btnSync.setVisibility(View.VISIBLE);

            }
        }

    }

    @Override
    public void updateSuccess(String msg) {
        Log.d(TAG, "updateSuccess");
        // `dismissDialog` runs only once a sync dialog has been shown, since `progressBar` is set
        // only in `showTip`.
        if (progressBar != null) {
            dismissDialog();
        }

    }


    private void startTransform() {
        mPresenter.startUpdate();
    }


    /**
     * The dialog is only dismissed, never cleared, so `showTip` can reuse the same instance.
     */
    private void dismissDialog() {
        if (dialog != null) {

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();

            }
        }
    }



    @Override
    public void showFilePushSuccess() {
        dismissDialog();
        Log.w(TAG, "showFilePushSuccess");

    }

    @Override
    public void showSpaceInsufficient() {
        // The sync dialog closes first, then the user is offered to format the watch storage
        // through `formatDisk`.
        dismissDialog();
        new com.health.yanhe.views.AlertDialog(WatchStoreActivity.this).builder()
                .setTitle(getResources().getString(R.string.disk_full_alert))
                .setPositiveButton(getResources().getString(R.string.format), view -> {
                    formatDisk();
                })
                .setNegativeButton(getResources().getString(R.string.cancel), view -> {

                })
                .show();


    }

    /**
     * Delegates to the presenter; it is called only from the low-battery confirmation in
     * `onBatLow`.
     */
    private void toReadyDfu() {
        mPresenter.toReadyDfu();
    }

    @Override
    public void onBatLow() {
        dismissDialog();
        com.health.yanhe.views.AlertDialog alertDialog = new com.health.yanhe.views.AlertDialog(WatchStoreActivity.this).builder();
        // Confirming calls `onOtaFailedByOne` and then `toReadyDfu` on the presenter, in that
        // order, before closing the alert.
        alertDialog.setGone().setTitle(getResources().getString(R.string.battery_low))
                .setNegativeButton(getResources().getString(R.string.cancel), view -> {
                    alertDialog.dismiss();
                })
                .setPositiveButton(getResources().getString(R.string.sure), view -> {
                    mPresenter.onOtaFailedByOne();
                    toReadyDfu();
                    alertDialog.dismiss();
                }).setCancelable(false).show();
    }

    @Override
    public void onBtClosed() {
        dismissDialog();
        // The sync dialog is closed first. The destroyed check then keeps a new alert from being
        // shown on a finished activity.
        if (isDestroyed()) {
            return;
        }
        showBtClose();

    }

    private void showBtClose() {
        com.health.yanhe.views.AlertDialog alertDialog = new com.health.yanhe.views.AlertDialog(WatchStoreActivity.this).builder();
        alertDialog.setGone().setTitle(getResources().getString(R.string.notifyTitle))
                .setMsg(getResources().getString(R.string.bluetooth_tip_off))
                .setNegativeButton(getResources().getString(R.string.cancel), view -> {
                    alertDialog.dismiss();
                })
                .setPositiveButton(getResources().getString(R.string.open), view -> {
                    // This handler asks `BluetoothUtils` to switch Bluetooth on.
                    BluetoothUtils.openBluetooth();
                }).setCancelable(false).show();

    }

    @Override
    public void onDisconnected() {
        dismissDialog();
        if (isDestroyed()) {
            return;
        }
    }

    /**
     * Sends `formatDisk(0)` through the `SmartBle` protocol. A failure only records an
     * `ERASE_DIS_FAIL` statistic event, and success does nothing here. The caller ignores the
     * returned Future.
     */
    private Future<Void> formatDisk() {
        return SmartBle.getInstance().getProtocal().formatDisk(0)
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable throwable) {
                        StatisticUtils.statisticEvent(WatchStoreActivity.this, new Event("ERASE_DIS_FAIL"));
                    }
                }).success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                    }
                });
    }

    /**
     * A fresh dialog is built on each call, unless one is already showing; in that case the new
     * tip is dropped.
     */
    public void showInstallDialog(String tip) {
        if (mInstallDailog != null && mInstallDailog.isShowing()) {
            return;
        }

        mInstallDailog = new LoadingDailog.Builder(this)
                .setMessage(tip)
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        mInstallDailog.show();
    }

    public void dismissInstallDialog() {
        if (mInstallDailog != null && mInstallDailog.isShowing()) {
            mInstallDailog.dismiss();
        }
    }

    /**
     * This works the same way as `showInstallDialog`, but for `mDialog`, which `setDailEvent` and
     * `timeoutRunnable` close.
     */
    public void showDialog(String tip) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }

        mDialog = new LoadingDailog.Builder(this)
                .setMessage(tip)
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        mDialog.show();
    }

    public void dismissSetDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

    }

    /**
     * The event is delivered on the main thread. Only type 0 is handled, and only while the
     * activity is at least resumed; otherwise the event is dropped and the loading dialog is left
     * to `timeoutRunnable`. A message of 0 shows success, any other value shows fail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDailEvent(DailEvent dailEvent) {
        if (dailEvent.getType() == 0) {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                dismissSetDialog();
                mHandler.removeCallbacks(timeoutRunnable);
                Toast.makeText(this, dailEvent.getMessage() == 0 ? R.string.success : R.string.fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHandler != null) {
            // Passing null removes every pending callback and message, including
            // `timeoutRunnable`.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mDownloadTask != null) {
            // The download is paused rather than cancelled.
            mDownloadTask.pause();
        }
    }

    /**
     * Assigned in `onCreate`; declared here beside the runnable it schedules.
     */
    Handler mHandler;

    /**
     * Closes the loading dialog if no type-0 `DailEvent` removes this runnable first.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissSetDialog();
        }
    };
}
