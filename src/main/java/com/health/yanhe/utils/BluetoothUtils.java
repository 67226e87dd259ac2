/*
 * The phone's Bluetooth adapter: whether it is on, and turning it on.
 */
package com.health.yanhe.utils;

import android.bluetooth.BluetoothAdapter;

public class BluetoothUtils {

    /**
     * False also on a phone without Bluetooth.
     */
    public static boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the adapter to turn on; it reports STATE_ON by broadcast when done.
     */
    public static void openBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }
}
