package com.health.yanhe.mine.ota;

import com.alvalin.blecore.exception.BleException;
import com.alvalin.blecore.listener.AConnectionListener;

/**
 * An AConnectionListener that does nothing: the update presenters override only the callbacks they
 * act on.
 */
public class SimpleAConnectionListener extends AConnectionListener {

    @Override
    public void onConnecting() {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onConnectFailure(BleException exception) {
    }

    @Override
    public void onHardToConnect() {
    }

    @Override
    public void onMtuChanged(int mtu, int status) {
    }
}
