/*
 * Finds and binds a watch over BLE for the connect screen. handle either ends the chain because
 * the bound watch is already connected, or clears a stale binding, makes sure Bluetooth is on and
 * starts a filtered scan. After initAdapter hooks up the device list, a tap either asks to pair
 * with a new watch or reconnects the bound one. Both paths stop the scan, save the device, post a
 * 40 s timeout on mHandler, show a loading dialog and pass it to ConnectActivity.startBind, and
 * cancelTimeout removes that timeout. handle must run before any tap, since mHandler is created
 * there.
 */
package com.health.yanhe.health.handler;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;
import com.health.yanhe.ConnectActivity;
import com.health.yanhe.adapter.DevicesAdapter;
import com.health.yanhe.health.TaskHandler;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.views.AlertDialog;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.blecore.model.BluetoothLeDeviceStorage;
import com.alvalin.blecore.model.BluetoothLeDeviceStore;
import com.alvalin.blecore.scan.IScanCallback;
import com.alvalin.blecore.scan.ScanYanheFilterDevice;
import com.alvalin.protocal.utils.Logger;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class WatchScanHandler implements TaskHandler {

    /**
     * 40 * 1000 ms = 40 s from posting until mAutoTimeOutRunnable runs, unless cancelTimeout or
     * the bind dialog's cancel removes it first.
     */
    private static final int CONNECT_TIMEOUT = 40 * 1000;
    /**
     * Names keyed by device address, used when a tapped BluetoothDevice reports no name of its
     * own.
     */
    public HashMap<String, String> deviceInfoList = new HashMap<>();
    /**
     * Read by adapter position on a tap, so it must list devices in the same order as the adapter.
     */
    public ArrayList<BluetoothDevice> deviceList;
    private LoadingDailog dialog;
    private Handler mHandler;
    private IScanCallback mScanCallback;
    /**
     * Runs when a connect attempt exceeds CONNECT_TIMEOUT: hides the loading dialog, closes BLE
     * only if no connection came up, and shows a timeout toast.
     */
    private Runnable mAutoTimeOutRunnable = new Runnable() {
        @Override
        public void run() {

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (!SmartBle.getInstance().isConnect()) {
                SmartBle.getInstance().close();
            }

            Toast.makeText(GlobalObj.g_appContext, GlobalObj.g_appContext.getResources().getString(R.string.connect_timeout), Toast.LENGTH_SHORT).show();

        }
    };


    /**
     * The device last tapped or confirmed; connectBindWatch reads its address and saves it.
     */
    private BluetoothDevice device;
    BluetoothAdapter mBluetoothAdapter;
    ScanYanheFilterDevice scanYanheFilterDevice;

    @Override
    public void handle(Chain chain) {
        // A stored device name counts as bound; if that watch is also connected there is nothing
        // to scan for, so the screen closes and the chain ends.
        if (hasBindWatch()) {
            boolean mConnect = SmartBle.getInstance().isConnect();
            if (mConnect) {
                chain.getRequest().connectActivity.finish();
                chain.abort();
                return;
            }

        } else {
            // With no bound watch, the saved device is cleared and any open connection is closed
            // before scanning afresh.
            BluetoothLeDeviceStorage.clearDevice(chain.getRequest().connectActivity);
            SmartBle.getInstance().close();
        }
        // Created on the main looper so the timeout runnable can touch dialogs and toasts.
        mHandler = new Handler(Looper.getMainLooper());
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                // If enable() returns false, a toast is shown and handle returns without abort or
                // proceed; if it returns true, the adapter has only begun turning on, and the
                // chain is aborted instead of scanning.
                if (!mBluetoothAdapter.enable()) {
                    Toast.makeText(chain.getRequest().context.getActivity(), GlobalObj.g_appContext.getResources().getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    chain.abort();
                    return;
                }
            }

            // The callback holds the chain and this handler only weakly, so the running scan
            // doesn't keep them alive.
            mScanCallback = new LScanCallback(chain, this);

            scanYanheFilterDevice = new ScanYanheFilterDevice((IScanCallback) mScanCallback);
            SmartBle.getInstance().startScan(scanYanheFilterDevice);
        } else {
            // No Bluetooth adapter at all: the chain ends and the same prompt is shown.
            chain.abort();
            Toast.makeText(chain.getRequest().context.getActivity(), GlobalObj.g_appContext.getResources().getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
        }

    }

    static class LScanCallback implements IScanCallback {

        WeakReference<Chain> weakReference;

        WeakReference<WatchScanHandler> handlerWeakReference;

        public LScanCallback(Chain chain, WatchScanHandler watchScanHandler) {
            weakReference = new WeakReference<Chain>(chain);
            handlerWeakReference = new WeakReference<WatchScanHandler>(watchScanHandler);
        }

        @Override
        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
            String deviceName = bluetoothLeDevice.getName();

            if (!TextUtils.isEmpty(deviceName) && !deviceName.startsWith("Yhe")) {
            }
        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore, byte[] bytes) {

        }

        @Override
        public void onScanTimeout() {

        }

    }

    /**
     * Each tap resolves a name, falling back to deviceInfoList by address, and blocks connecting
     * with setCanConnect(false). With no bound watch it asks to pair; with a matching bound watch
     * it reconnects; otherwise it shows an already-bound toast.
     */
    public void initAdapter(ConnectActivity connectActivity, DevicesAdapter connectAdapter) {
        connectAdapter.setOnItemClickListener(position -> {
            device = deviceList.get(position);
            Logger.d(TAG, "device =" + device.getName());
            String deviceName = device.getName();
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = deviceInfoList.get(device.getAddress());
            }

            SmartBle.getInstance().setCanConnect(false);

            if (!hasBindWatch()) {
                showBindDialog(connectActivity, position, deviceName);
            } else {
                if (isBindWatch(deviceName)) {
                    connectBindWatch(connectActivity);
                }else{
                    Toast.makeText(connectActivity,GlobalObj.g_appContext.getResources().getString(R.string.has_been_binded),Toast.LENGTH_SHORT).show();
                }
            }


        });
    }

    private void connectBindWatch(ConnectActivity connectActivity) {

        if (scanYanheFilterDevice != null) {
            SmartBle.getInstance().stopScan(scanYanheFilterDevice);
        }


        // Re-allows connecting, which the tap disabled, just before the device is saved and the
        // bind starts.
        SmartBle.getInstance().setCanConnect(true);

        BluetoothLeDeviceStorage.saveDevice(
                GlobalObj.g_appContext, new BluetoothLeDevice(device));
        // The empty default also differs from a real address, so with no stored address the
        // clearing below runs too.
        String savedMac = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "watchDevice_address", "");
        // A different watch than the stored one: drop the old address and connection
        if (!(savedMac).equals(device.getAddress())) {
            SharedPreferencesHelper.clearMacAddress(GlobalObj.g_appContext);
            SmartBle.getInstance().close();
        }
        // Posted before startBind; unless cancelTimeout runs, the runnable fires after 40 s and
        // closes BLE if still not connected.
        mHandler.postDelayed(mAutoTimeOutRunnable, CONNECT_TIMEOUT);

        dialog = new LoadingDailog.Builder(connectActivity)
                .setMessage(GlobalObj.g_appContext.getResources().getString(R.string.home_bluetooth_connecting) + "...")
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        dialog.show();
        // The dialog says "connecting": the screen connects and binds
        connectActivity.startBind(dialog);
    }

    /** The bind succeeded: the connect timeout is no longer due. */
    public void cancelTimeout() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mAutoTimeOutRunnable);
        }
    }

    /**
     * The 40 s timeout starts as soon as this question is shown, so time spent answering counts;
     * cancel only removes it and leaves the scan running.
     */
    private void showBindDialog(ConnectActivity connectActivity, int position, String deviceName) {
        mHandler.postDelayed(mAutoTimeOutRunnable, CONNECT_TIMEOUT);
        AlertDialog bindDialog = new AlertDialog(connectActivity)
                .builder()
                .setGone()
                .setTitle(GlobalObj.g_appContext.getResources().getString(R.string.connect_with))
                .setMsg(deviceName + GlobalObj.g_appContext.getResources().getString(R.string.pair))
                .setNegativeButton(GlobalObj.g_appContext.getResources().getString(R.string.cancel), v -> {
                    mHandler.removeCallbacks(mAutoTimeOutRunnable);
                })
                .setPositiveButton(GlobalObj.g_appContext.getResources().getString(R.string.sure), v -> {

                    if (scanYanheFilterDevice != null)
                        SmartBle.getInstance().stopScan(scanYanheFilterDevice);
                    // The device is read again by position when the user confirms.
                    device = deviceList.get(position);

                    BluetoothLeDeviceStorage.saveDevice(
                            GlobalObj.g_appContext, new BluetoothLeDevice(device));

                    dialog = new LoadingDailog.Builder(connectActivity)
                            .setMessage(GlobalObj.g_appContext.getString(R.string.device_connecting))
                            .setCancelable(false)
                            .setCancelOutside(false)
                            .create();
                    dialog.show();
                    connectActivity.startBind(dialog);

                })
                .setCancelable(false);
        bindDialog.show();
    }

    /**
     * Substring match: a stored id "ABC" matches a name "X-ABC-1"; an empty stored id or a null
     * name gives false.
     */
    public boolean isBindWatch(String bindingId) {
        String watchId = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
        Logger.d(TAG, "watchid =" + watchId);
        Logger.d(TAG, "bindingid =" + bindingId);
        if (TextUtils.isEmpty(watchId) || bindingId == null)
            return false;

        return bindingId.contains(watchId);
    }

    /**
     * Bound means a non-empty "deviceName" in shared preferences, the same key that handle's
     * checks, the tap listener and isBindWatch rely on.
     */
    public boolean hasBindWatch() {
        String watchid = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");

        return !TextUtils.isEmpty(watchid);
    }
}
