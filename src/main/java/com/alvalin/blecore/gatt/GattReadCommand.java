/*
 * Wraps one characteristic read as a GATT command. execute asks the BluetoothGatt for the value,
 * and the later onRead or onError call hands the bytes or the error to the optional ReadCallback.
 */
package com.alvalin.blecore.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.alvalin.protocal.utils.Logger;

/**
 * Reads one characteristic; answered by onCharacteristicRead.
 */
class GattReadCommand extends GattCommand {
    private static final String TAG = "GattReadCommand";

    private final BluetoothGattCharacteristic mCharacteristic;
    private final ReadCallback mCallback;
    /**
     * A free-form label that appears only in this class's log lines, to tell reads apart.
     */
    private final String mTag;

    GattReadCommand(BluetoothGattCharacteristic characteristic, ReadCallback callback, String tag) {
        mCharacteristic = characteristic;
        mCallback = callback;
        mTag = tag;
    }

    @Override
    void execute(BluetoothGatt gatt) {
        // A null gatt or a refused read is only logged; execute does not call the callback.
        if (gatt == null || !gatt.readCharacteristic(mCharacteristic)) {
            Logger.e(TAG, "readCharacteristic failed: " + mCharacteristic.getUuid() + ", tag = " + mTag);
        }
    }

    @Override
    void onRead(byte[] value) {
        if (mCallback != null) {
            // The boolean that onSuccess returns is ignored here.
            mCallback.onSuccess(value);
        }
    }

    @Override
    void onError(Throwable error) {
        Logger.e(TAG, "read " + mCharacteristic.getUuid() + " failed, tag = " + mTag + ": " + error);
        if (mCallback != null) {
            mCallback.onError(error);
        }
    }
}
