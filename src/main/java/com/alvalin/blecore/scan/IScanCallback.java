package com.alvalin.blecore.scan;

import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.blecore.model.BluetoothLeDeviceStore;

/**
 * What a scan reports, on the main looper. A scan ends with exactly one of onScanFinish and
 * onScanTimeout, unless it is stopped first with SmartBle.stopScan.
 */
public interface IScanCallback {

    /**
     * A device the scan's filter accepts, the first time it is seen.
     */
    void onDeviceFound(BluetoothLeDevice bluetoothLeDevice);

    /**
     * The scan ended with at least one accepted device.
     *
     * @param bluetoothLeDeviceStore the accepted devices, never empty
     * @param bytes                  the advertisement (raw scan record) of the device that ended
     *                               the scan, or null when the scan ran to its time limit
     */
    void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore, byte[] bytes);

    /**
     * The scan ended without accepting any device: time ran out, the scan failed, or it could not
     * start (Bluetooth off).
     */
    void onScanTimeout();
}
