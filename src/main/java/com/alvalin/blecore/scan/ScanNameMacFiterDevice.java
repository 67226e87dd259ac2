package com.alvalin.blecore.scan;

import com.alvalin.blecore.model.BluetoothLeDevice;

/**
 * Looks for one device: the first whose advertised name equals the given name, or whose MAC
 * address equals it (ignoring case). Finding it stops the scan and reports onDeviceFound, then
 * onScanFinish with that device alone and its advertisement.
 */
public class ScanNameMacFiterDevice extends ScanBase {
    private String mDeviceName;

    public ScanNameMacFiterDevice(IScanCallback scanCallback) {
        super(scanCallback);
    }

    /**
     * The name (or MAC address) to look for; set it before starting the scan.
     */
    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    @Override
    protected boolean isMatch(BluetoothLeDevice device) {
        if (mDeviceName == null || mDeviceName.isEmpty()) {
            return false;
        }
        return mDeviceName.equals(device.getName()) || mDeviceName.equalsIgnoreCase(device.getAddress());
    }

    @Override
    protected void onMatch(BluetoothLeDevice device, byte[] scanRecord) {
        stopScan();
        mDeviceStore.addDevice(device);
        mScanCallback.onDeviceFound(device);
        mScanCallback.onScanFinish(mDeviceStore, scanRecord);
    }
}
