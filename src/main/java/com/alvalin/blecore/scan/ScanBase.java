package com.alvalin.blecore.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.alvalin.SmartBle;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.blecore.model.BluetoothLeDeviceStore;
import com.alvalin.protocal.utils.Logger;

import java.util.List;

/**
 * A BLE scan through the adapter's BluetoothLeScanner, with the filtering left to the subclass.
 * Each accepted device is stored once and reported to onDeviceFound. The scan stops on its own
 * after SmartBle.config().getScanTimeout(); it then reports onScanFinish with what it accepted, or
 * onScanTimeout when it accepted nothing.
 */
public abstract class ScanBase {
    private static final String TAG = "ScanBase";

    protected final IScanCallback mScanCallback;
    protected final BluetoothLeDeviceStore mDeviceStore = new BluetoothLeDeviceStore();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner mScanner;
    private boolean mScanning = false;

    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.i(TAG, "scan time is up");
            stopScan();
            if (mDeviceStore.getDeviceList().isEmpty()) {
                mScanCallback.onScanTimeout();
            } else {
                mScanCallback.onScanFinish(mDeviceStore, null);
            }
        }
    };

    private final ScanCallback mLeScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onResult(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Logger.e(TAG, "scan failed, errorCode = " + errorCode);
            if (mScanning) {
                stopScan();
                mScanCallback.onScanTimeout();
            }
        }
    };

    public ScanBase(IScanCallback scanCallback) {
        mScanCallback = scanCallback;
    }

    /**
     * Whether the filter accepts the device; its name is the advertised one (null if unknown).
     */
    protected abstract boolean isMatch(BluetoothLeDevice device);

    /**
     * An accepted device: by default stored and reported the first time it is seen.
     *
     * @param scanRecord the device's raw advertisement, may be null
     */
    protected void onMatch(BluetoothLeDevice device, byte[] scanRecord) {
        if (mDeviceStore.addDevice(device)) {
            mScanCallback.onDeviceFound(device);
        }
    }

    /**
     * Starts a fresh scan (no effect while this scan runs). Results can arrive before this returns.
     * With Bluetooth off the scan ends at once with onScanTimeout.
     */
    public void startScan() {
        if (mScanning) {
            Logger.i(TAG, "already scanning");
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            Logger.e(TAG, "cannot scan: Bluetooth is off");
            mScanCallback.onScanTimeout();
            return;
        }
        // The scan counts as running, and its time limit is set, before the scanner starts:
        // results (and a stop from inside them) may come while startScan runs.
        mDeviceStore.clear();
        mScanner = scanner;
        mScanning = true;
        mHandler.postDelayed(mTimeoutRunnable, SmartBle.config().getScanTimeout());
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        scanner.startScan(null, settings, mLeScanCallback);
    }

    /**
     * Stops the scan without reporting anything.
     */
    public void stopScan() {
        mHandler.removeCallbacks(mTimeoutRunnable);
        if (!mScanning) {
            return;
        }
        mScanning = false;
        try {
            mScanner.stopScan(mLeScanCallback);
        } catch (IllegalStateException e) {
            // The adapter was turned off meanwhile; the scan is gone with it.
            Logger.e(TAG, "stopScan: " + e);
        }
    }

    private void onResult(ScanResult result) {
        if (!mScanning || result == null || result.getDevice() == null) {
            return;
        }
        BluetoothDevice device = result.getDevice();
        ScanRecord record = result.getScanRecord();
        String name = record != null ? record.getDeviceName() : null;
        BluetoothLeDevice leDevice = name != null ? new BluetoothLeDevice(device.getAddress(), name)
                : new BluetoothLeDevice(device);
        if (isMatch(leDevice)) {
            onMatch(leDevice, record != null ? record.getBytes() : null);
        }
    }
}
