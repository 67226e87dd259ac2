/*
 * Shows the watches a Bluetooth scan finds and binds the one the user picks. onCreate builds the
 * shared device list and map, starts WatchScanHandler through a one-step HandlerChain, and starts
 * the list scan that ListCallback feeds. startBind stops that scan, sets the binding flag and
 * connects. The link LiveData then drives onLinkChanged, which runs the server bind if needed and
 * then bindWatch. Either done or fail ends the bind, and the flag makes sure only the first of
 * them acts.
 */
package com.health.yanhe;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalin.SmartBle;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.blecore.model.BluetoothLeDeviceStorage;
import com.alvalin.blecore.model.BluetoothLeDeviceStore;
import com.alvalin.blecore.scan.IScanCallback;
import com.alvalin.blecore.scan.ScanYanheFilterDevice;
import com.android.tu.loadingdialog.LoadingDailog;
import com.health.yanhe.adapter.DevicesAdapter;
import com.health.yanhe.eventbus.BindEvent;
import com.health.yanhe.health.TaskContext;
import com.health.yanhe.health.TaskHandler;
import com.health.yanhe.health.handler.HandlerChain;
import com.health.yanhe.health.handler.WatchScanHandler;
import com.health.yanhe.mine.global.GlobalObj;
import com.zhpan.idea.net.module.BasicResponse;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Connect screen: lists the watches nearby (names with "Yhe"), and binds the one the user picks
 * (WatchScanHandler asks first): once the link is up, the server binds it to the account (the
 * "watch-id" header carries its name), then the watch is told it is bound, its name and address
 * are saved and the main screen opens. A refused bind or a lost link is reported and undone.
 */
