package com.alvalin.blecore.gatt;

import android.bluetooth.BluetoothGatt;

import com.alvalin.protocal.utils.Logger;

import java.lang.reflect.Method;

/**
 * Clears Android's cache of a device's services through the hidden BluetoothGatt.refresh, so the
 * next discovery reads them from the device again.
 */
class GattRefresh {
    private static final String TAG = "GattRefresh";

    /**
     * @return false when there is no gatt or refresh could not be called
     */
    static boolean refreshServices(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }
        try {
            Method refresh = BluetoothGatt.class.getMethod("refresh");
            return (Boolean) refresh.invoke(gatt);
        } catch (Exception e) {
            Logger.e(TAG, "refresh failed: " + e);
            return false;
        }
    }
}
