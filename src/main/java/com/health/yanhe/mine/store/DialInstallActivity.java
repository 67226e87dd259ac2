/*
 * Shows one watch dial and installs it on the connected watch. For a dial not yet on the watch,
 * the install button downloads its file to a fixed cache path, checks Bluetooth and the
 * connection, and starts the transfer through a DialOTAPresenter. The presenter's DFUView
 * callbacks move the progress bar and re-enable the button; on success they mark the dial local
 * and add it to WatchDataManger's shared local list. For a dial already on the watch, the button
 * queries the current dial and either says it is already set or opens the view model's set dialog.
 * Set and delete results arrive as DailEvent posts, which update the shared local and current dial
 * data.
 */
package com.health.yanhe.mine.store;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.mine.mvp.MVPBaseActivity;
import com.health.yanhe.mine.ota.BaseDFUPresenter;
import com.health.yanhe.mine.ota.DFUView;
import com.health.yanhe.mine.ota.DialOTAPresenter;
import com.health.yanhe.mine.store.viewmodel.DialInstallViewModel;
import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.task.CurrentDialTask;
import com.health.yanhe.utils.BluetoothUtils;
import com.health.yanhe.utils.FileUtils;
import com.health.yanhe.utils.WatchDataManger;
import com.health.yanhe.views.AlertDialog;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.ActivityDialInstallBinding;
import com.health.yanhenew.databinding.LayoutPopDialDelBinding;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.alvalin.SmartBle;
import com.alvalin.eventbus.DailEvent;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.qiyi.basecore.taskmanager.Task;

public class DialInstallActivity extends MVPBaseActivity<DFUView, BaseDFUPresenter> implements DFUView {

    private static final String TAG = DialInstallActivity.class.getSimpleName();
    /**
     * ARouter.inject in onCreate fills this from the "dial_bean" extra. The code below uses it
     * without a null check, so the activity has to be started with that extra.
     */
    @Autowired(name = "dial_bean")
    WatchDialBean dialBean;