public class ConnectActivity extends BaseActivity {

    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.rv_connect_device)
    RecyclerView rvDevice;
    @BindView(R.id.tv_connect_skip)
    TextView tvConnectSkip;

    /**
     * Owns the list and the name map that the adapter shows, so both must exist before the adapter
     * is built.
     */
    private WatchScanHandler scanHandler;
    private DevicesAdapter adapter;
    private ScanYanheFilterDevice listScan;
    private LoadingDailog dialog;
    /** True from the user's choice until the bind ends either way. */
    private boolean binding;
    /**
     * Kept so that onDestroy can dispose of a server bind that is still pending.
     */
    private Disposable bindRequest;
    /**
     * Held as one instance and registered with this screen's lifecycle, so LiveData stops calling
     * it once the screen is destroyed.
     */
    private final Observer<Boolean> linkObserver = this::onLinkChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        ButterKnife.bind(this);
        scanHandler = new WatchScanHandler();
        // Assigned before the adapter is built, because the adapter keeps this same list;
        // reassigning it later would leave the adapter showing a stale list.
        scanHandler.deviceList = new ArrayList<>();
        adapter = new DevicesAdapter(scanHandler.deviceList, scanHandler.deviceInfoList);
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        rvDevice.setAdapter(adapter);
        scanHandler.initAdapter(this, adapter);
        SmartBle.getInstance().getBtStatus().observe(this, linkObserver);
        String deviceName = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
        List<TaskHandler> steps = new ArrayList<>();
        steps.add(scanHandler);
        TaskContext context = new TaskContext(this, deviceName);
        // The chain holds only the scan handler, starting at index 0, and the context carries the
        // saved watch name, which is empty when no watch is bound.
        new HandlerChain(steps, 0, context).proceed(context);
        // There is no list scan without a Bluetooth adapter that is on, or once the screen is
        // finishing; listScan then stays null, which startBind and onDestroy check.
        if (!isFinishing() && BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            listScan = new ScanYanheFilterDevice(new ListCallback());
            SmartBle.getInstance().startScan(listScan);
        }
    }

    /** Fills the list as the scan finds watches. */
    private class ListCallback implements IScanCallback {
        @Override
        public void onDeviceFound(BluetoothLeDevice found) {
            // Scan results repeat, so a watch already listed by address is skipped. This is a
            // linear search, but the list stays short.
            for (BluetoothDevice d : scanHandler.deviceList) {
                if (d.getAddress().equals(found.getAddress())) {
                    return;
                }
            }
            // The name goes into the map before the row is added, so binding the new row can fall
            // back on it when the device reports no name.
            scanHandler.deviceInfoList.put(found.getAddress(), found.getName());
            scanHandler.deviceList.add(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(found.getAddress()));
            // The new device is last, so for example a fourth watch is inserted at index 3.
            adapter.notifyItemInserted(scanHandler.deviceList.size() - 1);
        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore store, byte[] bytes) {
            // A finished scan and a timed-out scan show the same text.
            tvScan.setText(R.string.connect_scan_done);
        }

        @Override
        public void onScanTimeout() {
            tvScan.setText(R.string.connect_scan_done);
        }
    }

    /**
     * The user chose a watch, which WatchScanHandler saved: connect to it. The dialog is the
     * handler's "connecting" dialog, closed when the bind ends.
     */
    public void startBind(LoadingDailog dialog) {
        this.dialog = dialog;
        // Set before connect, so the link events that follow are not ignored by onLinkChanged.
        binding = true;
        if (listScan != null) {
            SmartBle.getInstance().stopScan(listScan);
        }
        SmartBle.getInstance().connect();
    }

    private void onLinkChanged(Boolean connected) {
        // Link changes outside a bind, and any that arrive after it ended, are ignored.
        if (!binding) {
            return;
        }
        // Both null and false count as a lost link. The undo then clears a watch that was never
        // bound.
        if (!Boolean.TRUE.equals(connected)) {
            fail(getString(R.string.watch_disconnect), true);
            return;
        }
        BluetoothLeDevice device = BluetoothLeDeviceStorage.loadDevice(this);
        String saved = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
        // A name that is already saved skips the server bind, and only the watch is told it is
        // bound.
        if (!TextUtils.isEmpty(saved)) {
            bindWatch(device);
            return;
        }
        // The server's bind names the watch by the "watch-id" header, read from "deviceName".
        SharedPreferencesHelper.put(GlobalObj.g_appContext, "deviceName", device.getName());
        // Runs on the io scheduler and answers on the main thread, because the callbacks touch
        // views.
        RetrofitHelper.getApiService().bind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> bindRequest = d)
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            bindWatch(device);
                        } else {
                            fail(response.getMsg(), true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail(getString(R.string.connect_bind_failed), true);
                    }
                });
    }

    /** Tells the watch it is bound, then saves it and opens the main screen. */
    private void bindWatch(BluetoothLeDevice device) {
        // The watch answers through callbacks that are posted to the main thread, because done and
        // fail touch views and the dialog.
        SmartBle.getInstance().getProtocal().writeBind(1)
                .success(result -> runOnUiThread(() -> done(device)))
                .fail(e -> runOnUiThread(() -> fail(getString(R.string.connect_bind_failed), true)));
    }

    private void done(BluetoothLeDevice device) {
        // The flag makes done and fail run only once per bind. A link drop after success is
        // therefore ignored.
        if (!binding) {
            return;
        }
        binding = false;
        dismissDialog();
        SharedPreferencesHelper.put(GlobalObj.g_appContext, "deviceName", device.getName());
        SharedPreferencesHelper.put(GlobalObj.g_appContext, "watchDevice_address", device.getAddress());
        scanHandler.cancelTimeout();
        EventBus.getDefault().post(new BindEvent());
        // the sign-in and sign-up screens under this one are done
        for (Activity a : ((App) getApplication()).myApps) {
            a.finish();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /** Reports why the bind failed; a new bind is undone so the user can pick again. */
    private void fail(String message, boolean undo) {
        if (!binding) {
            return;
        }
        binding = false;
        dismissDialog();
        // The undo happens only when no address was ever saved, which means a first bind. Its
        // name, its stored device and the link are cleared, so the next pick starts fresh. A watch
        // that was bound earlier keeps its name and address.
        if (undo && TextUtils.isEmpty((String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "watchDevice_address", ""))) {
            SharedPreferencesHelper.put(GlobalObj.g_appContext, "deviceName", "");
            BluetoothLeDeviceStorage.clearDevice(this);
            SmartBle.getInstance().close();
        }
        tvScan.setText(message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.tv_connect_skip)
    public void onViewClicked(View view) {
        // Skipping opens the main screen without a watch, where the health tab shows the connect
        // page.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (listScan != null) {
            SmartBle.getInstance().stopScan(listScan);
        }
        // Disposing stops a pending server bind from calling bindWatch or fail on a destroyed
        // screen.
        if (bindRequest != null) {
            bindRequest.dispose();
        }
        // Closes a connecting dialog that is still showing, so it does not outlive the screen's
        // window.
        dismissDialog();
        super.onDestroy();
    }
}
