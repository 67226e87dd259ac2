package com.alvalin.blecore.gatt;

import android.bluetooth.BluetoothGatt;

/**
 * One GATT operation in GattConnection's queue. GattConnection runs one command at a time: it
 * calls execute, and when the BluetoothGattCallback event that answers the operation arrives with
 * GATT_SUCCESS it calls the matching on* hook and starts the next command. A command that gets no
 * answer is failed by the connection's timeout; a disconnect fails it too. Either way onError is
 * called, once.
 *
 * execute must leave everything the answer needs in place before issuing the operation, since the
 * answer may arrive while the operation is being issued.
 */
abstract class GattCommand {

    /**
     * Issues the operation. When the gatt refuses it, nothing answers and the timeout fails it.
     */
    abstract void execute(BluetoothGatt gatt);

    /**
     * The characteristic was read; value is a copy, never null.
     */
    void onRead(byte[] value) {
    }

    void onWrite() {
    }

    void onDescriptorWrite() {
    }

    void onServicesDiscovered() {
    }

    abstract void onError(Throwable error);
}