    ActivityDialInstallBinding binding;
    DialInstallViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before dialBean is first read, by binding.setWatchBean and the click
        // handlers.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(DialInstallActivity.this).get(DialInstallViewModel.class);
        binding = ActivityDialInstallBinding.inflate(getLayoutInflater());
        binding.setWatchBean(dialBean);
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(view -> finish());
        // The button starts enabled; setButtonStatus(false) blocks taps while a download or
        // transfer is running.
        setButtonStatus(true);
        binding.btnInstall.setOnClickListener(view -> {
            // A local dial is already on the watch, so no download happens; the only step is
            // asking which dial is current.
            if (dialBean.isLocal()) {
                CurrentDialTask task = new CurrentDialTask();
                task.executeSerial("syncData");
                task.setCallBackOnFinished(new Task.TaskResultCallback() {
                    @Override
                    public void onResultCallback(Task task, Object result) {
                        // Moves the Toast and dialog work onto the main thread before touching UI.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: if the task returns 3 and this dial's position is 3,
                                // the already-set tip shows; a result of 5 or null opens the set
                                // dialog. The cast expects an Integer result.
                                if (result != null && dialBean.getDialPos() == (int) result) {
                                    Toast.makeText(GlobalObj.g_appContext, GlobalObj.g_appContext.getString(R.string.current_dial_set_tip), Toast.LENGTH_SHORT).show();
                                } else {
                                    viewModel.showSetDialog(DialInstallActivity.this, dialBean);
                                }
                            }
                        });
                    }
                });
            } else {
                // The bar stays visible until a failure callback or a presenter callback hides it.
                binding.progressbarSync.setVisibility(View.VISIBLE);
                downFile(dialBean);
                setButtonStatus(false);
            }
        });

        Glide.with(this).load(dialBean.getImgUrl()).into(binding.ivWatchDial);
        binding.ivWatch.setBackgroundResource(R.drawable.pic_bpwatchy001);

        // Runs again each time the shared local list changes, for example after
        // showFilePushSuccess adds this dial or a delete event removes it. The more (delete)
        // button shows only for a local dial that is not a default dial.
        WatchDataManger.getInstance().localListData.observe(this, watchDialBeans -> {
            binding.ivMore.setVisibility(viewModel.isDefaultDial(dialBean.getDialPos()) || !dialBean.isLocal() ? View.GONE : View.VISIBLE);
            binding.btnInstall.setText(getString(dialBean.isLocal() ? R.string.dial_installed : R.string.dowload_and_install));
        });
        binding.ivMore.setOnClickListener(view -> {
            LayoutPopDialDelBinding delBinding = LayoutPopDialDelBinding.inflate(getLayoutInflater());
            // Popup sizes and offsets are given in dp and converted to pixels for this display.
            QMUINormalPopup popup = (QMUINormalPopup) QMUIPopups.popup(DialInstallActivity.this, QMUIDisplayHelper.dp2px(this, 114), QMUIDisplayHelper.dp2px(DialInstallActivity.this, 32))
                    .preferredDirection(1)
                    .view(delBinding.getRoot())
                    .edgeProtection(QMUIDisplayHelper.dp2px(DialInstallActivity.this, 24))
                    .offsetX(QMUIDisplayHelper.dp2px(DialInstallActivity.this, 20))
                    .offsetYIfBottom(QMUIDisplayHelper.dp2px(DialInstallActivity.this, 5))
                    .dimAmount(0.6f)
                    .radius(QMUIDisplayHelper.dp2px(DialInstallActivity.this, 6))
                    .shadow(true).arrow(false).animStyle(3);
            // Tapping the popup content opens the delete dialog and closes the popup.
            delBinding.getRoot().setOnClickListener(v -> {
                viewModel.showDelDialog(DialInstallActivity.this, dialBean);
                popup.dismiss();
            });
            popup.show(view);
        });
    }


    private void downFile(WatchDialBean watchDial) {
        // Every download uses the same cache file "dial.bin". Any earlier copy is deleted first,
        // so each download starts from an empty path.
        File dialFile = new File(GlobalObj.g_appContext.getCacheDir() + File.separator + "dial.bin");
        FileUtils.deleteDirs(dialFile.getPath());
        BaseDownloadTask task = FileDownloader.getImpl().create(watchDial.getFileUrl())
                .setPath(dialFile.getPath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.i("BaseDownloadTask", "pending");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.i("soFarBytes", soFarBytes + "----" + totalBytes + "--------" + Thread.currentThread().getName());
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.i("BaseDownloadTask", "completed");
                        // Download callbacks can arrive after the screen is gone, so view updates
                        // and the transfer are skipped then.
                        if (isDestroyed()) {
                            return;
                        }
                        Log.i("soFarBytes", task.getPath());
                        // A finished download only moves on to the Bluetooth checks. The bar and
                        // button stay busy until a presenter callback or a failed check resets
                        // them.
                        startUpdate(watchDial);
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
                        // Restores the idle UI so the user can try again.
                        binding.progressbarSync.setVisibility(View.GONE);
                        setButtonStatus(true);
                        Toast.makeText(GlobalObj.g_appContext, getResources().getString(R.string.dial_download_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.i("BaseDownloadTask", "warn");
                    }
                });
        if (task != null) {
            if (!task.isRunning()) {
                task.start();
            }
        }
    }

    /**
     * If Bluetooth is off, that is reported before a missing connection. Each failure resets the
     * busy UI so the user can retry after fixing it.
     */
    private void startUpdate(WatchDialBean watchDial) {
        if (!BluetoothUtils.isBluetoothOpened() || !SmartBle.getInstance().isConnect()) {
            if (!BluetoothUtils.isBluetoothOpened()) {
                binding.progressbarSync.setVisibility(View.GONE);
                setButtonStatus(true);
                Toast.makeText(this, getResources().getString(R.string.please_open_blue), Toast.LENGTH_SHORT).show();
            } else if (!SmartBle.getInstance().isConnect()) {
                binding.progressbarSync.setVisibility(View.GONE);
                setButtonStatus(true);
                Toast.makeText(GlobalObj.g_appContext, R.string.watch_disconnect, Toast.LENGTH_SHORT).show();
            }
        } else {
            startTransform();
        }
    }

    @Override
    protected BaseDFUPresenter createPresenter() {
        // MVPBaseActivity keeps this as mPresenter, which startTransform, the low-battery retry
        // and onDestroy use.
        return new DialOTAPresenter();
    }

    /**
     * This is the presenter's progress callback; it is a different method from the private
     * startUpdate(WatchDialBean), chosen by parameter type. At 100 the bar hides and the button
     * reads "installing", and the button stays disabled until a later callback re-enables it.
     */
    @Override
    public void startUpdate(int progress) {
        Log.d(TAG, "startUpdate:" + progress);
        if (binding.progressbarSync != null) {
            binding.progressbarSync.setProgress(progress);
            if (progress == 100) {
                binding.progressbarSync.setVisibility(View.GONE);
                binding.btnInstall.setText(R.string.installing);
            }
        }
    }

    /**
     * Only resets the busy UI; marking the dial as installed happens in showFilePushSuccess.
     */
    @Override
    public void updateSuccess(String message) {
        Log.d(TAG, "updateSuccess");
        if (binding.progressbarSync != null) {
            binding.progressbarSync.setVisibility(View.GONE);
            setButtonStatus(true);
        }
    }

    private void startTransform() {
        mPresenter.startUpdate();
    }

    @Override
    public void showFilePushSuccess() {
        Log.w(TAG, "showFilePushSuccess");
        // Setting the bean itself to local makes the observer show the installed label and the
        // more button.
        dialBean.setLocal(true);
        List<WatchDialBean> list = WatchDataManger.getInstance().localListData.getValue();
        if (list == null) {
            list = new ArrayList<>();
        }
        // contains depends on WatchDialBean equality; this check stops a repeated push from adding
        // a duplicate entry.
        if (!list.contains(dialBean)) {
            list.add(dialBean);
        }
        // Observers of the shared list, including this activity's own, run again with the updated
        // list.
        WatchDataManger.getInstance().localListData.postValue(list);
        binding.progressbarSync.setVisibility(View.GONE);
        setButtonStatus(true);
    }

    @Override
    public void showSpaceInsufficient() {
        binding.progressbarSync.setVisibility(View.GONE);
        setButtonStatus(true);
        // Resets the UI first; the positive button asks the view model to format the watch
        // storage, and cancel only closes the dialog.
        new AlertDialog(this).builder().setTitle(getResources().getString(R.string.disk_full_alert))
                .setPositiveButton(getResources().getString(R.string.format), view -> {
                    viewModel.formatDisk(this);
                }).setNegativeButton(getResources().getString(R.string.cancel), view -> {

                }).show();
    }

    @Override
    public void updateFail() {

    }

    private void toReadyDfu() {
        mPresenter.toReadyDfu();
    }

    @Override
    public void onBatLow() {
        binding.progressbarSync.setVisibility(View.GONE);
        setButtonStatus(true);
        AlertDialog dialog = new AlertDialog(this).builder();
        dialog.setGone().setTitle(getResources().getString(R.string.battery_low))
                .setNegativeButton(getResources().getString(R.string.cancel), view -> {
                    dialog.dismiss();
                })
                .setPositiveButton(getResources().getString(R.string.sure), view -> {
                    // On confirm, the presenter is notified through onOtaFailedByOne and DFU
                    // preparation restarts through toReadyDfu.
                    mPresenter.onOtaFailedByOne();
                    toReadyDfu();
                    dialog.dismiss();
                }).setCancelable(false).show();
    }

    @Override
    public void onBtClosed() {
        binding.progressbarSync.setVisibility(View.GONE);
        setButtonStatus(true);
        // The views are reset even when the activity is destroyed; the dialog is shown only on a
        // live activity.
        if (isDestroyed()) return;
        showBtClose();
    }

    private void showBtClose() {
        AlertDialog dialog = new AlertDialog(this).builder();
        dialog.setGone().setTitle(getResources().getString(R.string.notifyTitle)).setMsg(getResources().getString(R.string.bluetooth_tip_off))
                .setNegativeButton(getResources().getString(R.string.cancel), view -> {
                    dialog.dismiss();
                })
                .setPositiveButton(getResources().getString(R.string.open), view -> {
                    // This button does not dismiss the dialog, and setCancelable(false) blocks the
                    // back key, so only cancel closes it.
                    BluetoothUtils.openBluetooth();
                }).setCancelable(false).show();
    }

    @Override
    public void onDisconnected() {
        viewModel.dismissTipDialog();
        binding.progressbarSync.setVisibility(View.GONE);
        setButtonStatus(true);
        if (isDestroyed()) return;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any tip dialog and stops a transfer still running when the screen goes away.
        viewModel.dismissTipDialog();
        mPresenter.stopOta();
        // The activity registered in onCreate; it unregisters here only if still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. Only types 1 and 0 are handled; message 0 counts as success,
     * as the Toasts show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DialEvent(DailEvent event) {
        if (event.getType() == 1) {
            List<WatchDialBean> localList = WatchDataManger.getInstance().localListData.getValue();
            // On success with a non-empty list, the entry is found by dial position, not by object
            // equality, and removed.
            if (event.getMessage() == 0 && !localList.isEmpty()) {
                boolean isContain = false;
                WatchDialBean bean = null;
                for (WatchDialBean dial : localList) {
                    if (dial.getDialPos() == dialBean.getDialPos()) {
                        isContain = true;
                        bean = dial;
                        break;
                    }
                }
                if (isContain) {
                    localList.remove(bean);
                }
                // Clearing local makes the observer hide the more button and show the download
                // label again.
                dialBean.setLocal(false);
                WatchDataManger.getInstance().localListData.postValue(localList);
                WatchDialBean currentBean = WatchDataManger.getInstance().currentDial.getValue();
                if (currentBean != null) {
                    // If the removed dial was the current one, a CurrentDialTask fetches the
                    // current dial again.
                    if (currentBean.getDialPos() == dialBean.getDialPos()) {
                        CurrentDialTask dialTask = new CurrentDialTask();
                        dialTask.executeSerial("syncData");
                    }
                }
            }
            viewModel.dismissTipDialog();
            Toast.makeText(DialInstallActivity.this, event.getMessage() == 0 ? R.string.success : R.string.fail, Toast.LENGTH_SHORT).show();
        }
        if (event.getType() == 0) {
            viewModel.dismissTipDialog();
            if (event.getMessage() == 0) {
                // On success, this dial becomes the shared current dial.
                WatchDataManger.getInstance().currentDial.postValue(dialBean);
            }
            Toast.makeText(DialInstallActivity.this, event.getMessage() == 0 ? R.string.success : R.string.fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When disabled, the button stays visible but turns the disabled color and ignores taps.
     */
    private void setButtonStatus(boolean enable) {
        binding.btnInstall.setBackgroundColor(ContextCompat.getColor(this, enable ? R.color.btn_install_bg_enable : R.color.btn_install_bg_disable));
        binding.btnInstall.setClickable(enable);
    }

    @Override
    public void hideLoading() {}
}
