package com.alvalin.blecore.gatt;

import com.alvalin.blecore.exception.BleException;

import java.util.UUID;

/**
 * What a GattDevice tells the layer above it (SmartBle). Calls come on the main looper.
 */
public interface DeviceListener {

    void onConnected();

    /**
     * A connect attempt started: GattDevice reports the ones it starts itself after losing the link.
     */
    void onConnecting();

    void onDisconnecting();

    /**
     * @param reason see GattListener.onDisconnected; 0 means the device was closed for good
     */
    void onDisconnected(int reason);

    void onCharacteristicChanged(UUID serviceUUID, UUID characteristicUUID, byte[] buffer);

    void onBonded();

    /**
     * @param connectStatus the new BluetoothProfile state
     * @param newStatus     the GATT status that came with it
     */
    void onConnectionStateChange(int connectStatus, int newStatus);

    void onConnectFailure(BleException exception);

    void onMtuChanged(int mtu, int status);
}
