package com.alvalin.eventbus;

/**
 * Posted with the raw bytes of each notification on the HRV characteristic.
 */
public class HrvDataEvent {
    private final byte[] message;

    public HrvDataEvent(byte[] message) {
        this.message = message;
    }

    public byte[] getMessage() {
        return message;
    }
}
