package com.alvalin.blecore.gatt;

import java.util.UUID;

/**
 * What a GattConnection tells its owner. All calls come on the main looper.
 */
interface GattListener {

    /**
     * Services are discovered and the UUID set is configured.
     */
    void onConnected();

    /**
     * A disconnect has started (or waits for the executing command).
     */
    void onDisconnecting();

    /**
     * The connection was closed. reason: 0 forced by the app, 1 Bluetooth was turned on again,
     * 2 link lost or a connect/command timeout (worth retrying), 3 connect attempts kept timing out,
     * 4 stopped by SmartBle.stopConnection.
     */
    void onDisconnected(int reason);

    /**
     * Passed on from BluetoothGattCallback, after the connection has acted on it.
     */
    void onConnectionStateChange(int newState, int status);

    void onCharacteristicChanged(UUID serviceUuid, UUID characteristicUuid, byte[] data);

    void onMtuChanged(int mtu, int status);
}
