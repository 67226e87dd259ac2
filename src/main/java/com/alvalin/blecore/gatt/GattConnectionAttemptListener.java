package com.alvalin.blecore.gatt;

public interface GattConnectionAttemptListener {
    /**
     * Called synchronously on every phase change.
     */
    void onConnectionPhaseChanged(GattConnectionAttempt phase);
}
