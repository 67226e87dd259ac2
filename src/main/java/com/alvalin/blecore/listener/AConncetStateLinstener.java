package com.alvalin.blecore.listener;

/**
 * Raw GATT connection state changes, passed on from BluetoothGattCallback.onConnectionStateChange.
 */
public abstract class AConncetStateLinstener implements IBaseListener {

    /**
     * @param connectStatus the new BluetoothProfile state (STATE_CONNECTED, STATE_DISCONNECTED)
     * @param newStatus     the GATT status that came with it
     */
    public abstract void onConnectionStateChange(int connectStatus, int newStatus);
}
