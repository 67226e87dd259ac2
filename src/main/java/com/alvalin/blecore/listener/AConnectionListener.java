package com.alvalin.blecore.listener;

import com.alvalin.blecore.exception.BleException;

/**
 * Connection progress of the bound watch, as SmartBle reports it.
 */
public abstract class AConnectionListener implements IBaseListener {

    public abstract void onConnecting();

    /**
     * The link is up, services are found and notifications are being enabled.
     */
    public abstract void onConnected();

    public abstract void onDisconnected();

    /**
     * The connection could not be started (no saved device, or no remote device for its address).
     */
    public abstract void onConnectFailure(BleException exception);

    /**
     * Connect attempts kept timing out; SmartBle has dropped the connection.
     */
    public abstract void onHardToConnect();

    public abstract void onMtuChanged(int mtu, int status);
}
