/*
 * Chain step that makes sure Bluetooth is on and the watch is connected before the chain
 * continues. If SmartBle already reports a connection, it proceeds at once. Otherwise it observes
 * SmartBle's connection-status live data, stops any scan when the fragment is destroyed, and
 * starts connecting. The target comes first from an address saved in shared preferences, then from
 * an address stored in MMKV under the device id, and only when both are empty from a name-filtered
 * scan whose callback saves the found device and connects. The status observer skips the first
 * false value, aborts on any later false, and proceeds once on the first true.
 */
package com.health.yanhe.health.handler;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Observer;

import com.health.yanhe.health.TaskHandler;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.blecore.model.BluetoothLeDeviceStorage;
import com.alvalin.blecore.model.BluetoothLeDeviceStore;
import com.alvalin.blecore.scan.IScanCallback;
import com.alvalin.blecore.scan.ScanNameMacFiterDevice;
import com.tencent.mmkv.MMKV;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.lang.ref.WeakReference;

/**
 * Chain step that makes sure Bluetooth is on and the watch is connected before moving on. This
 * instance resets its state, isFirst and isConnected, at the start of each connect attempt.
 */
public class ConnectHandler implements TaskHandler {
    /**
     * Lets the status observer skip the first false it receives, such as the current value that
     * LiveData replays as soon as observation starts.
     */
    boolean isFirst = true;
    /**
     * The last status acted on; it starts false, so the first true differs and triggers proceed.
     */
    boolean isConnected;
    /**
     * Kept in a field so the observer can unregister itself from the status live data once it has
     * acted.
     */
    private Observer<Boolean> observer;
    @Override
    public void handle(Chain chain) {
        Log.d(TAG, "start connect");
        // A null default adapter means the device has no Bluetooth, which leads to the abort and
        // toast in the final else branch.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null){
            if (!mBluetoothAdapter.isEnabled()){
                // If enabling starts, this run aborts instead of waiting. If it fails, a
                // toast is shown and the chain aborts.
                if (!mBluetoothAdapter.enable()){
                    Toast.makeText(chain.getRequest().context.getActivity(), GlobalObj.g_appContext.getResources().getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
                    chain.abort();
                }else {
                    chain.abort();
                }
            }else {
                if (SmartBle.getInstance().isConnect()) {
                    Log.d(TAG, "had connected");
                    // Refreshes the fragment's connection indicator before the chain moves on.
                    chain.getRequest().context.healthController.updateBLEConnectState();
                    chain.proceed(chain.getRequest());
                } else {
                    mScanCallback = new LScanCallback(chain);
                    // If the fragment is destroyed while the attempt is still running, any scan
                    // that was started is stopped.
                    LifecycleEventObserver observer = (lifecycleOwner, event) -> {
                        if (event == Lifecycle.Event.ON_DESTROY){
                            stopScan(ConnectHandler.this);
                        }
                    };
                    // Both flags are reset here so a reused handler does not carry state over from
                    // an earlier attempt.
                    isFirst = true;
                    isConnected = false;
                    this.observer = connected -> {
                        Log.d(TAG, "isConnected = " + isConnected);
                        Log.d(TAG, "connected = " + connected);
                        if (!connected && isFirst){
                            Log.d(TAG, "first return = ");
                            isFirst = false;
                            return;
                        }
                        if (!connected)
                        {
                            chain.abort();
                            return;
                        }
                        if (connected != isConnected) {
                            if (connected){
                                chain.proceed(chain.getRequest());
                                // Inside this lambda, observer refers to the local lifecycle
                                // observer, not the field; it is removed once connected, because
                                // no scan needs stopping after that.
                                chain.getRequest().context.getLifecycle().removeObserver(observer);
                            }else {
                                chain.abort();
                            }
                            // The status observer removes itself after acting, so later connection
                            // changes do not call the chain again.
                            SmartBle.getInstance().getBtStatus().removeObserver(this.observer);
                            isConnected = connected;
                        }
                    };
                    chain.getRequest().context.getLifecycle().addObserver(observer);
                    // The fragment is the lifecycle owner, so status updates stop being delivered
                    // when the fragment is destroyed.
                    SmartBle.getInstance().getBtStatus().observe(chain.getRequest().context, this.observer);
                    startConnect(chain);
                }
            }
        }else {
            chain.abort();
            Toast.makeText(chain.getRequest().context.getActivity(), GlobalObj.g_appContext.getResources().getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
        }
    }

    BluetoothAdapter mBluetoothAdapter;
    ScanNameMacFiterDevice mScanNameMacFiterDevice;
    private IScanCallback mScanCallback;
    private void startConnect(Chain chain) {
        // The shared-preferences address comes first; SmartBle.connect is called with no argument,
        // so it reconnects to whatever device storage already holds.
        String address = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "watchDevice_address", "");
        if (!TextUtils.isEmpty(address)){
            SmartBle.getInstance().connect();
            chain.getRequest().context.healthController.updateBLEConnectState();
            return;
        }
        // The MMKV entry maps the device id to a Bluetooth address; the device is built from that
        // address and saved to storage before connecting, so connect has a target.
        String address1 = MMKV.defaultMMKV().decodeString(chain.getRequest().deviceId);
        if (!TextUtils.isEmpty(address1)){
            BluetoothLeDevice bluetoothLeDevice = new BluetoothLeDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address1));
            BluetoothLeDeviceStorage.saveDevice(GlobalObj.g_appContext, bluetoothLeDevice);
            SmartBle.getInstance().connect();
            chain.getRequest().context.healthController.updateBLEConnectState();
            return;
        }
        // Reached only when neither store has an address.
        startScanLeDev(chain);
    }

    private void startScanLeDev(Chain chain) {
        if (mBluetoothAdapter == null){
            chain.abort();
            return;
        }
        if (mBluetoothAdapter.isEnabled()) {
                mScanNameMacFiterDevice = new ScanNameMacFiterDevice(mScanCallback);
                // The scan filters on a device name equal to the chain's device id.
                mScanNameMacFiterDevice.setDeviceName(chain.getRequest().deviceId);
                SmartBle.getInstance().startScan(mScanNameMacFiterDevice);
                Log.e(TAG, "startScanLeDev=" + chain.getRequest().deviceId);
        }
    }

    /**
     * Stops the scan only when the adapter exists, is enabled and a scan filter was created;
     * otherwise it does nothing.
     */
    private static void stopScan(ConnectHandler handler) {
        if (handler.mBluetoothAdapter != null) {
            if (handler.mBluetoothAdapter.isEnabled()) {
                if (null != handler.mScanNameMacFiterDevice) {
                    SmartBle.getInstance().stopScan(handler.mScanNameMacFiterDevice);
                }
            }
        }
    }

    /**
     * Holds the chain through a WeakReference, so a pending scan does not keep the chain alive; if
     * the chain has been collected, results and timeouts are ignored.
     */
    static class LScanCallback implements IScanCallback {

        WeakReference<Chain> weakReference;
        public LScanCallback(Chain chain){
            this.weakReference = new WeakReference<>(chain);
        }
        @Override
        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
            if (bluetoothLeDevice!=null){
                Log.e(TaskHandler.TAG,"onDeviceFound=" + bluetoothLeDevice.getName());
            }
        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore, byte[] bytes) {
            Log.e(TaskHandler.TAG,"onScanFinish");
            if (weakReference.get() != null){
                // The first device in the scan results is used; its address is saved under the
                // shared-preferences key and in MMKV under GlobalObj.watchid, so later attempts
                // can take the saved-address path instead of scanning.
                Log.e(TaskHandler.TAG,"onScanFinish"+bluetoothLeDeviceStore.getDeviceList().get(0).getAddress());
                SharedPreferencesHelper.put(GlobalObj.g_appContext, "watchDevice_address", bluetoothLeDeviceStore.getDeviceList().get(0).getAddress());
                MMKV.defaultMMKV().encode(GlobalObj.watchid, bluetoothLeDeviceStore.getDeviceList().get(0).getAddress());
                BluetoothLeDeviceStorage.saveDevice(GlobalObj.g_appContext, bluetoothLeDeviceStore.getDeviceList().get(0));
                SmartBle.getInstance().connect();
                weakReference.get().getRequest().context.healthController.updateBLEConnectState();
            }
        }

        @Override
        public void onScanTimeout() {
            // A scan that finds nothing ends the run.
            Log.e(TaskHandler.TAG,"onScanTimeout");
            if (weakReference.get() != null){
                weakReference.get().abort();
            }
        }
    }
}
