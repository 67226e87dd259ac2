/*
 * Wraps one service discovery as a GATT command. execute starts the discovery on the given
 * BluetoothGatt, and the later onServicesDiscovered or onError call passes the outcome to the
 * optional callback.
 */
package com.alvalin.blecore.gatt;

import android.bluetooth.BluetoothGatt;

import com.alvalin.blecore.util.Callback;
import com.alvalin.protocal.utils.Logger;

/**
 * Discovers the device's services; answered by onServicesDiscovered.
 */
class GattDiscoverServicesCommand extends GattCommand {
    private static final String TAG = "GattDiscoverServicesCommand";

    private final Callback<Void> mCallback;

    GattDiscoverServicesCommand(Callback<Void> callback) {
        mCallback = callback;
    }

    @Override
    void execute(BluetoothGatt gatt) {
        // A null gatt and a refused request are both only logged here, and execute itself never
        // calls the callback.
        if (gatt == null || !gatt.discoverServices()) {
            Logger.e(TAG, "discoverServices failed");
        }
    }

    @Override
    void onServicesDiscovered() {
        if (mCallback != null) {
            mCallback.onSuccess(null);
        }
    }

    @Override
    void onError(Throwable error) {
        Logger.e(TAG, "discover services failed: " + error);
        if (mCallback != null) {
            mCallback.onError(error);
        }
    }
}
