package com.alvalin.blecore.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.alvalin.blecore.util.ByteUtils;
import com.alvalin.blecore.util.Callback;
import com.alvalin.protocal.utils.Logger;

/**
 * Writes bytes to one characteristic, with the characteristic's own write type; answered by
 * onCharacteristicWrite.
 */
class GattWriteCommand extends GattCommand {
    private static final String TAG = "GattWriteCommand";

    private final BluetoothGattCharacteristic mCharacteristic;
    private final byte[] mData;
    private final Callback<Void> mCallback;
    private final boolean mIsDebugEnabled;
    private final String mTag;

    GattWriteCommand(BluetoothGattCharacteristic characteristic, byte[] data, Callback<Void> callback,
                     boolean isDebugEnabled, String tag) {
        mCharacteristic = characteristic;
        mData = data;
        mCallback = callback;
        mIsDebugEnabled = isDebugEnabled;
        mTag = tag;
    }

    @Override
    void execute(BluetoothGatt gatt) {
        if (mIsDebugEnabled) {
            Logger.i(TAG, "write " + mTag + ": " + ByteUtils.bytesToHex(mData));
        }
        // The value is set on the characteristic before the write is issued, so it is in place
        // however early the answer comes.
        mCharacteristic.setValue(mData);
        if (gatt == null || !gatt.writeCharacteristic(mCharacteristic)) {
            Logger.e(TAG, "writeCharacteristic failed: " + mCharacteristic.getUuid() + ", tag = " + mTag);
        }
    }

    @Override
    void onWrite() {
        if (mCallback != null) {
            mCallback.onSuccess(null);
        }
    }

    @Override
    void onError(Throwable error) {
        Logger.e(TAG, "write " + mTag + " failed: " + error);
        if (mCallback != null) {
            mCallback.onError(error);
        }
    }
}
