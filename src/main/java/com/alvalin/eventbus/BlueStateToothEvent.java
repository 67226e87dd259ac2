package com.alvalin.eventbus;

/**
 * Posted when the Bluetooth adapter changes state; the message is a BluetoothAdapter.STATE_* value.
 */
public class BlueStateToothEvent {
    private final int message;

    public BlueStateToothEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
