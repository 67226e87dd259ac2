/*
 * Wraps one notification switch as a GATT command. execute first changes the local subscription,
 * then writes the matching value into the characteristic's configuration descriptor. The later
 * onDescriptorWrite or onError call then reports to the optional callback.
 */
package com.alvalin.blecore.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.alvalin.blecore.common.UUIDStorage;
import com.alvalin.blecore.util.Callback;
import com.alvalin.protocal.utils.Logger;

/**
 * Switches notifications (or indications, for a characteristic that only indicates) of one
 * characteristic on or off: locally with setCharacteristicNotification, and on the device by
 * writing its Client Characteristic Configuration descriptor; answered by onDescriptorWrite.
 */
class GattSetNotificationCommand extends GattCommand {
    private static final String TAG = "GattSetNotificationCommand";

    private final BluetoothGattCharacteristic mCharacteristic;
    private final boolean mEnable;
    private final Callback<Void> mCallback;

    GattSetNotificationCommand(BluetoothGattCharacteristic characteristic, boolean enable, Callback<Void> callback) {
        mCharacteristic = characteristic;
        mEnable = enable;
        mCallback = callback;
    }

    @Override
    void execute(BluetoothGatt gatt) {
        if (gatt == null) {
            Logger.e(TAG, "no gatt for " + mCharacteristic.getUuid());
            return;
        }
        // A refused local switch is logged but does not stop the descriptor write, so the device
        // side is still asked to change.
        if (!gatt.setCharacteristicNotification(mCharacteristic, mEnable)) {
            Logger.e(TAG, "setCharacteristicNotification failed: " + mCharacteristic.getUuid());
        }
        BluetoothGattDescriptor descriptor = mCharacteristic.getDescriptor(UUIDStorage.CLIENT_CHARACTERISTIC_CONFIG);
        // Without the descriptor, execute returns before any write is issued.
        if (descriptor == null) {
            Logger.e(TAG, "no client characteristic configuration descriptor on " + mCharacteristic.getUuid());
            return;
        }
        byte[] value;
        // Disabling always writes the disable value. Enabling writes indications only when the
        // characteristic can indicate but not notify, for example when only PROPERTY_INDICATE is
        // set. A characteristic with both bits set, or with neither, gets the notification value.
        if (!mEnable) {
            value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
        } else if ((mCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                && (mCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
            value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        } else {
            value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        }
        // The value must be on the descriptor before writeDescriptor, which sends the descriptor's
        // current value.
        descriptor.setValue(value);
        if (!gatt.writeDescriptor(descriptor)) {
            Logger.e(TAG, "writeDescriptor failed: " + mCharacteristic.getUuid());
        }
    }

    @Override
    void onDescriptorWrite() {
        if (mCallback != null) {
            mCallback.onSuccess(null);
        }
    }

    @Override
    void onError(Throwable error) {
        Logger.e(TAG, "set notification " + mCharacteristic.getUuid() + " failed: " + error);
        if (mCallback != null) {
            mCallback.onError(error);
        }
    }
}
