package com.alvalin.blecore.scan;

import com.alvalin.blecore.model.BluetoothLeDevice;

/**
 * Lists the app's watches nearby: every device whose advertised name contains "Yhe" (the watches
 * advertise as "Yhe &lt;id&gt;"). Each is reported once to onDeviceFound while the scan runs.
 */
public class ScanYanheFilterDevice extends ScanBase {
    private static final String WATCH_NAME_MARK = "Yhe";

    public ScanYanheFilterDevice(IScanCallback scanCallback) {
        super(scanCallback);
    }

    @Override
    protected boolean isMatch(BluetoothLeDevice device) {
        return device.getName() != null && device.getName().contains(WATCH_NAME_MARK);
    }
}
